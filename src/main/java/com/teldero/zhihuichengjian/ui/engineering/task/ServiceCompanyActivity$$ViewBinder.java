/*
 * Butter Knife view binder for ServiceCompanyActivity. bind finds and casts the back button, title
 * bar, company list and submit button into the activity's fields, and sends clicks on the back and
 * submit buttons to the activity's onClick. unbind nulls the same four fields.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class ServiceCompanyActivity$$ViewBinder<T extends ServiceCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing iv_back id makes findRequiredView throw, with the field and method named in the
    // message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.company_lv, "field 'companyLv'");
    target.companyLv = finder.castView(view, R.id.company_lv, "field 'companyLv'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // Rapid repeated taps on submit are debounced into a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The views keep their click listeners after unbind.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlTitle = null;
    target.companyLv = null;
    target.submit = null;
  }
}
