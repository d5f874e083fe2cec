/*
 * Wires the nine widgets of a TaskAdapter row holder to views in the row layout, and clears them
 * again. bind looks up each id in the source with findRequiredView, then castView converts the
 * view to the field's declared type. unbind sets the same nine fields back to null.
 * ButterKnife.bind in the holder's constructor reaches this class, so the holder's fields are
 * usable only after that call.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.teldero.zhihuichengjian.R;

public class TaskAdapter$ViewHolder$$ViewBinder<T extends TaskAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * The description string passed with each id goes into the library's error message when the id
   * is absent from the layout or the view has the wrong type. So a layout change that drops or
   * retypes one of these ids fails here at bind time, not later in getView.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.structure_tv, "field 'structureTv'");
    target.structureTv = finder.castView(view, R.id.structure_tv, "field 'structureTv'");
    view = finder.findRequiredView(source, R.id.processer_name_tv, "field 'processerNameTv'");
    target.processerNameTv = finder.castView(view, R.id.processer_name_tv, "field 'processerNameTv'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.data_tv, "field 'dataTv'");
    target.dataTv = finder.castView(view, R.id.data_tv, "field 'dataTv'");
    view = finder.findRequiredView(source, R.id.inspect_name_tv, "field 'inspectNameTv'");
    target.inspectNameTv = finder.castView(view, R.id.inspect_name_tv, "field 'inspectNameTv'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
  }

  /**
   * Releases the view references so the holder no longer points at the row. After this, any
   * setText on these fields in TaskAdapter.getView would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.stateIv = null;
    target.stateTv = null;
    target.content = null;
    target.structureTv = null;
    target.processerNameTv = null;
    target.companyTv = null;
    target.dataTv = null;
    target.inspectNameTv = null;
    target.orderNumTv = null;
  }
}
