/*
 * Holds an integer status and a list of Security records as value, both read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class SecurityListRes {
    private int status;
    private List<Security> value;

    public int getStatus() {
        return status;
    }

    public List<Security> getValue() {
        return value;
    }
}
