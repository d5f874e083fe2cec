/*
 * Response wrapper whose data field holds one Weather, exposed only through a getter.
 */
package com.teldero.zhihuichengjian.bean;

public class WeatherRes {
    private Weather data;

    public Weather getData() {
        return data;
    }
}
