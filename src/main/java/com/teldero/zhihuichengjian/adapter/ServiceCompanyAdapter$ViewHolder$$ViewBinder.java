/*
 * Assigns and clears the company type label, company name label and checkbox image of a
 * ServiceCompanyAdapter.ViewHolder for ButterKnife.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class ServiceCompanyAdapter$ViewHolder$$ViewBinder<T extends ServiceCompanyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required id is looked up under source and cast to its field's type. A missing id stops
   * binding with ButterKnife's error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_type, "field 'companyType'");
    target.companyType = finder.castView(view, R.id.company_type, "field 'companyType'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  /**
   * Nulls the three fields set in bind.
   */
  @Override public void unbind(T target) {
    target.companyType = null;
    target.companyName = null;
    target.checkbox = null;
  }
}
