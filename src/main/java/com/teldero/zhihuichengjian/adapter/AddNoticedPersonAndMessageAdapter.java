/*
 * Lists users in a ListView for SearchNoticedPersonActivity, showing each user's avatar, name,
 * mobile, team and company, a selection mark and a send-message switch. getView reads the selected
 * users from the host activity, so the adapter must be built with that activity as its context or
 * the constructor's cast fails. For a selected row the switch shows the User's status, and
 * flipping it toggles that status between 0 and 1 on the list item itself. setDatas swaps the
 * whole list and redraws.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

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

/**
 * 功能描述：添加关注人
 */
public class AddNoticedPersonAndMessageAdapter extends BaseAdapter {
    /**
     * Used to start Glide loads; the same object is also cast to the activity below.
     */
    private final Context context;
    /**
     * Backing list; getCount, getItem and getView index it directly, so it must be non-null.
     */
    private List<User> userInfos;
    private SearchNoticedPersonActivity mSearchPersonActivity;
    private OnSendMessageListener onSendMessageListener;

    /**
     * context must be a SearchNoticedPersonActivity, otherwise the cast throws ClassCastException.
     */
    public AddNoticedPersonAndMessageAdapter(List<User> userInfos, Context context) {
        this.context = context;
        this.userInfos = userInfos;
        mSearchPersonActivity = (SearchNoticedPersonActivity) context;
    }

    /**
     * Replaces the list reference rather than copying its contents, then asks the list view to
     * rebuild its rows.
     */
    public void setDatas(List<User> userInfos) {
        this.userInfos = userInfos;
        notifyDataSetChanged();
    }

    public void setOnSendMessageListener(OnSendMessageListener onSendMessageListener) {
        this.onSendMessageListener = onSendMessageListener;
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
        // The row id is just the position, so ids follow positions rather than users across
        // setDatas.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view that has no holder tag is treated like no view, and a fresh row is
        // inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_add_noticer, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Resets the selection mark and avatar, so a reused row does not show the previous
            // user's image while Glide loads.
            refreshViewHolder(holder);
        }

        final User user = userInfos.get(position);
        String headPortrait = user.getHeadPortrait();
        // Requests the 100x100 variant by inserting a suffix before the last dot, e.g. "a/b.jpg"
        // becomes "a/b_100x100.jpg". A path with no dot is loaded as it is.
        if (!Utils.isEmpty(headPortrait) && headPortrait.lastIndexOf(".") != -1)
            headPortrait = headPortrait.substring(0, headPortrait.lastIndexOf(".")) + "_100x100" + headPortrait.substring(headPortrait.lastIndexOf("."));

        Glide.with(context).load(headPortrait).placeholder(R.mipmap.icon_avater_defalut).dontAnimate().error(R.mipmap.icon_avater_defalut).into(holder.itemAvatar);

        // Detach the listener of a recycled row so setChecked does not change the previous user
        holder.sendMessageSwitch.setOnCheckedChangeListener(null);

        // Selection is read from the activity on every bind, so the marks follow the current picks
        // each time the list redraws.
        if (user.isInUsers(mSearchPersonActivity.getSelectUsers())) {
            holder.checkbox.setImageResource(R.mipmap.circle_choice_ligt);

            // A status of 0 turns the switch off; any other value shows it on.
            if (user.getStatus() == 0) {//0不发送消息
                holder.sendMessageSwitch.setChecked(false);
            } else {//1 发送消息
                holder.sendMessageSwitch.setChecked(true);
            }

        } else holder.checkbox.setImageResource(R.mipmap.circle_choice);

        holder.nameTv.setText(user.getName());
        holder.mobileTv.setText(user.getMobile());

        // All three optional labels are hidden first, so a recycled row never keeps text from
        // another user. labelTv is never shown again here.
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

        // The listener ignores isChecked and flips the status instead: 1 becomes 0, and any other
        // value, such as 0 or 2, becomes 1.
        holder.sendMessageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (user.getStatus() == 1) {
                    user.setStatus(0);
                } else {
                    user.setStatus(1);
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        boolean isEnabled = true;
        isEnabled = super.isEnabled(position);
        return isEnabled;
    }

    /**
     * Sets the unselected mark and the loading image as defaults before getView fills the row.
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
        @Bind(R.id.send_message_switch)
        Switch sendMessageSwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback that takes a row position; the adapter only stores it through
     * setOnSendMessageListener.
     */
    public interface OnSendMessageListener {
        void onSendMessage(int position);
    }
}
