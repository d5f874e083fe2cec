/*
 * Finds the two required views of a MainActivity by resource id, casts each to its field type and
 * stores it on the target. unbind clears both fields so the activity no longer holds the views.
 */
package com.teldero.zhihuichengjian.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

public class MainActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the layout lacks this id, so both views
    // must exist in the bound layout.
    view = (View) finder.findRequiredView(source, R.id.main_root_fragment, "field 'mainRootFragment'");
    target.mainRootFragment = (FrameLayout) finder.castView(view, R.id.main_root_fragment, "field 'mainRootFragment'");
    view = (View) finder.findRequiredView(source, R.id.tab_rv, "field 'tabRv'");
    target.tabRv = (RecyclerView) finder.castView(view, R.id.tab_rv, "field 'tabRv'");
  }

  @Override public void unbind(T target) {
    target.mainRootFragment = null;
    target.tabRv = null;
  }
}
