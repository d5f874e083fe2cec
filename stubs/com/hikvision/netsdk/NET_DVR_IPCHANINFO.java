// Stand-in for the Hikvision HCNetSDK's NET_DVR_IPCHANINFO: one IP channel of a recorder.
package com.hikvision.netsdk;

public class NET_DVR_IPCHANINFO {
    public byte byEnable;
    public byte byIPID;
    public byte byChannel;
}
