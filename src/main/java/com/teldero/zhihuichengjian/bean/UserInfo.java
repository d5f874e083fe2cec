/*
 * Holds a user record that is read only through getters. The outer object wraps one UserValue,
 * which carries the user's ids, names, level, organisation and a User. Video separately carries an
 * address, port and login. No setters or constructors are shown, so every field stays null or zero
 * unless something outside these classes assigns it.
 */
package com.teldero.zhihuichengjian.bean;

public class UserInfo {
    /**
     * Public as well as returned by getValue, so callers may read or replace it directly.
     */
    public UserValue value;

    public UserValue getValue() {
        return value;
    }

    public static class UserValue {
        private String userId;
        private String userName;
        private String realName;
        private String uuid;
        /**
         * An int kept apart from the string levelId and levelName; it reads 0 when unset.
         */
        private int level;
        private String levelId;
        private String levelName;
        private String orgId;
        private User person;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getRealName() {
            return realName;
        }

        public String getUuid() {
            return uuid;
        }

        public int getLevel() {
            return level;
        }

        public String getLevelId() {
            return levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getOrgId() {
            return orgId;
        }

        public User getPerson() {
            return person;
        }
    }

    /**
     * Not referenced by UserValue or the outer object; port is 0 and the strings null until
     * assigned.
     */
    public static class Video {
        private String ip;
        private int port;
        private String userName;
        private String password;

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }
}
