// Stand-in for MPAndroidChart's BarData: the series of a bar chart and the width of their bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Puts the i-th bar of every series side by side in group i, groups laid out from fromX, each
     * one groupSpace + sets * (barWidth + barSpace) wide. Each entry's x becomes its bar's centre.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // The number of sets is not checked here; MPAndroidChart throws when there are fewer than
        // two.
        int groups = 0;
        for (IBarDataSet set : dataSets) {
            groups = Math.max(groups, set.getEntries().size());
        }
        float groupWidth = groupSpace + dataSets.size() * (barWidth + barSpace);
        for (int i = 0; i < groups; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2;
            for (IBarDataSet set : dataSets) {
                if (i < set.getEntries().size()) {
                    set.getEntries().get(i).setX(x + barSpace / 2 + barWidth / 2);
                }
                x += barWidth + barSpace;
            }
        }
    }
}
