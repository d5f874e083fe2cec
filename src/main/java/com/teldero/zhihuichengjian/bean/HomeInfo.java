/*
 * Wraps a status code, a message and one HomeValue object. HomeValue holds contract start and end
 * dates, several integer counters, a city name, temperature and weather text, a type code and a
 * list of file entries, all read through getters only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class HomeInfo {
    private int status;
    private String msg;
    private HomeValue value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public HomeValue getValue() {
        return value;
    }

    public static class HomeValue {
        private String contractStartDate;
        private String contractEndDate;
        /**
         * totalNum, locale and remainderDays are primitive ints, so a missing value reads as 0
         * rather than null.
         */
        private int totalNum;
        private int locale;
        private int remainderDays;
        private String cityName;
        private String temperature;
        private int type;
        private String weather;
        /**
         * Unlike the list fields in Device and Document, this one has no initializer, so it stays
         * null until filled.
         */
        private List<String> fileList;

        public String getContractStartDate() {
            return contractStartDate;
        }

        public String getContractEndDate() {
            return contractEndDate;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getLocale() {
            return locale;
        }

        public int getRemainderDays() {
            return remainderDays;
        }

        public String getCityName() {
            return cityName;
        }

        public String getTemperature() {
            return temperature;
        }

        public int getType() {
            return type;
        }

        public String getWeather() {
            return weather;
        }

        public List<String> getFileList() {
            return fileList;
        }
    }
}
