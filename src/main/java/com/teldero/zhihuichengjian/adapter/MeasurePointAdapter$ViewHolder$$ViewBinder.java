/*
 * Binds the four view fields of a MeasurePointAdapter.ViewHolder to the views with matching ids in
 * an item_measure_point row and releases them on unbind. Two ids resolve to text views and two to
 * the editable count fields.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class MeasurePointAdapter$ViewHolder$$ViewBinder<T extends MeasurePointAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a row layout missing one of these ids fails at bind time;
    // castView turns the view into the field's declared type.
    view = finder.findRequiredView(source, R.id.measure_point_name_tv, "field 'measurePointNameTv'");
    target.measurePointNameTv = finder.castView(view, R.id.measure_point_name_tv, "field 'measurePointNameTv'");
    view = finder.findRequiredView(source, R.id.position_standard_tv, "field 'positionStandardTv'");
    target.positionStandardTv = finder.castView(view, R.id.position_standard_tv, "field 'positionStandardTv'");
    view = finder.findRequiredView(source, R.id.checked_count_etv, "field 'checkedCountEtv'");
    target.checkedCountEtv = finder.castView(view, R.id.checked_count_etv, "field 'checkedCountEtv'");
    view = finder.findRequiredView(source, R.id.passed_count_etv, "field 'passedCountEtv'");
    target.passedCountEtv = finder.castView(view, R.id.passed_count_etv, "field 'passedCountEtv'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields lets the holder stop pointing at the row's views until the next bind.
    target.measurePointNameTv = null;
    target.positionStandardTv = null;
    target.checkedCountEtv = null;
    target.passedCountEtv = null;
  }
}
