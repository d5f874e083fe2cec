package com.teldero.zhihuichengjian.treeview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * Populates every ViewHolder field from tree_project_schedule_item. Each findRequiredView fails
 * fast if its id is absent, so the layout and the holder must keep the same ids.
 */
public class ProjectScheduleTreeAdapter$ViewHolder$$ViewBinder<T extends ProjectScheduleTreeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up, then cast to the field's declared type. A mismatched widget type
        // in the layout fails here, naming the field in the description string.
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
        target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
        view = finder.findRequiredView(source, R.id.right_icon, "field 'rightIcon'");
        target.rightIcon = finder.castView(view, R.id.right_icon, "field 'rightIcon'");
        view = finder.findRequiredView(source, R.id.id_treenode_icon, "field 'nodeIcon'");
        target.nodeIcon = finder.castView(view, R.id.id_treenode_icon, "field 'nodeIcon'");
        view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
        target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.percent_tv, "field 'percentTv'");
        target.percentTv = finder.castView(view, R.id.percent_tv, "field 'percentTv'");
        view = finder.findRequiredView(source, R.id.plan_time_tv, "field 'planTimeTv'");
        target.planTimeTv = finder.castView(view, R.id.plan_time_tv, "field 'planTimeTv'");
        view = finder.findRequiredView(source, R.id.real_time_tv, "field 'realTimeTv'");
        target.realTimeTv = finder.castView(view, R.id.real_time_tv, "field 'realTimeTv'");
        view = finder.findRequiredView(source, R.id.id_treenode_label, "field 'label'");
        target.label = finder.castView(view, R.id.id_treenode_label, "field 'label'");
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate'");
        target.btnUpdate = finder.castView(view, R.id.btnUpdate, "field 'btnUpdate'");
        view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish'");
        target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every bound field so the holder no longer pins the row's views. The fields must be
        // bound again before reuse.
        target.swipeLayout = null;
        target.itemLayout = null;
        target.rightIcon = null;
        target.nodeIcon = null;
        target.statusTv = null;
        target.percentTv = null;
        target.planTimeTv = null;
        target.realTimeTv = null;
        target.label = null;
        target.progressBar = null;
        target.btnUpdate = null;
        target.btnFinish = null;
    }
}
