/*
 * Lists construction schedule items. Each row shows the name, the remaining days, the completion
 * percentage as text and as a progress bar, and the start and end dates. Views are reused through
 * a ButterKnife-bound ViewHolder stored in the row's tag.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.ConstructionSchedule;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.text.DecimalFormat;
import java.util.List;

public class ConstructionScheduleAdapter extends BaseAdapter {
    private List<ConstructionSchedule> datas;
    private Context context;

    public ConstructionScheduleAdapter(List<ConstructionSchedule> datas, Context context) {
        this.datas = datas;
        this.context = context;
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
        ViewHolder holder;
        // Only null is checked, not the tag, so the cast below relies on convertView having been
        // inflated and tagged by this adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_construction_schedule, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ConstructionSchedule constructionSchedule = datas.get(position);
        holder.nameTv.setText(constructionSchedule.getName());
        holder.daysTv.setText("剩余" + constructionSchedule.getDaysRemain() + "天");

        // The percent string is a fraction: "0.4567" becomes 45.67 and shows as "45.67%". A null
        // string throws NullPointerException and a non-numeric one throws NumberFormatException.
        Float percent = Float.parseFloat(constructionSchedule.getPercent());
        // "#.##" keeps at most two decimals and drops trailing zeros, so "0.5" shows as "50%".
        DecimalFormat df=new DecimalFormat("#.##");
        String percentStr= df.format(percent*100);
        holder.percentTv.setText(percentStr+"%");

        // The cast truncates toward zero, so 45.67 becomes progress 45.
        int progress = (int) (percent*100);
        holder.constructionProgress.setProgress(progress);

        holder.startDate.setText(constructionSchedule.getStartDate());
        holder.endDate.setText(constructionSchedule.getEndDate());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.name_tv)
        HXTextView nameTv;
        @Bind(R.id.days_tv)
        HXTextView daysTv;
        @Bind(R.id.percent_tv)
        HXTextView percentTv;
        @Bind(R.id.construction_progress)
        ProgressBar constructionProgress;
        @Bind(R.id.start_date)
        HXTextView startDate;
        @Bind(R.id.end_date)
        HXTextView endDate;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

}
