/*
 * Holds an integer status, a message and a list of Train records as value, each read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class TrainListRes {
    private int status;
    private String msg;
    private List<Train> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Train> getValue() {
        return value;
    }
}
