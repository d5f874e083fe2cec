/*
 * Connects the rectification-list activity to its layout views in the shape ButterKnife expects.
 * `bind` looks up twelve views by id in `source` and stores each in a package-private field of the
 * target. It also routes clicks on the back view to the target's `onClick`. `unbind` clears the
 * same twelve fields so the target no longer holds its views.
 */
package com.teldero.zhihuichengjian.ui.quality;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.MyRadioGroup;

/**
 * Each lookup pairs `findRequiredView` with `castView`. A missing id or a view of the wrong class
 * fails the bind, and the quoted description names the field in that error.
 */
public class RectificationListActivity$$ViewBinder<T extends RectificationListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one `view` local is reused for every lookup. Only this first view gets a listener,
        // so that must happen before `view` is reassigned.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (HXTextView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // ButterKnife's debouncing listener drops a repeat click that arrives while an earlier one
        // is still pending, so one tap on back finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source,R.id.title_tv,"field 'titleTv'");
        target.titleTv = (HXTextView) finder.castView(view,R.id.title_tv,"field 'titleTv'");
        view = (View) finder.findRequiredView(source,R.id.rl_title,"field 'rlTitle'");
        target.rlTitle = (RelativeLayout) finder.castView(view,R.id.rl_title,"field 'rlTitle'");
        view = (View) finder.findRequiredView(source,R.id.daizhenggai,"field 'daizhenggai'");
        target.daizhenggai = (RadioButton) finder.castView(view,R.id.daizhenggai,"field 'daizhenggai'");
        view = (View) finder.findRequiredView(source,R.id.daizhenggai_tv,"field 'daizhenggaiTv'");
        target.daizhenggaiTv = (HXTextView) finder.castView(view,R.id.daizhenggai_tv,"field 'daizhenggaiTv'");
        view = (View) finder.findRequiredView(source,R.id.daifujian,"field 'daifujian'");
        target.daifujian = (RadioButton) finder.castView(view,R.id.daifujian,"field 'daifujian'");
        view = (View) finder.findRequiredView(source,R.id.daifujian_tv,"field 'daifujianTv'");
        target.daifujianTv = (HXTextView) finder.castView(view,R.id.daifujian_tv,"field 'daifujianTv'");
        view = (View) finder.findRequiredView(source,R.id.nopass,"field 'nopass'");
        target.nopass = (RadioButton) finder.castView(view,R.id.nopass,"field 'nopass'");
        view = (View) finder.findRequiredView(source,R.id.nopass_tv,"field 'nopassTv'");
        target.nopassTv = (HXTextView) finder.castView(view,R.id.nopass_tv,"field 'nopassTv'");
        view = (View) finder.findRequiredView(source,R.id.yizhenggai,"field 'yizhenggai'");
        target.yizhenggai = (RadioButton) finder.castView(view,R.id.yizhenggai,"field 'yizhenggai'");
        view = (View) finder.findRequiredView(source,R.id.myradiogroup,"field 'myradiogroup'");
        target.myradiogroup = (MyRadioGroup) finder.castView(view,R.id.myradiogroup,"field 'myradiogroup'");
        view = (View) finder.findRequiredView(source,R.id.rectification_vp,"field 'rectification_vp'");
        target.rectification_vp = (ViewPager) finder.castView(view,R.id.rectification_vp,"field 'rectification_vp'");
    }

    /**
     * Every field assigned in `bind` is set back to null here. A field added to one method must be
     * added to the other as well.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.titleTv = null;
        target.rlTitle = null;
        target.daizhenggai = null;
        target.daizhenggaiTv = null;
        target.daifujian = null;
        target.daifujianTv = null;
        target.nopass = null;
        target.nopassTv = null;
        target.yizhenggai = null;
        target.myradiogroup = null;
        target.rectification_vp = null;

    }
}
