/*
 * Read-only pair of area id and area name, with an integer count that defaults to zero.
 */
package com.teldero.zhihuichengjian.bean;

public class ProjectBean {
    private String areaId;
    private String areaName;
    private int count;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCount() {
        return count;
    }
}
