/*
 * Shows a flat list of safety items in which at most one row is marked by a visible check icon.
 * The selection is a single position index, with -1 meaning none. setSelect stores that index and
 * redraws the list, and getSelect turns it back into the item.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.SafetyBean;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

public class SafetyTreeAdapter extends BaseAdapter {
    private List<SafetyBean> safetyBeanList;
    private LayoutInflater inflater;
    /**
     * A position in safetyBeanList that is not adjusted when the list changes. If the list shrinks
     * past this index while it is still held, getSelect throws.
     */
    private int select = -1;

    public SafetyTreeAdapter(List<SafetyBean> safetyBeanList, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.safetyBeanList = safetyBeanList;
    }

    /**
     * Returns null for -1. Any other value goes to List.get, so it must lie between 0 and size-1.
     */
    public SafetyBean getSelect() {
        return select == -1 ? null : safetyBeanList.get(select);
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return safetyBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return safetyBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_multi_safety_items, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SafetyBean safetyBean = safetyBeanList.get(position);
        holder.nameTv.setText(safetyBean.getName());
        holder.checkbox.setVisibility(View.VISIBLE);
        // For example, after setSelect(2) only the row at position 2 shows the check icon, and
        // every other row hides it.
        if (position == select) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.name_tv)
        HXTextView nameTv;
        @Bind(R.id.checkbox)
        ImageView checkbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
