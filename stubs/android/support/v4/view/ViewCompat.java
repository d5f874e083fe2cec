// Stand-in for support-v4's ViewCompat, as hellocharts calls it: hands on to the platform View.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
