/*
 * Serializable record of an id, a name, a value string and a selected flag, with equality and
 * hashing on id alone.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class Team implements Serializable {
    private String id;
    private String name;
    private String value;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Team)) return false;
        Team team = (Team) obj;
        // selected, name and value are ignored, so one team in different selection states still
        // compares equal; two null ids match each other.
        return id == null ? team.id == null : id.equals(team.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
