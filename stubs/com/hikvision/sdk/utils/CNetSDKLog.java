// Stand-in for the Hikvision VMS SDK's CNetSDKLog: writes to the Android log.
package com.hikvision.sdk.utils;

import android.util.Log;

public class CNetSDKLog {

    private static final String TAG = "CNetSDKLog";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
