/*
 * Connects LoginActivity's views to its fields and to its click handler. bind looks up each
 * required view by id in source and casts it into the matching field of target. For close_rl,
 * tv_login, ll_try_use and logo_img it also attaches a debouncing click listener that forwards to
 * target.onClick. unbind nulls the seven fields that bind filled, so it belongs after bind;
 * logo_img gets a listener but no field.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is absent from source, so
    // every id bound here must exist in the inflated layout or binding fails at startup.
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.close_rl, "field 'closeRl' and method 'onClick'");
    target.closeRl = finder.castView(view, R.id.close_rl, "field 'closeRl'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap on close_rl reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_try_use, "field 'llTryUse' and method 'onClick'");
    target.llTryUse = finder.castView(view, R.id.ll_try_use, "field 'llTryUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.version_tv, "field 'versionTv'");
    // logo_img only needs its click routed to onClick, so there is no castView and no field
    // assignment for it.
    view = finder.findRequiredView(source, R.id.logo_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.et_username = null;
    target.closeRl = null;
    target.et_password = null;
    target.tv_login = null;
    target.llTryUse = null;
    target.title_tv = null;
    target.versionTv = null;
  }
}
