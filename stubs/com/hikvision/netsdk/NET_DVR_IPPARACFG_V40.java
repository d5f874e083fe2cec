// Stand-in for the Hikvision HCNetSDK's NET_DVR_IPPARACFG_V40: the IP channel table of a recorder.
package com.hikvision.netsdk;

public class NET_DVR_IPPARACFG_V40 {
    public NET_DVR_IPCHANINFO[] struIPChanInfo = new NET_DVR_IPCHANINFO[64];

    public NET_DVR_IPPARACFG_V40() {
        for (int i = 0; i < struIPChanInfo.length; i++) {
            struIPChanInfo[i] = new NET_DVR_IPCHANINFO();
        }
    }
}
