/*
 * Binds the views of AddTeamActivity by resource id into its fields and makes four of them, the
 * back, submit, name and company views, forward clicks to the activity's onClick(View). Every
 * lookup uses findRequiredView, so a missing id or a view of the wrong type fails during bind and
 * does not leave a null field behind. The text argument names the field and method in that
 * failure's message. unbind clears the same nine fields that bind fills.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class AddTeamActivity$$ViewBinder<T extends AddTeamActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds the view in source, casts it into the matching field and, for the four
   * clickable ids, sets a listener. All four listeners call the same target.onClick(View), and
   * that method's switch on the view id decides whether to go back, submit, pick teams or pick a
   * company.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's debouncing listener drops a quick repeat tap, so a double tap on submit or on
    // a picker does not run the action twice at once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.name_etv, "field 'nameEtv' and method 'onClick'");
    target.nameEtv = finder.castView(view, R.id.name_etv, "field 'nameEtv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv' and method 'onClick'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type_rl, "field 'typeRl'");
    target.typeRl = finder.castView(view, R.id.type_rl, "field 'typeRl'");
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = finder.findRequiredView(source, R.id.group_lv, "field 'groupLv'");
    target.groupLv = finder.castView(view, R.id.group_lv, "field 'groupLv'");
  }

  /**
   * Only the fields are nulled, which releases the activity's references to its views. The click
   * listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.ivBack = null;
    target.submit = null;
    target.rlTitle = null;
    target.nameEtv = null;
    target.companyTv = null;
    target.typeRl = null;
    target.mainLl = null;
    target.groupLv = null;
  }
}
