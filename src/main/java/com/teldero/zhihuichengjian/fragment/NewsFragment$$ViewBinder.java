/*
 * Binds the news fragment's two pagers, dot container, four tab labels and slider bar by id, and
 * routes clicks on the four tabs to the fragment's onClick. Each tab gets its own
 * DebouncingOnClickListener, which ignores clicks that arrive in quick succession after one is
 * handled. A fast double tap therefore switches the page once.
 */
package com.teldero.zhihuichengjian.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_vp, "field 'news_vp'");
    target.news_vp = finder.castView(view, R.id.news_vp, "field 'news_vp'");
    view = finder.findRequiredView(source, R.id.advertise_vp, "field 'advertise_vp'");
    target.advertise_vp = finder.castView(view, R.id.advertise_vp, "field 'advertise_vp'");
    view = finder.findRequiredView(source, R.id.point_container, "field 'pointContainer'");
    target.pointContainer = finder.castView(view, R.id.point_container, "field 'pointContainer'");
    // The description names both the field and the method, so an error for a missing view covers
    // both uses.
    view = finder.findRequiredView(source, R.id.bim_item, "field 'bim_item' and method 'onClick'");
    target.bim_item = finder.castView(view, R.id.bim_item, "field 'bim_item'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhgl_item, "field 'zhgl_item' and method 'onClick'");
    target.zhgl_item = finder.castView(view, R.id.zhgl_item, "field 'zhgl_item'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hmcs_item, "field 'hmcs_item' and method 'onClick'");
    target.hmcs_item = finder.castView(view, R.id.hmcs_item, "field 'hmcs_item'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cxjs_item, "field 'cxjs_item' and method 'onClick'");
    target.cxjs_item = finder.castView(view, R.id.cxjs_item, "field 'cxjs_item'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // slider is declared as a plain View, so it is assigned directly without a type check.
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = view;
  }

  /**
   * Nulls all eight fields; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.news_vp = null;
    target.advertise_vp = null;
    target.pointContainer = null;
    target.bim_item = null;
    target.zhgl_item = null;
    target.hmcs_item = null;
    target.cxjs_item = null;
    target.slider = null;
  }
}
