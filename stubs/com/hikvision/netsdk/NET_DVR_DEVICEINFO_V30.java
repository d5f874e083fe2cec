// Stand-in for the Hikvision HCNetSDK's NET_DVR_DEVICEINFO_V30: the channels a device reports at login.
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
    public byte byChanNum;
    public byte byStartChan;
    public byte byIPChanNum;
    public byte byHighDChanNum;
    public byte byStartDChan;
}
