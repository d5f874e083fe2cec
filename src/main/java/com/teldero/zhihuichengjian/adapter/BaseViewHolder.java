/*
 * Base for list holders that keep a row's root view and fill it for a position through bindData.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

public abstract class BaseViewHolder {
    protected View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void bindData(int position);

}
