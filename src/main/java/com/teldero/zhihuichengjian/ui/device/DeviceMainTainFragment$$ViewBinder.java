/*
 * ButterKnife view binder for DeviceMainTainFragment. bind looks up each required view in the
 * source by id, casts it into the matching fragment field and attaches click handlers; unbind
 * clears those fields again. Three views get a DebouncingOnClickListener that forwards to the
 * fragment's single onClick: date_tv, scan_rl and list_rl. onClick tells them apart by view id.
 * The quoted descriptions name the field or method in the error ButterKnife raises when a required
 * view is missing from the layout.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class DeviceMainTainFragment$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.device.DeviceMainTainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; a view that also needs a click listener takes it right after its
    // field is assigned, before the variable is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
    target.selectLl = finder.castView(view, R.id.select_ll, "field 'selectLl'");
    view = finder.findRequiredView(source, R.id.name_etv, "field 'nameEtv'");
    target.nameEtv = finder.castView(view, R.id.name_etv, "field 'nameEtv'");
    view = finder.findRequiredView(source, R.id.number_etv, "field 'numberEtv'");
    target.numberEtv = finder.castView(view, R.id.number_etv, "field 'numberEtv'");
    view = finder.findRequiredView(source, R.id.position_rl, "field 'positionRl'");
    target.positionRl = finder.castView(view, R.id.position_rl, "field 'positionRl'");
    view = finder.findRequiredView(source, R.id.model_etv, "field 'modelEtv'");
    target.modelEtv = finder.castView(view, R.id.model_etv, "field 'modelEtv'");
    view = finder.findRequiredView(source, R.id.profession_rl, "field 'professionRl'");
    target.professionRl = finder.castView(view, R.id.profession_rl, "field 'professionRl'");
    view = finder.findRequiredView(source, R.id.manufactor_etv, "field 'manufactorEtv'");
    target.manufactorEtv = finder.castView(view, R.id.manufactor_etv, "field 'manufactorEtv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'onClick'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    // The debouncing wrapper filters rapid repeat taps, then hands the tapped view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date_label, "field 'dateLabel'");
    target.dateLabel = finder.castView(view, R.id.date_label, "field 'dateLabel'");
    view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
    target.noPicTv = finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
    view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
    target.addPicRv = finder.castView(view, R.id.add_pic_rv, "field 'addPicRv'");
    view = finder.findRequiredView(source, R.id.remarks_etv, "field 'remarksEtv'");
    target.remarksEtv = finder.castView(view, R.id.remarks_etv, "field 'remarksEtv'");
    view = finder.findRequiredView(source, R.id.leasing_company_etv, "field 'leasingCompanyEtv'");
    target.leasingCompanyEtv = finder.castView(view, R.id.leasing_company_etv, "field 'leasingCompanyEtv'");
    // scan_rl and list_rl are bound to no field and get only a click listener, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.scan_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all thirteen bound fields so the fragment holds no views after its view is destroyed;
   * the click listeners are left on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.selectLl = null;
    target.nameEtv = null;
    target.numberEtv = null;
    target.positionRl = null;
    target.modelEtv = null;
    target.professionRl = null;
    target.manufactorEtv = null;
    target.dateTv = null;
    target.dateLabel = null;
    target.noPicTv = null;
    target.addPicRv = null;
    target.remarksEtv = null;
    target.leasingCompanyEtv = null;
  }
}
