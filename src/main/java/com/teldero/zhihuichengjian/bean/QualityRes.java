/*
 * Holds an integer status, a message and one Quality record as value, each exposed read-only.
 */
package com.teldero.zhihuichengjian.bean;

public class QualityRes {
    private int status;
    private String msg;
    private Quality value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Quality getValue() {
        return value;
    }
}
