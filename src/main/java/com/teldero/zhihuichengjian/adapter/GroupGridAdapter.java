/*
 * Shows group members in a grid, each cell an avatar with a name and a delete marker that appears
 * only in edit mode. A tap on the marker goes straight to the hosting GroupActivity's
 * showDelDialog with the cell's position, so the context passed in must be that activity.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.ui.GroupActivity;
import com.teldero.zhihuichengjian.bean.User;

import java.util.List;

/**
 * 班组成员网格：头像和姓名，编辑状态下显示删除标记
 */
public class GroupGridAdapter extends BaseAdapter {

    private Context context;
    private List<User> userInfos;
    /**
     * When true, every cell shows its delete marker.
     */
    private boolean edit;

    public GroupGridAdapter(Context context, List<User> userInfos, boolean edit) {
        this.context = context;
        this.userInfos = userInfos;
        this.edit = edit;
    }

    /**
     * Returns the same list the adapter draws from, not a copy.
     */
    public List<User> getUserInfos() {
        return userInfos;
    }

    public void setEdit(boolean edit) {
        // Only cells bound after this call change; the caller must refresh the grid to apply it to
        // the visible cells.
        this.edit = edit;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return userInfos == null ? 0 : userInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return userInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_avatar, parent, false);
        }
        User user = userInfos.get(position);
        // Falls back to the default avatar when loading fails.
        Glide.with(context).load(user.getHeadPortrait()).error(R.mipmap.icon_avater_defalut).into((ImageView) convertView.findViewById(R.id.avatar_iv));
        ((TextView) convertView.findViewById(R.id.avatar_name_tv)).setText(user.getName());
        convertView.findViewById(R.id.avatar_del_tv).setVisibility(edit ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.avatar_del_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GroupActivity) context).showDelDialog(position);
            }
        });
        return convertView;
    }
}
