/*
 * Binds and clears the two view fields of a safety result row holder: the name text and the delete
 * icon. findRequiredView makes a layout that lacks either id fail at bind time, and unbind nulls
 * both fields so the holder drops its view references.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class SafetyCheckResultsAdapter$ViewHolder$$ViewBinder<T extends SafetyCheckResultsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.del_iv, "field 'delIv'");
    target.delIv = finder.castView(view, R.id.del_iv, "field 'delIv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.delIv = null;
  }
}
