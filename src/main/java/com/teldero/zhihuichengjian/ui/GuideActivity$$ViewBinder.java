/*
 * Finds the guide pager and the dot container by id for GuideActivity, and nulls both fields on
 * unbind.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // A missing guide_vp or point_container fails the bind with an error naming the field.
      view = finder.findRequiredView(source, R.id.guide_vp, "field 'guideVp'");
      target.guideVp = finder.castView(view, R.id.guide_vp, "field 'guideVp'");
      view = finder.findRequiredView(source, R.id.point_container, "field 'pointContainer'");
      target.pointContainer = finder.castView(view, R.id.point_container, "field 'pointContainer'");
    }

    @Override public void unbind(T target) {
      target.guideVp = null;
      target.pointContainer = null;
    }
  }
