/*
 * Binds the three views of the hook-monitor layout (magic_indicator, view_pager, tv_back) to the
 * activity's matching fields and routes tv_back clicks to the activity's onClick. Unbind clears
 * those fields again.
 */
package com.teldero.zhihuichengjian.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HookMonitorActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.HookMonitorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The description names both the field and the click method because this one view gets the
    // field assignment and the listener below.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // DebouncingOnClickListener suppresses rapid repeated taps, so finish-style handlers don't run
    // twice from one double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references after teardown stops the binder's target from holding onto detached
    // views.
    target.magicIndicator = null;
    target.viewPager = null;
    target.tvBack = null;
  }
}
