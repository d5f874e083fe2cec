// Stand-in for the Hikvision VMS SDK's NetCallBack: the answer of an HTTP request, with the error it leaves.
package com.hikvision.sdk.net.asynchttp;

import org.apache.http.Header;

public class NetCallBack {

    protected int mLastError;
    protected String mLastErrorDescribe;

    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        mLastError = 0;
        mLastErrorDescribe = "";
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        mLastError = 124;
        mLastErrorDescribe = "http connect failure" + (throwable != null ? ": " + throwable.getMessage() : "");
    }
}
