/*
 * Tree node for a hierarchy of named items. Each SafetyBean has an id, a parentId, a name, a
 * selection flag and a list of child beans, and it maps the Node base's get_id, get_parentId and
 * get_label onto those fields. equals compares name and id, and parentId as well when both beans
 * have one. clone copies the child list recursively, and parent and child link two nodes by
 * comparing ids. The schedule-related Node methods carry no data here.
 */
package com.teldero.zhihuichengjian.bean;

import com.teldero.zhihuichengjian.treeview.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SafetyBean extends Node<String> implements Serializable, Cloneable {
    private String id;
    private String name;
    /**
     * Starts as an empty list; setData may replace it, even with null, which clone then skips.
     */
    private List<SafetyBean> data = new ArrayList<>();
    /**
     * False until setSelected is called; equals and clone do not look at it beyond the copy.
     */
    private boolean isSelected = false;
    private String parentId;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SafetyBean> getData() {
        return data;
    }

    public void setData(List<SafetyBean> data) {
        this.data = data;
    }

    /**
     * Compares by name and id, and also by parentId only when both beans have one. This throws
     * if this bean's name or id is null.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEquals = true;
        if (obj instanceof SafetyBean) {
            SafetyBean bean = (SafetyBean) obj;
            // When either bean has no parentId, parentId is left out, so a root and a child
            // with the same name and id count as equal.
            if (bean.parentId != null && parentId != null) {
                // For example, two beans with name "A", id "1" and parentIds "p" and "q" are not
                // equal; with either parentId null they would be.
                if (!name.equals(bean.name) || !id.equals(bean.id)
                        || !parentId.equals(bean.getParentId())) {
                    isEquals = false;
                }
            } else {
                if (!name.equals(bean.name) || !id.equals(bean.id)) {
                    isEquals = false;
                }
            }
        } else {
            // Any other argument, null included, is left to the Node superclass's equals.
            isEquals = super.equals(obj);
        }
        return isEquals;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        SafetyBean clone = (SafetyBean) super.clone();
        // The children are cloned one by one into a new list, and each child's clone recurses into
        // its own children, so the result holds no child bean of this tree.
        ArrayList<SafetyBean> tree = new ArrayList<>();
        List<SafetyBean> aTree = getData();
        // When data is null, the clone keeps whatever super.clone() gave it for that field.
        if (aTree != null) {
            for (SafetyBean bean : aTree) {
                SafetyBean aBean = (SafetyBean) bean.clone();
                tree.add(aBean);
            }
            clone.setData(tree);
        }
        return clone;
    }

    @Override
    public String get_id() {
        return this.getId();
    }

    @Override
    public String get_parentId() {
        return this.getParentId();
    }

    @Override
    public String get_label() {
        return this.getName();
    }

    /**
     * This bean carries no schedule data: the time and status methods return null, the percent and
     * day methods return 0, and set_percent ignores its argument.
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
        // True when dest names this bean as its parent; throws NullPointerException if this id is
        // null.
        return id.equals(dest.get_parentId());
    }

    @Override
    public boolean child(Node dest) {
        // True when this bean's parentId equals dest's id; a root with a null parentId makes this
        // throw NullPointerException.
        return this.get_parentId().equals(dest.get_id());
    }
}
