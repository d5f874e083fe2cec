/*
 * Service that shows the floating window through MyWindowManager when started and removes it when
 * destroyed. Starting it again adds no second window, because createWindow returns early while one
 * exists.
 */
package com.teldero.zhihuichengjian.floatwindow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the floating window shown while the float switch is on.
 */
public class FloatWindowService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyWindowManager.createWindow(getApplicationContext());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyWindowManager.removeWindow(getApplicationContext());
    }
}
