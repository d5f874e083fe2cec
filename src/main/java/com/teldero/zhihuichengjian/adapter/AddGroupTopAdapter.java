/*
 * Shows the users already chosen as a RecyclerView strip, each item an avatar with a name below.
 * onCreateViewHolder inflates the shared avatar layout and the ViewHolder caches its two views, so
 * onBindViewHolder only has to fill them from the User at that position.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.User;

import java.util.List;

/**
 * 新建班组时顶部横向显示的已选人员
 */
public class AddGroupTopAdapter extends RecyclerView.Adapter<AddGroupTopAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; a null list shows no items.
     */
    private List<User> selects;

    public AddGroupTopAdapter(Context context, List<User> selects) {
        this.context = context;
        this.selects = selects;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simple_avatar, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        User user = selects.get(position);
        // If the avatar fails to load, Glide shows the default avatar image instead.
        Glide.with(context).load(user.getHeadPortrait()).error(R.mipmap.icon_avater_defalut).into(holder.avatarIv);
        holder.nameTv.setText(user.getName());
    }

    @Override
    public int getItemCount() {
        return selects == null ? 0 : selects.size();
    }

    /**
     * Looks up both views once per holder so that binding skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarIv;
        TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            avatarIv = (ImageView) itemView.findViewById(R.id.avatar_iv);
            nameTv = (TextView) itemView.findViewById(R.id.avatar_name_tv);
        }
    }
}
