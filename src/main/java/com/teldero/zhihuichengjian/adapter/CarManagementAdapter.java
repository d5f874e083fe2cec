/*
 * Lists car entry and exit records through a RecyclerAdapter; each row is filled by a
 * CarViewHolder, which reads its Car from the adapter's dataList by position.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Car;
import com.teldero.zhihuichengjian.treeview.RecyclerAdapter;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

public class CarManagementAdapter extends RecyclerAdapter<Car, CarManagementAdapter.CarViewHolder> {

    public CarManagementAdapter(Context context, List<Car> dataList) {
        super(context, dataList);
    }

    @Override
    public CarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the parent is null, the layout_ attributes on item_car's root are not applied.
        View view = View.inflate(context, R.layout.item_car,null);
        return new CarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CarViewHolder holder, int position) {
        holder.bindData(position);
    }

    /**
     * An inner (non-static) class, so bindData can reach the enclosing adapter's dataList.
     */
    public class CarViewHolder extends BaseViewHolder {

        @Bind(R.id.car_num)
        HXTextView carNum;
        @Bind(R.id.car_time)
        HXTextView carTime;
        @Bind(R.id.car_type)
        HXTextView carType;

        public CarViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields, which stay null until this runs.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void bindData(int position) {
            Car car = dataList.get(position);
            carNum.setText(car.getPlateNo());
            carTime.setText(car.getCreateTime());
            // Direction 0 shows the enter label and enables the view, 1 shows the exit label and
            // disables it; any other value leaves both the text and the enabled state unchanged.
            if(car.getDirection() == 0) {
                carType.setText(R.string.enter);
                carType.setEnabled(true);
            }
            else if(car.getDirection() == 1) {
                carType.setText(R.string.exit);
                carType.setEnabled(false);
            }
        }
    }
}
