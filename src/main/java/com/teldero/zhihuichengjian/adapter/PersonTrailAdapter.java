/*
 * Fills a ListView with one row per Person, showing avatar, name, mobile, team and company.
 * getView reuses a recycled row when it carries a ViewHolder tag. Otherwise it inflates
 * item_person_trail and tags it with a new holder whose fields ButterKnife binds. The adapter
 * reads the caller's list object directly, so it must not be null, and its size and order define
 * the rows.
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
import com.teldero.zhihuichengjian.bean.Person;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;

import java.util.List;

/**
 * com.teldero.zhihuichengjian.adapter
 *
 * @描述 人员轨迹的列表Adapter
 */
public class PersonTrailAdapter extends BaseAdapter {

    /**
     * This is the same list object the caller passed in, with no copy made, so row count and
     * content follow it.
     */
    private List<Person> PersonInfos;
    private final Context context;

    public PersonTrailAdapter(List<Person> PersonInfos,Context context)
    {
        this.context = context;
        this.PersonInfos = PersonInfos;
    }

    @Override
    public int getCount() {
        return PersonInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return PersonInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id names a slot in the list, not a particular person.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view without a tag is treated as new, since the holder is only found through the tag
        // set below.
        if(convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
            // Clears the avatar left from the row's previous person before the new image request
            // is made.
            resetHolder(holder);
        } else {
            // attachToRoot is false: the inflater uses parent only for layout params, and the
            // ListView adds the returned row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_trail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Person Person = PersonInfos.get(position);

        holder.nameTv.setText(Person.getName());
        holder.mobileTv.setText(Person.getMobile());
        // Missing team and company names get fixed fallback labels instead of blank text.
        if (!Utils.isEmpty(Person.getTeamName())){
            holder.teamTv.setText(Person.getTeamName());
        }else {
            holder.teamTv.setText("无班组");
        }
        if (!Utils.isEmpty(Person.getProjectCompanyName())){
            holder.companyTv.setText(Person.getProjectCompanyName());
        }else {
            holder.companyTv.setText("无所属公司");
        }
        String url = Person.getHeadPortrait();
        // Inserts a size marker before the last dot, e.g. "a/b.jpg" becomes "a/b_100x100.jpg". A
        // URL with no dot is loaded as it is.
        if(!Utils.isEmpty(url) && url.lastIndexOf(".") != -1) {
            String pre = url.substring(0, url.lastIndexOf("."));
            String surffix = url.substring(url.lastIndexOf("."));
            url = pre + "_100x100" + surffix;
        }
        // Both placeholder and error use the default avatar, so it shows during the load and when
        // the load fails; dontAnimate skips the fade-in.
        Glide.with(context).load(url)
                .dontAnimate()
                .placeholder(R.mipmap.icon_avater_defalut)
                .error(R.mipmap.icon_avater_defalut)
                .into(holder.headIv);
        return convertView;
    }

    // 重置viewHolder为默认状态
    private void resetHolder(ViewHolder holder) {
        // Runs only for reused rows, because a freshly inflated row has no earlier image to
        // replace.
        holder.headIv.setImageResource(R.mipmap.detail_loading);
    }

    static class ViewHolder {
        @Bind(R.id.head_iv)
        CircleImageView headIv;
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
