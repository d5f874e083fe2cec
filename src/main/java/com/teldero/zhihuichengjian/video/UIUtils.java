/*
 * Shows toasts and holds at most one ProgressDialog: each show call first cancels the previous
 * dialog, and cancelProgressDialog dismisses and forgets it.
 */
package com.teldero.zhihuichengjian.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Toasts and the one loading dialog of the video screens.
 */
public class UIUtils {

    private static ProgressDialog mProgressDialog;

    public static void showToast(Context context, int resId) {
        // A null context is skipped rather than passed to Toast.
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLoadingProgressDialog(Activity activity, int resId) {
        showLoadingProgressDialog(activity, resId, true);
    }

    public static void showLoadingProgressDialog(Activity activity, int resId, boolean cancelable) {
        // Closing any earlier dialog first keeps only one on screen.
        cancelProgressDialog();
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage(activity.getString(resId));
        // The two-argument form passes true, so the back key can close it.
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.show();
    }

    public static void cancelProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }
}
