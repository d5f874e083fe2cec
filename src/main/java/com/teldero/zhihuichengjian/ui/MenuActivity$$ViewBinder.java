/*
 * Binds MenuActivity's title text, back text, title bar and list views from its layout by id, and
 * wires a click on the title bar to the activity's onClick. Each view is required, and a missing
 * id makes bind throw with the quoted field description. unbind nulls the four fields but leaves
 * the click listener set on the title bar view.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class MenuActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.MenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (HXTextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (HXTextView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onClick'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself
    // on the next main-thread pass, so a rapid double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.menu_lv, "field 'menuLv'");
    target.menuLv = (ListView) finder.castView(view, R.id.menu_lv, "field 'menuLv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.menuLv = null;
  }
}
