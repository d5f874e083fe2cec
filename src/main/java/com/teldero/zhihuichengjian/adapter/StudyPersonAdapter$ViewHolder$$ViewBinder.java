/*
 * Binds the seven views of a trainee row to the matching fields of a
 * StudyPersonAdapter.ViewHolder, and clears them again. Each id is looked up as a required view,
 * which throws with the quoted field name if the view is absent, and then cast to the field's
 * type. unbind nulls the same fields.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

public class StudyPersonAdapter$ViewHolder$$ViewBinder<T extends StudyPersonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair is a lookup followed by a cast. A view whose type does not match its field fails
    // at the cast.
    View view;
    view = finder.findRequiredView(source, R.id.head_portrait_img, "field 'headPortraitImg'");
    target.headPortraitImg = finder.castView(view, R.id.head_portrait_img, "field 'headPortraitImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.record_tv, "field 'recordTv'");
    target.recordTv = finder.castView(view, R.id.record_tv, "field 'recordTv'");
    view = finder.findRequiredView(source, R.id.fen_tv, "field 'fenTv'");
    target.fenTv = finder.castView(view, R.id.fen_tv, "field 'fenTv'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'resultTv'");
    target.resultTv = finder.castView(view, R.id.result_tv, "field 'resultTv'");
    view = finder.findRequiredView(source, R.id.card_no_tv, "field 'cardNoTv'");
    target.cardNoTv = finder.castView(view, R.id.card_no_tv, "field 'cardNoTv'");
    view = finder.findRequiredView(source, R.id.study_unit_tv, "field 'studyUnitTv'");
    target.studyUnitTv = finder.castView(view, R.id.study_unit_tv, "field 'studyUnitTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the seven fields assigned in bind.
    target.headPortraitImg = null;
    target.nameTv = null;
    target.recordTv = null;
    target.fenTv = null;
    target.resultTv = null;
    target.cardNoTv = null;
    target.studyUnitTv = null;
  }
}
