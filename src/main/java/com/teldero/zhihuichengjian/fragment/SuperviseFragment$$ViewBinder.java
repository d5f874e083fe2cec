/*
 * Looks up the three horizontal alarm lists in the fragment's view and stores them in its fields.
 * It fails on any missing or mistyped view. Unbind clears the same fields so the fragment no
 * longer holds those views.
 */
package com.teldero.zhihuichengjian.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.view.HorizontalListView;

public class SuperviseFragment$$ViewBinder<T extends com.teldero.zhihuichengjian.fragment.SuperviseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the string names the field in that error.
    view = finder.findRequiredView(source, R.id.tower_warn, "field 'towerWarn'");
    target.towerWarn = finder.castView(view, R.id.tower_warn, "field 'towerWarn'");
    view = finder.findRequiredView(source, R.id.lift_warn, "field 'liftWarn'");
    target.liftWarn = finder.castView(view, R.id.lift_warn, "field 'liftWarn'");
    view = finder.findRequiredView(source, R.id.envir_warn, "field 'envirWarn'");
    target.envirWarn = finder.castView(view, R.id.envir_warn, "field 'envirWarn'");
  }

  @Override
  public void unbind(T target) {
    target.towerWarn = null;
    target.liftWarn = null;
    target.envirWarn = null;
  }
}
