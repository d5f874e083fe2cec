/*
 * Connects the activity's layout views to its fields and its click handling. bind looks up each of
 * the nineteen views by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. Five of those views also get a debouncing listener that forwards the
 * click to the target's single onClick method. unbind later clears every field that bind set, so
 * bind must run before any field is read, and unbind only once the views are no longer needed.
 */
package com.teldero.zhihuichengjian.ui.material;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class MaterialUseActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.material.MaterialUseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView throws an exception naming the field when the id
   * is absent from source, so binding stops at that view and every field after it in this sequence
   * stays unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the listeners capture target rather than view, so
    // reassigning it between lookups does not affect them.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    // castView converts the found view to the field's type and throws instead of storing a view of
    // some other class, so the layout's view classes must match the field declarations.
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // A debouncing listener ignores further clicks that come before the first one has been
    // handled, so a quick double tap on back or save does not finish or submit twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every clickable view calls the same onClick, and the activity tells them apart by view
          // id, so p0 must be the clicked view, passed on unchanged.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save_test, "field 'saveTest' and method 'onClick'");
    target.saveTest = finder.castView(view, R.id.save_test, "field 'saveTest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv' and method 'onClick'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.model_tv, "field 'modelTv'");
    target.modelTv = finder.castView(view, R.id.model_tv, "field 'modelTv'");
    view = finder.findRequiredView(source, R.id.unit_tv, "field 'unitTv'");
    target.unitTv = finder.castView(view, R.id.unit_tv, "field 'unitTv'");
    view = finder.findRequiredView(source, R.id.manufacturer_tv, "field 'manufacturerTv'");
    target.manufacturerTv = finder.castView(view, R.id.manufacturer_tv, "field 'manufacturerTv'");
    view = finder.findRequiredView(source, R.id.count_canuse_tv, "field 'countCanuseTv'");
    target.countCanuseTv = finder.castView(view, R.id.count_canuse_tv, "field 'countCanuseTv'");
    view = finder.findRequiredView(source, R.id.use_count_etv, "field 'useCountEtv'");
    target.useCountEtv = finder.castView(view, R.id.use_count_etv, "field 'useCountEtv'");
    view = finder.findRequiredView(source, R.id.used_date_tv, "field 'usedDateTv' and method 'onClick'");
    target.usedDateTv = finder.castView(view, R.id.used_date_tv, "field 'usedDateTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.used_person_tv, "field 'usedPersonTv' and method 'onClick'");
    target.usedPersonTv = finder.castView(view, R.id.used_person_tv, "field 'usedPersonTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tel_tv, "field 'telTv'");
    target.telTv = finder.castView(view, R.id.tel_tv, "field 'telTv'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.remark_etv, "field 'remarkEtv'");
    target.remarkEtv = finder.castView(view, R.id.remark_etv, "field 'remarkEtv'");
    view = finder.findRequiredView(source, R.id.check_pass, "field 'checkPass'");
    target.checkPass = finder.castView(view, R.id.check_pass, "field 'checkPass'");
    view = finder.findRequiredView(source, R.id.check_rectification, "field 'checkRectification'");
    target.checkRectification = finder.castView(view, R.id.check_rectification, "field 'checkRectification'");
    // The group and its two buttons are bound separately; the activity reads the group's checked
    // id and compares it with the ids of these two buttons.
    view = finder.findRequiredView(source, R.id.check_rg, "field 'checkRg'");
    target.checkRg = finder.castView(view, R.id.check_rg, "field 'checkRg'");
    view = finder.findRequiredView(source, R.id.check_ll, "field 'checkLl'");
    target.checkLl = finder.castView(view, R.id.check_ll, "field 'checkLl'");
  }

  /**
   * Sets to null each field that bind assigned, so the target stops holding the views and any
   * later access sees null; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.saveTest = null;
    target.rlTitle = null;
    target.nameTv = null;
    target.modelTv = null;
    target.unitTv = null;
    target.manufacturerTv = null;
    target.countCanuseTv = null;
    target.useCountEtv = null;
    target.usedDateTv = null;
    target.usedPersonTv = null;
    target.telTv = null;
    target.companyTv = null;
    target.remarkEtv = null;
    target.checkPass = null;
    target.checkRectification = null;
    target.checkRg = null;
    target.checkLl = null;
  }
}
