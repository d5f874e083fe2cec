/*
 * Models a company record with its contact details and a nested list of DataBean entries. Company
 * offers only getters, while DataBean is filled through setters for its six fields. Both classes
 * are Serializable, so a Company and its entries can be serialized as one object graph.
 */
package com.teldero.zhihuichengjian.bean;

import java.io.Serializable;
import java.util.List;

public class Company implements Serializable {
    private String id;
    private String name;
    /**
     * Numeric type code; this class defines no meanings for its values.
     */
    private int type;
    private String projectCompanyId;
    private String mobile;
    private String userId;
    private String userName;
    private List<DataBean> data;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getProjectCompanyId() {
        return projectCompanyId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static nested, so it can be created without a Company instance. id, companyId and userId
     * have setters but no getters in this class, so only name, mobile and userName can be read
     * back through it.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String companyId;
        private String mobile;
        private String userId;
        private String userName;

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
