/*
 * Binds and releases the name text and check icon fields of a SafetyTreeFirstAdapter row holder.
 * Each id is looked up with findRequiredView, so a layout without it fails at bind time with the
 * field named, and unbind sets both fields to null.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class SafetyTreeFirstAdapter$ViewHolder$$ViewBinder<T extends SafetyTreeFirstAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.checkbox = null;
  }
}
