/*
 * Holds a list of SecurityAccident records under value, exposed read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class SecurityAccidentRes {
    private List<SecurityAccident> value;

    public List<SecurityAccident> getValue() {
        return value;
    }
}
