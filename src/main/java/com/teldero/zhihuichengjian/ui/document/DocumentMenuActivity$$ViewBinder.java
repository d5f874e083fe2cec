/*
 * Connects DocumentMenuActivity's title, back arrow and list fields to the inflated layout,
 * failing through findRequiredView if an id is missing. Only iv_back gets a debouncing click
 * listener, which forwards to target.onClick; unbind nulls the three fields again.
 */
package com.teldero.zhihuichengjian.ui.document;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class DocumentMenuActivity$$ViewBinder<T extends DocumentMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.document_lv, "field 'documentLv'");
    target.documentLv = finder.castView(view, R.id.document_lv, "field 'documentLv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.ivBack = null;
    target.documentLv = null;
  }
}
