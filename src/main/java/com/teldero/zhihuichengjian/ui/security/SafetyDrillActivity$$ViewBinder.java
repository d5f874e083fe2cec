/*
 * Wires the views of SafetyDrillActivity's layout into the activity's fields and sends clicks to
 * its onClick. bind looks up each id in source through the Finder, casts the view and stores it on
 * target. unbind sets those same 21 fields back to null. The fields and the five clickable ids
 * here must match the @Bind fields and the @OnClick list in SafetyDrillActivity. bind runs when
 * the activity calls ButterKnife.bind(this).
 */
package com.teldero.zhihuichengjian.ui.security;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class SafetyDrillActivity$$ViewBinder<T extends SafetyDrillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each listener must be attached right after
    // its own lookup and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one and
    // then calls doClick. doClick forwards to the activity's single onClick switch. The same
    // pattern repeats for saveTest, starttimeTv, endtimeEtv and chargerRl.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.theme_etv, "field 'themeEtv'");
    target.themeEtv = finder.castView(view, R.id.theme_etv, "field 'themeEtv'");
    view = finder.findRequiredView(source, R.id.starttime_tv, "field 'starttimeTv' and method 'onClick'");
    target.starttimeTv = finder.castView(view, R.id.starttime_tv, "field 'starttimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.position_rl, "field 'positionRl'");
    target.positionRl = finder.castView(view, R.id.position_rl, "field 'positionRl'");
    view = finder.findRequiredView(source, R.id.endtime_etv, "field 'endtimeEtv' and method 'onClick'");
    target.endtimeEtv = finder.castView(view, R.id.endtime_etv, "field 'endtimeEtv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profession_rl, "field 'professionRl'");
    target.professionRl = finder.castView(view, R.id.profession_rl, "field 'professionRl'");
    view = finder.findRequiredView(source, R.id.charger_tv, "field 'chargerTv'");
    target.chargerTv = finder.castView(view, R.id.charger_tv, "field 'chargerTv'");
    // The click is bound on the row chargerRl, not on chargerTv, so tapping anywhere in the
    // charger row opens the person search.
    view = finder.findRequiredView(source, R.id.charger_rl, "field 'chargerRl' and method 'onClick'");
    target.chargerRl = finder.castView(view, R.id.charger_rl, "field 'chargerRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lecturer_etv, "field 'lecturerEtv'");
    target.lecturerEtv = finder.castView(view, R.id.lecturer_etv, "field 'lecturerEtv'");
    view = finder.findRequiredView(source, R.id.lecturer_rl, "field 'lecturerRl'");
    target.lecturerRl = finder.castView(view, R.id.lecturer_rl, "field 'lecturerRl'");
    view = finder.findRequiredView(source, R.id.address_title_tv, "field 'addressTitleTv'");
    target.addressTitleTv = finder.castView(view, R.id.address_title_tv, "field 'addressTitleTv'");
    view = finder.findRequiredView(source, R.id.address_etv, "field 'addressEtv'");
    target.addressEtv = finder.castView(view, R.id.address_etv, "field 'addressEtv'");
    view = finder.findRequiredView(source, R.id.injured_title, "field 'injuredTitle'");
    target.injuredTitle = finder.castView(view, R.id.injured_title, "field 'injuredTitle'");
    view = finder.findRequiredView(source, R.id.no_injured_tv, "field 'noInjuredTv'");
    target.noInjuredTv = finder.castView(view, R.id.no_injured_tv, "field 'noInjuredTv'");
    view = finder.findRequiredView(source, R.id.join_person_rv, "field 'joinPersonRv'");
    target.joinPersonRv = finder.castView(view, R.id.join_person_rv, "field 'joinPersonRv'");
    view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
    target.noPicTv = finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
    view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
    target.addPicRv = finder.castView(view, R.id.add_pic_rv, "field 'addPicRv'");
    view = finder.findRequiredView(source, R.id.remark_etv, "field 'remarkEtv'");
    target.remarkEtv = finder.castView(view, R.id.remark_etv, "field 'remarkEtv'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.saveTest = null;
    target.rlTitle = null;
    target.themeEtv = null;
    target.starttimeTv = null;
    target.positionRl = null;
    target.endtimeEtv = null;
    target.professionRl = null;
    target.chargerTv = null;
    target.chargerRl = null;
    target.lecturerEtv = null;
    target.lecturerRl = null;
    target.addressTitleTv = null;
    target.addressEtv = null;
    target.injuredTitle = null;
    target.noInjuredTv = null;
    target.joinPersonRv = null;
    target.noPicTv = null;
    target.addPicRv = null;
    target.remarkEtv = null;
  }
}
