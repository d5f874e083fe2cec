/*
 * Shows training records as three-line rows and reports row taps to a listener. A caller builds it
 * with an initial list and can swap the list through setDataList, which asks the list view to
 * redraw. A listener must be registered before any row is tapped. getView fills a title, a
 * combined subtitle and the time from each Train, then attaches a click handler that forwards the
 * row position.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Train;

import java.util.List;

/**
 * 培训记录列表
 */
public class StudyRecordAdapter extends BaseAdapter {

    private Context context;
    private List<Train> datas;
    /**
     * Called without a null check inside every row click, so it must be set before the list can be
     * tapped.
     */
    private OnItemClickListener onItemClickListener;

    public StudyRecordAdapter(List<Train> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Keeps the given list by reference, so later changes to that list appear on the next redraw.
     */
    public void setDataList(List<Train> dataList) {
        this.datas = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnClick(int position);

        void OnItemClick(int position);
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
        Train item = datas.get(position);
        titleTv.setText(item.getTrainName());
        // Joins type, department and period with two spaces and a fixed suffix; for example, type
        // A, department B and period 8 give "A  B  8学时".
        subTv.setText(item.getTrainType() + "  " + item.getTrainDepart() + "  " + item.getTrainPeriod() + "学时");
        infoTv.setText(item.getTrainTime());
        // A fresh listener is attached on every bind, so a recycled row reports its current
        // position rather than the position it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClick(position);
            }
        });
        return convertView;
    }
}
