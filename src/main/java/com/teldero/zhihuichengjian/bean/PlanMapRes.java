/*
 * Holds an integer status, a message and a plain string as value, each read-only.
 */
package com.teldero.zhihuichengjian.bean;

public class PlanMapRes {
    private int status;
    private String msg;
    private String value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getValue() {
        return value;
    }
}
