/*
 * Serializable record of one camera capture: the image path, company and construction names,
 * camera name and equipment id, capture time, a position stored as two strings, and a leader flag.
 * It also carries a list of further image paths, kept apart from the single pathName. There is no
 * logic, only getters and setters.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FaceCount implements Serializable {
    private String pathName;
    private String projectCompanyName;
    /**
     * An int flag rather than a boolean; it defaults to 0 when never set.
     */
    private int isLeader;//是否是管理人员
    private String equipmentId;
    private String camName;
    private String constructionName;
    /**
     * Kept as a raw string; nothing here parses or formats the time.
     */
    private String timeStr;//抓拍时间
    /**
     * Stored as a String like its partner below, so any numeric use needs parsing by the caller.
     */
    private String x;//xy坐标
    private String y;
    /**
     * Starts as an empty list, so the getter returns a usable list unless setPathNameList is given
     * null.
     */
    private List<String> pathNameList = new ArrayList<>();

    public List<String> getPathNameList() {
        return pathNameList;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show up here.
     */
    public void setPathNameList(List<String> pathNameList) {
        this.pathNameList = pathNameList;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getProjectCompanyName() {
        return projectCompanyName;
    }

    public void setProjectCompanyName(String projectCompanyName) {
        this.projectCompanyName = projectCompanyName;
    }

    public int getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getCamName() {
        return camName;
    }

    public void setCamName(String camName) {
        this.camName = camName;
    }

    public String getConstructionName() {
        return constructionName;
    }

    public void setConstructionName(String constructionName) {
        this.constructionName = constructionName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
