// Stand-in for the Hikvision VMS SDK's DeviceInfoBody (the platform's XML answer with a DeviceInfo).
package com.hikvision.sdk.net.bean;

public class DeviceInfoBody {
    private DeviceInfo params;

    public DeviceInfo getParams() {
        return params;
    }
}
