/*
 * Wraps a list of User entries in its value field.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class GroupDetailRes {
    private List<User> value;

    public List<User> getValue() {
        return value;
    }
}
