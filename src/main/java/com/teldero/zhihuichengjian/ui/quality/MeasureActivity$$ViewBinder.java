/*
 * Binds MeasureActivity's views and click handlers for ButterKnife, and clears those view fields
 * again when the activity is unbound. bind looks up each view by its resource id in the source and
 * assigns it to the field of the same role on the target. It attaches a debouncing click listener
 * to the back, submit, check-date, structure and person-liable views, and each of those listeners
 * forwards to the target's single onClick, which switches on the view id. unbind is the mirror
 * step that ButterKnife.unbind in the activity's onDestroy reaches.
 */
package com.teldero.zhihuichengjian.ui.quality;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.NotScrollListview;

/**
 * The type parameter lets the same binder fill any MeasureActivity subclass, since it writes only
 * fields declared on MeasureActivity.
 */
public class MeasureActivity$$ViewBinder<T extends MeasureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once after setContentView, because every lookup needs the inflated layout. The single
   * local view is reused: each listener is attached to the view found just before it, so
   * reordering a lookup and its setOnClickListener call would wire the handler to the wrong view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent from the layout, so
    // the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onClick'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap on back or submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit is still bound and listened to in detail mode, where the activity hides it rather
    // than removing it.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = finder.findRequiredView(source, R.id.check_date_rl, "field 'checkDateRl' and method 'onClick'");
    target.checkDateRl = finder.castView(view, R.id.check_date_rl, "field 'checkDateRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.structure_tv, "field 'structureTv' and method 'onClick'");
    target.structureTv = finder.castView(view, R.id.structure_tv, "field 'structureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_liable_tv, "field 'personLiableTv' and method 'onClick'");
    target.personLiableTv = finder.castView(view, R.id.person_liable_tv, "field 'personLiableTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mobile, company and team rows are bound without listeners; the activity only toggles
    // their visibility and fills their text views.
    view = finder.findRequiredView(source, R.id.mobile_rl, "field 'mobileRl'");
    target.mobileRl = finder.castView(view, R.id.mobile_rl, "field 'mobileRl'");
    view = finder.findRequiredView(source, R.id.moblie_tv, "field 'moblieTv'");
    target.moblieTv = finder.castView(view, R.id.moblie_tv, "field 'moblieTv'");
    view = finder.findRequiredView(source, R.id.company_rl, "field 'companyRl'");
    target.companyRl = finder.castView(view, R.id.company_rl, "field 'companyRl'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.team_rl, "field 'teamRl'");
    target.teamRl = finder.castView(view, R.id.team_rl, "field 'teamRl'");
    view = finder.findRequiredView(source, R.id.team_tv, "field 'teamTv'");
    target.teamTv = finder.castView(view, R.id.team_tv, "field 'teamTv'");
    view = finder.findRequiredView(source, R.id.person_number, "field 'personNumber'");
    target.personNumber = finder.castView(view, R.id.person_number, "field 'personNumber'");
    view = finder.findRequiredView(source, R.id.no_notice_tv, "field 'noNoticeTv'");
    target.noNoticeTv = finder.castView(view, R.id.no_notice_tv, "field 'noNoticeTv'");
    // A RecyclerView field; the activity gives it a horizontal LinearLayoutManager before setting
    // an adapter.
    view = finder.findRequiredView(source, R.id.add_notice_rv, "field 'addNoticeRv'");
    target.addNoticeRv = finder.castView(view, R.id.add_notice_rv, "field 'addNoticeRv'");
    view = finder.findRequiredView(source, R.id.measure_point_lv, "field 'measurePointLv'");
    target.measurePointLv = finder.castView(view, R.id.measure_point_lv, "field 'measurePointLv'");
  }

  /**
   * Nulls every bound field so the activity stops referencing its views after destroy. The click
   * listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.backTv = null;
    target.submitTv = null;
    target.mainLl = null;
    target.checkDateRl = null;
    target.dateTv = null;
    target.structureTv = null;
    target.personLiableTv = null;
    target.mobileRl = null;
    target.moblieTv = null;
    target.companyRl = null;
    target.companyTv = null;
    target.teamRl = null;
    target.teamTv = null;
    target.personNumber = null;
    target.noNoticeTv = null;
    target.addNoticeRv = null;
    target.measurePointLv = null;
  }
}
