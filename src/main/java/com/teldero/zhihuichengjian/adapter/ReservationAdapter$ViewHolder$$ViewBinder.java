/*
 * Fills the eight view fields of a reservation row holder from a row view and clears them again.
 * ButterKnife.bind, called from the holder's constructor, finds this class by its name and calls
 * bind with the row view as the source. unbind sets every field back to null so the holder no
 * longer refers to the views.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class ReservationAdapter$ViewHolder$$ViewBinder<T extends ReservationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a row layout missing any of these ids fails here
   * with a message naming the field instead of leaving it null. castView then casts the view to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.urgent_tv, "field 'urgentTv'");
    target.urgentTv = finder.castView(view, R.id.urgent_tv, "field 'urgentTv'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.device_tv, "field 'deviceTv'");
    target.deviceTv = finder.castView(view, R.id.device_tv, "field 'deviceTv'");
    view = finder.findRequiredView(source, R.id.person_tv, "field 'personTv'");
    target.personTv = finder.castView(view, R.id.person_tv, "field 'personTv'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.data_tv, "field 'dataTv'");
    target.dataTv = finder.castView(view, R.id.data_tv, "field 'dataTv'");
  }

  @Override public void unbind(T target) {
    target.stateIv = null;
    target.stateTv = null;
    target.urgentTv = null;
    target.content = null;
    target.deviceTv = null;
    target.personTv = null;
    target.companyTv = null;
    target.dataTv = null;
  }
}
