/*
 * Lists AuthorType entries as plain text rows that show each entry's name, reusing a recycled row
 * view when the list supplies one.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.AuthorType;

import java.util.List;

/**
 * 类型列表（证书类别、职位、公司类型）
 */
public class AuthorTypeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, because getCount and getView read it directly.
     */
    private List<AuthorType> datas;

    public AuthorTypeAdapter(List<AuthorType> datas, Context context) {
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
        // The id is the position itself, so ids are not tied to the entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered; the text is set on every call, so a
        // reused row never keeps an old name.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.simple_text_tv)).setText(datas.get(position).getName());
        return convertView;
    }
}
