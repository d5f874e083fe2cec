/*
 * Connects DocumentManagementActivity's eight view fields to its inflated layout and wires three
 * of those views to its onClick. bind looks up each id in source through the finder, casts the
 * view to the field's type and stores it on target. For iv_back, state_select_tv and add it also
 * installs a DebouncingOnClickListener, which passes the clicked view to target.onClick and
 * collapses rapid repeat clicks. bind must run before the fields are used; unbind empties them
 * again.
 */
package com.teldero.zhihuichengjian.ui.document;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class DocumentManagementActivity$$ViewBinder<T extends DocumentManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, and
    // castView fails the same way if the view's class does not match the field, so every bound
    // view must exist with the right type.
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
    view = finder.findRequiredView(source, R.id.state_select_tv, "field 'stateSelectTv' and method 'onClick'");
    target.stateSelectTv = finder.castView(view, R.id.state_select_tv, "field 'stateSelectTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_p, "field 'ivP'");
    target.ivP = finder.castView(view, R.id.iv_p, "field 'ivP'");
    view = finder.findRequiredView(source, R.id.et_project, "field 'etProject'");
    target.etProject = finder.castView(view, R.id.et_project, "field 'etProject'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.document_lv, "field 'documentLv'");
    target.documentLv = finder.castView(view, R.id.document_lv, "field 'documentLv'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the eight fields that bind set, so the activity keeps no view references
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlTitle = null;
    target.stateSelectTv = null;
    target.ivP = null;
    target.etProject = null;
    target.searchLl = null;
    target.documentLv = null;
    target.add = null;
  }
}
