/*
 * Binds a PersonManagementAdapter.ViewHolder to one item_safety_study row via ButterKnife. bind
 * locates eight views in source by id: the portrait image, six text views and the study detail
 * layout. It stores each on the holder, cast to its declared field type. unbind resets all eight
 * fields to null, so the holder no longer refers to that row's views.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

public class PersonManagementAdapter$ViewHolder$$ViewBinder<T extends PersonManagementAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, naming the field in its
        // message, so each of these eight ids must exist in the row layout.
        view = finder.findRequiredView(source, R.id.head_portrait_img, "field 'headPortraitImg'");
        target.headPortraitImg = finder.castView(view, R.id.head_portrait_img, "field 'headPortraitImg'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.unit_tv, "field 'unitTv'");
        target.unitTv = finder.castView(view, R.id.unit_tv, "field 'unitTv'");
        view = finder.findRequiredView(source, R.id.position_tv, "field 'positionTv'");
        target.positionTv = finder.castView(view, R.id.position_tv, "field 'positionTv'");
        view = finder.findRequiredView(source, R.id.regist_date_tv, "field 'registDateTv'");
        target.registDateTv = finder.castView(view, R.id.regist_date_tv, "field 'registDateTv'");
        view = finder.findRequiredView(source, R.id.person_detail_tv, "field 'personDetailTv'");
        target.personDetailTv = finder.castView(view, R.id.person_detail_tv, "field 'personDetailTv'");
        view = finder.findRequiredView(source, R.id.study_detail_tv, "field 'studyDetailTv'");
        target.studyDetailTv = finder.castView(view, R.id.study_detail_tv, "field 'studyDetailTv'");
        // The adapter attaches its own click handler to this area. castView must produce a
        // LinearLayout here, or binding fails at this step.
        view = finder.findRequiredView(source, R.id.study_detail_ll, "field 'studyDetailLl'");
        target.studyDetailLl = finder.castView(view, R.id.study_detail_ll, "field 'studyDetailLl'");
    }

    @Override
    public void unbind(T target) {
        target.headPortraitImg = null;
        target.nameTv = null;
        target.unitTv = null;
        target.positionTv = null;
        target.registDateTv = null;
        target.personDetailTv = null;
        target.studyDetailTv = null;
        target.studyDetailLl = null;
    }
}
