/*
 * Holds a list of User records under value, exposed read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class PersonnelListRes {
    private List<User> value;

    public List<User> getValue() {
        return value;
    }
}
