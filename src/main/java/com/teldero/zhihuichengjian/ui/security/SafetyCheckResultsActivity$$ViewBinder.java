/*
 * Attaches the activity's four views, found through the Finder by layout id, to its fields. Clicks
 * on the back and detail views go to the activity's onClick through a DebouncingOnClickListener.
 * unbind sets all four fields back to null.
 */
package com.teldero.zhihuichengjian.ui.security;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class SafetyCheckResultsActivity$$ViewBinder<T extends SafetyCheckResultsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and the method that needed it.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // The same listener type is used for back and detail, and both delegate to one target.onClick,
    // which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.results_lv, "field 'resultsLv'");
    target.resultsLv = finder.castView(view, R.id.results_lv, "field 'resultsLv'");
  }

  /**
   * After unbind the activity holds no references to the bound views.
   */
  @Override public void unbind(T target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.resultsLv = null;
  }
}
