package com.teldero.zhihuichengjian.bean;

public class OneCompanyRes {
    private int status;
    private String msg;
    private Company value;

    public Company getValue() {
        return value;
    }
}
