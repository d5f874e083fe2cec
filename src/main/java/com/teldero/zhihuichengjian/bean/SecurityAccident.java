/*
 * Read-only serializable record of one accident entry. It holds an int status, date, item and
 * result text, company, structure and team names, a contact name and mobile, picture strings, and
 * separate User lists under deathPersons and injuredPersons. No setter assigns the scalar fields
 * here, so they stay null or zero until filled from outside.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecurityAccident implements Serializable {
    private int status;
    private String businessDate;
    private String items;
    private String results;
    private String projectCompanyName;
    private String projectStructureName;
    private String teamName;
    private String contactName;
    private String contactMobile;
    /**
     * All three lists start empty rather than null, and their getters return these same instances
     * rather than copies.
     */
    private List<String> picList = new ArrayList<>();
    private List<User> deathPersons = new ArrayList<>();
    private List<User> injuredPersons = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public String getBusinessDate() {
        return businessDate;
    }

    public String getItems() {
        return items;
    }

    public String getResults() {
        return results;
    }

    public String getProjectCompanyName() {
        return projectCompanyName;
    }

    public String getProjectStructureName() {
        return projectStructureName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public List<String> getPicList() {
        return picList;
    }

    public List<User> getDeathPersons() {
        return deathPersons;
    }

    public List<User> getInjuredPersons() {
        return injuredPersons;
    }
}
