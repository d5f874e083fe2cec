/*
 * Serializable record of a video entry with id, name, sysCode and the int fields flag, isOnline,
 * channelNum and nodeType; only name, isOnline and channelNum have setters, and the rest stay null
 * or zero unless written from outside.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class Video implements Serializable {
    private String id;
    private String name;
    private int flag;
    private int isOnline;
    private int channelNum;
    private String sysCode;
    private int nodeType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFlag() {
        return flag;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public String getSysCode() {
        return sysCode;
    }

    public int getNodeType() {
        return nodeType;
    }
}
