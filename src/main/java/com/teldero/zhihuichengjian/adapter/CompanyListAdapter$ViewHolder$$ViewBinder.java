/*
 * Looks up the type and name text views and the checkbox image of a CompanyListAdapter.ViewHolder
 * by id, and casts each into its field; unbind sets all three back to null so the holder stops
 * referencing the row. A missing id makes the lookup throw, naming the quoted field.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class CompanyListAdapter$ViewHolder$$ViewBinder<T extends CompanyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_type, "field 'companyType'");
    target.companyType = finder.castView(view, R.id.company_type, "field 'companyType'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  @Override public void unbind(T target) {
    target.companyType = null;
    target.companyName = null;
    target.checkbox = null;
  }
}
