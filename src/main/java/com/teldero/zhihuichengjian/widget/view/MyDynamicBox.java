package com.teldero.zhihuichengjian.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Swaps a content view for a stand-by view in the same place: "empty" shows that there is no
 * data; hideAll shows the content again.
 */
public class MyDynamicBox {

    private View targetView;
    private View emptyView;

    /**
     * targetView must already sit in a ViewGroup parent.
     */
    public MyDynamicBox(Context context, View targetView) {
        this.targetView = targetView;
        TextView empty = new TextView(context);
        empty.setText("暂无数据");
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(View.GONE);
        emptyView = empty;
        // The empty view takes the target's slot, with the same layout params, right after it.
        ViewGroup parent = (ViewGroup) targetView.getParent();
        // The empty view gets the same layout params and the slot right after the target, so it
        // appears where the target was.
        parent.addView(emptyView, parent.indexOfChild(targetView) + 1, targetView.getLayoutParams());
    }

    public void showCustomView(String tag) {
        // Only the tag "empty" does anything; other tags leave both views as they are.
        if ("empty".equals(tag)) {
            targetView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void hideAll() {
        emptyView.setVisibility(View.GONE);
        targetView.setVisibility(View.VISIBLE);
    }
}
