/*
 * Wires a MessageListAdapter.ViewHolder to the views of one item layout through ButterKnife. bind
 * looks up each of the five views by id in source and stores it on the holder, cast to that
 * field's type. unbind clears those same fields again.
 */
package com.teldero.zhihuichengjian.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

public class MessageListAdapter$ViewHolder$$ViewBinder<T extends MessageListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the field name in its message when the id is absent from
        // source, so a layout lacking any of these five ids cannot be bound.
        view = finder.findRequiredView(source, R.id.item_icon, "field 'item_icon'");
        target.item_icon = finder.castView(view, R.id.item_icon, "field 'item_icon'");
        view = finder.findRequiredView(source, R.id.red_point, "field 'red_point'");
        target.red_point = finder.castView(view, R.id.red_point, "field 'red_point'");
        view = finder.findRequiredView(source, R.id.item_type, "field 'item_type'");
        target.item_type = finder.castView(view, R.id.item_type, "field 'item_type'");
        view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
        target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
        view = finder.findRequiredView(source, R.id.item_time, "field 'item_time'");
        target.item_time = finder.castView(view, R.id.item_time, "field 'item_time'");
    }

    @Override
    public void unbind(T target) {
        target.item_icon = null;
        target.red_point = null;
        target.item_type = null;
        target.item_title = null;
        target.item_time = null;
    }
}
