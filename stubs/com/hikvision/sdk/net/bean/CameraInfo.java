// Stand-in for the Hikvision VMS SDK's CameraInfo bean (the platform's details of one camera).
package com.hikvision.sdk.net.bean;

public class CameraInfo {
    private String cameraID;
    private String deviceID;

    public String getCameraID() {
        return cameraID;
    }

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
