package com.teldero.zhihuichengjian.video;

import com.hikvision.sdk.net.bean.LoginData;

/**
 * Keeps the current video platform login: its data and its "ip:port".
 */
public class TempDatas {

    /**
     * Created eagerly. The fields hold only the last values set.
     */
    private static final TempDatas INS = new TempDatas();
    private LoginData loginData;
    private String loginAddr;

    public static TempDatas getIns() {
        return INS;
    }

    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
    }

    public void setLoginAddr(String loginAddr) {
        this.loginAddr = loginAddr;
    }
}
