/*
 * Holds one weighbridge record: its id, a float quantity with its unit string, and a list of path
 * strings. It is Serializable so it can be passed between components.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.List;

public class Weighbridge implements Serializable {
    private String weighbridgeId;
    private float quantity;
    /**
     * Unlike quantity, which defaults to 0, pathArray has no initial value and stays null until
     * setPathArray is called.
     */
    private List<String> pathArray;
    private String unit;

    public List<String> getPathArray() {
        return pathArray;
    }

    public void setPathArray(List<String> pathArray) {
        this.pathArray = pathArray;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public String getWeighbridgeId() {
        return weighbridgeId;
    }

    public void setWeighbridgeId(String weighbridgeId) {
        this.weighbridgeId = weighbridgeId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
