package com.teldero.zhihuichengjian.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given pixels after each item of a RecyclerView.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    /**
     * space is in pixels, not dp.
     */
    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    // The stand-in RecyclerView inherits ItemDecoration from the platform's RecyclerView, whose
    // type this callback names.
    @Override
    public void getItemOffsets(Rect outRect, View view, com.android.internal.widget.RecyclerView parent, RecyclerView.State state) {
        // Only the right edge gets the gap, so every item, the last included, is followed by space
        // pixels. The other edges stay 0.
        outRect.right = space;
    }
}
