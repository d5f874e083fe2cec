/*
 * Holds an integer status and a list of Quality records as value, both read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class QualityListRes {
    private int status;
    private List<Quality> value;

    public int getStatus() {
        return status;
    }

    public List<Quality> getValue() {
        return value;
    }
}
