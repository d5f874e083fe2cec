/*
 * Connects SecurityQuestionActivity's view fields to the views in its inflated layout and sends
 * clicks on seven of those views to the activity's single onClick method. bind looks up each id as
 * a required view, casts it to the field's declared type and stores it on the target. Where the
 * description string also names "method 'onClick'", it attaches a debouncing click listener.
 * unbind clears every field that bind set, so bind must run before any activity code reads these
 * fields, and nothing should read them after unbind.
 */
package com.teldero.zhihuichengjian.ui.security;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

/**
 * The bound on T lets this binder serve SecurityQuestionActivity or a subclass of it. It assigns
 * the activity's package-private fields directly, which Java allows only from the same package.
 */
public class SecurityQuestionActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.security.SecurityQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener works on the view handed to doClick, not
    // on this variable, so reassigning it later does not change earlier listeners.
    View view;
    // The quoted description only goes into the error message raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (HXTextView) finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // ivBack is cast to HXTextView, so the layout element with iv_back must be that type or a
    // subclass, or castView throws.
    target.ivBack = (HXTextView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks on every debounced view until a runnable it
    // posts re-enables them. It then forwards the tapped view to onClick, and the activity's
    // switch picks the action by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_test, "field 'saveTest' and method 'onClick'");
    target.saveTest = (HXTextView) finder.castView(view, R.id.save_test, "field 'saveTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = (HXTextView) finder.castView(view, R.id.date_tv, "field 'dateTv'");
    // The click goes to a RelativeLayout rather than to its text view, so a tap anywhere on the
    // row is delivered to onClick.
    view = finder.findRequiredView(source, R.id.check_date_rl, "field 'checkDateRl' and method 'onClick'");
    target.checkDateRl = (RelativeLayout) finder.castView(view, R.id.check_date_rl, "field 'checkDateRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = (HXTextView) finder.castView(view, R.id.order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.order_no_rl, "field 'orderNoRl'");
    target.orderNoRl = (RelativeLayout) finder.castView(view, R.id.order_no_rl, "field 'orderNoRl'");
    view = finder.findRequiredView(source, R.id.check_point_tv, "field 'checkPointTv' and method 'onClick'");
    target.checkPointTv = (HXTextView) finder.castView(view, R.id.check_point_tv, "field 'checkPointTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.structure_rl, "field 'structureRl'");
    target.structureRl = (RelativeLayout) finder.castView(view, R.id.structure_rl, "field 'structureRl'");
    view = finder.findRequiredView(source, R.id.person_liable_tv, "field 'personLiableTv' and method 'onClick'");
    target.personLiableTv = (HXTextView) finder.castView(view, R.id.person_liable_tv, "field 'personLiableTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tel_rl, "field 'telRl'");
    target.telRl = (RelativeLayout) finder.castView(view, R.id.tel_rl, "field 'telRl'");
    view = finder.findRequiredView(source, R.id.contacts_moblie_tv, "field 'contactsMoblieTv'");
    target.contactsMoblieTv = (HXTextView) finder.castView(view, R.id.contacts_moblie_tv, "field 'contactsMoblieTv'");
    view = finder.findRequiredView(source, R.id.company_rl, "field 'companyRl'");
    target.companyRl = (RelativeLayout) finder.castView(view, R.id.company_rl, "field 'companyRl'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = (HXTextView) finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.team_tv, "field 'teamTv'");
    target.teamTv = (HXTextView) finder.castView(view, R.id.team_tv, "field 'teamTv'");
    view = finder.findRequiredView(source, R.id.team_rl, "field 'teamRl'");
    target.teamRl = (RelativeLayout) finder.castView(view, R.id.team_rl, "field 'teamRl'");
    view = finder.findRequiredView(source, R.id.person_number, "field 'personNumber'");
    target.personNumber = (HXTextView) finder.castView(view, R.id.person_number, "field 'personNumber'");
    view = finder.findRequiredView(source, R.id.no_notice_tv, "field 'noNoticeTv'");
    target.noNoticeTv = (HXTextView) finder.castView(view, R.id.no_notice_tv, "field 'noNoticeTv'");
    // Both RecyclerViews are only stored here; the activity sets their layout managers and
    // adapters later.
    view = finder.findRequiredView(source, R.id.add_notice_rv, "field 'addNoticeRv'");
    target.addNoticeRv = (RecyclerView) finder.castView(view, R.id.add_notice_rv, "field 'addNoticeRv'");
    view = finder.findRequiredView(source, R.id.test_project_tv, "field 'testProjectTv' and method 'onClick'");
    target.testProjectTv = (HXTextView) finder.castView(view, R.id.test_project_tv, "field 'testProjectTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_rl, "field 'resultRl'");
    target.resultRl = (RelativeLayout) finder.castView(view, R.id.result_rl, "field 'resultRl'");
    view = finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
    target.selectLl = (LinearLayout) finder.castView(view, R.id.select_ll, "field 'selectLl'");
    // These two HXEditTextView fields hold the free-text extra items and the check result, which
    // the activity reads when saving.
    view = finder.findRequiredView(source, R.id.item_etv, "field 'itemEtv'");
    target.itemEtv = (HXEditTextView) finder.castView(view, R.id.item_etv, "field 'itemEtv'");
    view = finder.findRequiredView(source, R.id.result_etv, "field 'resultEtv'");
    target.resultEtv = (HXEditTextView) finder.castView(view, R.id.result_etv, "field 'resultEtv'");
    view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
    target.noPicTv = (HXTextView) finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
    view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
    target.addPicRv = (RecyclerView) finder.castView(view, R.id.add_pic_rv, "field 'addPicRv'");
    view = finder.findRequiredView(source, R.id.complete_time_tv, "field 'completeTimeTv' and method 'onClick'");
    target.completeTimeTv = (HXTextView) finder.castView(view, R.id.complete_time_tv, "field 'completeTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mainSl is bound last; the activity uses it only as the anchor view for its selection popup.
    view = finder.findRequiredView(source, R.id.main_sl, "field 'mainSl'");
    target.mainSl = (ScrollView) finder.castView(view, R.id.main_sl, "field 'mainSl'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.saveTest = null;
    target.rlTitle = null;
    target.dateTv = null;
    target.checkDateRl = null;
    target.orderNoTv = null;
    target.orderNoRl = null;
    target.checkPointTv = null;
    target.structureRl = null;
    target.personLiableTv = null;
    target.telRl = null;
    target.contactsMoblieTv = null;
    target.companyRl = null;
    target.companyTv = null;
    target.teamTv = null;
    target.teamRl = null;
    target.personNumber = null;
    target.noNoticeTv = null;
    target.addNoticeRv = null;
    target.testProjectTv = null;
    target.resultRl = null;
    target.selectLl = null;
    target.itemEtv = null;
    target.resultEtv = null;
    target.noPicTv = null;
    target.addPicRv = null;
    target.completeTimeTv = null;
    target.mainSl = null;
  }
}
