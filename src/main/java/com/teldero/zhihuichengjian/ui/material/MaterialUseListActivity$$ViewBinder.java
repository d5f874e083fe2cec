/*
 * Connects MaterialUseListActivity to its layout. bind looks up four required views by id in
 * source and stores each one in the matching target field. It also gives the back and add views a
 * debouncing click listener that forwards to target.onClick, which tells the two apart by view id.
 * unbind clears the same four fields, so code on the target must check for null after it runs.
 */
package com.teldero.zhihuichengjian.ui.material;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class MaterialUseListActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.material.MaterialUseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops rapid repeat taps before it calls the activity's shared
    // onClick handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.material_use_lv, "field 'materialUseLv'");
    target.materialUseLv = finder.castView(view, R.id.material_use_lv, "field 'materialUseLv'");
    // The add view uses the same handler as back, so onClick must switch on the view id.
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.rlTitle = null;
    target.materialUseLv = null;
    target.add = null;
  }
}
