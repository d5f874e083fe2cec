/*
 * Lists material use requests in the shared record row layout: the name and model, then the amount
 * and company, then the requester and a status label.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Material;

import java.util.List;

/**
 * 材料领用列表
 */
public class MaterialUseListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, because getCount reads its size directly.
     */
    private List<Material> datas;

    public MaterialUseListAdapter(List<Material> datas, Context context) {
        this.context = context;
        this.datas = datas;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_record, parent, false);
        }
        TextView titleTv = (TextView) convertView.findViewById(R.id.record_title_tv);
        TextView subTv = (TextView) convertView.findViewById(R.id.record_sub_tv);
        TextView infoTv = (TextView) convertView.findViewById(R.id.record_info_tv);
        Material item = datas.get(position);
        titleTv.setText(item.getName() + "  " + item.getModel());
        // Quantity and unit are joined with no space before the company name.
        subTv.setText(item.getQuantity() + item.getUnit() + "  " + item.getProjectCompanyName());
        // Status 1 shows the pending-approval label, status 4 the approved label, and any other
        // value, for example 2, the rectification label.
        infoTv.setText(item.getUsePerson() + "  " + (item.getStatus() == 1 ? "待审批" : item.getStatus() == 4 ? "已通过" : "整改"));
        return convertView;
    }
}
