/*
 * Holds an integer status, a message and a list of SafetyBean items as value, each read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class SafetyRes {
    private int status;
    private String msg;
    private List<SafetyBean> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<SafetyBean> getValue() {
        return value;
    }
}
