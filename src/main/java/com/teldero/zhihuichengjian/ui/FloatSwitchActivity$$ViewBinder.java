/*
 * Looks up the required switch_bt view, casts it to the activity's Switch field and stores it;
 * unbind clears that field again.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

public class FloatSwitchActivity$$ViewBinder<T extends FloatSwitchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_bt, "field 'switchBt'");
    target.switchBt = finder.castView(view, R.id.switch_bt, "field 'switchBt'");
  }

  @Override public void unbind(T target) {
    target.switchBt = null;
  }
}
