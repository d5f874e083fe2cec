/*
 * Holds an integer status, a message and a list of Structure trees as value, each read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class StructureListRes {
    private int status;
    private String msg;
    private List<Structure> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Structure> getValue() {
        return value;
    }
}
