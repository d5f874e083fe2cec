package com.teldero.zhihuichengjian.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * 懒加载树节点父类
 * 表示一个节点，包括数据以及关系<br>
 */
public abstract class Node<T> {
    /**
     * Parent link used for level computation and the root check. It is set for each child by
     * set_childrenList.
     */
    private Node _parent;
    private int isLeaf;

    /**
     * -1 means the level has not been computed yet. The first get_level call caches it.
     */
    private int _level = -1;
    private List<Node> _childrenList = new ArrayList<Node>();
    private boolean isExpand = false; // 是否展开

    public int get_level() {

        if (_level == -1) {
            // Roots are level 1 and each generation adds one, so a grandchild of a root is 3. The
            // level is cached and not recomputed if the node is later reparented.
            _level = (_parent == null ? 1 : _parent.get_level() + 1);

        }
        return _level;
    }

    public void set_level(int level) {
        _level = level;
    }

    public List<Node> get_childrenList() {
        return _childrenList;
    }

    /**
     * Adopts the list as given rather than copying it, and points every child's parent at this
     * node. Children's cached levels are not reset.
     */
    public void set_childrenList(List<Node> childrenList) {
        _childrenList = childrenList;

        for (Node node : childrenList) {
            node.set_parent(this);
        }
    }

    public Node get_parent() {
        return _parent;
    }

    public void set_parent(Node parent) {
        _parent = parent;
    }

    public int getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(int isLeaf) {
        this.isLeaf = isLeaf;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public abstract String get_status();

    public abstract boolean parent(Node next);

    public abstract boolean child(Node node);

    public abstract String get_label();

    public abstract T get_id();

    public abstract T get_parentId();

    public abstract int get_planDays();

    public abstract int get_realDays();

    public abstract float get_percent();

    public abstract void set_percent(float percent);

    public abstract String get_startTime();

    public abstract String get_endTime();

    /**
     * 是否为根节点
     */
    public boolean isRoot() {
        return _parent == null;
    }

}
