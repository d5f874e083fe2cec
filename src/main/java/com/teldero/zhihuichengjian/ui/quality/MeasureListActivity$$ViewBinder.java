/*
 * Connects MeasureListActivity to its layout. bind looks up five required views by id in source
 * and stores each one in the matching target field. The back and add views get a debouncing click
 * listener that forwards to target.onClick, where the view id picks the action. unbind nulls all
 * five fields; the activity triggers it from onDestroy.
 */
package com.teldero.zhihuichengjian.ui.quality;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class MeasureListActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.quality.MeasureListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onClick'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap on back or add
    // gives a single onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onClick'");
    target.addTv = finder.castView(view, R.id.add_tv, "field 'addTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The indicator and the pager are bound without listeners; the activity links them itself in
    // initView.
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.measure_vp, "field 'measureVp'");
    target.measureVp = finder.castView(view, R.id.measure_vp, "field 'measureVp'");
  }

  @Override
  public void unbind(T target) {
    target.backTv = null;
    target.titleTv = null;
    target.addTv = null;
    target.magicIndicator = null;
    target.measureVp = null;
  }
}
