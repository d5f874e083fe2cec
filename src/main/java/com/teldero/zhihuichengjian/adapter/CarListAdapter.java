/*
 * Lists car entry and exit records, one reused record row per Car: the plate number as the title,
 * the creation time beneath it, and the direction as the info text. setCarList replaces the list
 * and redraws.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Car;

import java.util.List;

/**
 * 车辆进出记录列表
 */
public class CarListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, since getCount calls size() directly.
     */
    private List<Car> datas;

    public CarListAdapter(List<Car> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    public void setCarList(List<Car> carList) {
        this.datas = carList;
        notifyDataSetChanged();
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
        // The three views come from the shared record row layout.
        TextView titleTv = (TextView) convertView.findViewById(R.id.record_title_tv);
        TextView subTv = (TextView) convertView.findViewById(R.id.record_sub_tv);
        TextView infoTv = (TextView) convertView.findViewById(R.id.record_info_tv);
        Car item = datas.get(position);
        titleTv.setText(item.getPlateNo());
        subTv.setText(item.getCreateTime());
        // Direction 0 shows the enter string; any other value, such as 1, shows the exit string.
        // Both are string resource ids, so setText resolves them for the current locale.
        infoTv.setText(item.getDirection() == 0 ? R.string.enter : R.string.exit);
        return convertView;
    }
}
