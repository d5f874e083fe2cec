/*
 * Binds the seven view fields of the personnel list screen. `bind` looks up each view by id in the
 * given source, casts it and assigns it to the matching field on the target. `unbind` sets the
 * same fields back to null.
 */
package com.teldero.zhihuichengjian.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

public class PersonnelListActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.PersonnelListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails when an id is absent from the source, so every id here must exist
    // in the activity's content layout. The quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.iv_p, "field 'ivP'");
    target.ivP = finder.castView(view, R.id.iv_p, "field 'ivP'");
    view = finder.findRequiredView(source, R.id.et_project, "field 'etProject'");
    target.etProject = finder.castView(view, R.id.et_project, "field 'etProject'");
    view = finder.findRequiredView(source, R.id.personnel_lv, "field 'personnelLv'");
    target.personnelLv = finder.castView(view, R.id.personnel_lv, "field 'personnelLv'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
  }

  @Override
  public void unbind(T target) {
    // `unbind` must clear the same set of fields that `bind` fills, so any field added to `bind`
    // needs a matching line here.
    target.tvTitleName = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.ivP = null;
    target.etProject = null;
    target.personnelLv = null;
    target.add = null;
  }
}
