/*
 * Connects the three text fields of a CarViewHolder to views in an item layout: bind looks up each
 * one by id and casts it to the field's type, and unbind clears them again. findRequiredView
 * throws if an id is missing from the layout, and its message uses the quoted field name.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class CarManagementAdapter$CarViewHolder$$ViewBinder<T extends CarManagementAdapter.CarViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.car_time, "field 'carTime'");
    target.carTime = finder.castView(view, R.id.car_time, "field 'carTime'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
  }

  @Override public void unbind(T target) {
    target.carNum = null;
    target.carTime = null;
    target.carType = null;
  }
}
