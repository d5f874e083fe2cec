/*
 * Minimal tree node holding id, pId and name, exposed to the Node base as id, parent id and label.
 * parent and child link two nodes by comparing ids; the schedule-related methods return null or 0.
 */
package com.teldero.zhihuichengjian.bean;

import com.teldero.zhihuichengjian.treeview.Node;

import java.io.Serializable;

public class StructureBean extends Node<String> implements Serializable {

    private String id;
    /**
     * Returned by get_parentId, so Node code reads it as the parent's id; its getter is spelled
     * getpId.
     */
    private String pId;
    private String name;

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

    /**
     * No schedule data here: these return null or 0, and set_percent ignores its argument.
     */
    @Override
    public String get_startTime() {
        return null;
    }

    @Override
    public String get_endTime() {
        return null;
    }

    @Override
    public String get_status() {
        return null;
    }

    @Override
    public float get_percent() {
        return 0;
    }

    @Override
    public void set_percent(float percent) {

    }

    @Override
    public int get_planDays() {
        return 0;
    }

    @Override
    public int get_realDays() {
        return 0;
    }

    @Override
    public boolean parent(Node dest) {
        // True when dest names this node as its parent; throws NullPointerException if id is null.
        return id.equals(dest.get_parentId());
    }

    @Override
    public boolean child(Node dest) {
        // True when this node's pId equals dest's id; a node with a null pId makes this throw
        // NullPointerException.
        return pId.equals(dest.get_id());
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
