/*
 * Connects MaterialCanUseListActivity's fields and click handling to views in its layout. bind
 * looks up each view by id in the source, casts it into the matching field, and sends clicks on
 * the back and submit views to the activity's onClick. unbind clears the same five fields. bind
 * must run after the layout is set, because every lookup is required.
 */
package com.teldero.zhihuichengjian.ui.material;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class MaterialCanUseListActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.material.MaterialCanUseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field when the id is absent, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops repeat taps that arrive before it re-enables, so a quick
    // double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.material_use_lv, "field 'materialUseLv'");
    target.materialUseLv = finder.castView(view, R.id.material_use_lv, "field 'materialUseLv'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_project, "field 'etProject'");
    target.etProject = finder.castView(view, R.id.et_project, "field 'etProject'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.rlTitle = null;
    target.materialUseLv = null;
    target.submit = null;
    target.etProject = null;
  }
}
