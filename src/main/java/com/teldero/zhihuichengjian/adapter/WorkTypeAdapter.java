/*
 * Shows a list of WorkType entries in a RecyclerView as item_worktype rows. Each row has the
 * type's name and a flag image that appears only when the entry is selected. The holder binds from
 * the base class's dataList by position, and sends row clicks to onItemClickListener together with
 * the clicked WorkType and its position.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.WorkType;
import com.teldero.zhihuichengjian.treeview.RecyclerAdapter;

import java.util.List;

public class WorkTypeAdapter extends RecyclerAdapter<WorkType, WorkTypeAdapter.WorkTypeViewHolder> {

    public WorkTypeAdapter(Context context, List<WorkType> dataList) {
        super(context, dataList);
    }

    @Override
    public WorkTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_worktype, null);
        WorkTypeViewHolder workTypeViewHolder = new WorkTypeViewHolder(view);
        return workTypeViewHolder;
    }

    @Override
    public void onBindViewHolder(WorkTypeViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class WorkTypeViewHolder extends BaseViewHolder {

        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.flag_img)
        ImageView flagImg;

        public WorkTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final int position) {
            final WorkType workType = (WorkType) dataList.get(position);
            nameTv.setText(workType.getName());
            // The visibility is set in both branches because a recycled holder may still show the
            // flag from a previously selected work type.
            if (workType.isSelected()) {
                flagImg.setVisibility(View.VISIBLE);
            } else {
                flagImg.setVisibility(View.GONE);
            }

            // The listener is replaced on each bind so that it captures this row's work type and
            // position. Selecting or deselecting is not done here; the click is only passed on.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(itemView, workType, position);
                }
            });
        }
    }
}
