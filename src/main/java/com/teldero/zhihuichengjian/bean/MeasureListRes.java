/*
 * Wraps a list of Measure records in its value field.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class MeasureListRes {
    private List<Measure> value;

    public List<Measure> getValue() {
        return value;
    }
}
