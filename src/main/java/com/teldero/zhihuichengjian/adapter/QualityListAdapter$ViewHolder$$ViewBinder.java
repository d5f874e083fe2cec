/*
 * Binds and releases the eight row views of QualityListAdapter.ViewHolder. bind looks up each id
 * in the source view and stores it, cast to the field's declared type, and unbind nulls the same
 * fields. It runs when the holder's constructor calls ButterKnife.bind, and it assigns the
 * holder's fields directly, so the field names here must match those in the holder.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class QualityListAdapter$ViewHolder$$ViewBinder<T extends QualityListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // inflated row, so every id here must exist in the layout the adapter inflates.
        view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
        target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
        view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
        target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.person_liable_tv, "field 'personLiableTv'");
        target.personLiableTv = finder.castView(view, R.id.person_liable_tv, "field 'personLiableTv'");
        view = finder.findRequiredView(source, R.id.person_tv, "field 'personTv'");
        target.personTv = finder.castView(view, R.id.person_tv, "field 'personTv'");
        view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
        target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
        view = finder.findRequiredView(source, R.id.data_tv, "field 'dataTv'");
        target.dataTv = finder.castView(view, R.id.data_tv, "field 'dataTv'");
        view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
        target.orderNoTv = finder.castView(view, R.id.order_no_tv, "field 'orderNoTv'");
    }

    /**
     * Nulls exactly the fields that bind set, so the holder no longer holds the row's views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.stateIv = null;
        target.stateTv = null;
        target.content = null;
        target.personLiableTv = null;
        target.personTv = null;
        target.companyTv = null;
        target.dataTv = null;
        target.orderNoTv = null;
    }
}
