/*
 * Holds one CountValue under value, whose three int counters pending, pendingInspection and
 * inTreatment read zero until set.
 */
package com.teldero.zhihuichengjian.bean;

public class TaskCountRes {
    private CountValue value;

    public CountValue getValue() {
        return value;
    }

    /**
     * Static nested, so it is created without a TaskCountRes instance.
     */
    public static class CountValue {
        private int pending;
        private int pendingInspection;
        private int inTreatment;

        public int getPending() {
            return pending;
        }

        public int getPendingInspection() {
            return pendingInspection;
        }

        public int getInTreatment() {
            return inTreatment;
        }
    }
}
