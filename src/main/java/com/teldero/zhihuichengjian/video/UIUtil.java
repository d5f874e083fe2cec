/*
 * Short toast helpers, one taking text and one a string resource id; unlike UIUtils, neither
 * checks for a null context.
 */
package com.teldero.zhihuichengjian.video;

import android.content.Context;
import android.widget.Toast;

public class UIUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
