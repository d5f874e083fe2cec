/*
 * Wires a HomeFragment's view fields and its click handler to the views of an inflated layout, and
 * clears those fields again. ButterKnife.bind finds this class by the target's class name plus the
 * $$ViewBinder suffix and calls bind. bind looks up each required view by resource id through the
 * Finder, casts it to the field's type and stores it on the target. Three views also get a click
 * listener that forwards to target.onClick. unbind sets the fields back to null.
 */
package com.teldero.zhihuichengjian.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

/**
 * The type parameter lets one binder serve HomeFragment and its subclasses. The fields it writes
 * are package-private, which is why this class sits in the fragment's own package.
 */
public class HomeFragment$$ViewBinder<T extends com.teldero.zhihuichengjian.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. findRequiredView throws when an id is absent, so a missing view
   * stops binding at that point: earlier fields are already set and later ones stay null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value is consumed on the very next line, so
    // reusing it carries nothing over from one view to the next.
    View view;
    // source is the root view passed to ButterKnife.bind in onCreateView. The quoted text is used
    // only in the exception message when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.pic_bg, "field 'picBg'");
    target.picBg = finder.castView(view, R.id.pic_bg, "field 'picBg'");
    view = finder.findRequiredView(source, R.id.home_vp, "field 'homeVp'");
    target.homeVp = finder.castView(view, R.id.home_vp, "field 'homeVp'");
    view = finder.findRequiredView(source, R.id.point_container, "field 'pointContainer'");
    target.pointContainer = finder.castView(view, R.id.point_container, "field 'pointContainer'");
    view = finder.findRequiredView(source, R.id.weather_bg, "field 'weatherBg'");
    target.weatherBg = finder.castView(view, R.id.weather_bg, "field 'weatherBg'");
    // The description names both the field and the method, since this one view is stored and also
    // receives clicks.
    view = finder.findRequiredView(source, R.id.scan_iv, "field 'scanIv' and method 'onClick'");
    target.scanIv = finder.castView(view, R.id.scan_iv, "field 'scanIv'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched.
    // A fast double tap therefore calls onClick once and does not start the target activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the listener keeps the
        // fragment reachable for as long as the view holds it.
        target.onClick(p0);
      }
    });
    // Same pattern as scan_iv. The shared onClick tells the three sources apart by v.getId().
    view = finder.findRequiredView(source, R.id.liebiao, "field 'liebiao' and method 'onClick'");
    target.liebiao = finder.castView(view, R.id.liebiao, "field 'liebiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.cityName, "field 'cityName'");
    target.cityName = finder.castView(view, R.id.cityName, "field 'cityName'");
    view = finder.findRequiredView(source, R.id.weather, "field 'weatherTv'");
    target.weatherTv = finder.castView(view, R.id.weather, "field 'weatherTv'");
    view = finder.findRequiredView(source, R.id.temperature, "field 'temperature'");
    target.temperature = finder.castView(view, R.id.temperature, "field 'temperature'");
    view = finder.findRequiredView(source, R.id.weatherImg, "field 'weatherImg'");
    target.weatherImg = finder.castView(view, R.id.weatherImg, "field 'weatherImg'");
    view = finder.findRequiredView(source, R.id.info_ll, "field 'infoLl'");
    target.infoLl = finder.castView(view, R.id.info_ll, "field 'infoLl'");
    view = finder.findRequiredView(source, R.id.temperare_ll, "field 'temperareLl'");
    target.temperareLl = finder.castView(view, R.id.temperare_ll, "field 'temperareLl'");
    view = finder.findRequiredView(source, R.id.endDate, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.endDate, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.endYear, "field 'endYear'");
    target.endYear = finder.castView(view, R.id.endYear, "field 'endYear'");
    view = finder.findRequiredView(source, R.id.startDate, "field 'startDate'");
    target.startDate = finder.castView(view, R.id.startDate, "field 'startDate'");
    view = finder.findRequiredView(source, R.id.startYear, "field 'startYear'");
    target.startYear = finder.castView(view, R.id.startYear, "field 'startYear'");
    view = finder.findRequiredView(source, R.id.local_tv, "field 'localTv'");
    target.localTv = finder.castView(view, R.id.local_tv, "field 'localTv'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.days_tv, "field 'daysTv'");
    target.daysTv = finder.castView(view, R.id.days_tv, "field 'daysTv'");
    view = finder.findRequiredView(source, R.id.top_message_title, "field 'topMessageTitle'");
    target.topMessageTitle = finder.castView(view, R.id.top_message_title, "field 'topMessageTitle'");
    view = finder.findRequiredView(source, R.id.top_message_time, "field 'topMessageTime'");
    target.topMessageTime = finder.castView(view, R.id.top_message_time, "field 'topMessageTime'");
    view = finder.findRequiredView(source, R.id.bottom_message_title, "field 'bottomMessageTitle'");
    target.bottomMessageTitle = finder.castView(view, R.id.bottom_message_title, "field 'bottomMessageTitle'");
    view = finder.findRequiredView(source, R.id.bottom_message_time, "field 'bottomMessageTime'");
    target.bottomMessageTime = finder.castView(view, R.id.bottom_message_time, "field 'bottomMessageTime'");
    view = finder.findRequiredView(source, R.id.history_tv, "field 'historyTv'");
    target.historyTv = finder.castView(view, R.id.history_tv, "field 'historyTv'");
    view = finder.findRequiredView(source, R.id.message_container, "field 'messageContainer'");
    target.messageContainer = finder.castView(view, R.id.message_container, "field 'messageContainer'");
    view = finder.findRequiredView(source, R.id.more_rl, "field 'moreRl'");
    target.moreRl = finder.castView(view, R.id.more_rl, "field 'moreRl'");
    view = finder.findRequiredView(source, R.id.function_module, "field 'functionModule'");
    target.functionModule = finder.castView(view, R.id.function_module, "field 'functionModule'");
    view = finder.findRequiredView(source, R.id.menu_lv, "field 'menuLv'");
    target.menuLv = finder.castView(view, R.id.menu_lv, "field 'menuLv'");
    view = finder.findRequiredView(source, R.id.refresh_scroll, "field 'refreshScroll'");
    target.refreshScroll = finder.castView(view, R.id.refresh_scroll, "field 'refreshScroll'");
    // message_ll has a click binding but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.message_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the field assignments made by bind. The click listeners set in bind stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    // Every one of the 30 view fields that bind assigned is cleared, in the same order, so the
    // fragment stops referencing the old view tree.
    target.picBg = null;
    target.homeVp = null;
    target.pointContainer = null;
    target.weatherBg = null;
    target.scanIv = null;
    target.liebiao = null;
    target.title_tv = null;
    target.cityName = null;
    target.weatherTv = null;
    target.temperature = null;
    target.weatherImg = null;
    target.infoLl = null;
    target.temperareLl = null;
    target.endDate = null;
    target.endYear = null;
    target.startDate = null;
    target.startYear = null;
    target.localTv = null;
    target.totalTv = null;
    target.daysTv = null;
    target.topMessageTitle = null;
    target.topMessageTime = null;
    target.bottomMessageTitle = null;
    target.bottomMessageTime = null;
    target.historyTv = null;
    target.messageContainer = null;
    target.moreRl = null;
    target.functionModule = null;
    target.menuLv = null;
    target.refreshScroll = null;
  }
}
