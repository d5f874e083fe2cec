/*
 * Read-only Serializable record of one device: identity, model and maker, leasing company, user
 * name, type, results, location, timestamps and a list of picture entries.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Device implements Serializable {
    private String id;
    private String name;
    private String number;
    private String model;
    private String manufacturer;
    private String leasingCompany;
    private String remark;
    private String userName;
    /**
     * type and results are free strings, and this class checks them against no fixed set of
     * values.
     */
    private String type;
    private String results;
    private String currentLocation;
    private String createTime;
    private String updateTime;
    /**
     * Starts as an empty list, so getPicList is non-null unless something writes null over it; the
     * same list object is returned, not a copy, so changes made by callers persist.
     */
    private List<String> picList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getModel() {
        return model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getLeasingCompany() {
        return leasingCompany;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserName() {
        return userName;
    }

    public String getType() {
        return type;
    }

    public String getResults() {
        return results;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<String> getPicList() {
        return picList;
    }
}
