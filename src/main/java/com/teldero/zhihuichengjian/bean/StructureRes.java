/*
 * Holds an integer status, a message and a list of StructureBean items as value, each exposed
 * read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class StructureRes {
    private int status;
    private String msg;
    private List<StructureBean> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<StructureBean> getValue() {
        return value;
    }
}
