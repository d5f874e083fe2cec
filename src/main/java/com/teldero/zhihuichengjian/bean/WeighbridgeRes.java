/*
 * Response wrapper holding a status code, a message and one Weighbridge value, each read through a
 * getter, with no setters.
 */
package com.teldero.zhihuichengjian.bean;

public class WeighbridgeRes {
    private int status;
    private String msg;
    private Weighbridge value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Weighbridge getValue() {
        return value;
    }
}
