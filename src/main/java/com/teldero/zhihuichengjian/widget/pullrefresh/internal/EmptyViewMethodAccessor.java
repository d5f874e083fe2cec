/*
 * Lets callers set a list's empty view, publicly or internally.
 */
package com.teldero.zhihuichengjian.widget.pullrefresh.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
    void setEmptyView(View emptyView);
    void setEmptyViewInternal(View emptyView);
}
