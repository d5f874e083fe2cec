/*
 * Connects AddGroupActivity's layout views to its fields and click handler. bind looks up each
 * view by resource id from the source and casts it into the matching field. For the five tappable
 * views it also installs a debouncing listener that forwards to target.onClick. unbind clears the
 * same seventeen fields, so the activity keeps no view references afterward. bind must run after
 * the layout is set, because every lookup is required and fails when an id is absent; the
 * description string names the field in that failure.
 */
package com.teldero.zhihuichengjian.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

public class AddGroupActivity$$ViewBinder<T extends AddGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each listener is attached to the view
    // found just before it, so a lookup and its listener must stay together.
    View view;
    // Required lookup: if iv_back is missing, binding stops with an error that names both the
    // field and the onClick method that depend on it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing wrapper filters rapid repeat taps before calling the shared onClick, which
    // tells the five clickable views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_group, "field 'saveGroup' and method 'onClick'");
    target.saveGroup = finder.castView(view, R.id.save_group, "field 'saveGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views with no listener are bound as fields only.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.profession_iv, "field 'professionIv'");
    target.professionIv = finder.castView(view, R.id.profession_iv, "field 'professionIv'");
    view = finder.findRequiredView(source, R.id.profession_ll, "field 'professionLl' and method 'onClick'");
    target.professionLl = finder.castView(view, R.id.profession_ll, "field 'professionLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.position_iv, "field 'positionIv'");
    target.positionIv = finder.castView(view, R.id.position_iv, "field 'positionIv'");
    view = finder.findRequiredView(source, R.id.position_ll, "field 'positionLl' and method 'onClick'");
    target.positionLl = finder.castView(view, R.id.position_ll, "field 'positionLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seniority_iv, "field 'seniorityIv'");
    target.seniorityIv = finder.castView(view, R.id.seniority_iv, "field 'seniorityIv'");
    view = finder.findRequiredView(source, R.id.seniority_ll, "field 'seniorityLl' and method 'onClick'");
    target.seniorityLl = finder.castView(view, R.id.seniority_ll, "field 'seniorityLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView returns the view typed as the field's declared type, so a layout element of the
    // wrong class fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.top_recyclerview, "field 'topRecyclerview'");
    target.topRecyclerview = finder.castView(view, R.id.top_recyclerview, "field 'topRecyclerview'");
    view = finder.findRequiredView(source, R.id.personnel_lv, "field 'personnelLv'");
    target.personnelLv = finder.castView(view, R.id.personnel_lv, "field 'personnelLv'");
    view = finder.findRequiredView(source, R.id.group_name_ev, "field 'groupNameEv'");
    target.groupNameEv = finder.castView(view, R.id.group_name_ev, "field 'groupNameEv'");
    view = finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
    target.selectLl = finder.castView(view, R.id.select_ll, "field 'selectLl'");
    view = finder.findRequiredView(source, R.id.profession_tv, "field 'professionTv'");
    target.professionTv = finder.castView(view, R.id.profession_tv, "field 'professionTv'");
    view = finder.findRequiredView(source, R.id.position_tv, "field 'positionTv'");
    target.positionTv = finder.castView(view, R.id.position_tv, "field 'positionTv'");
    view = finder.findRequiredView(source, R.id.seniority_tv, "field 'seniorityTv'");
    target.seniorityTv = finder.castView(view, R.id.seniority_tv, "field 'seniorityTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is reset here, so a field added to bind needs a matching line here.
    target.ivBack = null;
    target.saveGroup = null;
    target.rlTitle = null;
    target.professionIv = null;
    target.professionLl = null;
    target.positionIv = null;
    target.positionLl = null;
    target.seniorityIv = null;
    target.seniorityLl = null;
    target.topRecyclerview = null;
    target.personnelLv = null;
    target.groupNameEv = null;
    target.selectLl = null;
    target.professionTv = null;
    target.positionTv = null;
    target.seniorityTv = null;
    target.titleTv = null;
  }
}
