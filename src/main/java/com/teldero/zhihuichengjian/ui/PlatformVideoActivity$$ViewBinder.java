/*
 * Connects a PlatformVideoActivity to its inflated layout. bind looks up each view by resource ID
 * in source and stores eight of them in the activity's fields. It also attaches listeners that
 * pass clicks to the activity's onClick and touches to its onTouch. unbind clears those eight
 * fields again. bind must run after the layout is set, since every lookup is required and fails
 * when the ID is absent.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class PlatformVideoActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.PlatformVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how views are found, and source is the object searched. The view local is
   * reused for each lookup, so each listener is attached to the view found just before it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the ID is not in the layout. castView
    // then casts to the field's declared type, so a layout widget of another class fails here
    // rather than later.
    view = finder.findRequiredView(source, R.id.rl_orientation, "field 'rlOrientation'");
    target.rlOrientation = finder.castView(view, R.id.rl_orientation, "field 'rlOrientation'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    // tv_video_quality is both stored and made clickable, so one lookup serves both the field and
    // the listener.
    view = finder.findRequiredView(source, R.id.tv_video_quality, "field 'tvVideoQuality' and method 'onClick'");
    target.tvVideoQuality = finder.castView(view, R.id.tv_video_quality, "field 'tvVideoQuality'");
    // The debouncing listener drops a click that arrives while another click is still being
    // handled, so a double tap does not start two actions. Every click ends in the activity's
    // single onClick, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tvVideoName'");
    target.tvVideoName = finder.castView(view, R.id.tv_video_name, "field 'tvVideoName'");
    view = finder.findRequiredView(source, R.id.ll_beijing, "field 'llBeijing'");
    target.llBeijing = finder.castView(view, R.id.ll_beijing, "field 'llBeijing'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    // The back button and the three camera buttons have no fields. They are looked up only to
    // attach the click listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_camera_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_camera_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_camera_camera, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The direction and zoom controls get plain touch listeners, not debounced ones, because the
    // activity needs every down and up event. The boolean from onTouch is returned, so the
    // activity decides whether the gesture is consumed.
    view = finder.findRequiredView(source, R.id.iv_up, "method 'onTouch'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_down, "method 'onTouch'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onTouch'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "method 'onTouch'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_camera_add, "method 'onTouch'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_camera_reduce, "method 'onTouch'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  /**
   * Only the eight stored fields are cleared; the listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.rlOrientation = null;
    target.rlTop = null;
    target.rlBottom = null;
    target.tvVideoQuality = null;
    target.tvVideoName = null;
    target.llBeijing = null;
    target.ivRefresh = null;
    target.tvProjectName = null;
  }
}
