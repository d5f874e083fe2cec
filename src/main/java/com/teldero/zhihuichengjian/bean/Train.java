/*
 * Holds one training record as plain getters and setters over private fields, and implements
 * Serializable so an instance can be passed as a Serializable extra. The class has no logic of its
 * own, and no field is checked or converted on the way in or out.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class Train implements Serializable{

    private String id;
    private String iSPass;
    /**
     * sGrade is the only numeric field; it reads 0 until set. Every other field is a String and
     * stays null until its setter is called.
     */
    private int sGrade;
    private String trainDepart;
    private String trainName;
    private String trainPeriod;
    private String trainTime;
    private String trainType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getiSPass() {
        return iSPass;
    }

    public void setiSPass(String iSPass) {
        this.iSPass = iSPass;
    }

    public int getsGrade() {
        return sGrade;
    }

    public void setsGrade(int sGrade) {
        this.sGrade = sGrade;
    }

    public String getTrainDepart() {
        return trainDepart;
    }

    public void setTrainDepart(String trainDepart) {
        this.trainDepart = trainDepart;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public String getTrainPeriod() {
        return trainPeriod;
    }

    public void setTrainPeriod(String trainPeriod) {
        this.trainPeriod = trainPeriod;
    }

    public String getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(String trainTime) {
        this.trainTime = trainTime;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }
}
