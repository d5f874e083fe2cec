/*
 * Binds twelve views of a PersonnelActivity by resource id into its fields. On five of them, the
 * back button, the edit button, the avatar and the two call buttons, it installs a click listener
 * that forwards to target.onClick. Since target is captured, every click on those views reaches
 * the same onClick, which tells them apart by view id. unbind clears all twelve fields.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

public class PersonnelActivity$$ViewBinder<T extends PersonnelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing view reports both
    // in its failure.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they reach doClick,
    // so a double tap opens one screen or dials once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passes the clicked view along so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onClick'");
    target.editTv = finder.castView(view, R.id.edit_tv, "field 'editTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This and the next five views are bound to fields only, with no listener.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.avater_iv, "field 'avaterIv' and method 'onClick'");
    target.avaterIv = finder.castView(view, R.id.avater_iv, "field 'avaterIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.project_tv, "field 'projectTv'");
    target.projectTv = finder.castView(view, R.id.project_tv, "field 'projectTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.profession_tv, "field 'professionTv'");
    target.professionTv = finder.castView(view, R.id.profession_tv, "field 'professionTv'");
    view = finder.findRequiredView(source, R.id.mobile_tv, "field 'mobileTv'");
    target.mobileTv = finder.castView(view, R.id.mobile_tv, "field 'mobileTv'");
    view = finder.findRequiredView(source, R.id.emergency_contact_tv, "field 'emergencyContactTv'");
    target.emergencyContactTv = finder.castView(view, R.id.emergency_contact_tv, "field 'emergencyContactTv'");
    view = finder.findRequiredView(source, R.id.call_emergency_contact, "field 'callEmergencyContact' and method 'onClick'");
    target.callEmergencyContact = finder.castView(view, R.id.call_emergency_contact, "field 'callEmergencyContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_mobile, "field 'callMobile' and method 'onClick'");
    target.callMobile = finder.castView(view, R.id.call_mobile, "field 'callMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners installed in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.editTv = null;
    target.rlTitle = null;
    target.avaterIv = null;
    target.nameTv = null;
    target.projectTv = null;
    target.titleTv = null;
    target.professionTv = null;
    target.mobileTv = null;
    target.emergencyContactTv = null;
    target.callEmergencyContact = null;
    target.callMobile = null;
  }
}
