// Stand-in for the Hikvision VMS SDK's OnVMSNetSDKBusiness: the listener its calls report to.
package com.hikvision.sdk.net.business;

public class OnVMSNetSDKBusiness {

    public void onSuccess(Object data) {
    }

    public void onFailure() {
    }

    public void loading() {
    }
}
