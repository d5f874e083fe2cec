/*
 * An AdapterView that builds every adapter row at once on the first layout after a reset and
 * places them left to right. It keeps the total width in contentWidth. Touch handling scrolls the
 * whole strip with scrollTo, clamped by contentWidth. A touch that moved no more than the touch
 * slop is turned into performItemClick on the row under the finger. Any data change goes through
 * reset, which drops all rows so the next layout rebuilds them.
 */
package com.teldero.zhihuichengjian.widget.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's rows out side by side and scrolls them sideways with a drag.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Sum of child widths from the last layout; the drag code uses it to cap how far the strip can
     * scroll.
     */
    private int contentWidth;
    /**
     * Finger x at the previous event, used for the per-move scroll delta.
     */
    private float lastX;
    /**
     * Finger x at ACTION_DOWN, used to tell a drag from a tap.
     */
    private float downX;
    private int touchSlop;

    /**
     * On any data change or invalidation, every row is rebuilt from scratch and the scroll returns
     * to the start.
     */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaching the old adapter keeps its later changes from resetting this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reset();
    }

    private void reset() {
        // An empty child list is the signal onLayout uses to create the rows again.
        removeAllViewsInLayout();
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Rows are not selectable.
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a fixed height the list is as high as its first row.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // A throwaway view is built only to read its natural height. For example, a 120 px row
            // under an AT_MOST 300 spec gives a height of 120.
            View first = adapter.getView(0, null, this);
            first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            setMeasuredDimension(getMeasuredWidth(), resolveSize(first.getMeasuredHeight(), heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // Rows are created only when there are none, so ordinary relayouts reuse the existing
        // children. No view recycling happens, because every getView receives a null convertView.
        if (getChildCount() == 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                addViewInLayout(child, -1, params == null ? generateDefaultLayoutParams() : params, true);
            }
        }
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child may be as tall as the list but no taller, and is top-aligned at y = 0.
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            // With widths of 100 and 150, the rows sit at x = 0 and x = 100, and contentWidth
            // becomes 250.
            x += child.getMeasuredWidth();
        }
        contentWidth = x;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded here as well, because when a child takes the DOWN event this view's
            // onTouchEvent never sees it.
            downX = lastX = ev.getX();
            return false;
        }
        // A move is taken from the children only once the finger has travelled past the slop from
        // where it went down, so short touches still reach the rows.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with contentWidth 800 and width 300, maxScroll is 500. Dragging the
                // finger 40 px left from scrollX 480 asks for 520, which is clamped to 500.
                int maxScroll = Math.max(0, contentWidth - getWidth());
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(maxScroll, x)), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // A touch that did not drag is a tap on the row under it.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    break;
                }
                // Adds the scroll offset to turn the touch x into content coordinates, which is
                // where the children's layout bounds are measured.
                float tapX = ev.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (tapX >= child.getLeft() && tapX < child.getRight() && ev.getY() >= child.getTop() && ev.getY() < child.getBottom()) {
                        // Children are in adapter order, so the child index is also the adapter
                        // position.
                        performItemClick(child, i, adapter.getItemId(i));
                        break;
                    }
                }
                break;
        }
        return true;
    }
}
