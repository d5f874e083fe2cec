/*
 * Binds the seven fields of AddPersonAdapter.ViewHolder to a row's views by finding each required
 * id in the source and casting the view to the field's type. unbind clears all of them.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

public class AddPersonAdapter$ViewHolder$$ViewBinder<T extends AddPersonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each id must be present in the source and its view must be of the field's type, or the
    // Finder raises an error that names the quoted field.
    View view;
    view = finder.findRequiredView(source, R.id.item_avatar, "field 'itemAvatar'");
    target.itemAvatar = finder.castView(view, R.id.item_avatar, "field 'itemAvatar'");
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
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  @Override
  public void unbind(T target) {
    target.itemAvatar = null;
    target.nameTv = null;
    target.teamTv = null;
    target.companyTv = null;
    target.labelTv = null;
    target.mobileTv = null;
    target.checkbox = null;
  }
}
