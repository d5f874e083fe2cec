/*
 * Holds an integer status and a list of StatisticsChartBean series as value, both read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class StatisticsChartBeanRes {
    private int status;
    private List<StatisticsChartBean> value;

    public int getStatus() {
        return status;
    }

    public List<StatisticsChartBean> getValue() {
        return value;
    }
}
