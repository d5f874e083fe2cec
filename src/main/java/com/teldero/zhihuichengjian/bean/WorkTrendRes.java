/*
 * Response wrapper holding a status code, a message and a list of WorkTrend records, exposed
 * through getters only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class WorkTrendRes {
    private int status;
    private String msg;
    private List<WorkTrend> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<WorkTrend> getValue() {
        return value;
    }
}
