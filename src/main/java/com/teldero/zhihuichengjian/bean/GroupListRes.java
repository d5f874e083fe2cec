/*
 * Wraps a list of GroupBean entries in its value field.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class GroupListRes {
    private List<GroupBean> value;

    public List<GroupBean> getValue() {
        return value;
    }
}
