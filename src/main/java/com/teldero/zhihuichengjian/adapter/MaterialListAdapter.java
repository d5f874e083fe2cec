/*
 * Lists materials by name with a check mark on at most one row, holding the choice as a row index
 * in select. setSelect stores the index and redraws so the mark moves; getSelect maps the index
 * back to its MaterialBean.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.MaterialBean;

import java.util.List;

/**
 * 材料（型号）单选列表
 */
public class MaterialListAdapter extends BaseAdapter {

    private Context context;
    private List<MaterialBean> datas;
    /**
     * Index of the chosen row; -1 means nothing is chosen.
     */
    private int select = -1;

    public MaterialListAdapter(List<MaterialBean> datas, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_action, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.action_name_tv)).setText(datas.get(position).getName());
        ((TextView) convertView.findViewById(R.id.action_tv)).setText(position == select ? "✓" : "");
        return convertView;
    }

    /**
     * 返回选中的材料，未选中时为null
     */
    public MaterialBean getSelect() {
        // After setSelect(2), this returns the third bean in datas.
        return select == -1 ? null : datas.get(select);
    }

    public void setSelect(int select) {
        // Pass -1 to clear the choice, or an index inside the list, because getSelect looks the
        // index up directly.
        this.select = select;
        notifyDataSetChanged();
    }
}
