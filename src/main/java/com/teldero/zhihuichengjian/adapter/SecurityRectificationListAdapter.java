/*
 * Shows Security records as rectification orders, reusing the item_security row layout but hiding
 * its status block and divider and showing the order-number field. Rows are recycled through a
 * ViewHolder kept in the view tag. Each bind writes the date, items, contact, creator, a shortened
 * company name and the order number. It picks the label, colour and icon from the corrective
 * status rather than the inspection status. setDatas swaps the whole list and asks the list view
 * to redraw.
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
import com.teldero.zhihuichengjian.bean.Security;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

/**
 * Class Discription: 整改单信息
 */
public class SecurityRectificationListAdapter extends BaseAdapter {

    private Context context;
    private List<Security> datas;

    /**
     * Keeps the given list by reference. It must be non-null before the adapter is attached, since
     * getCount calls size on it.
     */
    public SecurityRectificationListAdapter(List<Security> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * notifyDataSetChanged after the swap makes the attached list view call getCount and getView
     * again against the new list.
     */
    public void setDatas(List<Security> datas) {
        this.datas=datas;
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
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_security, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Security security = datas.get(position);
        // Both are hidden on every bind, so whatever the layout declares for them never shows in
        // this list.
        holder.stateRl.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        holder.dataTv.setText(security.getBusinessDate());
        holder.content.setText(security.getItems());
        //联系人
        holder.personLiableTv.setText(security.getContactName());
        holder.personTv.setText(security.getCreateByName());
        if (security.getProjectCompanyName() != null && !Utils.isEmpty(security.getProjectCompanyName())) {
            if (security.getProjectCompanyName().length() > 12) {
                // Here a name longer than 12 characters keeps only its first 11 before the
                // ellipsis. A 13-character name becomes 11 characters plus "...", and a
                // 12-character name is shown unchanged.
                holder.companyTv.setText(security.getProjectCompanyName().substring(0, 11) + "...");
            } else {
                holder.companyTv.setText(security.getProjectCompanyName());
            }

        } else {
            holder.companyTv.setText("无施工单位");
        }
        //1为待整改，2为待复检，3为复检不通过，4为已整改
        switch (security.getCorrectiveStatus()) {
            // Statuses 1 to 4 each set the label text, colour and icon; any other value sets none
            // of the three.
            case 1:
                //待整改
                holder.stateTv.setText("待整改");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_1294db));
                holder.stateIv.setImageResource(R.mipmap.daizhenggai);
                break;
            case 2:
                //待复检
                holder.stateTv.setText("待复检");
                holder.stateIv.setImageResource(R.mipmap.pending_review);
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_978cff));
                break;
            case 3:
                holder.stateTv.setText("复检不通过");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_ed8d70));
                holder.stateIv.setImageResource(R.mipmap.canceled);
                break;
            case 4:
                holder.stateTv.setText("已整改");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_71e5a2));
                holder.stateIv.setImageResource(R.mipmap.already_confirmed);
                break;
            default:
                break;
        }
        // Made visible on every bind, independent of the state it had when the row was inflated.
        holder.orderNumTv.setVisibility(View.VISIBLE);
        holder.orderNumTv.setText(security.getOrderNo());
        return convertView;
    }

    /**
     * Holds two more bindings than the SecurityListAdapter holder, stateRl and divider, and binds
     * order_num_tv rather than order_no_tv.
     */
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
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
