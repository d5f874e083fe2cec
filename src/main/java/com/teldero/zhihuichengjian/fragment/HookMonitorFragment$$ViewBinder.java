/*
 * Wires the hook monitor fragment's five view fields to the views of an inflated layout by id, and
 * clears them again on unbind. Each required lookup fails with the given field description when
 * its id is absent, and castView checks the found view against the field's declared type.
 */
package com.teldero.zhihuichengjian.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshScrollView;
import com.teldero.zhihuichengjian.widget.view.NotScrollListview;

public class HookMonitorFragment$$ViewBinder<T extends HookMonitorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hook_sv, "field 'hookSv'");
    target.hookSv = finder.castView(view, R.id.hook_sv, "field 'hookSv'");
    view = finder.findRequiredView(source, R.id.hook_time, "field 'hookTime'");
    target.hookTime = finder.castView(view, R.id.hook_time, "field 'hookTime'");
    view = finder.findRequiredView(source, R.id.hook_height, "field 'hookHeight'");
    target.hookHeight = finder.castView(view, R.id.hook_height, "field 'hookHeight'");
    view = finder.findRequiredView(source, R.id.hook_range, "field 'hookRange'");
    target.hookRange = finder.castView(view, R.id.hook_range, "field 'hookRange'");
    view = finder.findRequiredView(source, R.id.video_lv, "field 'videoLv'");
    target.videoLv = finder.castView(view, R.id.video_lv, "field 'videoLv'");
  }

  /**
   * Sets each field bound above back to null so the fragment stops holding views of a layout being
   * released; the fragment's cached root view is not a bound field and is left alone.
   */
  @Override public void unbind(T target) {
    target.hookSv = null;
    target.hookTime = null;
    target.hookHeight = null;
    target.hookRange = null;
    target.videoLv = null;
  }
}
