// Stand-in for the Hikvision HCNetSDK's NET_DVR_PREVIEWINFO: which channel and stream a live view asks for.
package com.hikvision.netsdk;

public class NET_DVR_PREVIEWINFO {
    public int lChannel;
    public int dwStreamType;
}
