/*
 * Gives PullToRefreshBase a ListView whose header and footer rows hold the base's two loading
 * layouts, and reports when the list is scrolled fully to its top or bottom edge.
 * createRefreshableView builds the list, and addLoadingLayouts then wraps each loading layout and
 * attaches it. The two isReadyForPull checks read only the list's current scroll position and
 * child geometry. setAdapter and setOnItemClickListener hand straight through to the inner list.
 */
package com.teldero.zhihuichengjian.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.teldero.zhihuichengjian.widget.pullrefresh.internal.EmptyViewMethodAccessor;
import com.teldero.zhihuichengjian.widget.pullrefresh.internal.LoadingLayout;

/**
 * A pull-to-refresh ListView. Its loading rows are the list's header and footer, so item
 * positions reported by the list count the header row at position 0.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The inner subclass implements EmptyViewMethodAccessor, so the base can set the empty
        // view on the list itself.
        ListView listView = new InternalListView(context, attrs);
        // Uses the platform's standard list id, so code that looks the list up by
        // android.R.id.list finds this view.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected void addLoadingLayouts(LoadingLayout header, LoadingLayout footer) {
        // Each row is wrapped in a frame, which collapses to no height while the row is hidden.
        FrameLayout headerFrame = new FrameLayout(getContext());
        headerFrame.addView(header);
        // Passing false for isSelectable keeps the loading rows from being selected or clicked as
        // items; the footer gets the same treatment below.
        getRefreshableView().addHeaderView(headerFrame, null, false);
        FrameLayout footerFrame = new FrameLayout(getContext());
        footerFrame.addView(footer);
        getRefreshableView().addFooterView(footerFrame, null, false);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // Ready only when the header row (position 0) is the first visible row and its top is not
        // above the top padding. A list with no laid-out children counts as ready.
        return listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        int childCount = listView.getChildCount();
        // The mirror check: the footer (position getCount() - 1) is visible and its bottom sits
        // within the padded height, so the list cannot scroll further down.
        return listView.getLastVisiblePosition() == listView.getCount() - 1
                && (childCount == 0 || listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    private static class InternalListView extends ListView implements EmptyViewMethodAccessor {

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // Goes directly to ListView.setEmptyView.
            super.setEmptyView(emptyView);
        }
    }
}
