// Stand-in for the Hikvision VMS SDK's LoginBody (the platform's XML answer to a login).
package com.hikvision.sdk.net.bean;

public class LoginBody {
    private int status;
    private LoginData params;

    public int getStatus() {
        return status;
    }

    public LoginData getParams() {
        return params;
    }
}
