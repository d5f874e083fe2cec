/*
 * Connects the add-personnel layout to AddPersonnelActivity. bind finds each view by id in the
 * source, casts it to its field's type and stores it on the target. For ten clickable views it
 * also installs a listener that hands the tapped view to the target's single onClick. unbind later
 * clears the same fields. bind has to run after the layout is inflated, because every lookup goes
 * through findRequiredView, which rejects an id it cannot find. The quoted field names in the
 * description strings only serve to name the culprit in that error.
 */
package com.teldero.zhihuichengjian.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

/**
 * Generic over T so one binder serves AddPersonnelActivity and any subclass of it. It writes the
 * target's fields directly, so those fields must be non-private and reachable from this package.
 */
public class AddPersonnelActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.AddPersonnelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step is an independent find-then-cast on one reused local, in layout order. Adding a view
   * means one such pair, plus a listener if it is clickable, plus a matching null assignment in
   * unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = (LinearLayout) finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (HXTextView) finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    // When a view is both a field and a click source, the description names both uses, so a
    // missing id reports either one.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (HXTextView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores a tap that follows too quickly on an earlier one. The body
    // only forwards the view to target.onClick, which switches on the view's id to pick the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = (HXTextView) finder.castView(view, R.id.save_tv, "field 'saveTv'");
    // Save button; in the activity its click starts validation, image compression and then the
    // upload request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    // The avatar row and the update-portrait link both reach onClick. There the activity decides
    // between browsing the current portrait and picking a new one.
    view = finder.findRequiredView(source, R.id.add_avater_ll, "field 'addAvaterLl' and method 'onClick'");
    target.addAvaterLl = (LinearLayout) finder.castView(view, R.id.add_avater_ll, "field 'addAvaterLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avater_iv, "field 'avaterIv'");
    target.avaterIv = (CircleImageView) finder.castView(view, R.id.avater_iv, "field 'avaterIv'");
    view = finder.findRequiredView(source, R.id.update_head_portrait, "field 'updateHeadPortrait' and method 'onClick'");
    target.updateHeadPortrait = (HXTextView) finder.castView(view, R.id.update_head_portrait, "field 'updateHeadPortrait'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView rejects a view whose class does not match the field's type. The layout must
    // therefore declare HXEditTextView for inputs and HXTextView for labels exactly as the fields
    // do.
    view = finder.findRequiredView(source, R.id.name_ev, "field 'nameEv'");
    target.nameEv = (HXEditTextView) finder.castView(view, R.id.name_ev, "field 'nameEv'");
    // The two switches get no click listener here. The activity attaches change listeners to them
    // itself, and only in add mode.
    view = finder.findRequiredView(source, R.id.switch_sex, "field 'switch_sex'");
    target.switch_sex = (Switch) finder.castView(view, R.id.switch_sex, "field 'switch_sex'");
    view = finder.findRequiredView(source, R.id.sex_rl, "field 'sexRl'");
    target.sexRl = (RelativeLayout) finder.castView(view, R.id.sex_rl, "field 'sexRl'");
    view = finder.findRequiredView(source, R.id.idcard_ev, "field 'idcardEv'");
    target.idcardEv = (HXEditTextView) finder.castView(view, R.id.idcard_ev, "field 'idcardEv'");
    view = finder.findRequiredView(source, R.id.mobile_ev, "field 'mobileEv'");
    target.mobileEv = (HXEditTextView) finder.castView(view, R.id.mobile_ev, "field 'mobileEv'");
    view = finder.findRequiredView(source, R.id.team_tv, "field 'teamTv'");
    target.teamTv = (HXTextView) finder.castView(view, R.id.team_tv, "field 'teamTv'");
    // Team, company, position, card type and the two date rows are the clickable containers. The
    // labels inside them are bound separately as plain fields for the activity to fill with the
    // chosen values.
    view = finder.findRequiredView(source, R.id.team_rl, "field 'teamRl' and method 'onClick'");
    target.teamRl = (RelativeLayout) finder.castView(view, R.id.team_rl, "field 'teamRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = (HXTextView) finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.company_rl, "field 'companyRl' and method 'onClick'");
    target.companyRl = (RelativeLayout) finder.castView(view, R.id.company_rl, "field 'companyRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.position_tv, "field 'positionTv'");
    target.positionTv = (HXTextView) finder.castView(view, R.id.position_tv, "field 'positionTv'");
    view = finder.findRequiredView(source, R.id.position_rl, "field 'positionRl' and method 'onClick'");
    target.positionRl = (RelativeLayout) finder.castView(view, R.id.position_rl, "field 'positionRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_group, "field 'switch_group'");
    target.switch_group = (Switch) finder.castView(view, R.id.switch_group, "field 'switch_group'");
    view = finder.findRequiredView(source, R.id.card_type_rl, "field 'cardTypeRl' and method 'onClick'");
    target.cardTypeRl = (RelativeLayout) finder.castView(view, R.id.card_type_rl, "field 'cardTypeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_type_et, "field 'cardTypeEt'");
    target.cardTypeEt = (HXTextView) finder.castView(view, R.id.card_type_et, "field 'cardTypeEt'");
    view = finder.findRequiredView(source, R.id.card_num_et, "field 'cardNumEt'");
    target.cardNumEt = (HXEditTextView) finder.castView(view, R.id.card_num_et, "field 'cardNumEt'");
    view = finder.findRequiredView(source, R.id.card_date_rl, "field 'cardDateRl' and method 'onClick'");
    target.cardDateRl = (RelativeLayout) finder.castView(view, R.id.card_date_rl, "field 'cardDateRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_date_et, "field 'cardDateEt'");
    target.cardDateEt = (HXTextView) finder.castView(view, R.id.card_date_et, "field 'cardDateEt'");
    view = finder.findRequiredView(source, R.id.card_efect_rl, "field 'cardEfectRl' and method 'onClick'");
    target.cardEfectRl = (RelativeLayout) finder.castView(view, R.id.card_efect_rl, "field 'cardEfectRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_efect_et, "field 'cardEfectEt'");
    target.cardEfectEt = (HXTextView) finder.castView(view, R.id.card_efect_et, "field 'cardEfectEt'");
    view = finder.findRequiredView(source, R.id.card_department_et, "field 'cardDepartmentEt'");
    target.cardDepartmentEt = (HXEditTextView) finder.castView(view, R.id.card_department_et, "field 'cardDepartmentEt'");
    // The no-picture label and the picture strip are bound last. In detail mode the activity shows
    // the label when the record has no pictures and fills the strip otherwise.
    view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
    target.noPicTv = (HXTextView) finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
    view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
    target.addPicRv = (RecyclerView) finder.castView(view, R.id.add_pic_rv, "field 'addPicRv'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity stops holding the
   * views. The click listeners stay attached to the views and still reference the target.
   */
  @Override public void unbind(T target) {
    target.mainLl = null;
    target.rlTitle = null;
    target.tvTitleName = null;
    target.ivBack = null;
    target.saveTv = null;
    target.scrollView = null;
    target.addAvaterLl = null;
    target.avaterIv = null;
    target.updateHeadPortrait = null;
    target.nameEv = null;
    target.switch_sex = null;
    target.sexRl = null;
    target.idcardEv = null;
    target.mobileEv = null;
    target.teamTv = null;
    target.teamRl = null;
    target.companyTv = null;
    target.companyRl = null;
    target.positionTv = null;
    target.positionRl = null;
    target.switch_group = null;
    target.cardTypeRl = null;
    target.cardTypeEt = null;
    target.cardNumEt = null;
    target.cardDateRl = null;
    target.cardDateEt = null;
    target.cardEfectRl = null;
    target.cardEfectEt = null;
    target.cardDepartmentEt = null;
    target.noPicTv = null;
    target.addPicRv = null;
  }
}
