/*
 * Carries a status code, a message and a list of User entries; getValue returns the stored list
 * itself, not a copy.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class AddGroupPersonnelListRes {
    private int status;
    private String msg;
    private List<User> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<User> getValue() {
        return value;
    }
}
