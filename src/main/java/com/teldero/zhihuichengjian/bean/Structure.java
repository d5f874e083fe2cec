/*
 * Serializable, cloneable tree node with an id, a name and a list of child nodes under data.
 * equals compares id and name while hashCode uses id alone, which stays consistent because equal
 * nodes always share an id. clone recurses through the children, so copying a tree costs one clone
 * call per node.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Structure implements Cloneable, Serializable {
    private String id;
    private String name;
    /**
     * Starts as an empty list, but setData can replace it with any list, including null.
     */
    private List<Structure> data = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Structure> getData() {
        return data;
    }

    public void setData(List<Structure> data) {
        this.data = data;
    }

    /**
     * Value equality on id and name, so a clone equals its original.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Structure)) return false;
        Structure s = (Structure) obj;
        return (id == null ? s.id == null : id.equals(s.id))
                && (name == null ? s.name == null : name.equals(s.name));
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Deep copy: the children are cloned too.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Structure clone = (Structure) super.clone();
        // A null data list stays null in the clone, because super.clone already copied that null
        // reference.
        if (data != null) {
            List<Structure> tree = new ArrayList<>();
            for (Structure s : data) {
                tree.add((Structure) s.clone());
            }
            clone.data = tree;
        }
        return clone;
    }
}
