/*
 * Binds the eleven views of the add-document screen into the activity's fields and sends clicks on
 * three of them (back, save and type) to the activity's onClick. bind looks up each view by id
 * through the Finder, casts it to the field's declared type and, for the clickable ones, attaches
 * a listener. unbind sets all eleven fields back to null so the activity stops holding the views.
 */
package com.teldero.zhihuichengjian.ui.document;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class AddDocumentActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.document.AddDocumentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, and its description string names the field and method that need
   * the view. ButterKnife uses that text in the exception it throws when a view is missing or has
   * the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's DebouncingOnClickListener drops a repeated click that arrives before the
    // previous one has been handled. A fast double tap on save or back is therefore dispatched
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All three listeners forward to the same onClick, which tells the views apart by their
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save_test, "field 'saveTest' and method 'onClick'");
    target.saveTest = finder.castView(view, R.id.save_test, "field 'saveTest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.name_ev, "field 'nameEv'");
    target.nameEv = finder.castView(view, R.id.name_ev, "field 'nameEv'");
    view = finder.findRequiredView(source, R.id.check_date_rl, "field 'checkDateRl'");
    target.checkDateRl = finder.castView(view, R.id.check_date_rl, "field 'checkDateRl'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'onClick'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
    target.noPicTv = finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
    view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
    target.addPicRv = finder.castView(view, R.id.add_pic_rv, "field 'addPicRv'");
    view = finder.findRequiredView(source, R.id.remark_etv, "field 'remarkEtv'");
    target.remarkEtv = finder.castView(view, R.id.remark_etv, "field 'remarkEtv'");
    view = finder.findRequiredView(source, R.id.main_sl, "field 'mainSl'");
    target.mainSl = finder.castView(view, R.id.main_sl, "field 'mainSl'");
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.saveTest = null;
    target.rlTitle = null;
    target.nameEv = null;
    target.checkDateRl = null;
    target.typeTv = null;
    target.noPicTv = null;
    target.addPicRv = null;
    target.remarkEtv = null;
    target.mainSl = null;
  }
}
