/*
 * Holds an integer status, a message and a single User as value, each read-only.
 */
package com.teldero.zhihuichengjian.bean;

public class PersonnelRes {
    private int status;
    private String msg;
    private User value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public User getValue() {
        return value;
    }
}
