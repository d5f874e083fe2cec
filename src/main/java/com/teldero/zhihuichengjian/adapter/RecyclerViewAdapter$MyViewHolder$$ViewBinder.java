/*
 * Binds the single picture view of RecyclerViewAdapter.MyViewHolder by id and clears it on unbind;
 * the lookup fails if the inflated item lacks pic_iv.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

public class RecyclerViewAdapter$MyViewHolder$$ViewBinder<T extends RecyclerViewAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
        target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    }

    @Override public void unbind(T target) {
        target.picIv = null;
    }
}
