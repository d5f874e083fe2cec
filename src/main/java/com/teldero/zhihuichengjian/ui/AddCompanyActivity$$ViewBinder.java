/*
 * Connects AddCompanyActivity's annotated fields to the views of its content layout, and routes
 * clicks on the back, submit and company type views to the activity's single onClick. bind must
 * run after the layout is set, and unbind releases every reference that bind stored.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class AddCompanyActivity$$ViewBinder<T extends AddCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every field here must exist in activity_addcompany.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // All three click listeners call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlTitle, nameEtv, typeRl and mainLl only receive references; no listener is attached to
    // them.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.name_etv, "field 'nameEtv'");
    target.nameEtv = finder.castView(view, R.id.name_etv, "field 'nameEtv'");
    view = finder.findRequiredView(source, R.id.companytype_tv, "field 'companytypeTv' and method 'onClick'");
    target.companytypeTv = finder.castView(view, R.id.companytype_tv, "field 'companytypeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_rl, "field 'typeRl'");
    target.typeRl = finder.castView(view, R.id.type_rl, "field 'typeRl'");
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
  }

  /**
   * Nulls each of the eight fields set in bind so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.ivBack = null;
    target.submit = null;
    target.rlTitle = null;
    target.nameEtv = null;
    target.companytypeTv = null;
    target.typeRl = null;
    target.mainLl = null;
  }
}
