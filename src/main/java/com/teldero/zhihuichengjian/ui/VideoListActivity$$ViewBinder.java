/*
 * Wires an activity's views to its fields after the layout is inflated: bind looks up each id in
 * the source, casts it into the matching field on the target, and hooks two clickable views to the
 * target's single onClick handler. unbind reverses only the field assignments, so it should run
 * after bind.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

public class VideoListActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.VideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout without this id fails at bind time, with the
    // quoted description naming the missing field.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The back icon and the type label both call the same target.onClick with the clicked view, so
    // that method must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'onClick'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_lv, "field 'videoLv'");
    target.videoLv = finder.castView(view, R.id.video_lv, "field 'videoLv'");
  }

  /**
   * Only the five field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.typeTv = null;
    target.videoLv = null;
  }
}
