/*
 * Wraps one NVRValue holding an ip, a user name and a password as plain strings, read through
 * getters only.
 */
package com.teldero.zhihuichengjian.bean;

public class NVRVideoRes {
    private NVRValue value;

    public NVRValue getValue() {
        return value;
    }

    public static class NVRValue {
        private String ip;
        private String userName;
        private String password;

        public String getIp() {
            return ip;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }
}
