/*
 * Binds seven views of the person-liable list screen to fields of a PersonLiableListActivity, and
 * sends clicks on the back and save views to its onClick. Each field is found by id in the source,
 * cast to its declared type and assigned, so a missing id or a view of another type stops the
 * bind. unbind sets the same seven fields back to null.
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

public class PersonLiableListActivity$$ViewBinder<T extends PersonLiableListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (HXTextView) finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (HXTextView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Back and save share one onClick, so the target has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = (HXTextView) finder.castView(view, R.id.save_tv, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The remaining four views are bound as fields only and get no click listener.
    view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_p, "field 'ivP'");
    target.ivP = (ImageView) finder.castView(view, R.id.iv_p, "field 'ivP'");
    view = (View) finder.findRequiredView(source, R.id.et_project, "field 'etProject'");
    target.etProject = (HXEditTextView) finder.castView(view, R.id.et_project, "field 'etProject'");
    view = (View) finder.findRequiredView(source, R.id.personnel_lv, "field 'personnelLv'");
    // The list must be the app's pull-to-refresh list type; a plain ListView under this id would
    // fail in castView.
    target.personnelLv = (PullToRefreshListView) finder.castView(view, R.id.personnel_lv, "field 'personnelLv'");
  }

  /**
   * Only the references are cleared; the listeners set on back and save stay attached to those
   * views.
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
