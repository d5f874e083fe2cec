/*
 * Connects the device search screen's layout views to the activity's fields, and clears those
 * fields again on unbind. bind looks up each view by its id as a required view and casts it to the
 * field's type. For the back view it also attaches a debouncing click listener that forwards to
 * the activity's onClick. unbind nulls the same seven fields. bind has to run after the activity's
 * layout is set, because each required lookup expects its view to be present.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

// Generated code from Butter Knife. Do not modify!
public class DeviceSearchActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.device.DeviceSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    // Only the back view also gets a listener, which is why its description names both the field
    // and the 'onClick' method.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.iv_p, "field 'ivP'");
    target.ivP = finder.castView(view, R.id.iv_p, "field 'ivP'");
    view = finder.findRequiredView(source, R.id.et_project, "field 'etProject'");
    target.etProject = finder.castView(view, R.id.et_project, "field 'etProject'");
    view = finder.findRequiredView(source, R.id.device_lv, "field 'deviceLv'");
    target.deviceLv = finder.castView(view, R.id.device_lv, "field 'deviceLv'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity no longer holds references to
   * the views.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.ivP = null;
    target.etProject = null;
    target.deviceLv = null;
    target.add = null;
  }
}
