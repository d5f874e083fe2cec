// Stand-in for the Hikvision VMS SDK's AsyncHttpExecute: there is no network here, so every request fails.
package com.hikvision.sdk.net.asynchttp;

import java.net.ConnectException;

public class AsyncHttpExecute {

    private static final AsyncHttpExecute INS = new AsyncHttpExecute();

    public static AsyncHttpExecute getIns() {
        return INS;
    }

    public void execute(String url, NetCallBack callBack) {
        if (callBack != null) {
            callBack.onFailure(0, null, null, new ConnectException("no network: " + url));
        }
    }
}
