/*
 * Connects the tab_image view inside a home tab row to the holder's tabImage field when the row is
 * bound, and clears that field again on unbind.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

public class HomeTabAdapter$TabViewHolder$$ViewBinder<T extends HomeTabAdapter.TabViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the field if the row lacks this id, so a layout
    // change surfaces at bind time.
    view = finder.findRequiredView(source, R.id.tab_image, "field 'tabImage'");
    target.tabImage = finder.castView(view, R.id.tab_image, "field 'tabImage'");
  }

  @Override
  public void unbind(T target) {
    target.tabImage = null;
  }
}
