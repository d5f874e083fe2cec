/*
 * Binds the seven views of a QualityAccidentListAdapter.ViewHolder. bind looks up each id in the
 * source view as a required view, casts it to the field's type and assigns it: an ImageView for
 * the state icon and HXTextView for the rest. unbind nulls the same fields. The holder's
 * constructor triggers bind through ButterKnife.bind, so the fields are set before getView reads
 * them.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class QualityAccidentListAdapter$ViewHolder$$ViewBinder<T extends QualityAccidentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    // Unlike the other ids, this one has no suffix: the layout must define an id named exactly
    // content.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.structure_tv, "field 'structureTv'");
    target.structureTv = finder.castView(view, R.id.structure_tv, "field 'structureTv'");
    view = finder.findRequiredView(source, R.id.person_tv, "field 'personTv'");
    target.personTv = finder.castView(view, R.id.person_tv, "field 'personTv'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.data_tv, "field 'dataTv'");
    target.dataTv = finder.castView(view, R.id.data_tv, "field 'dataTv'");
  }

  @Override public void unbind(T target) {
    // After unbind the holder keeps no view references, and reading any field gives null.
    target.stateIv = null;
    target.stateTv = null;
    target.content = null;
    target.structureTv = null;
    target.personTv = null;
    target.companyTv = null;
    target.dataTv = null;
  }
}
