// Stand-in for the Hikvision HCNetSDK's ExceptionCallBack: told of device exceptions (none happen without a network).
package com.hikvision.netsdk;

public interface ExceptionCallBack {
    void fExceptionCallBack(int iType, int iUserID, int iHandle);
}
