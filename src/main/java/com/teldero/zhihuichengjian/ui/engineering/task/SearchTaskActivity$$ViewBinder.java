/*
 * Butter Knife view binder for SearchTaskActivity. bind looks up each required view in source,
 * casts it into the activity's matching field, and routes clicks on the back button and the status
 * selector to the activity's onClick. unbind clears those fields again.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class SearchTaskActivity$$ViewBinder<T extends SearchTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field and method if the layout lacks
    // this id, so a renamed id breaks binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap opens one popup or finishes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.task_lv, "field 'taskLv'");
    target.taskLv = finder.castView(view, R.id.task_lv, "field 'taskLv'");
    view = finder.findRequiredView(source, R.id.state_select_tv, "field 'stateSelectTv' and method 'onClick'");
    target.stateSelectTv = finder.castView(view, R.id.state_select_tv, "field 'stateSelectTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_p, "field 'ivP'");
    target.ivP = finder.castView(view, R.id.iv_p, "field 'ivP'");
    view = finder.findRequiredView(source, R.id.et_project, "field 'etProject'");
    target.etProject = finder.castView(view, R.id.et_project, "field 'etProject'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlTitle = null;
    target.searchLl = null;
    target.taskLv = null;
    target.stateSelectTv = null;
    target.ivP = null;
    target.etProject = null;
  }
}
