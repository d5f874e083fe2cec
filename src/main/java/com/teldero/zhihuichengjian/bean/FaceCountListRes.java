/*
 * Pairs a status code and message with a list of FaceCount entries, returned as stored.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class FaceCountListRes {
    private int status;
    private String msg;
    private List<FaceCount> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<FaceCount> getValue() {
        return value;
    }
}
