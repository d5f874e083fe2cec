/*
 * Connects a PersonnelListAdapter.ViewHolder to its row layout. bind finds six child views by id
 * in the source view, casts each to its field's type and stores it in the holder. unbind sets the
 * same six fields back to null. It runs when the holder's constructor calls ButterKnife.bind,
 * which must happen before any field is used.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

public class PersonnelListAdapter$ViewHolder$$ViewBinder<T extends PersonnelListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // In this layout the avatar sits under item_fans_info_avatar, unlike head_iv in the trail row.
    // A missing id fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.item_fans_info_avatar, "field 'itemFansInfoAvatar'");
    target.itemFansInfoAvatar = finder.castView(view, R.id.item_fans_info_avatar, "field 'itemFansInfoAvatar'");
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
    // Clearing every field keeps the holder from holding on to the views after unbind.
    target.itemFansInfoAvatar = null;
    target.nameTv = null;
    target.teamTv = null;
    target.companyTv = null;
    target.labelTv = null;
    target.mobileTv = null;
  }
}
