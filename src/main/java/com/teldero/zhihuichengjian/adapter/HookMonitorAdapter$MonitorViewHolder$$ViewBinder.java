/*
 * Wires the video_name text and play_img icon of a monitoring video row into a MonitorViewHolder,
 * and nulls both fields on unbind so the holder drops its view references.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class HookMonitorAdapter$MonitorViewHolder$$ViewBinder<T extends HookMonitorAdapter.MonitorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field when the row layout lacks that id; castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.video_name, "field 'videoName'");
    target.videoName = finder.castView(view, R.id.video_name, "field 'videoName'");
    view = finder.findRequiredView(source, R.id.play_img, "field 'playImg'");
    target.playImg = finder.castView(view, R.id.play_img, "field 'playImg'");
  }

  @Override
  public void unbind(T target) {
    target.videoName = null;
    target.playImg = null;
  }
}
