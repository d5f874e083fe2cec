/*
 * Connects the QR code screen's eleven layout views to QRCodeActivity's fields, and clears them on
 * unbind. bind looks up each view by its id as a required view and casts it to the field's type.
 * For three of them (back, print and Bluetooth) it also attaches a debouncing click listener, and
 * all three forward to the same onClick, which tells them apart by view id. unbind nulls the same
 * eleven fields. bind has to run after the activity's layout is set, because each required lookup
 * expects its view to be present.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

// Generated code from Butter Knife. Do not modify!
public class QRCodeActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.device.QRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // This image view receives the generated QR bitmap in the activity's initView.
    view = finder.findRequiredView(source, R.id.qrcode_iv, "field 'qrcodeIv'");
    target.qrcodeIv = finder.castView(view, R.id.qrcode_iv, "field 'qrcodeIv'");
    view = finder.findRequiredView(source, R.id.name_etv, "field 'nameEtv'");
    target.nameEtv = finder.castView(view, R.id.name_etv, "field 'nameEtv'");
    view = finder.findRequiredView(source, R.id.number_etv, "field 'numberEtv'");
    target.numberEtv = finder.castView(view, R.id.number_etv, "field 'numberEtv'");
    view = finder.findRequiredView(source, R.id.manufacturer_etv, "field 'manufacturerEtv'");
    target.manufacturerEtv = finder.castView(view, R.id.manufacturer_etv, "field 'manufacturerEtv'");
    view = finder.findRequiredView(source, R.id.model_etv, "field 'modelEtv'");
    target.modelEtv = finder.castView(view, R.id.model_etv, "field 'modelEtv'");
    view = finder.findRequiredView(source, R.id.personliable_etv, "field 'personliableEtv'");
    target.personliableEtv = finder.castView(view, R.id.personliable_etv, "field 'personliableEtv'");
    // The print view shares onClick with back and Bluetooth, so a single handler receives every
    // tap and branches on view.getId().
    view = finder.findRequiredView(source, R.id.print_tv, "field 'printTv' and method 'onClick'");
    target.printTv = finder.castView(view, R.id.print_tv, "field 'printTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bluetooth_tv, "field 'bluetoothTv' and method 'onClick'");
    target.bluetoothTv = finder.castView(view, R.id.bluetooth_tv, "field 'bluetoothTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This row is bound without a listener; the activity only changes its visibility.
    view = finder.findRequiredView(source, R.id.bluetooth_rl, "field 'bluetoothRl'");
    target.bluetoothRl = finder.castView(view, R.id.bluetooth_rl, "field 'bluetoothRl'");
  }

  /**
   * Clears exactly the eleven fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlTitle = null;
    target.qrcodeIv = null;
    target.nameEtv = null;
    target.numberEtv = null;
    target.manufacturerEtv = null;
    target.modelEtv = null;
    target.personliableEtv = null;
    target.printTv = null;
    target.bluetoothTv = null;
    target.bluetoothRl = null;
  }
}
