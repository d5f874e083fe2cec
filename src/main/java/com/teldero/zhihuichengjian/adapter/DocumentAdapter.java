/*
 * Lists documents in the shared record row layout, showing each document's name as the title and
 * its remark on the second line. DocumentListAdapter reuses it unchanged.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Document;

import java.util.List;

/**
 * 文档列表
 */
public class DocumentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, because getCount reads its size directly.
     */
    private List<Document> datas;

    public DocumentAdapter(Context context, List<Document> datas) {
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
        Document item = datas.get(position);
        titleTv.setText(item.getName());
        // A null remark leaves the second line empty, because TextView treats null text as empty.
        subTv.setText(item.getRemark());
        return convertView;
    }
}
