/*
 * Binds the change-password screen's views to fields of a ModifyActivity and sends clicks on the
 * submit and back views to its onClick. bind looks up each required view by id in the source,
 * casts it to the field's type and assigns it. The two clickable views also get a debouncing
 * listener that forwards to target.onClick. unbind clears the same six fields, and bind must run
 * before any of them is read.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class ModifyActivity$$ViewBinder<T extends ModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted description
    // names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = (EditText) finder.castView(view, R.id.et_username, "field 'et_username'");
    view = (View) finder.findRequiredView(source, R.id.et_old_password, "field 'et_old_password'");
    target.et_old_password = (EditText) finder.castView(view, R.id.et_old_password, "field 'et_old_password'");
    view = (View) finder.findRequiredView(source, R.id.et_new_password, "field 'et_new_password'");
    target.et_new_password = (EditText) finder.castView(view, R.id.et_new_password, "field 'et_new_password'");
    view = (View) finder.findRequiredView(source, R.id.et_re_password, "field 'et_re_password'");
    target.et_re_password = (EditText) finder.castView(view, R.id.et_re_password, "field 'et_re_password'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap on submit sends
    // one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (HXTextView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.et_username = null;
    target.et_old_password = null;
    target.et_new_password = null;
    target.et_re_password = null;
    target.tv_submit = null;
    target.ivBack = null;
  }
}
