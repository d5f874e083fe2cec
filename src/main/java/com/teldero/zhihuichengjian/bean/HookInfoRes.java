/*
 * Pairs a status code and message with one HookInfo holding date, height and extent. All three are
 * strings, so any numeric use of height or extent needs parsing first.
 */
package com.teldero.zhihuichengjian.bean;

public class HookInfoRes {
    private int status;
    private String msg;
    private HookInfo value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public HookInfo getValue() {
        return value;
    }

    public static class HookInfo {
        private String date;
        private String height;
        private String extent;

        public String getDate() {
            return date;
        }

        public String getHeight() {
            return height;
        }

        public String getExtent() {
            return extent;
        }
    }
}
