/*
 * Carries chart series data: EnergyValue holds an xdata label list, a count list and several named
 * YData series. Every value is a string, so numeric use needs parsing first.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class EnergyBeanRes {
    private EnergyValue value;

    public EnergyValue getValue() {
        return value;
    }

    public static class EnergyValue {
        private List<String> xdata;
        private List<YData> ydata;
        private List<String> count;

        public List<String> getXdata() {
            return xdata;
        }

        public List<YData> getYdata() {
            return ydata;
        }

        public List<String> getCount() {
            return count;
        }
    }

    /**
     * Static nested, so it can be built without an EnergyValue; nothing checks the length of data
     * against xdata.
     */
    public static class YData {
        private String name;
        private List<String> data;

        public String getName() {
            return name;
        }

        public List<String> getData() {
            return data;
        }
    }
}
