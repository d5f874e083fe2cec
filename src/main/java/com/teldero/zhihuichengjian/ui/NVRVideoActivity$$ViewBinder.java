/*
 * Connects NVRVideoActivity to its layout. bind looks up each required view in source and casts it
 * into the matching activity field. It also hooks six clickable views to the activity's single
 * onClick handler through debouncing listeners. unbind later nulls the bound fields, so bind must
 * run before the activity touches any of them, which is why the activity binds right after
 * setContentView. The quoted strings name the field or method that a missing or mistyped view
 * belongs to.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class NVRVideoActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.NVRVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs findRequiredView, which fails when the id is absent from source, with
   * castView, which fails when the view is not of the field's declared type. Both errors surface
   * here, not later as a null or a bad cast inside the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surfaceView, "field \'m_osurfaceView\'");
    target.m_osurfaceView = finder.castView(view, R.id.surfaceView, "field \'m_osurfaceView\'");
    view = finder.findRequiredView(source, R.id.rl_orientation, "field \'rl_orientation\'");
    target.rl_orientation = finder.castView(view, R.id.rl_orientation, "field \'rl_orientation\'");
    view = finder.findRequiredView(source, R.id.rl_top, "field \'rl_top\'");
    target.rl_top = finder.castView(view, R.id.rl_top, "field \'rl_top\'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field \'rl_bottom\'");
    target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field \'rl_bottom\'");
    view = finder.findRequiredView(source, R.id.iv_up, "field \'iv_up\'");
    target.iv_up = finder.castView(view, R.id.iv_up, "field \'iv_up\'");
    view = finder.findRequiredView(source, R.id.iv_left, "field \'iv_left\'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field \'iv_left\'");
    view = finder.findRequiredView(source, R.id.iv_down, "field \'iv_down\'");
    target.iv_down = finder.castView(view, R.id.iv_down, "field \'iv_down\'");
    view = finder.findRequiredView(source, R.id.iv_right, "field \'iv_right\'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field \'iv_right\'");
    view = finder.findRequiredView(source, R.id.iv_big, "field \'iv_big\'");
    target.iv_big = finder.castView(view, R.id.iv_big, "field \'iv_big\'");
    view = finder.findRequiredView(source, R.id.size_ll, "field \'sizeLl\'");
    target.sizeLl = finder.castView(view, R.id.size_ll, "field \'sizeLl\'");
    view = finder.findRequiredView(source, R.id.iv_next, "field \'iv_next\' and method \'onClick\'");
    target.iv_next = finder.castView(view, R.id.iv_next, "field \'iv_next\'");
    // Forwards to target.onClick with the clicked view, so the activity tells the buttons apart by
    // view id. The debouncing base ignores clicks that arrive before the main thread runs the
    // re-enable step it posts after each click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_last, "field \'iv_last\' and method \'onClick\'");
    target.iv_last = finder.castView(view, R.id.iv_last, "field \'iv_last\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_small, "field \'iv_small\'");
    target.iv_small = finder.castView(view, R.id.iv_small, "field \'iv_small\'");
    view = finder.findRequiredView(source, R.id.iv_snap, "field \'iv_snap\' and method \'onClick\'");
    target.iv_snap = finder.castView(view, R.id.iv_snap, "field \'iv_snap\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project_name, "field \'tvProjectName\'");
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field \'tvProjectName\'");
    view = finder.findRequiredView(source, R.id.seekbar, "field \'seekBar\'");
    target.seekBar = finder.castView(view, R.id.seekbar, "field \'seekBar\'");
    view = finder.findRequiredView(source, R.id.tv_video_quality, "field \'tv_video_quality\' and method \'onClick\'");
    target.tv_video_quality = finder.castView(view, R.id.tv_video_quality, "field \'tv_video_quality\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back and iv_refresh get only a listener, since the activity keeps no field for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_refresh, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all seventeen fields set in bind, so the activity stops holding the views; after this
   * any field access in the activity sees null. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.m_osurfaceView = null;
    target.rl_orientation = null;
    target.rl_top = null;
    target.rl_bottom = null;
    target.iv_up = null;
    target.iv_left = null;
    target.iv_down = null;
    target.iv_right = null;
    target.iv_big = null;
    target.sizeLl = null;
    target.iv_next = null;
    target.iv_last = null;
    target.iv_small = null;
    target.iv_snap = null;
    target.tvProjectName = null;
    target.seekBar = null;
    target.tv_video_quality = null;
  }
}
