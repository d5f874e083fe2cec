/*
 * Wraps a single Company under value, exposed through one read-only getter.
 */
package com.teldero.zhihuichengjian.bean;

public class OneCompanyRes {
    private Company value;

    public Company getValue() {
        return value;
    }
}
