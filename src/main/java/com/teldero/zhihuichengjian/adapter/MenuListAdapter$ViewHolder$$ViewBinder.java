/*
 * Binds the four view fields of a MenuListAdapter.ViewHolder, the icon, name, row container and
 * new-message marker, to the views with matching ids in an item_menu_list row, and nulls them on
 * unbind.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class MenuListAdapter$ViewHolder$$ViewBinder<T extends MenuListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups make a row layout that lacks any of these ids fail here; castView gives
    // each view its field's type.
    view = finder.findRequiredView(source, R.id.menu_icon, "field 'menuIcon'");
    target.menuIcon = finder.castView(view, R.id.menu_icon, "field 'menuIcon'");
    view = finder.findRequiredView(source, R.id.menu_name, "field 'menuName'");
    target.menuName = finder.castView(view, R.id.menu_name, "field 'menuName'");
    view = finder.findRequiredView(source, R.id.menu_ll, "field 'menuLl'");
    target.menuLl = finder.castView(view, R.id.menu_ll, "field 'menuLl'");
    view = finder.findRequiredView(source, R.id.message_new, "field 'messageNew'");
    target.messageNew = finder.castView(view, R.id.message_new, "field 'messageNew'");
  }

  @Override public void unbind(T target) {
    // After this the holder holds no views until it is bound again.
    target.menuIcon = null;
    target.menuName = null;
    target.menuLl = null;
    target.messageNew = null;
  }
}
