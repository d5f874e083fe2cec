package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class SafetyResultsRes {
    private int status;
    private String msg;
    private List<SafetyBean> value;

    public List<SafetyBean> getValue() {
        return value;
    }
}
