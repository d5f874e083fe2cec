/*
 * Binds the title, the back button and the pull-to-refresh document list into the activity. Back
 * clicks go through a debouncing listener to the activity's onClick, and unbind nulls the three
 * fields.
 */
package com.teldero.zhihuichengjian.ui.document;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

public class DocumentListActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.document.DocumentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // Only the back button gets a click listener. Row taps are wired by the activity itself.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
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
