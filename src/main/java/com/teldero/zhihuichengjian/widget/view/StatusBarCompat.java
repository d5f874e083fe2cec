/*
 * Colours the status bar of an activity's window.
 */
package com.teldero.zhihuichengjian.widget.view;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Tints the status bar of a screen.
 */
public class StatusBarCompat {

    public static void compat(Activity activity, int color) {
        // The window must draw the system bar backgrounds itself, or the colour set on the next
        // line is not shown.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
