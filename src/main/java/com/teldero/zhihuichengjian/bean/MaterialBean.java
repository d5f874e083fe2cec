/*
 * Read-only Serializable record of a material's id, name and unit text.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class MaterialBean implements Serializable {
    private String id;
    private String name;
    private String unit;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }
}
