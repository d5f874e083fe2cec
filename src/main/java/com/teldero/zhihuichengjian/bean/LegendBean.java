/*
 * Pairs a drawable resource id with a legend label for display.
 */
package com.teldero.zhihuichengjian.bean;

public class LegendBean {
    private int drawableId;
    private String legendName;

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getLegendName() {
        return legendName;
    }

    public void setLegendName(String legendName) {
        this.legendName = legendName;
    }

    /**
     * The only constructor, so both the drawable id and the label must be supplied when creating
     * one; the setters can change them afterwards.
     */
    public LegendBean(int drawableId, String legendName) {
        this.drawableId = drawableId;
        this.legendName = legendName;
    }
}
