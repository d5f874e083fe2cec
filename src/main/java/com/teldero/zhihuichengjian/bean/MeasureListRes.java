package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class MeasureListRes {
    private int status;
    private String msg;
    private List<Measure> value;

    public List<Measure> getValue() {
        return value;
    }
}
