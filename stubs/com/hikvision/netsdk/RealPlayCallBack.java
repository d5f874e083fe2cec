// Stand-in for the Hikvision HCNetSDK's RealPlayCallBack: receives the data of a live stream.
package com.hikvision.netsdk;

public interface RealPlayCallBack {
    void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize);
}
