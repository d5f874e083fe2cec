/*
 * Sends back-view clicks to WorktypeListActivity.onClick through a debouncing listener and binds
 * titleTv and listRv to the activity's fields. unbind clears only those two fields; the back view
 * keeps its listener.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class WorktypeListActivity$$ViewBinder<T extends WorktypeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // findRequiredView throws, naming listRv, when list_rv is absent from the layout the activity
    // set.
    view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.listRv = null;
  }
}
