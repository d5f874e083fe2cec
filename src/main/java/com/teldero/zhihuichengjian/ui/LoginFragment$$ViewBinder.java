/*
 * Connects the login fragment's views to its fields and routes clicks to its single click handler.
 * bind looks up each id in source through finder, casts the view to the field's type and stores it
 * on target. The description strings are only used in the error thrown when a required view is
 * absent or of the wrong type. For close_rl, tv_login, ll_forget and version_tv it also installs a
 * click listener that forwards to target.onClick. unbind reverses the field assignments.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.GradientTextView;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each block assigns the field before the listener is
    // set on the same view.
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = (EditText) finder.castView(view, R.id.et_username, "field 'et_username'");
    view = (View) finder.findRequiredView(source, R.id.close_rl, "field 'closeRl' and method 'onClick'");
    target.closeRl = (RelativeLayout) finder.castView(view, R.id.close_rl, "field 'closeRl'");
    // The debouncing listener ignores a further click that arrives before the previous one has
    // finished dispatching, so a double tap does not trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (EditText) finder.castView(view, R.id.et_password, "field 'et_password'");
    view = (View) finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = (TextView) finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_forget, "field 'll_forget' and method 'onClick'");
    target.ll_forget = (LinearLayout) finder.castView(view, R.id.ll_forget, "field 'll_forget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_tv gets no listener because it is only displayed and not clicked.
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = (GradientTextView) finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = (View) finder.findRequiredView(source, R.id.version_tv, "field 'versionTv' and method 'onClick'");
    target.versionTv = (HXTextView) finder.castView(view, R.id.version_tv, "field 'versionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the fragment holds no view references after unbinding; any later
    // access to these fields before a new bind throws NullPointerException.
    target.et_username = null;
    target.closeRl = null;
    target.et_password = null;
    target.tv_login = null;
    target.ll_forget = null;
    target.title_tv = null;
    target.versionTv = null;
  }
}
