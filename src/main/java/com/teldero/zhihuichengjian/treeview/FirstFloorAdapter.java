package com.teldero.zhihuichengjian.treeview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Structure;

import java.util.List;

/**
 * Adapter for the top level of the structure tree. Each row is a Structure taken from dataList by
 * position.
 */
public class FirstFloorAdapter extends RecyclerAdapter<Structure, FirstFloorAdapter.FirstFloorViewHolder> {

    public FirstFloorAdapter(Context context, List<Structure> dataList) {
        super(context, dataList);
    }

    @Override
    public FirstFloorAdapter.FirstFloorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops layout params from the XML, so bindData sets them
        // explicitly.
        View view = View.inflate(context, R.layout.layout_first, null);
        return new FirstFloorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FirstFloorViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class FirstFloorViewHolder extends RecyclerAdapter.BaseViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.right_icon)
        ImageView rightIcon;


        public FirstFloorViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            Structure data = dataList.get(position);
            name.setText(data.getName());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A fixed 30-pixel left margin, not scaled by density, indents every first-level row
            // the same amount.
            layoutParams.setMargins(30, 0, 0, 0);
            itemView.setLayoutParams(layoutParams);

        }

    }
}
