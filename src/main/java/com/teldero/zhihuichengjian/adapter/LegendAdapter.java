/*
 * Shows a legend as a list of icon and label pairs. Each item inflates item_legend, and its holder
 * reads the LegendBean at its position from the adapter's dataList. The holder sets the icon from
 * the bean's drawable id and the label from its name. Rows are not clickable.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.LegendBean;
import com.teldero.zhihuichengjian.treeview.RecyclerAdapter;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

/**
 * 图例列表adapter
 */
public class LegendAdapter extends RecyclerAdapter<LegendBean, LegendAdapter.LegendViewHolder> {


    public LegendAdapter(Context context, List<LegendBean> dataList) {
        super(context, dataList);
    }

    @Override
    public LegendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the row's root layout params are not resolved against the list.
        View view = View.inflate(context, R.layout.item_legend, null);
        return new LegendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LegendViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class LegendViewHolder extends BaseViewHolder {

        @Bind(R.id.legend_img)
        ImageView legendImg;

        @Bind(R.id.legend_tv)
        HXTextView legendTv;

        public LegendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position) {
            LegendBean legendBean = dataList.get(position);

            // getDrawableId is passed straight to setImageResource, so each LegendBean must carry
            // an image resource id.
            legendImg.setImageResource(legendBean.getDrawableId());
            legendTv.setText(legendBean.getLegendName());
        }
    }
}
