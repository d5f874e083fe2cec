/*
 * Wires EnergyActivity's layout to its fields. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. For the back, electricity,
 * water and detail controls it also installs a debouncing click listener that forwards to the
 * target's onClick. unbind clears the same seven fields so the activity stops referencing the
 * views.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class EnergyActivity$$ViewBinder<T extends EnergyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If this id is absent from the layout, findRequiredView fails with the quoted field
    // description, so a renamed or removed view breaks binding as the screen opens rather than
    // later.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // The debouncing listener drops clicks that arrive before the previous click's handling has
    // finished on the main thread, so a rapid double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.water_elec_top, "field 'water_elec_top'");
    target.water_elec_top = finder.castView(view, R.id.water_elec_top, "field 'water_elec_top'");
    view = finder.findRequiredView(source, R.id.elec_rb, "field 'elecRb' and method 'onClick'");
    target.elecRb = finder.castView(view, R.id.elec_rb, "field 'elecRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.water_rb, "field 'waterRb' and method 'onClick'");
    target.waterRb = finder.castView(view, R.id.water_rb, "field 'waterRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tvBack = null;
    target.water_elec_top = null;
    target.elecRb = null;
    target.waterRb = null;
    target.tvDetail = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
