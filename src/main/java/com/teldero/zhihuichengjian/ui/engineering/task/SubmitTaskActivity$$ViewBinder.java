/*
 * Wires SubmitTaskActivity's title-bar views to its fields and routes two of them to its click
 * handler. bind looks up each view by id in the source, casts it to its field type and stores it
 * on the target. unbind clears those fields again.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class SubmitTaskActivity$$ViewBinder<T extends SubmitTaskActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout lacks this id, and the quoted text
        // names the field in that error, so layout and field list must match.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.<HXTextView>castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap on back or save reaches onClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.<HXTextView>castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
        target.saveTv = finder.<HXTextView>castView(view, R.id.save_tv, "field 'saveTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.<RelativeLayout>castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.task_lv, "field 'taskLv'");
        target.taskLv = finder.<ListView>castView(view, R.id.task_lv, "field 'taskLv'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the activity holds no view references once unbound.
        target.ivBack = null;
        target.titleTv = null;
        target.saveTv = null;
        target.rlTitle = null;
        target.taskLv = null;
    }
}
