/*
 * Binds the layout's device_lv view to the fragment's deviceLv field and sets it back to null on
 * unbind, which the fragment's null checks on deviceLv depend on.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

public class DeviceListFragment$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.device.DeviceListFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no device_lv; the text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.device_lv, "field 'deviceLv'");
    target.deviceLv = finder.<PullToRefreshListView>castView(view, R.id.device_lv, "field 'deviceLv'");
  }

  @Override
  public void unbind(final T target) {
    target.deviceLv = null;
  }
}
