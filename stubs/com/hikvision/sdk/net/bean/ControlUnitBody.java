// Stand-in for the Hikvision VMS SDK's ControlUnitBody (the platform's XML answer with the root control centre).
package com.hikvision.sdk.net.bean;

public class ControlUnitBody {
    private int status;
    private RootCtrlCenter params;

    public int getStatus() {
        return status;
    }

    public RootCtrlCenter getParams() {
        return params;
    }
}
