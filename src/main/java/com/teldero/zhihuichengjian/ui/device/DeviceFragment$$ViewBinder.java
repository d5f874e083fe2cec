/*
 * Connects the device form's views to a DeviceFragment and releases them again. bind looks up each
 * required view by resource id in the given source and casts it into the matching field. For the
 * scan icon, the responsible-person field and the two rows that have no field, it also adds a
 * click listener that forwards to the fragment's onClick. unbind nulls the fields again so the
 * fragment holds no views once its view is gone; the listeners stay on the views.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class DeviceFragment$$ViewBinder<T extends DeviceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, and the quoted
   * description names the field or method in that failure message, so a renamed id is reported at
   * bind time rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
    target.selectLl = finder.castView(view, R.id.select_ll, "field 'selectLl'");
    view = finder.findRequiredView(source, R.id.scan_iv, "field 'scanIv' and method 'onClick'");
    target.scanIv = finder.castView(view, R.id.scan_iv, "field 'scanIv'");
    // A debouncing listener drops a second tap that arrives before the first one has been handled,
    // so a quick double tap does not open the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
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
    view = finder.findRequiredView(source, R.id.leasing_company_etv, "field 'leasingCompanyEtv'");
    target.leasingCompanyEtv = finder.castView(view, R.id.leasing_company_etv, "field 'leasingCompanyEtv'");
    view = finder.findRequiredView(source, R.id.person_liable_etv, "field 'personLiableEtv' and method 'onClick'");
    target.personLiableEtv = finder.castView(view, R.id.person_liable_etv, "field 'personLiableEtv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
    target.noPicTv = finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
    view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
    target.addPicRv = finder.castView(view, R.id.add_pic_rv, "field 'addPicRv'");
    view = finder.findRequiredView(source, R.id.remarks_etv, "field 'remarksEtv'");
    target.remarksEtv = finder.castView(view, R.id.remarks_etv, "field 'remarksEtv'");
    // scan_rl and list_rl are bound only for their click handlers and have no fields, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.scan_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.list_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Runs through ButterKnife.unbind in the fragment's onDestroyView and clears all 13 fields that
   * bind assigned, so none of them keeps the destroyed view tree alive.
   */
  @Override public void unbind(T target) {
    target.selectLl = null;
    target.scanIv = null;
    target.nameEtv = null;
    target.numberEtv = null;
    target.positionRl = null;
    target.modelEtv = null;
    target.professionRl = null;
    target.manufactorEtv = null;
    target.leasingCompanyEtv = null;
    target.personLiableEtv = null;
    target.noPicTv = null;
    target.addPicRv = null;
    target.remarksEtv = null;
  }
}
