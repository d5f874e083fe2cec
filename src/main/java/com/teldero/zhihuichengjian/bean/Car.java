/*
 * Read-only record of a plate number, a creation time and an integer direction whose codes are not
 * defined here.
 */
package com.teldero.zhihuichengjian.bean;

public class Car {
    private String plateNo;
    private String createTime;
    private int direction;

    public String getPlateNo() {
        return plateNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDirection() {
        return direction;
    }
}
