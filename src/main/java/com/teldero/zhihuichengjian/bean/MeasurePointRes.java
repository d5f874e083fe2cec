/*
 * Pairs a status code and message with a list of MeasurePoint entries, returned as stored.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class MeasurePointRes {
    private int status;
    private String msg;
    private List<MeasurePoint> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<MeasurePoint> getValue() {
        return value;
    }
}
