/*
 * Connects the views of a CompanyActivity to its fields, and routes clicks on two of them to its
 * onClick method. bind finds each id in source with findRequiredView, casts the view to the
 * field's type with castView, and stores it on target. For the back view and the add view it also
 * attaches a listener that forwards to target.onClick. unbind sets the same five fields back to
 * null.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

public class CompanyActivity$$ViewBinder<T extends CompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The quoted description names the
    // field and method, so that failure can say which binding it was for.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (HXTextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (HXTextView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives too soon after the one before it. This
    // keeps a double tap from opening or finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = (HXTextView) finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.company_lv, "field 'companyLv'");
    target.companyLv = (PullToRefreshListView) finder.castView(view, R.id.company_lv, "field 'companyLv'");
  }

  /**
   * After unbind, each of these fields is null, so code that still touches them would throw a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.ivBack = null;
    target.add = null;
    target.rlTitle = null;
    target.companyLv = null;
  }
}
