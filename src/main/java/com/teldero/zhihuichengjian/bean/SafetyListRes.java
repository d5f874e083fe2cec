/*
 * Holds a list of Safety records under value, exposed read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class SafetyListRes {
    private List<Safety> value;

    public List<Safety> getValue() {
        return value;
    }
}
