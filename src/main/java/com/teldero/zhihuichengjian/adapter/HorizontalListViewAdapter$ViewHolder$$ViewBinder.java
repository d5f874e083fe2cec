/*
 * Attaches the warn_count and area_name text views of an item_supervise row to the adapter's
 * ViewHolder, and clears both references on unbind.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class HorizontalListViewAdapter$ViewHolder$$ViewBinder<T extends HorizontalListViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView ends binding with an error naming the field if the id is missing from the
    // row.
    view = finder.findRequiredView(source, R.id.warn_count, "field 'warnCount'");
    target.warnCount = finder.castView(view, R.id.warn_count, "field 'warnCount'");
    view = finder.findRequiredView(source, R.id.area_name, "field 'areaName'");
    target.areaName = finder.castView(view, R.id.area_name, "field 'areaName'");
  }

  @Override
  public void unbind(T target) {
    target.warnCount = null;
    target.areaName = null;
  }
}
