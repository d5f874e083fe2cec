/*
 * Weather data holding a temperature string and a forecast list whose entries carry only a type
 * string; every field has a getter and none has a setter.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class Weather {
    private String wendu;
    private List<Forecast> forecast;

    public String getWendu() {
        return wendu;
    }

    public List<Forecast> getForecast() {
        return forecast;
    }

    public static class Forecast {
        private String type;

        public String getType() {
            return type;
        }
    }
}
