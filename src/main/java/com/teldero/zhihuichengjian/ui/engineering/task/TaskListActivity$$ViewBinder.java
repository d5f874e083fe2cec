/*
 * Connects the views and click handling that TaskListActivity declares to a layout. `bind` finds
 * each required view in `source` by resource id, casts it to the field's type and stores it on
 * `target`. For the back arrow and the add button it also attaches a debounced listener that
 * forwards to `target.onClick`. `unbind` sets the same twelve fields back to null, so the activity
 * no longer holds those views after it is unbound.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.MyRadioGroup;

public class TaskListActivity$$ViewBinder<T extends TaskListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the exception ButterKnife throws when the id is
    // missing from the layout, so a layout without `iv_back` fails here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // `DebouncingOnClickListener` drops a click that arrives before the previous click has been
    // handled, so repeated taps on the back arrow do not run `onClick` twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to `task_vp`, the views are only assigned to fields and get no listener; their
    // behaviour is set up in the activity itself.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.daishouli, "field 'daishouli'");
    target.daishouli = finder.castView(view, R.id.daishouli, "field 'daishouli'");
    view = finder.findRequiredView(source, R.id.daishouli_tv, "field 'daishouliTv'");
    target.daishouliTv = finder.castView(view, R.id.daishouli_tv, "field 'daishouliTv'");
    view = finder.findRequiredView(source, R.id.daijiancha, "field 'daijiancha'");
    target.daijiancha = finder.castView(view, R.id.daijiancha, "field 'daijiancha'");
    view = finder.findRequiredView(source, R.id.daijiancha_tv, "field 'daijianchaTv'");
    target.daijianchaTv = finder.castView(view, R.id.daijiancha_tv, "field 'daijianchaTv'");
    view = finder.findRequiredView(source, R.id.chulizhong, "field 'chulizhong'");
    target.chulizhong = finder.castView(view, R.id.chulizhong, "field 'chulizhong'");
    view = finder.findRequiredView(source, R.id.chulizhong_tv, "field 'chulizhongTv'");
    target.chulizhongTv = finder.castView(view, R.id.chulizhong_tv, "field 'chulizhongTv'");
    view = finder.findRequiredView(source, R.id.yiwancheng, "field 'yiwancheng'");
    target.yiwancheng = finder.castView(view, R.id.yiwancheng, "field 'yiwancheng'");
    view = finder.findRequiredView(source, R.id.myradiogroup, "field 'myradiogroup'");
    target.myradiogroup = finder.castView(view, R.id.myradiogroup, "field 'myradiogroup'");
    view = finder.findRequiredView(source, R.id.task_vp, "field 'taskVp'");
    target.taskVp = finder.castView(view, R.id.task_vp, "field 'taskVp'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    // The add button shares the same `onClick` as the back arrow, and the activity tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override 
  public void unbind(T target) {
    // Every field assigned in `bind` is cleared here, in the same order. A field added to `bind`
    // needs a matching line here.
    target.ivBack = null;
    target.rlTitle = null;
    target.daishouli = null;
    target.daishouliTv = null;
    target.daijiancha = null;
    target.daijianchaTv = null;
    target.chulizhong = null;
    target.chulizhongTv = null;
    target.yiwancheng = null;
    target.myradiogroup = null;
    target.taskVp = null;
    target.add = null;
  }
}
