/*
 * Holds a list of SafetyBean items under value, exposed read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class SafetyResultsRes {
    private List<SafetyBean> value;

    public List<SafetyBean> getValue() {
        return value;
    }
}
