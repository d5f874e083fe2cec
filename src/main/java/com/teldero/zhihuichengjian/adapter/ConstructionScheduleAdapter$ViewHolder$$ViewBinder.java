/*
 * Connects the six views of a ConstructionScheduleAdapter.ViewHolder (name, remaining days,
 * percent text, progress bar, start date and end date) to the matching ids in a row layout. bind
 * looks up each id in turn and casts the view to the field's type; findRequiredView throws when an
 * id is missing, and the quoted field name appears in that error. unbind sets all six fields to
 * null so the holder no longer holds the row's views, and it is meant to follow bind.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class ConstructionScheduleAdapter$ViewHolder$$ViewBinder<T extends ConstructionScheduleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.days_tv, "field 'daysTv'");
    target.daysTv = finder.castView(view, R.id.days_tv, "field 'daysTv'");
    view = finder.findRequiredView(source, R.id.percent_tv, "field 'percentTv'");
    target.percentTv = finder.castView(view, R.id.percent_tv, "field 'percentTv'");
    view = finder.findRequiredView(source, R.id.construction_progress, "field 'constructionProgress'");
    target.constructionProgress = finder.castView(view, R.id.construction_progress, "field 'constructionProgress'");
    view = finder.findRequiredView(source, R.id.start_date, "field 'startDate'");
    target.startDate = finder.castView(view, R.id.start_date, "field 'startDate'");
    view = finder.findRequiredView(source, R.id.end_date, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.end_date, "field 'endDate'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.daysTv = null;
    target.percentTv = null;
    target.constructionProgress = null;
    target.startDate = null;
    target.endDate = null;
  }
}
