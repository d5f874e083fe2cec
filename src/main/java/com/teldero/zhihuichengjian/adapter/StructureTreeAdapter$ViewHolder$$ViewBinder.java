/*
 * Assigns and clears the name label, arrow image and checkbox image of a
 * StructureTreeAdapter.ViewHolder for ButterKnife.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class StructureTreeAdapter$ViewHolder$$ViewBinder<T extends StructureTreeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required id is found under source and cast to its field's type. The quoted field name
   * appears in ButterKnife's failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  /**
   * Nulls the three fields set in bind.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.arrowIv = null;
    target.checkbox = null;
  }
}
