/*
 * Lists users with avatar, name, mobile number, team and company when known, and a check icon. The
 * checked state is not stored here. Each bind asks the hosting SearchNoticedPersonActivity for its
 * selected users and tests the row's user against them, so the activity owns the selection.
 * setDatas swaps in a new list and redraws.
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
import com.teldero.zhihuichengjian.ui.SearchNoticedPersonActivity;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

import java.util.List;

public class AddNoticedPersonAdapter extends BaseAdapter {
    private final Context context;
    private List<User> userInfos;
    /**
     * The same object as context, cast once in the constructor; passing any other kind of Context
     * fails there with a ClassCastException.
     */
    private SearchNoticedPersonActivity mSearchPersonActivity;

    public AddNoticedPersonAdapter(List<User> userInfos, Context con) {
        context = con;
        this.userInfos = userInfos;
        this.mSearchPersonActivity = (SearchNoticedPersonActivity) context;
    }

    /**
     * Replaces the list reference rather than copying it, then notifies so every visible row is
     * rebound.
     */
    public void setDatas(List<User> userInfos) {
        this.userInfos = userInfos;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view lacking a holder tag is inflated anew from item_addgroup, the same row layout
        // AddGroupAdapter uses.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addgroup, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            refreshViewHolder(holder);
        }

        final User person = userInfos.get(position);
        String url = person.getHeadPortrait();
        if (!Utils.isEmpty(url)) {
            int positionString = url.lastIndexOf("");
            url = url.substring(0, url.lastIndexOf("")) + "" + url.substring(positionString);
        }
        Glide.with(context).load(url).placeholder(R.mipmap.icon_avater_defalut).dontAnimate().error(R.mipmap.icon_avater_defalut).into(holder.itemAvatar);
        // The selection is read from the activity on every bind, so after the activity changes it
        // the list must be notified to update the icons.
        if (person.isInUsers(mSearchPersonActivity.getSelectUsers())) {
            holder.checkbox.setImageResource(R.mipmap.circle_choice_ligt);
        } else {
            holder.checkbox.setImageResource(R.mipmap.circle_choice);
        }
        holder.nameTv.setText(person.getName());
        holder.mobileTv.setText(person.getMobile());
        // All three optional views are hidden first because rows are recycled; without this a row
        // could keep the team or company of the user it showed before. labelTv is never shown
        // again.
        holder.teamTv.setVisibility(View.GONE);
        holder.companyTv.setVisibility(View.GONE);
        holder.labelTv.setVisibility(View.GONE);
        String teamName = person.getTeamName();
        String compName = person.getProjectCompanyName();
        // Only null hides a field; an empty team or company name still makes its view visible,
        // showing blank text.
        if (teamName != null) {
            holder.teamTv.setVisibility(View.VISIBLE);
            holder.teamTv.setText(person.getTeamName());
        }
        if (compName != null) {
            holder.companyTv.setVisibility(View.VISIBLE);
            holder.companyTv.setText(person.getProjectCompanyName());
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    /**
     * ViewHolder 刷新
     */
    private void refreshViewHolder(ViewHolder viewHolder) {
        viewHolder.checkbox.setImageResource(R.mipmap.circle_choice);
        viewHolder.itemAvatar.setImageResource(R.mipmap.detail_loading);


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
