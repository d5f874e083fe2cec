/*
 * Shows users in a ListView for SearchPersonActivity. Each row has an avatar, name, mobile, team,
 * company and a mark that is lit when the user is among the activity's selected users. getView
 * inflates or reuses a row, resets it, loads a small avatar with Glide, then fills the text
 * labels. The adapter only reads the selection; nothing here changes it or replaces the list.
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
import com.teldero.zhihuichengjian.ui.SearchPersonActivity;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

import java.util.List;

/**
 * 功能描述：添加人员适配器
 */
public class AddPersonAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The same list object that was passed in, not a copy; getView indexes it by position.
     */
    private List<User> userInfos;
    private SearchPersonActivity mSearchPersonActivity;

    /**
     * context must be a SearchPersonActivity, or the cast throws ClassCastException.
     */
    public AddPersonAdapter(List<User> userInfos, Context context) {
        this.context = context;
        this.userInfos = userInfos;
        mSearchPersonActivity = (SearchPersonActivity) context;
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
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows without a holder tag are rebuilt from item_addgroup.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_addgroup, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Clears the mark and shows the loading image before the new user's data is set.
            refreshViewHolder(holder);
        }
        User user = userInfos.get(position);
        String headPortrait = user.getHeadPortrait();
        // Inserts "_100x100" before the extension to load the small avatar, e.g. "p.png" becomes
        // "p_100x100.png". A path with no dot is loaded as it is.
        if (!Utils.isEmpty(headPortrait) && headPortrait.lastIndexOf(".") != -1)
            headPortrait = headPortrait.substring(0, headPortrait.lastIndexOf(".")) + "_100x100" + headPortrait.substring(headPortrait.lastIndexOf("."));

        Glide.with(context).load(headPortrait).placeholder(R.mipmap.icon_avater_defalut).dontAnimate().error(R.mipmap.icon_avater_defalut).into(holder.itemAvatar);

        // isInUsers checks membership against the activity's current list, and the mark is set
        // again on every bind.
        if (user.isInUsers(mSearchPersonActivity.getSelectUsers()))
            holder.checkbox.setImageResource(R.mipmap.circle_choice_ligt);
        else holder.checkbox.setImageResource(R.mipmap.circle_choice);

        holder.nameTv.setText(user.getName());
        holder.mobileTv.setText(user.getMobile());

        // All optional labels start hidden. Team and company are shown only when they are
        // non-null, so an empty string still shows an empty label; labelTv stays hidden.
        holder.teamTv.setVisibility(View.GONE);
        holder.companyTv.setVisibility(View.GONE);
        holder.labelTv.setVisibility(View.GONE);

        if (user.getTeamName() != null) {
            holder.teamTv.setVisibility(View.VISIBLE);
            holder.teamTv.setText(user.getTeamName());
        }

        if (user.getProjectCompanyName() != null) {
            holder.companyTv.setVisibility(View.VISIBLE);
            holder.companyTv.setText(user.getProjectCompanyName());
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        boolean isEnabled = true;
        isEnabled = super.isEnabled(position);
        return isEnabled;
    }

    private void refreshViewHolder(ViewHolder viewHolder) {
        viewHolder.checkbox.setImageResource(R.mipmap.circle_choice);
        viewHolder.itemAvatar.setImageResource(R.mipmap.detail_loading);

    }

    /**
     * View references for one row, filled by ButterKnife in the constructor.
     */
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
