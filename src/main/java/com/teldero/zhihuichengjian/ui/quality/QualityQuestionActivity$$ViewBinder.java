/*
 * Wires the quality-question screen's layout into its activity. bind looks up each required view
 * by resource id in the given source, casts it to the type of the matching activity field and
 * stores it there. For seven of those views it also installs a click listener that forwards to the
 * activity's single onClick(View), which tells the sources apart by view id. unbind later sets
 * every field that bind filled back to null, so it belongs after bind.
 */
package com.teldero.zhihuichengjian.ui.quality;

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
 * Typed on T, so it serves QualityQuestionActivity or any subclass, and it writes only the
 * package-visible fields declared there.
 */
public class QualityQuestionActivity$$ViewBinder<T extends QualityQuestionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for each lookup. findRequiredView fails with an error naming
   * the quoted field when an id is absent, so a layout missing any of these ids cannot be bound at
   * all.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views whose description names only a field get the assignment alone and no listener here.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops further clicks until the pending one has been handled, so a
    // quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_test, "field 'saveTest' and method 'onClick'");
    target.saveTest = finder.castView(view, R.id.save_test, "field 'saveTest'");
    // Save uses the same forwarding; the activity picks the action from p0's id, here save_test.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.check_date_rl, "field 'checkDateRl' and method 'onClick'");
    target.checkDateRl = finder.castView(view, R.id.check_date_rl, "field 'checkDateRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.order_no_rl, "field 'orderNoRl'");
    target.orderNoRl = finder.castView(view, R.id.order_no_rl, "field 'orderNoRl'");
    view = finder.findRequiredView(source, R.id.check_point_tv, "field 'checkPointTv' and method 'onClick'");
    target.checkPointTv = finder.castView(view, R.id.check_point_tv, "field 'checkPointTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.structure_rl, "field 'structureRl'");
    target.structureRl = finder.castView(view, R.id.structure_rl, "field 'structureRl'");
    view = finder.findRequiredView(source, R.id.person_liable_tv, "field 'personLiableTv' and method 'onClick'");
    target.personLiableTv = finder.castView(view, R.id.person_liable_tv, "field 'personLiableTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tel_rl, "field 'telRl'");
    target.telRl = finder.castView(view, R.id.tel_rl, "field 'telRl'");
    view = finder.findRequiredView(source, R.id.contacts_moblie_tv, "field 'contactsMoblieTv'");
    target.contactsMoblieTv = finder.castView(view, R.id.contacts_moblie_tv, "field 'contactsMoblieTv'");
    view = finder.findRequiredView(source, R.id.company_rl, "field 'companyRl'");
    target.companyRl = finder.castView(view, R.id.company_rl, "field 'companyRl'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.team_tv, "field 'teamTv'");
    target.teamTv = finder.castView(view, R.id.team_tv, "field 'teamTv'");
    view = finder.findRequiredView(source, R.id.team_rl, "field 'teamRl'");
    target.teamRl = finder.castView(view, R.id.team_rl, "field 'teamRl'");
    view = finder.findRequiredView(source, R.id.person_number, "field 'personNumber'");
    target.personNumber = finder.castView(view, R.id.person_number, "field 'personNumber'");
    view = finder.findRequiredView(source, R.id.no_notice_tv, "field 'noNoticeTv'");
    target.noNoticeTv = finder.castView(view, R.id.no_notice_tv, "field 'noNoticeTv'");
    view = finder.findRequiredView(source, R.id.add_notice_rv, "field 'addNoticeRv'");
    target.addNoticeRv = finder.castView(view, R.id.add_notice_rv, "field 'addNoticeRv'");
    view = finder.findRequiredView(source, R.id.test_project_tv, "field 'testProjectTv' and method 'onClick'");
    target.testProjectTv = finder.castView(view, R.id.test_project_tv, "field 'testProjectTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_rl, "field 'resultRl'");
    target.resultRl = finder.castView(view, R.id.result_rl, "field 'resultRl'");
    view = finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
    target.selectLl = finder.castView(view, R.id.select_ll, "field 'selectLl'");
    view = finder.findRequiredView(source, R.id.item_etv, "field 'itemEtv'");
    target.itemEtv = finder.castView(view, R.id.item_etv, "field 'itemEtv'");
    view = finder.findRequiredView(source, R.id.result_etv, "field 'resultEtv'");
    target.resultEtv = finder.castView(view, R.id.result_etv, "field 'resultEtv'");
    view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
    target.noPicTv = finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
    view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
    target.addPicRv = finder.castView(view, R.id.add_pic_rv, "field 'addPicRv'");
    view = finder.findRequiredView(source, R.id.complete_time_tv, "field 'completeTimeTv' and method 'onClick'");
    target.completeTimeTv = finder.castView(view, R.id.complete_time_tv, "field 'completeTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mainSl is bound last; the activity uses it only as the anchor view for its popup.
    view = finder.findRequiredView(source, R.id.main_sl, "field 'mainSl'");
    target.mainSl = finder.castView(view, R.id.main_sl, "field 'mainSl'");
  }

  /**
   * Clears the fields set in bind so the activity holds no view references after unbinding; a
   * handler that reads these fields afterwards would see null.
   */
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
