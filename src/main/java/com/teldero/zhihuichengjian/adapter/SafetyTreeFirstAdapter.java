/*
 * Lists safety items by name and shows a check icon on each item whose own isSelected flag is
 * true. Any number of rows can be marked, and the selection state travels with the beans rather
 * than the adapter. It uses the same row layout as SafetyTreeAdapter and reuses rows through a
 * holder stored in the view tag.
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

public class SafetyTreeFirstAdapter extends BaseAdapter {
    private List<SafetyBean> safetyBeanList;
    private LayoutInflater inflater;

    public SafetyTreeFirstAdapter(List<SafetyBean> safetyBeanList, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.safetyBeanList = safetyBeanList;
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
        return position;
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
        // Both branches set visibility because a reused row may still show the icon from the bean
        // it displayed before. Changing a bean's flag only shows on screen once the adapter is
        // told to redraw.
        if (safetyBean.isSelected()) {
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
