/*
 * Wraps a list of Material entries under value.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class MaterialListRes {
    private List<Material> value;

    public List<Material> getValue() {
        return value;
    }
}
