/*
 * Binds seven views from the activity's layout into its fields by resource id, and attaches
 * debounced click listeners to the back and save views that both forward to the activity's single
 * onClick handler. bind must run after the layout is set so the ids can be found; unbind only
 * clears the field references.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class SearchNoticedPersonActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.SearchNoticedPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the layout, so a missing view surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on back or save
    // reaches onClick only once; the view id tells onClick which button fired.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.iv_p, "field 'ivP'");
    target.ivP = finder.castView(view, R.id.iv_p, "field 'ivP'");
    view = finder.findRequiredView(source, R.id.et_project, "field 'etProject'");
    target.etProject = finder.castView(view, R.id.et_project, "field 'etProject'");
    view = finder.findRequiredView(source, R.id.personnel_lv, "field 'personnelLv'");
    target.personnelLv = finder.castView(view, R.id.personnel_lv, "field 'personnelLv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the activity's references to its views; the click listeners set
    // in bind stay attached to the views.
    target.tvTitleName = null;
    target.ivBack = null;
    target.saveTv = null;
    target.rlTitle = null;
    target.ivP = null;
    target.etProject = null;
    target.personnelLv = null;
  }
}
