/*
 * Pairs a status code and message with the list of ConstructionSchedule entries; the list is
 * returned as stored, without copying.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class ConstructionScheduleRes {
    private int status;
    private String msg;
    private List<ConstructionSchedule> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ConstructionSchedule> getValue() {
        return value;
    }
}
