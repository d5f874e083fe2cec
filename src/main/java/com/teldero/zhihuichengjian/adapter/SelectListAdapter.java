/*
 * Supplies a popup's plain text options to a list view: each array string becomes one row of the
 * shared single-text layout, with its index as the row id and the string itself as the item.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;

/**
 * 弹窗中的文字选项列表
 */
public class SelectListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, because getCount reads its length directly; an empty array simply shows no
     * rows.
     */
    private String[] datas;

    public SelectListAdapter(Context context, String[] datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.length;
    }

    @Override
    public Object getItem(int position) {
        return datas[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when there is no recycled row; a reused row just has its text
        // replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.simple_text_tv)).setText(datas[position]);
        return convertView;
    }
}
