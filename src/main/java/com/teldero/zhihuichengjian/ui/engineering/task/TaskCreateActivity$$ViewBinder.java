/*
 * Connects the views of the task-creation screen to the fields of TaskCreateActivity and routes
 * their clicks to its onClick method. ButterKnife.bind(this) in the activity finds this class by
 * name and calls bind with the activity as both target and source. Each field is filled by looking
 * up its id in the inflated layout and casting the view to the field's declared type. unbind later
 * clears the same twenty fields so the activity stops holding references into the view hierarchy.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class TaskCreateActivity$$ViewBinder<T extends TaskCreateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the layout, and the quoted description goes
   * into the error message. A layout missing any of these twenty ids therefore fails at bind time
   * instead of leaving a field null. The one local view variable is reused for every lookup, so
   * each click listener has to be attached right after its own lookup and before the next lookup
   * overwrites the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Five views get a listener: back, save, structure, processing person and examiner. All five
    // forward to the same onClick, which tells them apart by view id. DebouncingOnClickListener
    // ignores a second tap that arrives before the main thread has re-enabled clicks after the
    // previous one, so a quick double tap on save submits once.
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
    view = finder.findRequiredView(source, R.id.main_sv, "field 'mainSv'");
    target.mainSv = finder.castView(view, R.id.main_sv, "field 'mainSv'");
    view = finder.findRequiredView(source, R.id.structure_tv, "field 'structureTv' and method 'onClick'");
    target.structureTv = finder.castView(view, R.id.structure_tv, "field 'structureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.structure_rl, "field 'structureRl'");
    target.structureRl = finder.castView(view, R.id.structure_rl, "field 'structureRl'");
    view = finder.findRequiredView(source, R.id.unit_etv, "field 'unitEtv'");
    target.unitEtv = finder.castView(view, R.id.unit_etv, "field 'unitEtv'");
    view = finder.findRequiredView(source, R.id.quantity_etv, "field 'quantityEtv'");
    target.quantityEtv = finder.castView(view, R.id.quantity_etv, "field 'quantityEtv'");
    view = finder.findRequiredView(source, R.id.task_description_etv, "field 'taskDescriptionEtv'");
    target.taskDescriptionEtv = finder.castView(view, R.id.task_description_etv, "field 'taskDescriptionEtv'");
    // The Switch is only bound here and has no click routing; its listener is set in onCreate.
    view = finder.findRequiredView(source, R.id.switch_bt, "field 'switchBt'");
    target.switchBt = finder.castView(view, R.id.switch_bt, "field 'switchBt'");
    view = finder.findRequiredView(source, R.id.processing_people_rl, "field 'processingPeopleRl'");
    target.processingPeopleRl = finder.castView(view, R.id.processing_people_rl, "field 'processingPeopleRl'");
    view = finder.findRequiredView(source, R.id.processing_people_tv, "field 'processingPeopleTv' and method 'onClick'");
    target.processingPeopleTv = finder.castView(view, R.id.processing_people_tv, "field 'processingPeopleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tel_rl, "field 'telRl'");
    target.telRl = finder.castView(view, R.id.tel_rl, "field 'telRl'");
    view = finder.findRequiredView(source, R.id.contacts_moblie_tv, "field 'contactsMoblieTv'");
    target.contactsMoblieTv = finder.castView(view, R.id.contacts_moblie_tv, "field 'contactsMoblieTv'");
    view = finder.findRequiredView(source, R.id.team_rl, "field 'teamRl'");
    target.teamRl = finder.castView(view, R.id.team_rl, "field 'teamRl'");
    view = finder.findRequiredView(source, R.id.team_tv, "field 'teamTv'");
    target.teamTv = finder.castView(view, R.id.team_tv, "field 'teamTv'");
    view = finder.findRequiredView(source, R.id.company_rl, "field 'companyRl'");
    target.companyRl = finder.castView(view, R.id.company_rl, "field 'companyRl'");
    view = finder.findRequiredView(source, R.id.service_company_tv, "field 'serviceCompanyTv'");
    target.serviceCompanyTv = finder.castView(view, R.id.service_company_tv, "field 'serviceCompanyTv'");
    view = finder.findRequiredView(source, R.id.examiner_tv, "field 'examinerTv' and method 'onClick'");
    target.examinerTv = finder.castView(view, R.id.examiner_tv, "field 'examinerTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.examiner_tel_tv, "field 'examinerTelTv'");
    target.examinerTelTv = finder.castView(view, R.id.examiner_tel_tv, "field 'examinerTelTv'");
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views, and any
   * field read after this call is null.
   */
  @Override public void unbind(T target) {
    target.rlTitle = null;
    target.ivBack = null;
    target.saveTv = null;
    target.mainSv = null;
    target.structureTv = null;
    target.structureRl = null;
    target.unitEtv = null;
    target.quantityEtv = null;
    target.taskDescriptionEtv = null;
    target.switchBt = null;
    target.processingPeopleRl = null;
    target.processingPeopleTv = null;
    target.telRl = null;
    target.contactsMoblieTv = null;
    target.teamRl = null;
    target.teamTv = null;
    target.companyRl = null;
    target.serviceCompanyTv = null;
    target.examinerTv = null;
    target.examinerTelTv = null;
  }
}
