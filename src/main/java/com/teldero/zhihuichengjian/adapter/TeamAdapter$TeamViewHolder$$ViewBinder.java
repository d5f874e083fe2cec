/*
 * Connects the two widgets of a TeamAdapter row holder, the name text and the flag image, to their
 * views by id. It fails with the field's description if either view is missing or of the wrong
 * type, and unbind nulls both fields.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.teldero.zhihuichengjian.R;

public class TeamAdapter$TeamViewHolder$$ViewBinder<T extends TeamAdapter.TeamViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.flag_img, "field 'flagImg'");
    target.flagImg = finder.castView(view, R.id.flag_img, "field 'flagImg'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.flagImg = null;
  }
}
