/*
 * Holds an integer status, a message and a list of ScheduleBean entries as value, each exposed
 * read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class ScheduleRes {
    private int status;
    private String msg;
    private List<ScheduleBean> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ScheduleBean> getValue() {
        return value;
    }
}
