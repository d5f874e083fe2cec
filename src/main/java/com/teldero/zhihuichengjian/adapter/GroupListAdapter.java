/*
 * Lists teams using the shared record row layout, filling in only each GroupBean's name as the row
 * title.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.GroupBean;

import java.util.List;

/**
 * 班组列表
 */
public class GroupListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, because getCount reads its size directly.
     */
    private List<GroupBean> datas;

    public GroupListAdapter(Context context, List<GroupBean> datas) {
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
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row; the title is set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_record, parent, false);
        }
        TextView titleTv = (TextView) convertView.findViewById(R.id.record_title_tv);
        // This adapter does not write the other two record lines.
        GroupBean item = datas.get(position);
        titleTv.setText(item.getName());
        return convertView;
    }
}
