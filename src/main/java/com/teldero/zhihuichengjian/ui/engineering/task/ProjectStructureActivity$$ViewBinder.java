/*
 * Wires ProjectStructureActivity to its layout. bind finds the list and title views by id, stores
 * them in the activity's fields and sends back-icon clicks to onClick; unbind nulls both fields.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class ProjectStructureActivity$$ViewBinder<T extends ProjectStructureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_list, "field 'projectList'");
    target.projectList = finder.castView(view, R.id.project_list, "field 'projectList'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The debouncing listener lets only one of several rapid clicks through to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two field references are cleared; the click listener stays on the view.
    target.projectList = null;
    target.titleTv = null;
  }
}
