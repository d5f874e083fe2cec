// Stand-in for recyclerview-v7's RecyclerView: the platform's internal RecyclerView does the work
// (its nested Adapter, ViewHolder, LayoutManager and ItemAnimator are inherited).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends com.android.internal.widget.RecyclerView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
