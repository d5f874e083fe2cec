/*
 * Read-only serializable record of one person, carrying thirty-five String fields that run from
 * identity and contact data to team, unit, training and health entries. No setter or constructor
 * assigns any field here, so a new instance has every field null until something outside this
 * class fills it. Every field is typed String, including ones such as integral, trainCount and
 * trainHour, so callers must parse them before doing arithmetic.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;

public class Person implements Serializable {
    private String id;
    /**
     * Kept apart from id; each has its own getter and nothing in this class links the two.
     */
    private String personId;
    private String name;
    private String mobile;
    private String teamName;
    private String projectCompanyName;
    private String headPortrait;
    private String fileName;
    /**
     * personName sits alongside name, and the class does not tie the two together.
     */
    private String personName;
    /**
     * isPass and isOut are Strings, not booleans, so callers compare them as text.
     */
    private String isPass;
    private String identifyID;
    private String trainDepart;
    private String unitName;
    private String category;
    /**
     * Dates such as entranceDate, birthDay and registerDate are plain strings; no format is parsed
     * or checked here.
     */
    private String entranceDate;
    private String sex;
    private String birthDay;
    private String standby7;
    private String address;
    private String telPhone;
    private String degrees;
    private String nation;
    private String natives;
    private String traID;
    private String unitID;
    private String station;
    private String integral;
    private String categoryLevel;
    private String healthReport;
    private String readCardId;
    private String registerDate;
    private String isOut;
    private String trainCount;
    private String trainHour;

    public String getId() {
        return id;
    }

    public String getPersonId() {
        return personId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getProjectCompanyName() {
        return projectCompanyName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPersonName() {
        return personName;
    }

    public String getIsPass() {
        return isPass;
    }

    public String getIdentifyID() {
        return identifyID;
    }

    public String getTrainDepart() {
        return trainDepart;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getCategory() {
        return category;
    }

    public String getEntranceDate() {
        return entranceDate;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getStandby7() {
        return standby7;
    }

    public String getAddress() {
        return address;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getDegrees() {
        return degrees;
    }

    public String getNation() {
        return nation;
    }

    public String getNatives() {
        return natives;
    }

    public String getTraID() {
        return traID;
    }

    public String getUnitID() {
        return unitID;
    }

    public String getStation() {
        return station;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCategoryLevel() {
        return categoryLevel;
    }

    public String getHealthReport() {
        return healthReport;
    }

    public String getReadCardId() {
        return readCardId;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getIsOut() {
        return isOut;
    }

    public String getTrainCount() {
        return trainCount;
    }

    public String getTrainHour() {
        return trainHour;
    }

    /**
     * Declared after the getters but an ordinary field; its getter is named getsGrade, with a
     * lower-case s straight after get.
     */
    private String sGrade;

    public String getsGrade() {
        return sGrade;
    }
}
