/*
 * Holds an integer status and a list of Task records as value.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class TaskListRes {
    private int status;
    private List<Task> value;

    public int getStatus() {
        return status;
    }

    public List<Task> getValue() {
        return value;
    }
}
