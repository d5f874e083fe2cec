/*
 * Connects the person-detail layout to PersonDetailActivity. bind finds each required view by id
 * in source, casts it to the field's type and stores it, covering the portrait image and all the
 * text fields. It also gives the back icon a debouncing listener that calls the activity's
 * onClick, and unbind nulls the same fields. It must run after the layout is set and before the
 * activity fills any field, since every field is null until then.
 */
package com.teldero.zhihuichengjian.ui.safetystudy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

public class PersonDetailActivity$$ViewBinder<T extends PersonDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder supplies how that search and the
   * casts are done.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails during binding when the id is absent from the layout, and the
    // quoted description says which field was being bound. castView likewise checks the view
    // against the field's declared type.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // The portrait goes into a CircleImageView field, the only field here that is not an
    // HXTextView.
    view = finder.findRequiredView(source, R.id.head_portrait_img, "field 'headPortraitImg'");
    target.headPortraitImg = finder.castView(view, R.id.head_portrait_img, "field 'headPortraitImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.birth_day_tv, "field 'birthDayTv'");
    target.birthDayTv = finder.castView(view, R.id.birth_day_tv, "field 'birthDayTv'");
    view = finder.findRequiredView(source, R.id.card_type_tv, "field 'cardTypeTv'");
    target.cardTypeTv = finder.castView(view, R.id.card_type_tv, "field 'cardTypeTv'");
    view = finder.findRequiredView(source, R.id.card_num_tv, "field 'cardNumTv'");
    target.cardNumTv = finder.castView(view, R.id.card_num_tv, "field 'cardNumTv'");
    view = finder.findRequiredView(source, R.id.address_detail_tv, "field 'addressDetailTv'");
    target.addressDetailTv = finder.castView(view, R.id.address_detail_tv, "field 'addressDetailTv'");
    view = finder.findRequiredView(source, R.id.mobile_number_tv, "field 'mobileNumberTv'");
    target.mobileNumberTv = finder.castView(view, R.id.mobile_number_tv, "field 'mobileNumberTv'");
    view = finder.findRequiredView(source, R.id.education_tv, "field 'educationTv'");
    target.educationTv = finder.castView(view, R.id.education_tv, "field 'educationTv'");
    view = finder.findRequiredView(source, R.id.nation_tv, "field 'nationTv'");
    target.nationTv = finder.castView(view, R.id.nation_tv, "field 'nationTv'");
    view = finder.findRequiredView(source, R.id.native_place_tv, "field 'nativePlaceTv'");
    target.nativePlaceTv = finder.castView(view, R.id.native_place_tv, "field 'nativePlaceTv'");
    view = finder.findRequiredView(source, R.id.employee_num_tv, "field 'employeeNumTv'");
    target.employeeNumTv = finder.castView(view, R.id.employee_num_tv, "field 'employeeNumTv'");
    view = finder.findRequiredView(source, R.id.unit_tv, "field 'unitTv'");
    target.unitTv = finder.castView(view, R.id.unit_tv, "field 'unitTv'");
    view = finder.findRequiredView(source, R.id.position_tv, "field 'positionTv'");
    target.positionTv = finder.castView(view, R.id.position_tv, "field 'positionTv'");
    view = finder.findRequiredView(source, R.id.work_type_tv, "field 'workTypeTv'");
    target.workTypeTv = finder.castView(view, R.id.work_type_tv, "field 'workTypeTv'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'");
    target.integralTv = finder.castView(view, R.id.integral_tv, "field 'integralTv'");
    view = finder.findRequiredView(source, R.id.level_tv, "field 'levelTv'");
    target.levelTv = finder.castView(view, R.id.level_tv, "field 'levelTv'");
    view = finder.findRequiredView(source, R.id.health_tv, "field 'healthTv'");
    target.healthTv = finder.castView(view, R.id.health_tv, "field 'healthTv'");
    view = finder.findRequiredView(source, R.id.guard_num_tv, "field 'guardNumTv'");
    target.guardNumTv = finder.castView(view, R.id.guard_num_tv, "field 'guardNumTv'");
    view = finder.findRequiredView(source, R.id.regist_date_tv, "field 'registDateTv'");
    target.registDateTv = finder.castView(view, R.id.regist_date_tv, "field 'registDateTv'");
    view = finder.findRequiredView(source, R.id.enter_date_tv, "field 'enterDateTv'");
    target.enterDateTv = finder.castView(view, R.id.enter_date_tv, "field 'enterDateTv'");
    view = finder.findRequiredView(source, R.id.is_leave_tv, "field 'isLeaveTv'");
    target.isLeaveTv = finder.castView(view, R.id.is_leave_tv, "field 'isLeaveTv'");
    view = finder.findRequiredView(source, R.id.study_time_tv, "field 'studyTimeTv'");
    target.studyTimeTv = finder.castView(view, R.id.study_time_tv, "field 'studyTimeTv'");
    // Any binding added to the activity needs a matching lookup here and a matching null in
    // unbind; otherwise the field stays unset or keeps its view.
    view = finder.findRequiredView(source, R.id.study_count_tv, "field 'studyCountTv'");
    target.studyCountTv = finder.castView(view, R.id.study_count_tv, "field 'studyCountTv'");
    // The back icon is looked up for its click alone, so it has no field;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields in the order bind set them, so the activity drops its references to the
   * views; the back icon's listener is not touched.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.headPortraitImg = null;
    target.nameTv = null;
    target.sexTv = null;
    target.birthDayTv = null;
    target.cardTypeTv = null;
    target.cardNumTv = null;
    target.addressDetailTv = null;
    target.mobileNumberTv = null;
    target.educationTv = null;
    target.nationTv = null;
    target.nativePlaceTv = null;
    target.employeeNumTv = null;
    target.unitTv = null;
    target.positionTv = null;
    target.workTypeTv = null;
    target.integralTv = null;
    target.levelTv = null;
    target.healthTv = null;
    target.guardNumTv = null;
    target.registDateTv = null;
    target.enterDateTv = null;
    target.isLeaveTv = null;
    target.studyTimeTv = null;
    target.studyCountTv = null;
  }
}
