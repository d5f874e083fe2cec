/*
 * Wires up ReadMessageActivity. Clicks on the back view go to onClick through a debouncing
 * listener, which drops clicks that arrive in quick succession, and the four text views are stored
 * in their fields. unbind clears only those fields; the back view has no field and keeps its
 * listener.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class ReadMessageActivity$$ViewBinder<T extends ReadMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the bound method or field in the error thrown when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.message_title_tv, "field 'messageTitleTv'");
    target.messageTitleTv = finder.castView(view, R.id.message_title_tv, "field 'messageTitleTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.messageTitleTv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}
