package com.teldero.zhihuichengjian.bean;

import java.util.List;

/**
 * value may be null. Check it before iterating.
 */
public class DeviceListRes {
    private List<Device> value;

    public List<Device> getValue() {
        return value;
    }
}
