/*
 * Groups four count series, for quality, safety, company personnel and equipment, under one value
 * object. Each series is a CountData holding separate xData and yData string arrays.
 */
package com.teldero.zhihuichengjian.bean;

public class CountBean {
    private CountValue value;

    public CountValue getValue() {
        return value;
    }

    public static class CountValue {
        private CountData qualityCount;
        private CountData safetyCount;
        private CountData companyPersonCount;
        private CountData equipmentCount;

        public CountData getQualityCount() {
            return qualityCount;
        }

        public CountData getSafetyCount() {
            return safetyCount;
        }

        public CountData getCompanyPersonCount() {
            return companyPersonCount;
        }

        public CountData getEquipmentCount() {
            return equipmentCount;
        }
    }

    /**
     * No length check links xData and yData, so a reader pairing them by index must stay within
     * the shorter array; values are strings and need parsing before use as numbers.
     */
    public static class CountData {
        private String[] xData;
        private String[] yData;

        public String[] getxData() {
            return xData;
        }

        public String[] getyData() {
            return yData;
        }
    }
}
