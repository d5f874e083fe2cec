/*
 * Binds the nine views of a study-detail row to the matching fields of a
 * StudyDetailAdapter.ViewHolder, and clears them again. bind finds each id in the source through
 * the finder and then casts it to the field's type. findRequiredView is ButterKnife's required
 * lookup, so a missing id makes bind throw, and the quoted field name identifies the failing
 * field. unbind nulls the same fields so the holder no longer references the row's views.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

public class StudyDetailAdapter$ViewHolder$$ViewBinder<T extends StudyDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. castView converts the found view to the field's
    // declared type, so a layout view of the wrong type fails here rather than later in bindData.
    View view;
    view = finder.findRequiredView(source, R.id.result_img, "field 'resultImg'");
    target.resultImg = finder.castView(view, R.id.result_img, "field 'resultImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.hour_tv, "field 'hourTv'");
    target.hourTv = finder.castView(view, R.id.hour_tv, "field 'hourTv'");
    view = finder.findRequiredView(source, R.id.record_tv, "field 'recordTv'");
    target.recordTv = finder.castView(view, R.id.record_tv, "field 'recordTv'");
    view = finder.findRequiredView(source, R.id.fen_tv, "field 'fenTv'");
    target.fenTv = finder.castView(view, R.id.fen_tv, "field 'fenTv'");
    view = finder.findRequiredView(source, R.id.study_type_tv, "field 'studyTypeTv'");
    target.studyTypeTv = finder.castView(view, R.id.study_type_tv, "field 'studyTypeTv'");
    view = finder.findRequiredView(source, R.id.study_unit_tv, "field 'studyUnitTv'");
    target.studyUnitTv = finder.castView(view, R.id.study_unit_tv, "field 'studyUnitTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the nine fields set in bind, including timeTv.
    target.resultImg = null;
    target.nameTv = null;
    target.hourTv = null;
    target.recordTv = null;
    target.fenTv = null;
    target.studyTypeTv = null;
    target.studyUnitTv = null;
    target.dateTv = null;
    target.timeTv = null;
  }
}
