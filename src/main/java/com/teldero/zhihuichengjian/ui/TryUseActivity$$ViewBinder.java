/*
 * Connects a TryUseActivity to the views in its layout. bind looks up each required view by id,
 * casts it to the field's widget type and stores it on the target. It also attaches a click
 * listener to the four clickable views, and every one of those listeners forwards to the
 * activity's single onClick. unbind clears the stored fields so the activity stops holding the
 * views.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.GradientTextView;

public class TryUseActivity$$ViewBinder<T extends TryUseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so the layout must already be set and contain each id. A
   * missing id fails with the quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_name, "field 'appName'");
    target.appName = (GradientTextView) finder.castView(view, R.id.app_name, "field 'appName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phoneEt'");
    target.phoneEt = (HXEditTextView) finder.castView(view, R.id.et_phone, "field 'phoneEt'");
    // close_rl is both stored and clickable, so one lookup serves the field and the listener.
    view = finder.findRequiredView(source, R.id.close_rl, "field 'closeRl' and method 'onClick'");
    target.closeRl = (RelativeLayout) finder.castView(view, R.id.close_rl, "field 'closeRl'");
    // The debouncing listener drops further clicks until the main thread's next pass, so a rapid
    // double tap reaches onClick once. The activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_virifi_code, "field 'virifiCodeEt'");
    target.virifiCodeEt = (HXEditTextView) finder.castView(view, R.id.et_virifi_code, "field 'virifiCodeEt'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'nameEt'");
    target.nameEt = (HXEditTextView) finder.castView(view, R.id.et_name, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'companyEt'");
    target.companyEt = (HXEditTextView) finder.castView(view, R.id.et_company, "field 'companyEt'");
    view = finder.findRequiredView(source, R.id.et_job, "field 'jobEt'");
    target.jobEt = (HXTextView) finder.castView(view, R.id.et_job, "field 'jobEt'");
    view = finder.findRequiredView(source, R.id.get_virifi_code, "field 'getVirifiCode' and method 'onClick'");
    target.getVirifiCode = (HXTextView) finder.castView(view, R.id.get_virifi_code, "field 'getVirifiCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    // try_use_bt and job_select get a listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.try_use_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.job_select, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the eight fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.appName = null;
    target.phoneEt = null;
    target.closeRl = null;
    target.virifiCodeEt = null;
    target.nameEt = null;
    target.companyEt = null;
    target.jobEt = null;
    target.getVirifiCode = null;
  }
}
