/*
 * Wires a PersonTrailAdapter.ViewHolder to its row layout. bind looks up each of six child views
 * by resource id in the source view, casts it to the field's declared type and stores it in the
 * matching holder field. unbind clears those same fields. ButterKnife.bind in the holder's
 * constructor drives bind, so the fields are set before any of them is read.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

public class PersonTrailAdapter$ViewHolder$$ViewBinder<T extends PersonTrailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats every view as mandatory. The quoted description names the field in
    // the failure raised when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.head_iv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.head_iv, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.team_tv, "field 'teamTv'");
    target.teamTv = finder.castView(view, R.id.team_tv, "field 'teamTv'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.label_tv, "field 'labelTv'");
    target.labelTv = finder.castView(view, R.id.label_tv, "field 'labelTv'");
    view = finder.findRequiredView(source, R.id.mobile_tv, "field 'mobileTv'");
    target.mobileTv = finder.castView(view, R.id.mobile_tv, "field 'mobileTv'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the row views be released while the holder object is still
    // reachable.
    target.headIv = null;
    target.nameTv = null;
    target.teamTv = null;
    target.companyTv = null;
    target.labelTv = null;
    target.mobileTv = null;
  }
}
