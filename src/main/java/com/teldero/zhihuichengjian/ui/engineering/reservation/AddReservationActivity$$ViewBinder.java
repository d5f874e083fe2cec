/*
 * Connects AddReservationActivity's 25 view fields to the views of its layout through ButterKnife,
 * and routes taps on six of them to the activity's single onClick(View). bind has to run after the
 * layout is set, because every lookup finds a view by id inside source. unbind clears the same
 * fields again. Each lookup carries a description naming the field, and the method where there is
 * one, and ButterKnife puts that text in its error if the view is missing or has the wrong type.
 */
package com.teldero.zhihuichengjian.ui.engineering.reservation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class AddReservationActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.engineering.reservation.AddReservationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout without iv_back fails here
    // when binding rather than later on first use.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView casts to the declared type of the ivBack field, HXTextView; a view of any other
    // type fails with the description given.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap on back or
    // save does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, which tells the views apart by getId(); an id
        // added here must also get a case in that switch.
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
    // From here on, views that have no click handler are only looked up and stored.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.urgent_tv, "field 'urgentTv'");
    target.urgentTv = finder.castView(view, R.id.urgent_tv, "field 'urgentTv'");
    view = finder.findRequiredView(source, R.id.urgent_checkbox, "field 'urgentCheckbox'");
    target.urgentCheckbox = finder.castView(view, R.id.urgent_checkbox, "field 'urgentCheckbox'");
    view = finder.findRequiredView(source, R.id.switch_bt, "field 'switchBt'");
    target.switchBt = finder.castView(view, R.id.switch_bt, "field 'switchBt'");
    view = finder.findRequiredView(source, R.id.structure_tv, "field 'structureTv' and method 'onClick'");
    target.structureTv = finder.castView(view, R.id.structure_tv, "field 'structureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.position_rl, "field 'positionRl'");
    target.positionRl = finder.castView(view, R.id.position_rl, "field 'positionRl'");
    view = finder.findRequiredView(source, R.id.reservation_device_tv, "field 'reservationDeviceTv' and method 'onClick'");
    target.reservationDeviceTv = finder.castView(view, R.id.reservation_device_tv, "field 'reservationDeviceTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profession_rl, "field 'professionRl'");
    target.professionRl = finder.castView(view, R.id.profession_rl, "field 'professionRl'");
    view = finder.findRequiredView(source, R.id.reservation_time_tv, "field 'reservationTimeTv' and method 'onClick'");
    target.reservationTimeTv = finder.castView(view, R.id.reservation_time_tv, "field 'reservationTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.handle_person_tv, "field 'handlePersonTv' and method 'onClick'");
    target.handlePersonTv = finder.castView(view, R.id.handle_person_tv, "field 'handlePersonTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.description_etv, "field 'descriptionEtv'");
    target.descriptionEtv = finder.castView(view, R.id.description_etv, "field 'descriptionEtv'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.team_tv, "field 'teamTv'");
    target.teamTv = finder.castView(view, R.id.team_tv, "field 'teamTv'");
    view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
    target.usernameTv = finder.castView(view, R.id.username_tv, "field 'usernameTv'");
    view = finder.findRequiredView(source, R.id.usermobile_tv, "field 'usermobileTv'");
    target.usermobileTv = finder.castView(view, R.id.usermobile_tv, "field 'usermobileTv'");
    view = finder.findRequiredView(source, R.id.histroy_ll, "field 'histroyLl'");
    target.histroyLl = finder.castView(view, R.id.histroy_ll, "field 'histroyLl'");
    view = finder.findRequiredView(source, R.id.main_sv, "field 'mainSv'");
    target.mainSv = finder.castView(view, R.id.main_sv, "field 'mainSv'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'resultTv'");
    target.resultTv = finder.castView(view, R.id.result_tv, "field 'resultTv'");
    view = finder.findRequiredView(source, R.id.pass, "field 'pass'");
    target.pass = finder.castView(view, R.id.pass, "field 'pass'");
    view = finder.findRequiredView(source, R.id.notpass, "field 'notpass'");
    target.notpass = finder.castView(view, R.id.notpass, "field 'notpass'");
    view = finder.findRequiredView(source, R.id.result_rg, "field 'resultRg'");
    target.resultRg = finder.castView(view, R.id.result_rg, "field 'resultRg'");
    view = finder.findRequiredView(source, R.id.result_ll, "field 'resultLl'");
    target.resultLl = finder.castView(view, R.id.result_ll, "field 'resultLl'");
    // title_tv is bound last, and onCreate sets its text right after binding.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the 25 fields that bind assigned, so the activity holds no view references
    // after unbinding; the click listeners set in bind are not removed from the views.
    target.ivBack = null;
    target.saveTv = null;
    target.rlTitle = null;
    target.urgentTv = null;
    target.urgentCheckbox = null;
    target.switchBt = null;
    target.structureTv = null;
    target.positionRl = null;
    target.reservationDeviceTv = null;
    target.professionRl = null;
    target.reservationTimeTv = null;
    target.handlePersonTv = null;
    target.descriptionEtv = null;
    target.companyTv = null;
    target.teamTv = null;
    target.usernameTv = null;
    target.usermobileTv = null;
    target.histroyLl = null;
    target.mainSv = null;
    target.resultTv = null;
    target.pass = null;
    target.notpass = null;
    target.resultRg = null;
    target.resultLl = null;
    target.title_tv = null;
  }
}
