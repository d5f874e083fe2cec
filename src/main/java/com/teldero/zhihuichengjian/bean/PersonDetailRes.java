/*
 * Holds an integer status, a message string and one Person as value, each read-only through a
 * getter.
 */
package com.teldero.zhihuichengjian.bean;

public class PersonDetailRes {
    private int status;
    private String msg;
    private Person value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Person getValue() {
        return value;
    }
}
