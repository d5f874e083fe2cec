/*
 * Read-only schedule entry for one construction item. Dates and percent are strings, so any
 * formatting or parsing falls to the caller, while daysRemain is an int that defaults to 0 when
 * unset.
 */
package com.teldero.zhihuichengjian.bean;

public class ConstructionSchedule {
    private String constructionId;
    private String name;
    private int daysRemain;
    private String percent;
    private String startDate;
    private String endDate;

    public String getConstructionId() {
        return constructionId;
    }

    public String getName() {
        return name;
    }

    public int getDaysRemain() {
        return daysRemain;
    }

    public String getPercent() {
        return percent;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
