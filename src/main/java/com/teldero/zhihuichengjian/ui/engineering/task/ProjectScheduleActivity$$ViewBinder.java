/*
 * Wires ProjectScheduleActivity to its layout. bind looks up the list, the title and the authority
 * label by id, stores them in the activity's fields, and routes clicks on the back icon to the
 * activity's onClick. unbind clears those three fields so the activity no longer holds the views.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class ProjectScheduleActivity$$ViewBinder<T extends ProjectScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_list, "field 'projectList'");
    target.projectList = finder.castView(view, R.id.project_list, "field 'projectList'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.has_authority, "field 'hasAuthority'");
    target.hasAuthority = finder.castView(view, R.id.has_authority, "field 'hasAuthority'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.projectList = null;
    target.titleTv = null;
    target.hasAuthority = null;
  }
}
