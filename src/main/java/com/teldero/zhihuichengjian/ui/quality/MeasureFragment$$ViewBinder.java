/*
 * Binds MeasureFragment's single required list view from source into target.measureLv. unbind sets
 * it back to null, which MeasureFragment's request callbacks check for before they touch the list.
 */
package com.teldero.zhihuichengjian.ui.quality;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

public class MeasureFragment$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.quality.MeasureFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.measure_lv, "field 'measureLv'");
    target.measureLv = finder.castView(view, R.id.measure_lv, "field 'measureLv'");
  }

  @Override
  public void unbind(T target) {
    target.measureLv = null;
  }
}
