// Stand-in for MPAndroidChart's PieData: the slices a pie chart draws and their colours, aligned by index.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData {
    private final List<PieEntry> entries;
    private final List<Integer> colors;

    public PieData(List<PieEntry> entries, List<Integer> colors) {
        this.entries = entries;
        this.colors = colors;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public List<Integer> getColors() {
        return colors;
    }
}
