/*
 * Wires the car-list screen's views to its activity. bind looks up each required view by id in
 * source and casts it into the matching field of target. It attaches debounced click listeners
 * that forward clicks on the two time fields, the back icon and the search button to
 * target.onClick. unbind nulls the four view fields and leaves the listeners attached to the
 * views.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

public class CarManagementActivity$$ViewBinder<T extends CarManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so each view
    // listed here must exist in the layout that source holds.
    view = finder.findRequiredView(source, R.id.data_lv, "field 'dataLv'");
    target.dataLv = (PullToRefreshListView) finder.castView(view, R.id.data_lv, "field 'dataLv'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onClick'");
    target.startTime = (HXTextView) finder.castView(view, R.id.start_time, "field 'startTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onClick'");
    target.endTime = (HXTextView) finder.castView(view, R.id.end_time, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_no, "field 'carNo'");
    target.carNo = (HXEditTextView) finder.castView(view, R.id.car_no, "field 'carNo'");
    // The back icon and search button get only a listener and no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dataLv = null;
    target.startTime = null;
    target.endTime = null;
    target.carNo = null;
  }
}
