/*
 * Wraps a list of Company records in its value field.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class CompanyRes {
    private List<Company> value;

    public List<Company> getValue() {
        return value;
    }
}
