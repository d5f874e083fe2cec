/*
 * Pairs a name with a list of boxed Float values under qty, both read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class StatisticsChartBean {
    private String name;
    private List<Float> qty;

    public String getName() {
        return name;
    }

    public List<Float> getQty() {
        return qty;
    }
}
