// Stand-in for the Hikvision VMS SDK's TempData: keeps the data of the current platform login.
package com.hikvision.sdk.data;

import com.hikvision.sdk.net.bean.LoginData;

public class TempData {

    private static final TempData INS = new TempData();
    private LoginData loginData;

    public static TempData getIns() {
        return INS;
    }

    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
    }
}
