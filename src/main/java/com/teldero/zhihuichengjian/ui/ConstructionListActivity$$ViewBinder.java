/*
 * Connects the title, back and list views of a ConstructionListActivity to its fields, casting
 * each found view to the field's type. No click listeners are attached here; the activity sets
 * them itself in setListener.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

public class ConstructionListActivity$$ViewBinder<T extends ConstructionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (HXTextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (HXTextView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.construction_lv, "field 'constructionLv'");
    target.constructionLv = (PullToRefreshListView) finder.castView(view, R.id.construction_lv, "field 'constructionLv'");
  }

  /**
   * Sets the same three fields to null, after which any use of them would throw a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.ivBack = null;
    target.constructionLv = null;
  }
}
