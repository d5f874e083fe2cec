/*
 * Immutable pair of a name and a boxed Integer; the value may be null because it is an Integer,
 * not an int.
 */
package com.teldero.zhihuichengjian.bean;

public class IntentBean {
    private String name;
    private Integer value;

    public IntentBean(String name, Integer value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Integer getValue() {
        return value;
    }
}
