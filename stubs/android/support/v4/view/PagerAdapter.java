// Stand-in for support-v4's PagerAdapter: the platform's internal PagerAdapter does the work.
package android.support.v4.view;

public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}
