/*
 * Binds the six view fields of a MeasureListAdapter.ViewHolder to the views with matching ids in
 * an inflated item_measure row, and clears them again on unbind. ButterKnife.bind in the holder's
 * constructor reaches this binder, which fills layout, the four text views and the date view one
 * after another.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class MeasureListAdapter$ViewHolder$$ViewBinder<T extends MeasureListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up as a required view, so a row layout lacking any of these ids fails here
    // instead of leaving a null field; castView then gives the found view the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.structure_tv, "field 'structureTv'");
    target.structureTv = finder.castView(view, R.id.structure_tv, "field 'structureTv'");
    view = finder.findRequiredView(source, R.id.checked_count_tv, "field 'checkedCountTv'");
    target.checkedCountTv = finder.castView(view, R.id.checked_count_tv, "field 'checkedCountTv'");
    view = finder.findRequiredView(source, R.id.passed_count_tv, "field 'passedCountTv'");
    target.passedCountTv = finder.castView(view, R.id.passed_count_tv, "field 'passedCountTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
  }

  @Override public void unbind(T target) {
    // Nulling every field drops the holder's references to the row's views; bind must run again
    // before the fields are used.
    target.layout = null;
    target.structureTv = null;
    target.checkedCountTv = null;
    target.passedCountTv = null;
    target.nameTv = null;
    target.dateTv = null;
  }
}
