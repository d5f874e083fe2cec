/*
 * Response wrapper holding a status code, a message and a ConstructionValue payload with two
 * integer counts, underCount and insertCount.
 */
package com.teldero.zhihuichengjian.bean;

public class OnlineConstruction {
    private int status;
    private String msg;
    /**
     * Null until set, so getValue() must be checked before reading the counts.
     */
    private ConstructionValue value;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ConstructionValue getValue() {
        return value;
    }

    public void setValue(ConstructionValue value) {
        this.value = value;
    }

    /**
     * Non-static inner class with no logic; both counts default to 0 when never set.
     */
    public class ConstructionValue {
        private int underCount;
        private int insertCount;

        public int getInsertCount() {
            return insertCount;
        }

        public void setInsertCount(int insertCount) {
            this.insertCount = insertCount;
        }

        public int getUnderCount() {
            return underCount;
        }

        public void setUnderCount(int underCount) {
            this.underCount = underCount;
        }
    }
}
