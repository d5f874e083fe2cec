/*
 * Connects the name, units, model, manufacturer and checkbox views of a material row to the
 * adapter's ViewHolder. Every required id is looked up in turn. unbind nulls all five fields so
 * the holder stops referencing views of a discarded row.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class MaterialCanUseListAdapter$ViewHolder$$ViewBinder<T extends MaterialCanUseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when the row lacks the id, ending binding
    // early. castView converts the found view to the field's declared type, so a layout widget of
    // another type also fails here.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.units, "field 'units'");
    target.units = finder.castView(view, R.id.units, "field 'units'");
    view = finder.findRequiredView(source, R.id.model, "field 'model'");
    target.model = finder.castView(view, R.id.model, "field 'model'");
    view = finder.findRequiredView(source, R.id.manufacturer, "field 'manufacturer'");
    target.manufacturer = finder.castView(view, R.id.manufacturer, "field 'manufacturer'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  @Override
  public void unbind(T target) {
    // Every bound field is cleared, matching the five assignments made in bind.
    target.name = null;
    target.units = null;
    target.model = null;
    target.manufacturer = null;
    target.checkbox = null;
  }
}
