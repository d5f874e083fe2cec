/*
 * Binds the five views of an inspection row into the adapter's ViewHolder: the state icon, the
 * state text, the device name, the device number, and the combined date and inspector line. unbind
 * nulls every one of those fields so a discarded holder no longer holds row views. Each field is
 * looked up by its id in the row, and each lookup must succeed before the next runs.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class InspectionListAdapter$ViewHolder$$ViewBinder<T extends InspectionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any id is absent, findRequiredView raises an error naming that field and binding stops
    // there. castView converts the found view to the type the field declares.
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.test_personnel_date, "field 'testPersonnelDate'");
    target.testPersonnelDate = finder.castView(view, R.id.test_personnel_date, "field 'testPersonnelDate'");
  }

  @Override
  public void unbind(T target) {
    // All five references are cleared in one pass.
    target.stateIv = null;
    target.stateTv = null;
    target.name = null;
    target.number = null;
    target.testPersonnelDate = null;
  }
}
