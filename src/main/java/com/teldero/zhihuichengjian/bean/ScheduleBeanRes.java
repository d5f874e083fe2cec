/*
 * Holds an integer status, a message and one ScheduleBean as value, each read-only.
 */
package com.teldero.zhihuichengjian.bean;

public class ScheduleBeanRes {
    private int status;
    private String msg;
    private ScheduleBean value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ScheduleBean getValue() {
        return value;
    }
}
