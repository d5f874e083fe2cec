/*
 * Generated ButterKnife binder that looks up the document screen's five views in the inflated
 * layout, stores them in the activity's fields, and clears them on unbind. bind must run after the
 * layout is set, because each lookup needs the view to exist.
 */
package com.teldero.zhihuichengjian.ui.document;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class ReadDocumentActivity$$ViewBinder<T extends ReadDocumentActivity> implements ViewBinder<T> {
  /**
   * Each required lookup throws if the id is absent from the layout, and castView casts the found
   * view to the field's declared type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_detail, "field 'ivDetail'");
    target.ivDetail = finder.castView(view, R.id.iv_detail, "field 'ivDetail'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.ivBack = null;
    target.ivDetail = null;
    target.rlTitle = null;
    target.webview = null;
  }
}
