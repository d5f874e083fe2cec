/*
 * Fills a ListView with one row per User, showing avatar, name, mobile and, when present, team and
 * company. getView recycles a tagged row or inflates item_personnel and attaches a fresh
 * ViewHolder. It then sets the visibility and text of each field. Each call first hides the
 * optional views and then reveals only those with data, so a recycled row cannot keep the
 * visibility left by the user it showed before. The list passed in is kept by reference and must
 * be non-null.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

import java.util.List;

/**
 * com.teldero.zhihuichengjian.adapter
 */
public class PersonnelListAdapter extends BaseAdapter{

    private List<User> userInfos;
    private final Context context;

    public PersonnelListAdapter(List<User> userInfos,Context context)
    {
        this.context = context;
        this.userInfos = userInfos;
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
        // Ids equal positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a view carrying a holder tag is reused; anything else is inflated fresh.
        if(convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
            resetHolder(holder);
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personnel, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        User User = userInfos.get(position);
        holder.nameTv.setText(User.getName());
        holder.mobileTv.setText(User.getMobile());

        // All optional views start hidden on every call; labelTv is never revealed in this
        // adapter.
        holder.companyTv.setVisibility(View.GONE);
        holder.teamTv.setVisibility(View.GONE);
        holder.labelTv.setVisibility(View.GONE);
        // The check is for null only, so an empty team or company name still shows the view, with
        // blank text.
        if(User.getTeamName() != null){
            holder.teamTv.setVisibility(View.VISIBLE);
            holder.teamTv.setText(User.getTeamName());
        }
        if(User.getProjectCompanyName() != null){
            holder.companyTv.setVisibility(View.VISIBLE);
            holder.companyTv.setText(User.getProjectCompanyName());
        }
        String url = User.getHeadPortrait();
        // Same thumbnail naming as the trail list, e.g. "x.png" becomes "x_100x100.png"; a
        // URL without a dot is loaded as it is.
        if(!Utils.isEmpty(url) && url.lastIndexOf(".") != -1) {
            String pre = url.substring(0, url.lastIndexOf("."));
            String surffix = url.substring(url.lastIndexOf("."));
            url = pre + "_100x100" + surffix;
        }
        // The default avatar covers both the pending load and a failed one.
        Glide.with(context).load(url)
                .dontAnimate()
                .placeholder(R.mipmap.icon_avater_defalut)
                .error(R.mipmap.icon_avater_defalut)
                .into(holder.itemFansInfoAvatar);
        return convertView;
    }

    // 重置viewHolder为默认状态
    private void resetHolder(ViewHolder holder) {
        // Swaps in the loading image on a reused row before the new avatar request is made.
        holder.itemFansInfoAvatar.setImageResource(R.mipmap.detail_loading);
    }

    static class ViewHolder {
        @Bind(R.id.item_fans_info_avatar)
        CircleImageView itemFansInfoAvatar;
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



        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
