// Stand-in for the AMap location SDK's AMapLocationClient: the device is where setLocation() put
// it (by default Tiananmen, Beijing). startLocation() reports that place to the listener on the main
// thread, then every 2 s unless the option asks for one fix only, until stopLocation() or onDestroy().
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /**
     * Fixed; the SDK takes the interval from the option's setInterval, which this stub lacks.
     */
    private static final long INTERVAL = 2000;
    private static double latitude = 39.9087;
    private static double longitude = 116.3975;
    private static String poiName = "天安门";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public static void setLocation(double latitude, double longitude, String poiName) {
        AMapLocationClient.latitude = latitude;
        AMapLocationClient.longitude = longitude;
        AMapLocationClient.poiName = poiName;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(new AMapLocation(latitude, longitude, option.needAddress ? poiName : null));
                }
                if (!option.onceLocation) {
                    handler.postDelayed(this, INTERVAL);
                }
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
