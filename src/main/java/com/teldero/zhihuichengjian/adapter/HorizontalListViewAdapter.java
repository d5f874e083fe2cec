/*
 * Adapts a list of ProjectBean entries to rows showing an area name and a count. item_supervise
 * rows are recycled through a ViewHolder kept in each view's tag. Text color depends only on the
 * row's position: rows 0, 1 and 2 each get their own color, and all later rows share a gray. The
 * order of the list therefore decides which entries are highlighted.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.ProjectBean;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter {
    private List<ProjectBean> list;

    private Context context;

    /**
     * Created once from the context here, so getView does not look up an inflater for every row.
     */
    private LayoutInflater inflater;

    public HorizontalListViewAdapter(List<ProjectBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;// 声明ViewHolder的对象
        if (convertView == null) {
            // Passing the parent with attachToRoot false resolves the row's layout params against
            // the list without adding the view; the AdapterView adds it itself.
            convertView = inflater.inflate(R.layout.item_supervise, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProjectBean bean = list.get(position);
        holder.areaName.setText(bean.getAreaName());
        // Concatenating with an empty string turns the count into text before it is set.
        holder.warnCount.setText(bean.getCount() + "");
        // Both views get a color in every branch, including the gray else, because a recycled row
        // keeps its old color. For example, a view first shown at position 0 and reused at
        // position 5 changes from color_c9222a to btn_txt_gray.
        if (position == 0) {
            holder.areaName.setTextColor(context.getResources().getColor(R.color.color_c9222a));
            holder.warnCount.setTextColor(context.getResources().getColor(R.color.color_c9222a));
        } else if (position == 1) {
            holder.areaName.setTextColor(context.getResources().getColor(R.color.color_f1636a));
            holder.warnCount.setTextColor(context.getResources().getColor(R.color.color_f1636a));
        } else if (position == 2) {
            holder.areaName.setTextColor(context.getResources().getColor(R.color.color_ffc065));
            holder.warnCount.setTextColor(context.getResources().getColor(R.color.color_ffc065));
        } else {
            holder.areaName.setTextColor(context.getResources().getColor(R.color.btn_txt_gray));
            holder.warnCount.setTextColor(context.getResources().getColor(R.color.btn_txt_gray));
        }

        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; ButterKnife fills both fields from
     * the row view in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.warn_count)
        HXTextView warnCount;
        @Bind(R.id.area_name)
        HXTextView areaName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
