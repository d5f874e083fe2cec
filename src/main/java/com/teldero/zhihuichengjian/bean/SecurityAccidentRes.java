package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class SecurityAccidentRes {
    private int status;
    private String msg;
    private List<SecurityAccident> value;

    public List<SecurityAccident> getValue() {
        return value;
    }
}
