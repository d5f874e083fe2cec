// Stand-in for the Hikvision VMS SDK's LogoutBody (the platform's XML answer to a logout).
package com.hikvision.sdk.net.bean;

public class LogoutBody {
    private int status;

    public int getStatus() {
        return status;
    }
}
