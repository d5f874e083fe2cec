/*
 * Renders a list of Device inspection records as item_inspection rows. Each row shows the device
 * name and number, a time with the user name, and a passed or failed state. Rows are recycled
 * through a ViewHolder held in the view's tag. The passed state depends only on whether the
 * device's results value equals "1". Every field, including the state color, is rewritten on each
 * call, so recycled rows never keep values from another device.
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
import com.teldero.zhihuichengjian.bean.Device;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

/**
 * 巡检设备列表的adapter
 */
public class InspectionListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference from the caller, so count, getItem and getView all read the same list.
     */
    private List<Device> datas;

    public InspectionListAdapter(List<Device> datas, Context context) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated when there is no recycled view or the recycled view has no tag. This
        // way the cast in the else branch only runs on a view that was given a holder here.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inspection, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        Device device = datas.get(position);
        holder.name.setText(device.getName());
        holder.number.setText(device.getNumber());
        // Only a null updateTime falls back to createTime. Either way the time is followed by two
        // spaces and the user name. String concatenation writes null literally if the chosen value
        // or the user name is missing.
        if (device.getUpdateTime() == null) {
            holder.testPersonnelDate.setText(device.getCreateTime() + "  " + device.getUserName());
        } else {
            holder.testPersonnelDate.setText(device.getUpdateTime() + "  " + device.getUserName());    // 时间走Updatetime
        }

        // Calling equals on the constant means a null results value counts as failed instead of
        // throwing; only the exact string "1" shows as passed.
        if ("1".equals(device.getResults())) {
            holder.stateIv.setImageResource(R.mipmap.inspection_qualified);    // 合格
            holder.stateTv.setText("巡检合格");
            holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_71e5a2));
        } else {
            holder.stateIv.setImageResource(R.mipmap.inspection_failure);      // 不合格
            holder.stateTv.setText("巡检不合格");
            holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_f1636a));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.state_iv)
        ImageView stateIv;
        @Bind(R.id.state_tv)
        HXTextView stateTv;
        @Bind(R.id.name)
        HXTextView name;
        @Bind(R.id.number)
        HXTextView number;
        @Bind(R.id.test_personnel_date)
        HXTextView testPersonnelDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
