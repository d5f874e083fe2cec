/*
 * Immutable label and value pair; the value is a boxed Float, so it can be null, unlike a float.
 */
package com.teldero.zhihuichengjian.bean;

public class ChartBean {
    private String name;
    private Float value;

    public ChartBean(String name, Float value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Float getValue() {
        return value;
    }
}
