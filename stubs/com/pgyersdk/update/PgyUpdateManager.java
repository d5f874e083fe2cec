// Stand-in for the Pgyer SDK's PgyUpdateManager: no network; the check answers on the main thread
// that there is no update, unless unregister() comes first.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

    private static Handler handler;

    public static void register(Activity activity, String fileProviderAuthority, final UpdateManagerListener listener) {
        unregister();
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNoUpdateAvailable();
            }
        });
    }

    public static void unregister() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
