// Stand-in for the Hikvision VMS SDK's BaseBusiness: the session and last error shared by its business classes.
package com.hikvision.sdk.net.business;

import com.hikvision.sdk.consts.Constant;

public class BaseBusiness {

    protected int mLastError;
    protected String mLastErrorDescribe;
    protected boolean isNetSuccess;
    protected String mLoginAddress;
    protected String mSessionId;

    protected boolean invalidSessionID() {
        mLoginAddress = Constant.LOGINADDRESS;
        mSessionId = Constant.SEESIONID;
        if (mSessionId == null || mSessionId.length() == 0) {
            mLastError = 126;
            mLastErrorDescribe = "session id is invalid, please login first";
            return true;
        }
        return false;
    }

    public int getLastError() {
        return mLastError;
    }

    public String getLastErrorDescribe() {
        return mLastErrorDescribe;
    }
}
