/*
 * Shows users as selectable rows inside PersonLiableListActivity. getView reuses tagged rows after
 * resetting their checkbox and avatar, then loads a resized avatar through Glide. It marks the row
 * whose user id matches the activity's current selection and shows team and company only when
 * present. The selection lives in the activity, so a changed selection appears only when getView
 * runs again for the affected rows.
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
import com.teldero.zhihuichengjian.ui.PersonLiableListActivity;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

import java.util.List;

public class PersonLiableAdapter extends BaseAdapter {
    private List<User> userInfos;
    private final Context context;
    /**
     * The same object as context. It is read on every getView to learn which user is currently
     * selected.
     */
    private PersonLiableListActivity mPersonLiableListActivity;

    public PersonLiableAdapter(List<User> userInfos, Context context) {
        this.context = context;
        this.userInfos = userInfos;
        // The cast requires the context to be a PersonLiableListActivity; any other context makes
        // the constructor throw ClassCastException.
        mPersonLiableListActivity = (PersonLiableListActivity) context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
            // Resets a reused row first, so the previous user's avatar and checked mark do not
            // linger while the new image loads. A freshly inflated row needs no reset.
            refreshViewHolder(holder);
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addgroup, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        User data = userInfos.get(position);
        String url = data.getHeadPortrait();
        if (!Utils.isEmpty(url) && url.lastIndexOf(".") != -1) {
            // Inserts a size suffix before the last dot, so "a/b.jpg" becomes "a/b_100x100.jpg"; a
            // url with no dot is loaded as it is.
            url = url.substring(0, url.lastIndexOf(".")) + "_100x100" + url.substring(url.lastIndexOf("."));
        }

        Glide.with(context).load(url)
                .placeholder(R.mipmap.icon_avater_defalut)
                .dontAnimate().error(R.mipmap.icon_avater_defalut).into(holder.itemAvatar);

        // A null selection leaves every row unchecked. Otherwise rows match on userId through
        // equals, which is called on this row's id, so that id must not be null.
        if(mPersonLiableListActivity.getSelectUser() != null
                && data.getUserId().equals(mPersonLiableListActivity.getSelectUser().getUserId())){
            holder.checkbox.setImageResource(R.mipmap.circle_choice_ligt);
        }else{
            holder.checkbox.setImageResource(R.mipmap.circle_choice);
        }
        holder.nameTv.setText(data.getName());
        holder.mobileTv.setText(data.getMobile());

        // All three optional labels are hidden first and then shown only for non-null values, so a
        // recycled row never keeps another user's team or company. labelTv stays hidden in every
        // case here.
        holder.teamTv.setVisibility(View.GONE);
        holder.companyTv.setVisibility(View.GONE);
        holder.labelTv.setVisibility(View.GONE);
        if (data.getTeamName() != null) {
            holder.teamTv.setVisibility(View.VISIBLE);
            holder.teamTv.setText(data.getTeamName());
        }
        if (data.getProjectCompanyName() != null) {
            holder.companyTv.setVisibility(View.VISIBLE);
            holder.companyTv.setText(data.getProjectCompanyName());
        }

        return convertView;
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

    private void refreshViewHolder(ViewHolder viewHolder) {
        viewHolder.checkbox.setImageResource(R.mipmap.circle_choice);
        viewHolder.itemAvatar.setImageResource(R.mipmap.detail_loading);
    }

    /**
     * Returns the BaseAdapter result unchanged, so every row stays enabled as by default.
     */
    @Override
    public boolean isEnabled(int position) {
        boolean isEnabled = super.isEnabled(position);
        return isEnabled;
    }
}
