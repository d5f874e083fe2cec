/*
 * Binds the activity's layout views into its fields and routes two of them to its click handler,
 * then releases those fields on unbind. bind looks up each required view by id, casts it to the
 * field's type, and stores it on the target. The back and save views also get a listener that
 * forwards to target.onClick. unbind nulls the same eight fields, so bind must run before any of
 * them are read.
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

public class DeviceInOutActivity$$ViewBinder<T extends DeviceInOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing iv_back view reports both
    // uses in its failure message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // A debouncing listener drops rapid repeat taps before forwarding, so one tap on back calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.in_rb, "field 'inRb'");
    target.inRb = finder.castView(view, R.id.in_rb, "field 'inRb'");
    view = finder.findRequiredView(source, R.id.out_rb, "field 'outRb'");
    target.outRb = finder.castView(view, R.id.out_rb, "field 'outRb'");
    view = finder.findRequiredView(source, R.id.in_out_top, "field 'inOutTop'");
    target.inOutTop = finder.castView(view, R.id.in_out_top, "field 'inOutTop'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
    // Save shares the same onClick as back; onClick tells the two apart by view id.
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

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.inRb = null;
    target.outRb = null;
    target.inOutTop = null;
    target.titleTv = null;
    target.saveTv = null;
    target.rlTitle = null;
    target.deviceViewpager = null;
  }
}
