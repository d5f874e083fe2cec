/*
 * Holds an integer status, a message and a list of StatisticsBean rows as value, each exposed
 * read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class StatisticsBeanRes {
    private int status;
    private String msg;
    private List<StatisticsBean> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<StatisticsBean> getValue() {
        return value;
    }
}
