/*
 * Connects the title and time text views of a HomeMessageAdapter.MessageViewHolder by id in bind,
 * throwing with the quoted field name if either is missing. unbind clears both, so the holder
 * drops its views.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class HomeMessageAdapter$MessageViewHolder$$ViewBinder<T extends HomeMessageAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'item_time'");
    target.item_time = finder.castView(view, R.id.item_time, "field 'item_time'");
  }

  @Override public void unbind(T target) {
    target.item_title = null;
    target.item_time = null;
  }
}
