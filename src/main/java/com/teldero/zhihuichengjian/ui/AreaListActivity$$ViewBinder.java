/*
 * Binds the back view and the pull-to-refresh list of AreaListActivity by id, failing during bind
 * if either is missing. unbind nulls both fields.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

public class AreaListActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.AreaListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.area_lv, "field 'areaLv'");
    target.areaLv = finder.castView(view, R.id.area_lv, "field 'areaLv'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.areaLv = null;
  }
}
