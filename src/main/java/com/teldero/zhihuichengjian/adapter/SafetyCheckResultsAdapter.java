/*
 * Lists safety items by name, one row each, and reuses row views through a holder stored in the
 * view tag. Each row gets a delete listener that removes its item from the list and refreshes. The
 * delete icon is then set to GONE, so it is not shown to the user.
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

public class SafetyCheckResultsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so a removal in the click listener also changes the list the caller
     * passed in.
     */
    private List<SafetyBean> safetyBeanList;

    public SafetyCheckResultsAdapter(Context context, List<SafetyBean> safetyBeanList) {
        this.context = context;
        this.safetyBeanList = safetyBeanList;
        inflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_safety_results, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SafetyBean safetyBean = safetyBeanList.get(position);
        holder.nameTv.setText(safetyBean.getName());
        // The listener captures the position from when the row was drawn. Reusing the row installs
        // a fresh listener, and notifyDataSetChanged redraws the rows so that positions match the
        // shortened list.
        holder.delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                safetyBeanList.remove(position);
                notifyDataSetChanged();
            }
        });
        // 隐藏删除按钮
        holder.delIv.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.name_tv)
        HXTextView nameTv;
        @Bind(R.id.del_iv)
        ImageView delIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
