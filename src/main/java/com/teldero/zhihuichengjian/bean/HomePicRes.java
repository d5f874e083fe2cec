/*
 * Pairs a status code and message with a plain list of strings under value.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class HomePicRes {
    private int status;
    private String msg;
    private List<String> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getValue() {
        return value;
    }
}
