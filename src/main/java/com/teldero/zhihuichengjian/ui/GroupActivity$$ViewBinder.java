/*
 * Binds GroupActivity's six annotated view fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind. The back arrow and the save button also get click
 * listeners that forward to GroupActivity.onClick, which tells them apart by view id.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class GroupActivity$$ViewBinder<T extends GroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with an error that includes the quoted description if the id is
      // absent, so a layout without iv_back cannot be bound at all.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      // The debouncing listener filters rapid repeated taps before passing the clicked view on to
      // the activity's onClick.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
      target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
      view = finder.findRequiredView(source, R.id.group_name_tv, "field 'groupNameTv'");
      target.groupNameTv = finder.castView(view, R.id.group_name_tv, "field 'groupNameTv'");
      view = finder.findRequiredView(source, R.id.personnel_gv, "field 'personnelGv'");
      target.personnelGv = finder.castView(view, R.id.personnel_gv, "field 'personnelGv'");
      view = finder.findRequiredView(source, R.id.delete_group_tv, "field 'deleteGroupTv'");
      target.deleteGroupTv = finder.castView(view, R.id.delete_group_tv, "field 'deleteGroupTv'");
      view = finder.findRequiredView(source, R.id.save_group, "field 'saveGroup' and method 'onClick'");
      target.saveGroup = finder.castView(view, R.id.save_group, "field 'saveGroup'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    }

    /**
     * Nulling every bound field drops the activity's references to the views so they are not held
     * after unbinding.
     */
    @Override public void unbind(T target) {
      target.ivBack = null;
      target.rlTitle = null;
      target.groupNameTv = null;
      target.personnelGv = null;
      target.deleteGroupTv = null;
      target.saveGroup = null;
    }
  }
