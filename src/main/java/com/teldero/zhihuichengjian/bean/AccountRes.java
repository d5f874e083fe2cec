/*
 * Wraps one Account together with a numeric status and a message text.
 */
package com.teldero.zhihuichengjian.bean;

public class AccountRes {
    private int status;
    private String msg;
    private Account value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Account getValue() {
        return value;
    }
}
