/*
 * Binds the four views of one history row in AddReservationActivity (status icon, status text,
 * name and creation-time label) to a ViewHolder's fields, using the inflated row view as the
 * source.
 */
package com.teldero.zhihuichengjian.ui.engineering.reservation;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

public class AddReservationActivity$ViewHolder$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.engineering.reservation.AddReservationActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so each inflated item_reservation_task row must contain all four
    // ids or binding throws.
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = finder.castView(view, R.id.data, "field 'data'");
  }

  @Override
  public void unbind(T target) {
    // Only drops the holder's references; the row view itself stays attached to histroyLl.
    target.stateIv = null;
    target.stateTv = null;
    target.name = null;
    target.data = null;
  }
}
