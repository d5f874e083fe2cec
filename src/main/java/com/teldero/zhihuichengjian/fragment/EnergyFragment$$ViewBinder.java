/*
 * Connects the fragment's fields to views in an inflated layout and wires the three box views to
 * the fragment's click handler. bind looks up each id in the source through the finder, casts the
 * view to the field's declared type and stores it on the target. unbind clears the same thirteen
 * fields. ButterKnife.bind on the fragment runs bind, so every id listed here must exist in the
 * layout it is given.
 */
package com.teldero.zhihuichengjian.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class EnergyFragment$$ViewBinder<T extends com.teldero.zhihuichengjian.fragment.EnergyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is absent from the source, the finder throws and names
    // the field using the text passed here. The layout and this list must therefore stay in step.
    view = finder.findRequiredView(source, R.id.chart_ll, "field 'chart_ll'");
    // castView casts to the field's declared type (a LinearLayout here), so a view of another
    // class under this id fails at bind time rather than at first use.
    target.chart_ll = finder.castView(view, R.id.chart_ll, "field 'chart_ll'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.line_chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.unit_tv, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.unit_tv, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.month_tv, "field 'monthTv'");
    target.monthTv = finder.castView(view, R.id.month_tv, "field 'monthTv'");
    // The description names both the field and the handler because this view also receives the
    // click listener set below.
    view = finder.findRequiredView(source, R.id.box1, "field 'box1' and method 'onClick'");
    target.box1 = finder.castView(view, R.id.box1, "field 'box1'");
    // The debouncing listener ignores a click that follows another too quickly, then passes the
    // clicked view to onClick, which switches on its id. box2 and box3 get the same wiring.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.purple_line, "field 'purple_line'");
    target.purple_line = finder.castView(view, R.id.purple_line, "field 'purple_line'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.box2, "field 'box2' and method 'onClick'");
    target.box2 = finder.castView(view, R.id.box2, "field 'box2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.orange_line, "field 'orange_line'");
    target.orange_line = finder.castView(view, R.id.orange_line, "field 'orange_line'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.box3, "field 'box3' and method 'onClick'");
    target.box3 = finder.castView(view, R.id.box3, "field 'box3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.skyblue_line, "field 'skyblue_line'");
    target.skyblue_line = finder.castView(view, R.id.skyblue_line, "field 'skyblue_line'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
  }

  @Override
  public void unbind(T target) {
    target.chart_ll = null;
    target.lineChart = null;
    target.tvUnit = null;
    target.monthTv = null;
    target.box1 = null;
    target.purple_line = null;
    target.tv1 = null;
    target.box2 = null;
    target.orange_line = null;
    target.tv2 = null;
    target.box3 = null;
    target.skyblue_line = null;
    target.tv3 = null;
  }
}
