/*
 * Lists safety training or drill records in the shared record row layout, with the kind chosen by
 * the type given at construction: the theme, then the date range, then the place with a label that
 * matches the type.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Safety;

import java.util.List;

/**
 * 安全培训（type 1）与安全演习（type 2）列表
 */
public class SafetyListAdapter extends BaseAdapter {

    private Context context;
    private List<Safety> datas;
    /**
     * 1 means training; any other value is treated as a drill.
     */
    private int type;

    public SafetyListAdapter(List<Safety> datas, Context context, int type) {
        this.context = context;
        this.datas = datas;
        this.type = type;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_record, parent, false);
        }
        TextView titleTv = (TextView) convertView.findViewById(R.id.record_title_tv);
        TextView subTv = (TextView) convertView.findViewById(R.id.record_sub_tv);
        TextView infoTv = (TextView) convertView.findViewById(R.id.record_info_tv);
        Safety item = datas.get(position);
        titleTv.setText(item.getTheme());
        // Dates are shown as start ~ end, each exactly as its getter returns it.
        subTv.setText(item.getStartDate() + " ~ " + item.getEndDate());
        // Only type 1 gets the training place label; type 2, and any other value, gets the drill
        // place label.
        infoTv.setText((type == 1 ? "培训地点：" : "演习地点：") + item.getPlace());
        return convertView;
    }
}
