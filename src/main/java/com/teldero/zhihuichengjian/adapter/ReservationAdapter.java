/*
 * Supplies rows for a list of equipment reservations. It inflates a row layout and caches a bound
 * holder in each row's tag so that recycled rows skip inflation. getView maps each Reservation to
 * text: a missing remark or company name falls back to fixed placeholder text, the equipment type
 * indexes a label array held by AddReservationActivity, and the status string picks a label, a
 * color and an icon. setDatas swaps in a whole new list by reference and refreshes the view.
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
import com.teldero.zhihuichengjian.bean.Reservation;
import com.teldero.zhihuichengjian.ui.engineering.reservation.AddReservationActivity;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

public class ReservationAdapter extends BaseAdapter {
    private Context context;
    private List<Reservation> reservations;

    public ReservationAdapter(Context context, List<Reservation> reservations) {
        this.context = context;
        this.reservations = reservations;
    }

    /**
     * Replaces the backing list and asks the attached view to redraw. The list must not be null,
     * because getCount calls size on it.
     */
    public void setDatas(List<Reservation> reservations) {
        this.reservations = reservations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reservations.size();
    }

    @Override
    public Reservation getItem(int position) {
        return reservations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view that has no tag is treated like no view at all and is inflated again.
        // This means the cast below only ever runs on views this adapter tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reservation, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Reservation reservation = reservations.get(position);
        // The null check runs first, so Utils.isEmpty never receives null.
        if (reservation.getRemark() != null && !Utils.isEmpty(reservation.getRemark())) {
            holder.content.setText(reservation.getRemark());
        } else {
            holder.content.setText("无备注信息");
        }
        // Equipment type counts from 1: a value of 1 reads devices[0] and 2 reads devices[1]. A
        // value of 0, or one past the array length, throws.
        holder.deviceTv.setText(AddReservationActivity.devices[reservation.getEquipmentType() - 1]);
        holder.dataTv.setText(reservation.getCreateTime());
        if (reservation.getProjectCompanyName() != null && !Utils.isEmpty(reservation.getProjectCompanyName())) {
            holder.companyTv.setText(reservation.getProjectCompanyName());
        } else {
            holder.companyTv.setText("无分包公司");
        }
        holder.personTv.setText(reservation.getAppointmentName());
        // Visibility is set in both branches because a recycled row may still show the urgent
        // label from the item it held before.
        if (reservation.getIsUrgentTask() == 1) {
            holder.urgentTv.setVisibility(View.VISIBLE);
        } else {
            holder.urgentTv.setVisibility(View.GONE);
        }

        // The status constant sits on the left of equals, so a null status does not throw. A null
        // or unknown code falls to the final else and shows the completed label, color and icon.
        if ("1".equals(reservation.getStatus())) {
            holder.stateTv.setText("待处理");
            holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_dd66ff));
            holder.stateIv.setImageResource(R.mipmap.task_daishouli);
        } else if ("2".equals(reservation.getStatus())) {
            holder.stateTv.setText("待审核");
            holder.stateIv.setImageResource(R.mipmap.task_daijiancha);
            holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_1294db));
        } else if ("3".equals(reservation.getStatus())) {
            holder.stateTv.setText("处理中");
            holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_5dd7e2));
            holder.stateIv.setImageResource(R.mipmap.task_chulizhong);
        } else if("4".equals(reservation.getStatus())){
            holder.stateTv.setText("审核不通过");
            holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_fc8d43));
            holder.stateIv.setImageResource(R.mipmap.dispatched_workers);
        } else {
            holder.stateTv.setText("已完成");
            holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_71e5a2));
            holder.stateIv.setImageResource(R.mipmap.already_confirmed);
        }

        return convertView;
    }

    /**
     * Holds the row's views so getView avoids repeated lookups. The fields are package-private
     * because the binder class assigns them directly.
     */
    static class ViewHolder {
        @Bind(R.id.state_iv)
        ImageView stateIv;
        @Bind(R.id.state_tv)
        HXTextView stateTv;
        @Bind(R.id.urgent_tv)
        HXTextView urgentTv;
        @Bind(R.id.content)
        HXTextView content;
        @Bind(R.id.device_tv)
        HXTextView deviceTv;
        @Bind(R.id.person_tv)
        HXTextView personTv;
        @Bind(R.id.company_tv)
        HXTextView companyTv;
        @Bind(R.id.data_tv)
        HXTextView dataTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
