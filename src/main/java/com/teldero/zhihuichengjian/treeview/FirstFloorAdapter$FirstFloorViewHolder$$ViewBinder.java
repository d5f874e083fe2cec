package com.teldero.zhihuichengjian.treeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;

/**
 * Binds the name and right_icon views into FirstFloorViewHolder. findRequiredView fails if the
 * layout lacks either id.
 */
public class FirstFloorAdapter$FirstFloorViewHolder$$ViewBinder<T extends FirstFloorAdapter.FirstFloorViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.right_icon, "field 'rightIcon'");
        target.rightIcon = finder.castView(view, R.id.right_icon, "field 'rightIcon'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the holder drop references to its views after unbinding.
        target.name = null;
        target.rightIcon = null;
    }
}
