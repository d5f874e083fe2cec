/*
 * Wires PersonTrailActivity's layout views into its fields and sends clicks on the back, date and
 * close views to its onClick(View). bind looks up each view in source by id, casts it to the
 * field's type and stores it on target. unbind sets the same nine fields back to null.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class PersonTrailActivity$$ViewBinder<T extends PersonTrailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup, so each setOnClickListener must come right after
   * the findRequiredView for its own view. The description string is only used in the error
   * findRequiredView raises when the id is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to target.onClick,
    // which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.mc_map, "field 'mapContainer'");
    target.mapContainer = finder.castView(view, R.id.mc_map, "field 'mapContainer'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'onClick'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_rl, "field 'bottomRl'");
    target.bottomRl = finder.castView(view, R.id.bottom_rl, "field 'bottomRl'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.index_tv, "field 'indexTv'");
    target.indexTv = finder.castView(view, R.id.index_tv, "field 'indexTv'");
    view = finder.findRequiredView(source, R.id.capture_time_tv, "field 'captureTimeTv'");
    target.captureTimeTv = finder.castView(view, R.id.capture_time_tv, "field 'captureTimeTv'");
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClick'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields. The listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.titleTv = null;
    target.mapContainer = null;
    target.dateTv = null;
    target.bottomRl = null;
    target.nameTv = null;
    target.indexTv = null;
    target.captureTimeTv = null;
    target.closeIv = null;
  }
}
