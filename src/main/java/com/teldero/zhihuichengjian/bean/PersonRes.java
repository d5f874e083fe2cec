/*
 * Holds an integer status, a message string and a list of Person records as value; all three are
 * read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class PersonRes {
    private int status;
    private String msg;
    private List<Person> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Person> getValue() {
        return value;
    }
}
