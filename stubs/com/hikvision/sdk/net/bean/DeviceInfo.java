// Stand-in for the Hikvision VMS SDK's DeviceInfo bean (the login of the device behind a camera).
package com.hikvision.sdk.net.bean;

public class DeviceInfo {
    private String userName;
    private String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
