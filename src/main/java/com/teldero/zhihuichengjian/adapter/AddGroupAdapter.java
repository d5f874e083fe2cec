/*
 * Shows users in a list where each row has an avatar, a name and a check icon. The check icon is
 * lit when the user is contained in the selects list. That list starts empty, the adapter itself
 * never adds to it, and it is only reached from outside through getSelects. Rows are recycled
 * through the holder stored as the view's tag.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AddGroupAdapter extends BaseAdapter {


    private List<User> userInfos;
    private final Context context;
    /**
     * getSelects returns this same list object, so callers change the selection by editing it and
     * then refreshing the adapter.
     */
    private List<User> selects;

    public AddGroupAdapter(List<User> userInfos, Context con) {
        context = con;
        this.userInfos = userInfos;
        selects = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return userInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return userInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a holder tag is treated like a fresh one and re-inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addgroup, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Resetting the icon and avatar first stops a recycled row from briefly showing the
            // previous user's state while Glide loads.
            refreshViewHolder(holder);
        }

        final User userInfo = userInfos.get(position);
        String url = userInfo.getHeadPortrait();
        if (!Utils.isEmpty(url)) {
            int position1 = url.lastIndexOf("");
            url = url.substring(0, url.lastIndexOf("")) + "" + url.substring(position1);
        }
        Glide.with(context).load(url).error(R.mipmap.icon_avater_defalut).into(holder.itemAvatar);
        // Membership uses List.contains, so it depends on how User defines equals.
        if (selects.contains(userInfos.get(position))) {
            holder.checkbox.setImageResource(R.mipmap.circle_choice_ligt);
        } else {
            holder.checkbox.setImageResource(R.mipmap.circle_choice);
        }
        // Only the name is filled; the team, company, label and mobile views keep whatever the
        // layout gives them.
        holder.nameTv.setText(userInfo.getName());

        return convertView;
    }

    /**
     * ViewHolder 刷新
     */
    private void refreshViewHolder(ViewHolder viewHolder) {
        viewHolder.checkbox.setImageResource(R.mipmap.circle_choice);
        viewHolder.itemAvatar.setImageResource(R.mipmap.detail_loading);
    }


    public List<User> getSelects() {
        return selects;
    }

    static class ViewHolder {
        @Bind(R.id.item_avatar)
        CircleImageView itemAvatar;
        @Bind(R.id.name_tv)
        HXTextView nameTv;
        @Bind(R.id.team_tv)
        HXTextView teamTv;
        @Bind(R.id.company_tv)
        HXTextView companyTv;
        @Bind(R.id.label_tv)
        HXTextView labelTv;
        @Bind(R.id.mobile_tv)
        HXTextView mobileTv;
        @Bind(R.id.checkbox)
        ImageView checkbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
