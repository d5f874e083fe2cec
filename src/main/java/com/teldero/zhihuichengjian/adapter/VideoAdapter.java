/*
 * Lists Video entries in the record-row layout, showing each entry's name as the title and an
 * online or offline label beneath it. Rows are recycled and the position serves as the id.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Video;

import java.util.List;

/**
 * 监控点列表
 */
public class VideoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, because getCount reads its size directly.
     */
    private List<Video> datas;

    public VideoAdapter(Context context, List<Video> datas) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_record, parent, false);
        }
        TextView titleTv = (TextView) convertView.findViewById(R.id.record_title_tv);
        TextView subTv = (TextView) convertView.findViewById(R.id.record_sub_tv);
        TextView infoTv = (TextView) convertView.findViewById(R.id.record_info_tv);
        Video item = datas.get(position);
        titleTv.setText(item.getName());
        // Only an isOnline of exactly 1 counts as online; 0, 2 or any other value shows the
        // offline label.
        subTv.setText(item.getIsOnline() == 1 ? "在线" : "离线");
        return convertView;
    }
}
