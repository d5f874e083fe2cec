/*
 * Read-only holder of a user name and password, nested as the value of AccountRes.
 */
package com.teldero.zhihuichengjian.bean;

public class Account {
    private String userName;
    private String userPassword;

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }
}
