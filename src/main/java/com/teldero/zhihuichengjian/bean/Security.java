package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Security implements Serializable {
    private String id;
    private int type;
    private int status;
    private String orderNo;
    private String businessDate;
    private String items;
    private String otherItems;
    private String results;
    private String remark;
    private String projectCompanyName;
    private String projectStructureName;
    private String teamName;
    private String contactId;
    private String contactName;
    private String contactMobile;
    private String correctiveCompletionDate;
    private String correctiveRequest;
    private int correctiveStatus;
    private String createBy;
    private String createByName;
    private String createTime;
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

    public String getItems() {
        return items;
    }

    public String getOtherItems() {
        return otherItems;
    }

    public String getResults() {
        return results;
    }

    public String getRemark() {
        return remark;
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
