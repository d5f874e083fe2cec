/*
 * Wraps a list of MaterialBean entries under value.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class MaterialRes {
    private List<MaterialBean> value;

    public List<MaterialBean> getValue() {
        return value;
    }
}
