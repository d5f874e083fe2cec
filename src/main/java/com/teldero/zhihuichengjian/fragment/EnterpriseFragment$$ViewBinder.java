/*
 * Connects EnterpriseFragment's annotated view fields and its click handler to the views of an
 * inflated layout. bind looks up each id in source through the finder, casts the view to the
 * field's type and stores it on the target; four of the views also get a click listener that
 * forwards to target.onClick. unbind clears the nine view fields again.
 */
package com.teldero.zhihuichengjian.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshScrollView;
import com.teldero.zhihuichengjian.widget.view.NotScrollListview;

public class EnterpriseFragment$$ViewBinder<T extends EnterpriseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is missing from
        // the layout, so every view here must exist. castView reports a wrong view type the same
        // way.
        view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (HXTextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.list_title_tv, "field 'listTitleTv'");
        target.listTitleTv = (HXTextView) finder.castView(view, R.id.list_title_tv, "field 'listTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.home_vp, "field 'homeVp'");
        target.homeVp = (ViewPager) finder.castView(view, 
                R.id.home_vp, "field 'homeVp'");
        view = (View) finder.findRequiredView(source, R.id.point_container,
                "field 'pointContainer'");
        target.pointContainer = (LinearLayout) finder.castView(view,
                R.id.point_container, "field 'pointContainer'");
        // This one view both fills the iconDongtai field and acts as a click source, so the
        // listener goes on the view that was just cast.
        view = (View) finder.findRequiredView(source, R.id.icon_dongtai, "field 'iconDongtai' and method 'onClick'");
        target.iconDongtai = (ImageView) finder.castView(view, 
                R.id.icon_dongtai, "field 'iconDongtai'");
        // DebouncingOnClickListener drops a repeat click that arrives while an earlier click is
        // still being handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.icon_message, "field 'iconMessage' and method 'onClick'");
        target.iconMessage = (ImageView) finder.castView(view, 
                R.id.icon_message, "field 'iconMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.line_iv, "field 'lineIv'");
        target.lineIv = (ImageView) finder.castView(view, 
                R.id.line_iv, "field 'lineIv'");
        view = (View) finder.findRequiredView(source, R.id.enterprise_home_lv, "field 'enterpriseHomeLv'");
        target.enterpriseHomeLv = (NotScrollListview) finder.castView(view, 
                R.id.enterprise_home_lv, "field 'enterpriseHomeLv'");
        view = (View) finder.findRequiredView(source, R.id.refresh_scroll, "field 'refreshScroll'");
        target.refreshScroll = (PullToRefreshScrollView) finder.castView(view, 
                R.id.refresh_scroll, "field 'refreshScroll'");
        // scan_iv and liebiao have no field on the fragment. They are looked up only to attach the
        // shared onClick.
        view = (View) finder.findRequiredView(source, R.id.scan_iv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.liebiao, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners set in bind stay on the views and keep
        // a reference to target.
        target.titleTv = null;
        target.listTitleTv = null;
        target.homeVp = null;
        target.pointContainer = null;
        target.iconDongtai = null;
        target.iconMessage = null;
        target.lineIv = null;
        target.enterpriseHomeLv = null;
        target.refreshScroll = null;
    }
}
