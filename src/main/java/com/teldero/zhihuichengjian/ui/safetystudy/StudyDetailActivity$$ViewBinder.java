/*
 * Connects StudyDetailActivity's layout views to its fields and sends clicks to its onClick. Five
 * views are looked up in source, cast and stored on target. The date label, the back button and
 * the all label each forward clicks through a debouncing listener. unbind nulls the five fields.
 */
package com.teldero.zhihuichengjian.ui.safetystudy;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

public class StudyDetailActivity$$ViewBinder<T extends StudyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string appears only in the exception text thrown when the view is missing or of
    // the wrong type.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.input_search_et, "field 'inputSearchEt'");
    target.inputSearchEt = finder.castView(view, R.id.input_search_et, "field 'inputSearchEt'");
    view = finder.findRequiredView(source, R.id.all_time_tv, "field 'allTimeTv' and method 'onClick'");
    target.allTimeTv = finder.castView(view, R.id.all_time_tv, "field 'allTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // study_rg is bound as a field only; its check changes are wired by the activity itself.
    view = finder.findRequiredView(source, R.id.study_rg, "field 'studyRg'");
    target.studyRg = finder.castView(view, R.id.study_rg, "field 'studyRg'");
    view = finder.findRequiredView(source, R.id.data_lv, "field 'dataLv'");
    target.dataLv = finder.castView(view, R.id.data_lv, "field 'dataLv'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here all_tv is bound for its click only, with no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.all_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on the views after unbind; only the field references are dropped.
    target.titleTv = null;
    target.inputSearchEt = null;
    target.allTimeTv = null;
    target.studyRg = null;
    target.dataLv = null;
  }
}
