package com.teldero.zhihuichengjian.ui.security;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

/**
 * Attaches SafetyCheckItemsActivity's back icon, title, submit button and two lists, and forwards
 * back and submit clicks to the activity's onClick through debouncing listeners that ignore a
 * second tap before the first is handled; unbind nulls the five fields.
 */
public class SafetyCheckItemsActivity$$ViewBinder<T extends SafetyCheckItemsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws when the layout has no view with that id, naming the field in
    // its message, so the layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two lists get no listeners here; the activity sets its own in onCreate.
    view = finder.findRequiredView(source, R.id.first_lv, "field 'firstLv'");
    target.firstLv = finder.castView(view, R.id.first_lv, "field 'firstLv'");
    view = finder.findRequiredView(source, R.id.second_lv, "field 'secondLv'");
    target.secondLv = finder.castView(view, R.id.second_lv, "field 'secondLv'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.titleTv = null;
    target.submit = null;
    target.firstLv = null;
    target.secondLv = null;
  }
}
