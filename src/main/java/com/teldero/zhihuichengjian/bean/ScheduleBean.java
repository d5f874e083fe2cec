/*
 * Adapts a schedule entry to the tree Node type by mapping its private fields onto Node's
 * underscore accessors. parent and child decide tree links by comparing ids with the other node's.
 * set_percent is the only member that changes state.
 */
package com.teldero.zhihuichengjian.bean;

import com.teldero.zhihuichengjian.treeview.Node;

public class ScheduleBean extends Node<String> {
    private String id;
    private String pId;
    private String name;
    private String status;
    private int planDays;
    private int realDays;
    private float percent;
    private String startTime;
    private String endTime;

    /**
     * Returns the same field as get_percent, so set_percent changes what both report.
     */
    public float getPercent() {
        return percent;
    }

    @Override
    public String get_id() {
        return id;
    }

    @Override
    public String get_parentId() {
        return pId;
    }

    @Override
    public String get_label() {
        return name;
    }

    @Override
    public String get_status() {
        return status;
    }

    @Override
    public int get_planDays() {
        return planDays;
    }

    @Override
    public int get_realDays() {
        return realDays;
    }

    @Override
    public float get_percent() {
        return percent;
    }

    @Override
    public void set_percent(float percent) {
        this.percent = percent;
    }

    @Override
    public String get_startTime() {
        return startTime;
    }

    @Override
    public String get_endTime() {
        return endTime;
    }

    /**
     * True when dest names this entry as its parent, comparing this id with dest's parent id.
     */
    @Override
    public boolean parent(Node dest) {
        return id.equals(dest.get_parentId());
    }

    @Override
    public boolean child(Node dest) {
        // A null pId makes child false for every dest.
        return pId != null && pId.equals(dest.get_id());
    }
}
