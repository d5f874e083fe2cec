/*
 * Fills a given PieChart from parallel lists of names, values and colours, and sets its
 * description text.
 */
package com.teldero.zhihuichengjian.utils;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼状图：names、values、colors按下标一一对应
 */
public class PieChartManager {
    private PieChart pieChart;

    public PieChartManager(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    public void setPieChart(List<String> names, List<Float> values, List<Integer> colors) {
        List<PieEntry> entries = new ArrayList<>();
        // values sets the count; names must have at least as many elements, and extra names are
        // ignored.
        for (int i = 0; i < values.size(); i++) {
            entries.add(new PieEntry(values.get(i), names.get(i)));
        }
        pieChart.setData(new PieData(entries, colors));
    }

    /**
     * Each call replaces the chart's description with a new one holding text.
     */
    public void setDescription(String text) {
        Description description = new Description();
        description.setText(text);
        pieChart.setDescription(description);
    }
}
