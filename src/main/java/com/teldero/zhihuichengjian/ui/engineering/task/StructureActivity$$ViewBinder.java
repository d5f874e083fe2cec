/*
 * Connects StructureActivity's four view fields to the matching views in its layout and sends taps
 * on the back and save views to the activity's onClick. bind fills the fields when the activity
 * binds its views, and unbind sets the same four fields back to null.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class StructureActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.engineering.task.StructureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws if the id is not in the layout, and the quoted description goes
        // into the error message, so a renamed id fails at bind time rather than later.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(
                        p0
                );
            }
        });
        view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
        target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(
                        p0
                );
            }
        });
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");

        view = finder.findRequiredView(source, R.id.structure_lv, "field 'structureLv'");
        target.structureLv = finder.castView(view, R.id.structure_lv, "field 'structureLv'");
    }

    @Override
    public void unbind(T target) {

        // Only the fields are cleared here. The click listeners set in bind stay attached to the
        // views.
        target.ivBack = null;

        target.saveTv = null;

        target.rlTitle = null;

        target.structureLv = null;

    }
}
