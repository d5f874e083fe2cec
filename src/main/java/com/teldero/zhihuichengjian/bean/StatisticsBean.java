/*
 * Read-only row of four strings, name, date, qty and correctiveQty; the quantities are text, so
 * callers must parse them before arithmetic.
 */
package com.teldero.zhihuichengjian.bean;

public class StatisticsBean {
    private String name;
    private String date;
    private String qty;
    private String correctiveQty;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getQty() {
        return qty;
    }

    public String getCorrectiveQty() {
        return correctiveQty;
    }
}
