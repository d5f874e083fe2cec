/*
 * Holds an integer status, a message and one Security record as value, each read-only.
 */
package com.teldero.zhihuichengjian.bean;

public class SecurityRes {
    private int status;
    private String msg;
    private Security value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Security getValue() {
        return value;
    }
}
