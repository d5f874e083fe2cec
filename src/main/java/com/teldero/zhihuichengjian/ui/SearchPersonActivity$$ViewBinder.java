/*
 * Finds each view of the search-person screen in the given source by its id, casts it and stores
 * it in the matching field of the target activity. It also wires the back and save views to the
 * activity's single onClick method. The activity may use these fields only after bind has run, and
 * unbind clears all seven references. Each description string names the field and method bound,
 * and the lookup uses it when it reports a required view that cannot be found.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

public class SearchPersonActivity$$ViewBinder<T extends SearchPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Both listeners pass the clicked view to the same onClick, which tells the two buttons apart
    // by id; the debouncing base class drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.iv_p, "field 'ivP'");
    target.ivP = finder.castView(view, R.id.iv_p, "field 'ivP'");
    view = finder.findRequiredView(source, R.id.et_project, "field 'etProject'");
    target.etProject = finder.castView(view, R.id.et_project, "field 'etProject'");
    view = finder.findRequiredView(source, R.id.personnel_lv, "field 'personnelLv'");
    target.personnelLv = finder.castView(view, R.id.personnel_lv, "field 'personnelLv'");
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.saveTv = null;
    target.rlTitle = null;
    target.ivP = null;
    target.etProject = null;
    target.personnelLv = null;
  }
}
