/*
 * Pairs a status code and message with a list of Car records, returned as stored.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class CarBean {
    private int status;
    private String msg;
    private List<Car> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Car> getValue() {
        return value;
    }
}
