/*
 * Fills and clears the ten view fields of a SecurityRectificationListAdapter.ViewHolder for
 * ButterKnife. Each lookup is required, so every id, including state_rl, divider and order_num_tv,
 * must exist in the layout the adapter inflates.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class SecurityRectificationListAdapter$ViewHolder$$ViewBinder<T extends SecurityRectificationListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found under source and cast to the matching field type. The field name in quotes
   * labels the error if the lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_rl, "field 'stateRl'");
    target.stateRl = finder.castView(view, R.id.state_rl, "field 'stateRl'");
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is declared as a plain View, so the found view is stored without a cast.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.person_liable_tv, "field 'personLiableTv'");
    target.personLiableTv = finder.castView(view, R.id.person_liable_tv, "field 'personLiableTv'");
    view = finder.findRequiredView(source, R.id.person_tv, "field 'personTv'");
    target.personTv = finder.castView(view, R.id.person_tv, "field 'personTv'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.data_tv, "field 'dataTv'");
    target.dataTv = finder.castView(view, R.id.data_tv, "field 'dataTv'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
  }

  /**
   * Clears the same ten fields bind assigned, letting the row's views be released with the holder.
   */
  @Override public void unbind(T target) {
    target.stateRl = null;
    target.stateIv = null;
    target.stateTv = null;
    target.divider = null;
    target.content = null;
    target.personLiableTv = null;
    target.personTv = null;
    target.companyTv = null;
    target.dataTv = null;
    target.orderNumTv = null;
  }
}
