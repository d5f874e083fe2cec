/*
 * Read-only id and name pair for one group.
 */
package com.teldero.zhihuichengjian.bean;

public class GroupBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
