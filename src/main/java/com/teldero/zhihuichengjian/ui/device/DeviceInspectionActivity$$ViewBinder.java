/*
 * Fills the view fields of a DeviceInspectionActivity from its inflated layout and routes four
 * clickable views to its onClick method. bind looks up each id, casts the view to the type of the
 * matching field and stores it. The back button, save text, scan row and list row each get a click
 * listener that forwards to target.onClick. unbind sets all 21 bound fields back to null. The scan
 * and list rows are never stored in fields, so unbind leaves them alone.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class DeviceInspectionActivity$$ViewBinder<T extends DeviceInspectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails at once if the id is not in source. The quoted text only
   * names the field or method in that error message. The single local view is reused for every
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_back is both stored and made clickable, so the same view object gets the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until the current click has been handled,
    // so a double tap cannot run onClick twice. The view itself goes to onClick so it can switch
    // on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A debounced save tap starts only one compression and upload.
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to leasing_company the views are only stored in fields, with no listener attached.
    view = finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
    target.selectLl = finder.castView(view, R.id.select_ll, "field 'selectLl'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.scan_iv, "field 'scanIv'");
    target.scanIv = finder.castView(view, R.id.scan_iv, "field 'scanIv'");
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
    view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
    target.noPicTv = finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
    view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
    target.addPicRv = finder.castView(view, R.id.add_pic_rv, "field 'addPicRv'");
    view = finder.findRequiredView(source, R.id.remarks_etv, "field 'remarksEtv'");
    target.remarksEtv = finder.castView(view, R.id.remarks_etv, "field 'remarksEtv'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.pass, "field 'pass'");
    target.pass = finder.castView(view, R.id.pass, "field 'pass'");
    view = finder.findRequiredView(source, R.id.notpass, "field 'notpass'");
    target.notpass = finder.castView(view, R.id.notpass, "field 'notpass'");
    view = finder.findRequiredView(source, R.id.result_rg, "field 'resultRg'");
    target.resultRg = finder.castView(view, R.id.result_rg, "field 'resultRg'");
    view = finder.findRequiredView(source, R.id.result_ll, "field 'resultLl'");
    target.resultLl = finder.castView(view, R.id.result_ll, "field 'resultLl'");
    view = finder.findRequiredView(source, R.id.location_iv, "field 'locationIv'");
    target.locationIv = finder.castView(view, R.id.location_iv, "field 'locationIv'");
    view = finder.findRequiredView(source, R.id.leasing_company, "field 'leasingCompany'");
    target.leasingCompany = finder.castView(view, R.id.leasing_company, "field 'leasingCompany'");
    // scan_rl and list_rl exist in the layout only as click targets, so they get a listener but no
    // field.
    view = finder.findRequiredView(source, R.id.scan_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the references stored by bind so the destroyed activity's views are not held through
   * these fields.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.saveTv = null;
    target.selectLl = null;
    target.rlTitle = null;
    target.scanIv = null;
    target.nameEtv = null;
    target.numberEtv = null;
    target.positionRl = null;
    target.modelEtv = null;
    target.professionRl = null;
    target.manufactorEtv = null;
    target.noPicTv = null;
    target.addPicRv = null;
    target.remarksEtv = null;
    target.locationTv = null;
    target.pass = null;
    target.notpass = null;
    target.resultRg = null;
    target.resultLl = null;
    target.locationIv = null;
    target.leasingCompany = null;
  }
}
