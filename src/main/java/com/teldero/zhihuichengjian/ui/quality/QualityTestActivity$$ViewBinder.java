/*
 * Connects the quality test screen's layout views to the activity's fields and sends taps on seven
 * of those views to the activity's single onClick method. bind finds each view by resource id in
 * the source through the finder, casts it to the field's type and stores it on the target. After
 * storing a clickable view, it attaches a listener to that same view. unbind clears every field
 * that bind set, so the activity drops its view references once the binding is released.
 */
package com.teldero.zhihuichengjian.ui.quality;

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
 * T is bounded by QualityTestActivity, so the binder also serves subclasses. It writes the
 * target's fields directly, which works only while those fields stay non-private and this class
 * stays in the activity's package.
 */
public class QualityTestActivity$$ViewBinder<T extends QualityTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "UnusedParameters"})
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each setOnClickListener call must come
    // right after the lookup it belongs to, because the next lookup replaces the variable and the
    // listener would land on the wrong view.
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted text
    // names the field in the error. Renaming a field or removing a view from the layout means
    // updating these lines.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    // The description names both the field and the click method because this view is used for
    // both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's debouncing listeners share one enabled flag. After one tap is handled, further
    // taps on any of these views are dropped until the main thread re-enables the flag, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, and the activity's onClick picks its action by the view's
        // id.
        target.onClick(p0);
      }
    });
    // The save view starts validation and submission in the activity, so debouncing here keeps a
    // quick double tap from starting two submissions.
    view = finder.findRequiredView(source, R.id.save_test, "field 'saveTest' and method 'onClick'");
    target.saveTest = finder.castView(view, R.id.save_test, "field 'saveTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.order_no_rl, "field 'orderNoRl'");
    target.orderNoRl = finder.castView(view, R.id.order_no_rl, "field 'orderNoRl'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    // The activity disables this row when it shows an existing record, so the listener is still
    // attached but receives no clicks in that mode.
    view = finder.findRequiredView(source, R.id.check_date_rl, "field 'checkDateRl' and method 'onClick'");
    target.checkDateRl = finder.castView(view, R.id.check_date_rl, "field 'checkDateRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tapping the structure text opens the structure picker in the activity.
    view = finder.findRequiredView(source, R.id.structure_tv, "field 'structureTv' and method 'onClick'");
    target.structureTv = finder.castView(view, R.id.structure_tv, "field 'structureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.structure_rl, "field 'structureRl'");
    target.structureRl = finder.castView(view, R.id.structure_rl, "field 'structureRl'");
    view = finder.findRequiredView(source, R.id.company_rl, "field 'companyRl'");
    target.companyRl = finder.castView(view, R.id.company_rl, "field 'companyRl'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.team_tv, "field 'teamTv'");
    target.teamTv = finder.castView(view, R.id.team_tv, "field 'teamTv'");
    view = finder.findRequiredView(source, R.id.team_rl, "field 'teamRl'");
    target.teamRl = finder.castView(view, R.id.team_rl, "field 'teamRl'");
    // Tapping the contact text opens the person picker, and the chosen person comes back through
    // onActivityResult.
    view = finder.findRequiredView(source, R.id.contacts_tv, "field 'contactsTv' and method 'onClick'");
    target.contactsTv = finder.castView(view, R.id.contacts_tv, "field 'contactsTv'");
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
    view = finder.findRequiredView(source, R.id.person_number, "field 'personNumber'");
    target.personNumber = finder.castView(view, R.id.person_number, "field 'personNumber'");
    view = finder.findRequiredView(source, R.id.no_notice_tv, "field 'noNoticeTv'");
    target.noNoticeTv = finder.castView(view, R.id.no_notice_tv, "field 'noNoticeTv'");
    // This field is cast to RecyclerView; the activity gives it a horizontal layout manager and
    // the noticed-person adapter.
    view = finder.findRequiredView(source, R.id.add_notice_rv, "field 'addNoticeRv'");
    target.addNoticeRv = finder.castView(view, R.id.add_notice_rv, "field 'addNoticeRv'");
    view = finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
    target.selectLl = finder.castView(view, R.id.select_ll, "field 'selectLl'");
    // Tapping the check-project text opens the check-item picker.
    view = finder.findRequiredView(source, R.id.test_project_tv, "field 'testProjectTv' and method 'onClick'");
    target.testProjectTv = finder.castView(view, R.id.test_project_tv, "field 'testProjectTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.test_project_etv, "field 'testProjectEtv'");
    target.testProjectEtv = finder.castView(view, R.id.test_project_etv, "field 'testProjectEtv'");
    view = finder.findRequiredView(source, R.id.test_result_etv, "field 'testResultEtv'");
    target.testResultEtv = finder.castView(view, R.id.test_result_etv, "field 'testResultEtv'");
    view = finder.findRequiredView(source, R.id.result_rl, "field 'resultRl'");
    target.resultRl = finder.castView(view, R.id.result_rl, "field 'resultRl'");
    view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
    target.noPicTv = finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
    // The picture strip: the activity attaches an adapter here in create mode, and in view mode
    // only when the record has pictures.
    view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
    target.addPicRv = finder.castView(view, R.id.add_pic_rv, "field 'addPicRv'");
    // The three radio buttons below belong to resultRg. The activity maps their ids to the status
    // numbers 1, 2 and 3.
    view = finder.findRequiredView(source, R.id.quality_pass, "field 'qualityPass'");
    target.qualityPass = finder.castView(view, R.id.quality_pass, "field 'qualityPass'");
    view = finder.findRequiredView(source, R.id.quality_warning, "field 'qualityWarning'");
    target.qualityWarning = finder.castView(view, R.id.quality_warning, "field 'qualityWarning'");
    view = finder.findRequiredView(source, R.id.quality_rectification, "field 'qualityRectification'");
    target.qualityRectification = finder.castView(view, R.id.quality_rectification, "field 'qualityRectification'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'resultTv'");
    target.resultTv = finder.castView(view, R.id.result_tv, "field 'resultTv'");
    // In create mode the activity listens for changes on this group, and in view mode it disables
    // the group.
    view = finder.findRequiredView(source, R.id.result_rg, "field 'resultRg'");
    target.resultRg = finder.castView(view, R.id.result_rg, "field 'resultRg'");
    view = finder.findRequiredView(source, R.id.quality_ll, "field 'qualityLl'");
    target.qualityLl = finder.castView(view, R.id.quality_ll, "field 'qualityLl'");
    view = finder.findRequiredView(source, R.id.opinion_rl, "field 'opinionRl'");
    target.opinionRl = finder.castView(view, R.id.opinion_rl, "field 'opinionRl'");
    // Tapping the completion-time text opens a date picker, which writes the chosen date into this
    // view.
    view = finder.findRequiredView(source, R.id.complete_time_tv, "field 'completeTimeTv' and method 'onClick'");
    target.completeTimeTv = finder.castView(view, R.id.complete_time_tv, "field 'completeTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rectification_content_tv, "field 'rectificationContentTv'");
    target.rectificationContentTv = finder.castView(view, R.id.rectification_content_tv, "field 'rectificationContentTv'");
    view = finder.findRequiredView(source, R.id.rectification_content_etv, "field 'rectificationContentEtv'");
    target.rectificationContentEtv = finder.castView(view, R.id.rectification_content_etv, "field 'rectificationContentEtv'");
    view = finder.findRequiredView(source, R.id.rectification_ll, "field 'rectificationLl'");
    target.rectificationLl = finder.castView(view, R.id.rectification_ll, "field 'rectificationLl'");
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'remarkTv'");
    target.remarkTv = finder.castView(view, R.id.remark_tv, "field 'remarkTv'");
    view = finder.findRequiredView(source, R.id.remark_etv, "field 'remarkEtv'");
    target.remarkEtv = finder.castView(view, R.id.remark_etv, "field 'remarkEtv'");
    // The scroll view is bound last. The activity uses it as the anchor for the team popup and
    // scrolls it to the bottom when rectification is chosen.
    view = finder.findRequiredView(source, R.id.main_sl, "field 'mainSl'");
    target.mainSl = finder.castView(view, R.id.main_sl, "field 'mainSl'");
  }

  /**
   * Only the field references are cleared here. The click listeners stay attached to the views,
   * and each bound field is set to null once.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.saveTest = null;
    target.rlTitle = null;
    target.orderNoTv = null;
    target.orderNoRl = null;
    target.dateTv = null;
    target.checkDateRl = null;
    target.structureTv = null;
    target.structureRl = null;
    target.companyRl = null;
    target.companyTv = null;
    target.teamTv = null;
    target.teamRl = null;
    target.contactsTv = null;
    target.telRl = null;
    target.contactsMoblieTv = null;
    target.personNumber = null;
    target.noNoticeTv = null;
    target.addNoticeRv = null;
    target.selectLl = null;
    target.testProjectTv = null;
    target.testProjectEtv = null;
    target.testResultEtv = null;
    target.resultRl = null;
    target.noPicTv = null;
    target.addPicRv = null;
    target.qualityPass = null;
    target.qualityWarning = null;
    target.qualityRectification = null;
    target.resultTv = null;
    target.resultRg = null;
    target.qualityLl = null;
    target.opinionRl = null;
    target.completeTimeTv = null;
    target.rectificationContentTv = null;
    target.rectificationContentEtv = null;
    target.rectificationLl = null;
    target.remarkTv = null;
    target.remarkEtv = null;
    target.mainSl = null;
  }
}
