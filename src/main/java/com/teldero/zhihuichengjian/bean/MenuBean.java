package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable menu node with an id, a name, a hasNew flag, an Authority and child MenuBean
 * entries in data, so menus can nest to any depth.
 */
public class MenuBean implements Serializable {
    private int id;
    private String name;
    private boolean hasNew;
    private Authority auth;
    private List<MenuBean> data;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    /**
     * hasNew is the only field with a setter, so it is the one part of a node that can change
     * after it is built.
     */
    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public Authority getAuth() {
        return auth;
    }

    public List<MenuBean> getData() {
        return data;
    }
}
