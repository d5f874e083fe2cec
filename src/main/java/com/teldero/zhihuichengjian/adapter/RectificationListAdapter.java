/*
 * Shows a list of Quality records as rectification rows, using the same row layout as the quality
 * list but hiding its stateRl container and divider. getView reuses the holder kept in a row's tag
 * or inflates a new row. It then fills in the date, item text, contact, creator, a shortened
 * company name, a rectification-state label with its color and icon, and the order number.
 * setDatas swaps in a new list and asks the widget to redraw, and the getters read whichever list
 * is current.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Quality;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

/**
 * 改正记录适配器
 */

public class RectificationListAdapter extends BaseAdapter {

    private List<Quality> datas;
    private Context context;

    public RectificationListAdapter(List<Quality> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Replaces the list by reference and calls notifyDataSetChanged, so the next getCount and
     * getView calls read the new list. The list must not be null, since getCount calls size on it
     * directly.
     */
    public void setDatas(List<Quality> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_security, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Quality quality = datas.get(position);
        // Both views are hidden on every bind, not just on inflation, so they stay hidden
        // whichever path produced the holder.
        viewHolder.stateRl.setVisibility(View.GONE);
        viewHolder.divider.setVisibility(View.GONE);
        viewHolder.dataTv.setText(quality.getBusinessDate());
        viewHolder.content.setText(quality.getItems());
        viewHolder.personLiableTv.setText(quality.getContactName());
        viewHolder.personTv.setText(quality.getCreateByName());


        if (quality.getProjectCompanyName() == null || Utils.isEmpty(quality.getProjectCompanyName())) {
            viewHolder.companyTv.setText("无施工单位");
        } else {
            if (quality.getProjectCompanyName().length() > 12) {
                // Same cut as the quality list, but with three dots: a 14-character name shows its
                // first 11 characters followed by '...', 14 characters in all, while names of 12
                // or fewer show whole.
                viewHolder.companyTv.setText(quality.getProjectCompanyName().substring(0, 11) + "...");
            } else {
                viewHolder.companyTv.setText(quality.getProjectCompanyName());
            }
        }


        // Keyed on the rectification state, not on getStatus. Values 1 to 4 each set text, color
        // and icon; other values set nothing, so a reused row keeps the state it last showed.
        switch (quality.getCorrectiveStatus()) {
            case 1:
                viewHolder.stateTv.setText("待整改");
                viewHolder.stateTv.setTextColor(context.getResources().getColor(R.color.color_1294db));
                viewHolder.stateIv.setImageResource(R.mipmap.daizhenggai);
                break;
            case 2:
                viewHolder.stateTv.setText("待复检");
                viewHolder.stateIv.setImageResource(R.mipmap.pending_review);
                viewHolder.stateTv.setTextColor(context.getResources().getColor(R.color.color_978cff));
                break;
            case 3:
                viewHolder.stateTv.setText("复检不通过");
                viewHolder.stateTv.setTextColor(context.getResources().getColor(R.color.color_ed8d70));
                viewHolder.stateIv.setImageResource(R.mipmap.canceled);
                break;
            case 4:
                viewHolder.stateTv.setText("已整改");
                viewHolder.stateTv.setTextColor(context.getResources().getColor(R.color.color_71e5a2));
                viewHolder.stateIv.setImageResource(R.mipmap.already_confirmed);
                break;
            default:
                break;
        }
        // Made visible on every bind so the order number shows whatever visibility the layout
        // starts with.
        viewHolder.orderNumTv.setVisibility(View.VISIBLE);

        viewHolder.orderNumTv.setText(quality.getOrderNo());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.state_rl)
        RelativeLayout stateRl;
        @Bind(R.id.state_iv)
        ImageView stateIv;
        @Bind(R.id.state_tv)
        HXTextView stateTv;
        @Bind(R.id.divider)
        View divider;
        @Bind(R.id.content)
        HXTextView content;
        @Bind(R.id.person_liable_tv)
        HXTextView personLiableTv;
        @Bind(R.id.person_tv)
        HXTextView personTv;
        @Bind(R.id.company_tv)
        HXTextView companyTv;
        @Bind(R.id.data_tv)
        HXTextView dataTv;
        @Bind(R.id.order_num_tv)
        HXTextView orderNumTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
