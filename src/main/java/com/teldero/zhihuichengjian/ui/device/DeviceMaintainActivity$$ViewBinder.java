/*
 * Connects the maintenance editor's layout to its fields. bind finds eight views by id, casts each
 * to its field's type and stores it on the target, and makes back and save forward clicks to the
 * target's onClick through a debouncing listener. unbind clears the same eight fields.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class DeviceMaintainActivity$$ViewBinder<T extends DeviceMaintainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This description string ends up in the error raised when the id is absent or the view has
    // another type, naming both the field and the onClick method that depend on it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two radio buttons get no listener here; the activity attaches its own click listeners in
    // initView, and only in new-record mode.
    view = finder.findRequiredView(source, R.id.in_rb, "field 'inRb'");
    target.inRb = finder.castView(view, R.id.in_rb, "field 'inRb'");
    view = finder.findRequiredView(source, R.id.out_rb, "field 'outRb'");
    target.outRb = finder.castView(view, R.id.out_rb, "field 'outRb'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.in_out_top, "field 'inOutTop'");
    target.inOutTop = finder.castView(view, R.id.in_out_top, "field 'inOutTop'");
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.device_viewpager, "field 'deviceViewpager'");
    target.deviceViewpager = finder.castView(view, R.id.device_viewpager, "field 'deviceViewpager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields does not detach the click listeners on back and save.
    target.ivBack = null;
    target.inRb = null;
    target.outRb = null;
    target.titleTv = null;
    target.inOutTop = null;
    target.saveTv = null;
    target.rlTitle = null;
    target.deviceViewpager = null;
  }
}
