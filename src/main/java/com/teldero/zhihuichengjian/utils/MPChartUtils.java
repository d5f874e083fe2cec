/*
 * Holds a chart helper that clears its data and blanks the no-data message.
 */
package com.teldero.zhihuichengjian.utils;

import com.github.mikephil.charting.charts.Chart;

public class MPChartUtils {

    /**
     * 清空图表，且不显示“暂无数据”的提示
     */
    public static void NotShowNoDataText(Chart<?> chart) {
        chart.setNoDataText("");
        chart.clear();
    }
}
