/*
 * Binds ChengxiangFragment's newsLv field to the view with id news_lv inside the given source.
 * findRequiredView throws if that view is absent. unbind clears the field so the fragment no
 * longer holds the view.
 */
package com.teldero.zhihuichengjian.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

public class ChengxiangFragment$$ViewBinder<T extends ChengxiangFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.news_lv, "field 'newsLv'");
        target.newsLv = (PullToRefreshListView) finder.castView(view, R.id.news_lv, "field 'newsLv'");
    }

    @Override
    public void unbind(T target) {
        target.newsLv = null;
    }
}
