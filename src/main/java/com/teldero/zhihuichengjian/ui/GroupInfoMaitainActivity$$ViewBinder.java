/*
 * Looks up each of GroupInfoMaitainActivity's four bound views in the source and stores it in the
 * matching field of the target; unbind clears the same four fields.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

/**
 * Binds GroupInfoMaitainActivity's views; the click listeners are set in addListener, not here.
 */
public class GroupInfoMaitainActivity$$ViewBinder<T extends GroupInfoMaitainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView throws if the id is absent, and castView throws if the view's type does
      // not fit the field; the quoted text names the field in that error.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
      target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
      view = finder.findRequiredView(source, R.id.group_lv, "field 'groupLv'");
      target.groupLv = finder.castView(view, R.id.group_lv, "field 'groupLv'");
      view = finder.findRequiredView(source, R.id.add, "field 'add'");
      target.add = finder.castView(view, R.id.add, "field 'add'");
    }

    @Override public void unbind(T target) {
      target.ivBack = null;
      target.rlTitle = null;
      target.groupLv = null;
      target.add = null;
    }
  }
