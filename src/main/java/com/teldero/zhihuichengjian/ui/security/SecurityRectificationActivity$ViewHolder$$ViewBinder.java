/*
 * Fills the six view fields of the activity's history-row ViewHolder from one inflated row, and
 * nulls them again on unbind. The ViewHolder constructor's ButterKnife.bind(this, view) leads here
 * with the row as the source, so each lookup searches that row only. A row layout that lacks any
 * of these ids fails here with an exception.
 */
package com.teldero.zhihuichengjian.ui.security;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class SecurityRectificationActivity$ViewHolder$$ViewBinder<T extends SecurityRectificationActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // state_tv and pic_rv share ids with views in the activity's own layout, but searching
        // only the row keeps these lookups on the row's views.
        view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
        target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
        view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
        target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
        view = finder.findRequiredView(source, R.id.remark_tv, "field 'remarkTv'");
        target.remarkTv = finder.castView(view, R.id.remark_tv, "field 'remarkTv'");
        view = finder.findRequiredView(source, R.id.pic_rv, "field 'picRv'");
        target.picRv = finder.castView(view, R.id.pic_rv, "field 'picRv'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.data, "field 'data'");
        target.data = finder.castView(view, R.id.data, "field 'data'");
    }

    @Override
    public void unbind(T target) {
        target.stateIv = null;
        target.stateTv = null;
        target.remarkTv = null;
        target.picRv = null;
        target.name = null;
        target.data = null;
    }
}
