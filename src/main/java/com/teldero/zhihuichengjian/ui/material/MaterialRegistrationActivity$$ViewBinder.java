/*
 * Binds the views of MaterialRegistrationActivity's layout to its fields and routes clicks to its
 * single onClick method. bind looks up each view in source by resource id, casts it to the field's
 * declared type and stores it on the target. Six of the views (back, save, name, model, entry date
 * and sampling time) also get a click listener that forwards to target.onClick, matching the
 * activity's @OnClick list. unbind clears the same nineteen fields so the activity no longer holds
 * its views after unbinding.
 */
package com.teldero.zhihuichengjian.ui.material;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class MaterialRegistrationActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.material.MaterialRegistrationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if the id is absent from source, so every
   * view listed here must exist in the inflated layout. castView then casts to the type of the
   * field being assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for each lookup, so each listener below is attached to the view
    // found just before it.
    view = finder.findRequiredView(source, R.id.order_no_rl, "field 'orderNoRl'");
    target.orderNoRl = finder.castView(view, R.id.order_no_rl, "field 'orderNoRl'");
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops rapid repeated clicks before calling target.onClick, so one
    // fast double tap on save or back is acted on once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_test, "field 'saveTest' and method 'onClick'");
    target.saveTest = finder.castView(view, R.id.save_test, "field 'saveTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
    // Name and model clicks open the list pickers in the activity, so these two text views act as
    // buttons and not as inputs.
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv' and method 'onClick'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.model_tv, "field 'modelTv' and method 'onClick'");
    target.modelTv = finder.castView(view, R.id.model_tv, "field 'modelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.manufacturer_etv, "field 'manufacturerEtv'");
    target.manufacturerEtv = finder.castView(view, R.id.manufacturer_etv, "field 'manufacturerEtv'");
    view = finder.findRequiredView(source, R.id.num_etv, "field 'numEtv'");
    target.numEtv = finder.castView(view, R.id.num_etv, "field 'numEtv'");
    view = finder.findRequiredView(source, R.id.unit_tv, "field 'unitTv'");
    target.unitTv = finder.castView(view, R.id.unit_tv, "field 'unitTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'onClick'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.live_switch_bt, "field 'liveSwitchBt'");
    target.liveSwitchBt = finder.castView(view, R.id.live_switch_bt, "field 'liveSwitchBt'");
    view = finder.findRequiredView(source, R.id.sampling_time_tv, "field 'samplingTimeTv' and method 'onClick'");
    target.samplingTimeTv = finder.castView(view, R.id.sampling_time_tv, "field 'samplingTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_switch_bt, "field 'resultSwitchBt'");
    target.resultSwitchBt = finder.castView(view, R.id.result_switch_bt, "field 'resultSwitchBt'");
    view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
    target.noPicTv = finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
    view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
    target.addPicRv = finder.castView(view, R.id.add_pic_rv, "field 'addPicRv'");
    view = finder.findRequiredView(source, R.id.remark_etv, "field 'remarkEtv'");
    target.remarkEtv = finder.castView(view, R.id.remark_etv, "field 'remarkEtv'");
  }

  /**
   * Sets exactly the fields assigned in bind back to null; a field added to bind must also be
   * cleared here. The click listeners stay on the views, but the views are no longer reachable
   * from the target.
   */
  @Override public void unbind(T target) {
    target.orderNoRl = null;
    target.orderNoTv = null;
    target.tvTitleName = null;
    target.ivBack = null;
    target.saveTest = null;
    target.rlTitle = null;
    target.mainLl = null;
    target.nameTv = null;
    target.modelTv = null;
    target.manufacturerEtv = null;
    target.numEtv = null;
    target.unitTv = null;
    target.dateTv = null;
    target.liveSwitchBt = null;
    target.samplingTimeTv = null;
    target.resultSwitchBt = null;
    target.noPicTv = null;
    target.addPicRv = null;
    target.remarkEtv = null;
  }
}
