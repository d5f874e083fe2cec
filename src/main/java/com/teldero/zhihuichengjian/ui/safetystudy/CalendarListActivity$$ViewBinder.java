/*
 * Wires the calendar screen's views into CalendarListActivity: bind looks up each required view in
 * source, casts it into the matching field, and gives the four range buttons and the back icon a
 * debouncing listener that forwards the click to the activity's onClick. unbind later clears the
 * fields. bind has to run after the layout is inflated and before the activity's own setup reads
 * any field.
 */
package com.teldero.zhihuichengjian.ui.safetystudy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andexert.calendarlistview.library.DayPickerView;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class CalendarListActivity$$ViewBinder<T extends CalendarListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no view with this id, and the quoted
    // text names the field or method in that failure.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.today_tv, "field 'todayYv' and method 'onClick'");
    target.todayYv = finder.castView(view, R.id.today_tv, "field 'todayYv'");
    // The listener passes the clicked view itself, so the activity's single onClick can tell the
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toweek_tv, "field 'toweekTv' and method 'onClick'");
    target.toweekTv = finder.castView(view, R.id.toweek_tv, "field 'toweekTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tomonth_tv, "field 'tomonthTv' and method 'onClick'");
    target.tomonthTv = finder.castView(view, R.id.tomonth_tv, "field 'tomonthTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toyear_tv, "field 'toyearTv' and method 'onClick'");
    target.toyearTv = finder.castView(view, R.id.toyear_tv, "field 'toyearTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickerView, "field 'pickerView'");
    target.pickerView = finder.castView(view, R.id.pickerView, "field 'pickerView'");
    // The back icon is bound for its click only, so it has no field and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set so the activity no longer holds its views; the click listeners
   * are left on the views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.todayYv = null;
    target.toweekTv = null;
    target.tomonthTv = null;
    target.toyearTv = null;
    target.pickerView = null;
  }
}
