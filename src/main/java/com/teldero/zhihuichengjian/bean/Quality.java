/*
 * Read-only serializable record holding ids and an order number, dates kept as strings, the
 * responsible company, team and contact, a corrective request, date and status, a structure name,
 * item text, remarks, creator data and a list of picture strings. type, status and
 * correctiveStatus are ints that default to zero. Every other scalar field is a String that stays
 * null until set from outside, since no setter or constructor here assigns it. Security extends
 * this class without adding fields.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Quality implements Serializable {
    private String id;
    /**
     * type, status and correctiveStatus are bare ints, and the class gives no meaning to
     * particular values.
     */
    private int type;
    private int status;
    private String orderNo;
    private String businessDate;
    private String results;
    private String projectCompanyName;
    private String teamName;
    private String contactId;
    private String contactName;
    private String contactMobile;
    private String correctiveCompletionDate;
    private String correctiveRequest;
    private int correctiveStatus;
    private String projectStructureName;
    private String items;
    private String otherItems;
    private String remark;
    private String createBy;
    private String createByName;
    private String createTime;
    /**
     * Starts as an empty ArrayList rather than null, and getPicList returns this same list, so
     * edits made through the getter change this record.
     */
    private List<String> picList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getBusinessDate() {
        return businessDate;
    }

    public String getResults() {
        return results;
    }

    public String getProjectCompanyName() {
        return projectCompanyName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getCorrectiveCompletionDate() {
        return correctiveCompletionDate;
    }

    public String getCorrectiveRequest() {
        return correctiveRequest;
    }

    public int getCorrectiveStatus() {
        return correctiveStatus;
    }

    public String getProjectStructureName() {
        return projectStructureName;
    }

    public String getItems() {
        return items;
    }

    public String getOtherItems() {
        return otherItems;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getPicList() {
        return picList;
    }
}
