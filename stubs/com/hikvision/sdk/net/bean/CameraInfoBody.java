// Stand-in for the Hikvision VMS SDK's CameraInfoBody (the platform's XML answer with a CameraInfo).
package com.hikvision.sdk.net.bean;

public class CameraInfoBody {
    private CameraInfo params;

    public CameraInfo getParams() {
        return params;
    }
}
