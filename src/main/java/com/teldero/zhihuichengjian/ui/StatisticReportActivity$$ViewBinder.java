/*
 * Binds StatisticReportActivity's fields to views in its inflated layout and routes clicks on two
 * views to its onClick. bind must run after the layout is set, because every lookup is required
 * and ButterKnife throws if an id is absent. unbind clears the same seven fields, so the activity
 * stops holding those views.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.BarChart;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshScrollView;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class StatisticReportActivity$$ViewBinder<T extends StatisticReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and it must still hold the date view when that view's
    // click listener is attached.
    View view;
    view = finder.findRequiredView(source, R.id.secury_line, "field 'securyLine'");
    target.securyLine = finder.<LineChartView>castView(view, R.id.secury_line, "field 'securyLine'");
    view = finder.findRequiredView(source, R.id.quality_line, "field 'qualityLine'");
    target.qualityLine = finder.<LineChartView>castView(view, R.id.quality_line, "field 'qualityLine'");
    view = finder.findRequiredView(source, R.id.person_column, "field 'personColumn'");
    target.personColumn = finder.<ColumnChartView>castView(view, R.id.person_column, "field 'personColumn'");
    view = finder.findRequiredView(source, R.id.attend_column, "field 'attendColumn'");
    target.attendColumn = finder.<ColumnChartView>castView(view, R.id.attend_column, "field 'attendColumn'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'onClick'");
    // The date view is both a bound field and a click source, so its lookup message names the
    // field and the onClick method together.
    target.dateTv = finder.<HXTextView>castView(view, R.id.date_tv, "field 'dateTv'");
    // The debounced listener suppresses rapid repeat clicks before forwarding the view to the
    // activity's onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_scroll, "field 'refreshScroll'");
    target.refreshScroll = finder.<PullToRefreshScrollView>castView(view, R.id.refresh_scroll, "field 'refreshScroll'");
    view = finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
    target.barChart = finder.<BarChart>castView(view, R.id.bar_chart, "field 'barChart'");
    // The back view has no field in the activity, only a click route, so nothing is assigned here
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // These are the same fields bind assigned; the click listeners stay on the views themselves.
    target.securyLine = null;
    target.qualityLine = null;
    target.personColumn = null;
    target.attendColumn = null;
    target.dateTv = null;
    target.refreshScroll = null;
    target.barChart = null;
  }
}
