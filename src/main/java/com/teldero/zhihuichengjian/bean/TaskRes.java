/*
 * Holds an integer status, a message and one Task as value, each read-only.
 */
package com.teldero.zhihuichengjian.bean;

public class TaskRes {
    private int status;
    private String msg;
    private Task value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Task getValue() {
        return value;
    }
}
