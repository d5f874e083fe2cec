// Stand-in for the Hikvision HCNetSDK's NET_DVR_PICCFG_V30: the picture settings of a channel (its name).
package com.hikvision.netsdk;

public class NET_DVR_PICCFG_V30 {
    public byte[] sChanName = new byte[32];
}
