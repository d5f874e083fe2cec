/*
 * Read-only serializable record with theme, start and end dates, contact person, place and remark
 * as strings, plus a list of picture strings and a list of User entries.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Safety implements Serializable {
    private String theme;
    private String startDate;
    private String endDate;
    private String contactPerson;
    private String place;
    private String remark;
    /**
     * Both lists start as empty ArrayLists, and their getters return these same lists, so callers
     * share them and can modify them.
     */
    private List<String> picList = new ArrayList<>();
    private List<User> personList = new ArrayList<>();

    public String getTheme() {
        return theme;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getPlace() {
        return place;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getPicList() {
        return picList;
    }

    public List<User> getPersonList() {
        return personList;
    }
}
