/*
 * Ties the five widgets of a WorkTrendAdapter row holder to its row layout: the name and content
 * text, the picture RecyclerView, the no-picture label and the date. bind finds each id and casts
 * it to the field's type, stopping with the field's description if a view is absent or of another
 * type. unbind drops all five references.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.teldero.zhihuichengjian.R;

public class WorkTrendAdapter$ViewHolder$$ViewBinder<T extends WorkTrendAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.pic_rv, "field 'picRv'");
    target.picRv = finder.castView(view, R.id.pic_rv, "field 'picRv'");
    view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
    target.noPicTv = finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.contentTv = null;
    target.picRv = null;
    target.noPicTv = null;
    target.dateTv = null;
  }
}
