/*
 * Holds one CountValue under value; the nested class carries three counters.
 */
package com.teldero.zhihuichengjian.bean;

public class RectificationCountRes {
    private CountValue value;

    public CountValue getValue() {
        return value;
    }

    /**
     * Static nested, so it is built without an outer instance; waitCorrectiveCount, waitCheckCount
     * and checkNoPassCount are ints that read zero when never set.
     */
    public static class CountValue {
        private int waitCorrectiveCount;
        private int waitCheckCount;
        private int checkNoPassCount;

        public int getWaitCorrectiveCount() {
            return waitCorrectiveCount;
        }

        public int getWaitCheckCount() {
            return waitCheckCount;
        }

        public int getCheckNoPassCount() {
            return checkNoPassCount;
        }
    }
}
