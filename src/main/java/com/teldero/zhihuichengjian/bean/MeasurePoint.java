/*
 * Serializable description of one measuring point: id and name, an integer type, text for the
 * quality standard and the inspection method, and three quantity fields. It has only getters and
 * setters, with no checks between the quantities.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class MeasurePoint implements Serializable {
    private String id;
    /**
     * 测点名称
     */
    private String name;
    /**
     * An int code whose values are not interpreted here; it defaults to 0.
     */
    private int type;
    /**
     * 质量标准
     */
    private String qualityStandard;
    private String inspectionMethod;
    /**
     * totalQty, passQty and assessQty are strings and null until set, so comparing them or working
     * out a pass rate needs null checks and parsing first.
     */
    private String totalQty;
    private String passQty;
    private String assessQty;

    /**
     * Returns the stored string unchanged; nothing ties it to totalQty or passQty.
     */
    public String getAssessQty() {
        return assessQty;
    }

    public void setAssessQty(String assessQty) {
        this.assessQty = assessQty;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQualityStandard() {
        return qualityStandard;
    }

    public void setQualityStandard(String qualityStandard) {
        this.qualityStandard = qualityStandard;
    }

    public String getInspectionMethod() {
        return inspectionMethod;
    }

    public void setInspectionMethod(String inspectionMethod) {
        this.inspectionMethod = inspectionMethod;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getPassQty() {
        return passQty;
    }

    public void setPassQty(String passQty) {
        this.passQty = passQty;
    }
}
