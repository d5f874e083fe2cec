/*
 * Attaches the legend_img icon and legend_tv label of a legend row to a LegendViewHolder, and
 * clears both references when unbound.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class LegendAdapter$LegendViewHolder$$ViewBinder<T extends LegendAdapter.LegendViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup stops with an error naming the field if the row lacks the id; castView
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.legend_img, "field 'legendImg'");
    target.legendImg = finder.castView(view, R.id.legend_img, "field 'legendImg'");
    view = finder.findRequiredView(source, R.id.legend_tv, "field 'legendTv'");
    target.legendTv = finder.castView(view, R.id.legend_tv, "field 'legendTv'");
  }

  @Override
  public void unbind(T target) {
    target.legendImg = null;
    target.legendTv = null;
  }
}
