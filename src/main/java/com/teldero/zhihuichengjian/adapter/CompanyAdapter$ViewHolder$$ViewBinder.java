/*
 * Connects the name and type text views of a CompanyAdapter.ViewHolder by id in bind, and clears
 * both fields in unbind. Each lookup throws if the layout lacks the id, and the error names the
 * field.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class CompanyAdapter$ViewHolder$$ViewBinder<T extends CompanyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.company_type, "field 'companyType'");
    target.companyType = finder.castView(view, R.id.company_type, "field 'companyType'");
  }

  @Override public void unbind(T target) {
    target.companyName = null;
    target.companyType = null;
  }
}
