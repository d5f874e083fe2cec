/*
 * Holds an integer status, a message and one Statistics object as value, each read-only.
 */
package com.teldero.zhihuichengjian.bean;

public class StatisticsRes {
    private int status;
    private String msg;
    private Statistics value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Statistics getValue() {
        return value;
    }
}
