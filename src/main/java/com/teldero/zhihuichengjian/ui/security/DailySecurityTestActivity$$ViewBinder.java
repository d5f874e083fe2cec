/*
 * Connects each view field of a DailySecurityTestActivity to the view with the matching resource
 * id, and sends clicks on seven of those views to the activity's single onClick method. bind must
 * run after the layout is set, because every lookup is required and fails on a missing id. unbind
 * later drops the field references again. One local variable is reused for every lookup.
 */
package com.teldero.zhihuichengjian.ui.security;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

/**
 * The type parameter lets one binder fill any subclass of the activity. The fields it assigns must
 * not be private in that class, or these direct assignments would not compile.
 */
public class DailySecurityTestActivity$$ViewBinder<T extends DailySecurityTestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view and raises an error quoting the description if the id
   * is absent. It then casts the view to the declared field type, which fails on a type mismatch.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so a listener can be attached to the view just found before the
    // variable moves on to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    // The description names both the field and the method because this view also gets a click
    // listener, so an error message tells which binding needed the view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // enabled clicks again. A fast double tap on back therefore reaches finish only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener in this method forwards to the same target.onClick, which tells the
          // views apart by id. A new clickable view also needs a case there.
          target.onClick(p0);
        }
      });
    // The save button gets the same debounced forwarding. That blocks only near-simultaneous taps,
    // not a second tap made while an upload is still running.
    view = finder.findRequiredView(source, R.id.save_test, "field 'saveTest' and method 'onClick'");
    target.saveTest = finder.castView(view, R.id.save_test, "field 'saveTest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Views without a listener, such as this title bar, are only stored. The activity sets their
    // text and visibility later.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    // The listener sits on the date row, not on its text view. Disabling this row in the activity
    // is therefore enough to keep the date dialog from opening.
    view = finder.findRequiredView(source, R.id.check_date_rl, "field 'checkDateRl' and method 'onClick'");
    target.checkDateRl = finder.castView(view, R.id.check_date_rl, "field 'checkDateRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.order_no_rl, "field 'orderNoRl'");
    target.orderNoRl = finder.castView(view, R.id.order_no_rl, "field 'orderNoRl'");
    // Check point, responsible person, check item and completion time are text views that act as
    // buttons. Each opens its picker through the shared onClick.
    view = finder.findRequiredView(source, R.id.check_point_tv, "field 'checkPointTv' and method 'onClick'");
    target.checkPointTv = finder.castView(view, R.id.check_point_tv, "field 'checkPointTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.structure_rl, "field 'structureRl'");
    target.structureRl = finder.castView(view, R.id.structure_rl, "field 'structureRl'");
    view = finder.findRequiredView(source, R.id.person_liable_tv, "field 'personLiableTv' and method 'onClick'");
    target.personLiableTv = finder.castView(view, R.id.person_liable_tv, "field 'personLiableTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    view = finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
    target.selectLl = finder.castView(view, R.id.select_ll, "field 'selectLl'");
    view = finder.findRequiredView(source, R.id.test_project_tv, "field 'testProjectTv' and method 'onClick'");
    target.testProjectTv = finder.castView(view, R.id.test_project_tv, "field 'testProjectTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.result_rl, "field 'resultRl'");
    target.resultRl = finder.castView(view, R.id.result_rl, "field 'resultRl'");
    // itemEtv, resultEtv and the later edit fields get no listener here. The activity reads their
    // text directly when it submits.
    view = finder.findRequiredView(source, R.id.item_etv, "field 'itemEtv'");
    target.itemEtv = finder.castView(view, R.id.item_etv, "field 'itemEtv'");
    view = finder.findRequiredView(source, R.id.result_etv, "field 'resultEtv'");
    target.resultEtv = finder.castView(view, R.id.result_etv, "field 'resultEtv'");
    view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
    target.noPicTv = finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
    view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
    target.addPicRv = finder.castView(view, R.id.add_pic_rv, "field 'addPicRv'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'resultTv'");
    target.resultTv = finder.castView(view, R.id.result_tv, "field 'resultTv'");
    // The three radio buttons are bound one by one as well as through resultRg. The activity
    // listens on the group, not on the buttons.
    view = finder.findRequiredView(source, R.id.security_pass, "field 'securityPass'");
    target.securityPass = finder.castView(view, R.id.security_pass, "field 'securityPass'");
    view = finder.findRequiredView(source, R.id.security_warning, "field 'securityWarning'");
    target.securityWarning = finder.castView(view, R.id.security_warning, "field 'securityWarning'");
    view = finder.findRequiredView(source, R.id.security_rectification, "field 'securityRectification'");
    target.securityRectification = finder.castView(view, R.id.security_rectification, "field 'securityRectification'");
    view = finder.findRequiredView(source, R.id.result_rg, "field 'resultRg'");
    target.resultRg = finder.castView(view, R.id.result_rg, "field 'resultRg'");
    view = finder.findRequiredView(source, R.id.security_ll, "field 'securityLl'");
    target.securityLl = finder.castView(view, R.id.security_ll, "field 'securityLl'");
    view = finder.findRequiredView(source, R.id.complete_time_tv, "field 'completeTimeTv' and method 'onClick'");
    target.completeTimeTv = finder.castView(view, R.id.complete_time_tv, "field 'completeTimeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rectification_content_etv, "field 'rectificationContentEtv'");
    target.rectificationContentEtv = finder.castView(view, R.id.rectification_content_etv, "field 'rectificationContentEtv'");
    view = finder.findRequiredView(source, R.id.rectification_ll, "field 'rectificationLl'");
    target.rectificationLl = finder.castView(view, R.id.rectification_ll, "field 'rectificationLl'");
    view = finder.findRequiredView(source, R.id.remark_etv, "field 'remarkEtv'");
    target.remarkEtv = finder.castView(view, R.id.remark_etv, "field 'remarkEtv'");
    view = finder.findRequiredView(source, R.id.main_sl, "field 'mainSl'");
    // mainSl is the scroll container the activity scrolls and anchors its popup to. Like every
    // other lookup here, it must exist in the layout.
    target.mainSl = finder.castView(view, R.id.main_sl, "field 'mainSl'");
  }

  /**
   * Clears every field that bind assigned, in the same order. The click listeners set above stay
   * on their views, so any view kept alive elsewhere still reaches the target through them.
   */
  @Override
  public void unbind(T target) {
    // After this line runs, each nulled field reads as null again, so activity code that runs
    // after unbind must not touch them.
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
    target.selectLl = null;
    target.testProjectTv = null;
    target.resultRl = null;
    target.itemEtv = null;
    target.resultEtv = null;
    target.noPicTv = null;
    target.addPicRv = null;
    target.resultTv = null;
    target.securityPass = null;
    target.securityWarning = null;
    target.securityRectification = null;
    target.resultRg = null;
    target.securityLl = null;
    target.completeTimeTv = null;
    target.rectificationContentEtv = null;
    target.rectificationLl = null;
    target.remarkEtv = null;
    target.mainSl = null;
  }
}
