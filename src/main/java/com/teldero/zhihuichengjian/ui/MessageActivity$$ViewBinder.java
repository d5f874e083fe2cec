/*
 * Connects MessageActivity's four view fields to the views with matching ids and clears them
 * again. bind finds each required view in source, casts it to its field's type and stores it in
 * the target; unbind sets the same four fields back to null, so the target must not use them after
 * that.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

public class MessageActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title'");
    target.tv_title = (HXTextView) finder.castView(view, R.id.tv_title_name, "field 'tv_title'");
    // The description names both the field and onClick because this single view feeds both, and
    // findRequiredView fails with that text when the id is absent.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (HXTextView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops clicks arriving in quick succession, so a double tap reaches
    // target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_message_search, "field 'et_message_search'");
    target.et_message_search = (HXEditTextView) finder.castView(view, R.id.et_message_search, "field 'et_message_search'");
    view = finder.findRequiredView(source, R.id.message_lv, "field 'messageLv'");
    target.messageLv = (PullToRefreshListView) finder.castView(view, R.id.message_lv, "field 'messageLv'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.ivBack = null;
    target.et_message_search = null;
    target.messageLv = null;
  }
}
