/*
 * Static holder for a single NotificationWindow overlay. createWindow adds it to the system
 * WindowManager as an overlay pinned to the right edge and centred vertically, and removeWindow
 * takes it down. The static field is the only shared state and decides both calls: while it is
 * non-null, create does nothing; while it is null, remove does nothing.
 */
package com.teldero.zhihuichengjian.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.teldero.zhihuichengjian.nitification.NotificationWindow;

/**
 * Adds the floating NotificationWindow over other apps and removes it again; at most one is shown.
 */
public class MyWindowManager {

    /**
     * The window currently attached, or null when none is shown; it is set before addView and
     * cleared after removeView.
     */
    private static NotificationWindow notificationWindow;

    public static void createWindow(Context context) {
        // A second create call while a window is up returns here, so at most one overlay is ever
        // added.
        if (notificationWindow != null) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        notificationWindow = new NotificationWindow(context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From Android O (API 26) apps must use TYPE_APPLICATION_OVERLAY for windows over other
        // apps; older releases get TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Touches outside the window pass through to what lies beneath, and the window never takes
        // key focus, so the app below keeps its keyboard input.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // The size comes from NotificationWindow's static viewWidth and viewHeight, so the window
        // is only as large as the notification view.
        params.width = NotificationWindow.viewWidth;
        params.height = NotificationWindow.viewHeight;
        windowManager.addView(notificationWindow, params);
    }

    public static void removeWindow(Context context) {
        if (notificationWindow != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(notificationWindow);
            // Clearing the field lets the next createWindow add a fresh window.
            notificationWindow = null;
        }
    }
}
