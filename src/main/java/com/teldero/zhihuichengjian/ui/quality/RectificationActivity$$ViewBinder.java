/*
 * Wires the views of the rectification screen's layout into the activity's fields and sends three
 * of them to its onClick method. bind looks up each view id in the given source, casts it to the
 * field's declared type and assigns it. Three ids also get click listeners, and one of them,
 * info_rl, is bound for its click only and has no field. unbind clears the same fields afterwards,
 * so the activity no longer holds the view hierarchy. The ids here must match the @Bind and
 * @OnClick annotations on the activity, or fields stay unset.
 */
package com.teldero.zhihuichengjian.ui.quality;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

/**
 * Generic over T so subclasses of the activity can reuse it; ButterKnife picks this binder by the
 * target class name plus the $$ViewBinder suffix when the activity calls ButterKnife.bind after
 * setContentView.
 */
public class RectificationActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.quality.RectificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the activity itself when bound through ButterKnife.bind(this); findRequiredView
   * throws when an id is absent from the layout, and the quoted description only names the field
   * or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    // The description names both the field and the method because this view is stored in a field
    // and is also a click target; the same View reference is reused for the listener just below.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops any click that arrives before the runnable it posts to
    // re-enable clicking has run, so a quick double tap on back reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The save button gets the same debounced forwarding; this matters because each onClick call
    // with this id starts a new picture-processing and submit run in the activity.
    view = finder.findRequiredView(source, R.id.save_test, "field 'saveTest' and method 'onClick'");
    target.saveTest = finder.castView(view, R.id.save_test, "field 'saveTest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The remaining ids are plain field lookups. castView casts to the type of the target field,
    // so if a widget's type in the layout changes without its field changing, bind fails here.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.info_ll, "field 'infoLl'");
    target.infoLl = finder.castView(view, R.id.info_ll, "field 'infoLl'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.info_tv, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.info_tv, "field 'infoTv'");
    view = finder.findRequiredView(source, R.id.rectification_time, "field 'rectificationTime'");
    target.rectificationTime = finder.castView(view, R.id.rectification_time, "field 'rectificationTime'");
    view = finder.findRequiredView(source, R.id.check_date_rl, "field 'checkDateRl'");
    target.checkDateRl = finder.castView(view, R.id.check_date_rl, "field 'checkDateRl'");
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.order_no_rl, "field 'orderNoRl'");
    target.orderNoRl = finder.castView(view, R.id.order_no_rl, "field 'orderNoRl'");
    view = finder.findRequiredView(source, R.id.structure_tv, "field 'structureTv'");
    target.structureTv = finder.castView(view, R.id.structure_tv, "field 'structureTv'");
    view = finder.findRequiredView(source, R.id.structure_rl, "field 'structureRl'");
    target.structureRl = finder.castView(view, R.id.structure_rl, "field 'structureRl'");
    view = finder.findRequiredView(source, R.id.structure_title_rl, "field 'structureTitleRl'");
    target.structureTitleRl = finder.castView(view, R.id.structure_title_rl, "field 'structureTitleRl'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.team_tv, "field 'teamTv'");
    target.teamTv = finder.castView(view, R.id.team_tv, "field 'teamTv'");
    view = finder.findRequiredView(source, R.id.contacts_tv, "field 'contactsTv'");
    target.contactsTv = finder.castView(view, R.id.contacts_tv, "field 'contactsTv'");
    view = finder.findRequiredView(source, R.id.contacts_moblie_tv, "field 'contactsMoblieTv'");
    target.contactsMoblieTv = finder.castView(view, R.id.contacts_moblie_tv, "field 'contactsMoblieTv'");
    view = finder.findRequiredView(source, R.id.person_number, "field 'personNumber'");
    target.personNumber = finder.castView(view, R.id.person_number, "field 'personNumber'");
    view = finder.findRequiredView(source, R.id.no_notice_tv, "field 'noNoticeTv'");
    target.noNoticeTv = finder.castView(view, R.id.no_notice_tv, "field 'noNoticeTv'");
    // add_notice_rv, pic_rv and add_pic_rv are RecyclerViews; the activity sets their layout
    // managers and adapters itself later, so binding only supplies the references.
    view = finder.findRequiredView(source, R.id.add_notice_rv, "field 'addNoticeRv'");
    target.addNoticeRv = finder.castView(view, R.id.add_notice_rv, "field 'addNoticeRv'");
    view = finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
    target.selectLl = finder.castView(view, R.id.select_ll, "field 'selectLl'");
    view = finder.findRequiredView(source, R.id.result_rl, "field 'resultRl'");
    target.resultRl = finder.castView(view, R.id.result_rl, "field 'resultRl'");
    view = finder.findRequiredView(source, R.id.test_project_tv, "field 'testProjectTv'");
    target.testProjectTv = finder.castView(view, R.id.test_project_tv, "field 'testProjectTv'");
    view = finder.findRequiredView(source, R.id.test_project_etv, "field 'testProjectEtv'");
    target.testProjectEtv = finder.castView(view, R.id.test_project_etv, "field 'testProjectEtv'");
    view = finder.findRequiredView(source, R.id.test_result_etv, "field 'testResultEtv'");
    target.testResultEtv = finder.castView(view, R.id.test_result_etv, "field 'testResultEtv'");
    view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
    target.noPicTv = finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
    view = finder.findRequiredView(source, R.id.pic_rv, "field 'picRv'");
    target.picRv = finder.castView(view, R.id.pic_rv, "field 'picRv'");
    view = finder.findRequiredView(source, R.id.remark_etv, "field 'remarkEtv'");
    target.remarkEtv = finder.castView(view, R.id.remark_etv, "field 'remarkEtv'");
    view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
    target.addPicRv = finder.castView(view, R.id.add_pic_rv, "field 'addPicRv'");
    view = finder.findRequiredView(source, R.id.histroy_ll, "field 'histroyLl'");
    target.histroyLl = finder.castView(view, R.id.histroy_ll, "field 'histroyLl'");
    // pass and notpass are looked up separately even though they sit inside result_rg, because the
    // activity compares the group's checked id against these two ids.
    view = finder.findRequiredView(source, R.id.pass, "field 'pass'");
    target.pass = finder.castView(view, R.id.pass, "field 'pass'");
    view = finder.findRequiredView(source, R.id.notpass, "field 'notpass'");
    target.notpass = finder.castView(view, R.id.notpass, "field 'notpass'");
    view = finder.findRequiredView(source, R.id.result_rg, "field 'resultRg'");
    target.resultRg = finder.castView(view, R.id.result_rg, "field 'resultRg'");
    view = finder.findRequiredView(source, R.id.result_ll, "field 'resultLl'");
    target.resultLl = finder.castView(view, R.id.result_ll, "field 'resultLl'");
    view = finder.findRequiredView(source, R.id.pic_ll, "field 'picLl'");
    target.picLl = finder.castView(view, R.id.pic_ll, "field 'picLl'");
    view = finder.findRequiredView(source, R.id.rectify_time, "field 'rectifyTime'");
    target.rectifyTime = finder.castView(view, R.id.rectify_time, "field 'rectifyTime'");
    view = finder.findRequiredView(source, R.id.test_rectify_etv, "field 'testRectifyEtv'");
    target.testRectifyEtv = finder.castView(view, R.id.test_rectify_etv, "field 'testRectifyEtv'");
    view = finder.findRequiredView(source, R.id.correct_remark_etv, "field 'correctRemarkEtv'");
    target.correctRemarkEtv = finder.castView(view, R.id.correct_remark_etv, "field 'correctRemarkEtv'");
    view = finder.findRequiredView(source, R.id.remark_ll, "field 'remarkLl'");
    target.remarkLl = finder.castView(view, R.id.remark_ll, "field 'remarkLl'");
    // info_rl is bound only for its click, with no field, so unbind has nothing to clear for it;
    // its click toggles the collapsible information block.
    view = finder.findRequiredView(source, R.id.info_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that bind set, in the same order; the click listeners attached in bind are
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.saveTest = null;
    target.rlTitle = null;
    target.infoLl = null;
    target.stateTv = null;
    target.infoTv = null;
    target.rectificationTime = null;
    target.checkDateRl = null;
    target.orderNoTv = null;
    target.orderNoRl = null;
    target.structureTv = null;
    target.structureRl = null;
    target.structureTitleRl = null;
    target.companyTv = null;
    target.teamTv = null;
    target.contactsTv = null;
    target.contactsMoblieTv = null;
    target.personNumber = null;
    target.noNoticeTv = null;
    target.addNoticeRv = null;
    target.selectLl = null;
    target.resultRl = null;
    target.testProjectTv = null;
    target.testProjectEtv = null;
    target.testResultEtv = null;
    target.noPicTv = null;
    target.picRv = null;
    target.remarkEtv = null;
    target.addPicRv = null;
    target.histroyLl = null;
    target.pass = null;
    target.notpass = null;
    target.resultRg = null;
    target.resultLl = null;
    target.picLl = null;
    target.rectifyTime = null;
    target.testRectifyEtv = null;
    target.correctRemarkEtv = null;
    target.remarkLl = null;
  }
}
