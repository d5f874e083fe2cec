/*
 * Wires the server-settings screen to its activity. bind finds each required view by id in source
 * and stores five of them in target's fields. It forwards the switch's checked changes to
 * target.onCheckedChanged, and sends clicks on the select icon, save and back views to
 * target.onClick through debounced listeners. unbind nulls the five fields; the listeners set here
 * stay attached.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class ChangeIPActivity$$ViewBinder<T extends ChangeIPActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (HXTextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.show_ip_tv, "field 'showIPTv'");
    target.showIPTv = (HXTextView) finder.castView(view, R.id.show_ip_tv, "field 'showIPTv'");
    view = finder.findRequiredView(source, R.id.ip_etv, "field 'IPEtv'");
    target.IPEtv = (HXEditTextView) finder.castView(view, R.id.ip_etv, "field 'IPEtv'");
    view = finder.findRequiredView(source, R.id.port_etv, "field 'portEtv'");
    target.portEtv = (HXEditTextView) finder.castView(view, R.id.port_etv, "field 'portEtv'");
    view = finder.findRequiredView(source, R.id.switch_bt, "field 'switchBt' and method 'onCheckedChanged'");
    target.switchBt = (Switch) finder.castView(view, R.id.switch_bt, "field 'switchBt'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // Only these three click ids are wired here. The popup items that onClick also handles get
    // their listeners in the activity when the popup is built.
    view = finder.findRequiredView(source, R.id.select_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.showIPTv = null;
    target.IPEtv = null;
    target.portEtv = null;
    target.switchBt = null;
  }
}
