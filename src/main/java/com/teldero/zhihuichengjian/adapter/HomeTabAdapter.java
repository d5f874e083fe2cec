/*
 * Shows home tabs in a list. Each item inflates item_home_tab, and its holder reads the HomeTab at
 * its position from the adapter's dataList. The holder paints the tab from the HomeTab's id and
 * marks checked tabs by disabling them. Tapping a row passes that HomeTab to the adapter's
 * onClickListener, so what a tap does is decided by whoever supplies that listener.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.HomeTab;
import com.teldero.zhihuichengjian.treeview.RecyclerAdapter;

import java.util.List;

/**
 * 首页标签适配器
 */
public class HomeTabAdapter extends RecyclerAdapter<HomeTab, HomeTabAdapter.TabViewHolder> {

    public HomeTabAdapter(Context context, List<HomeTab> dataList) {
        super(context, dataList);
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout params of item_home_tab are not
        // resolved against the list.
        View view = View.inflate(context, R.layout.item_home_tab, null);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class TabViewHolder extends BaseViewHolder {

        @Bind(R.id.tab_image)
        TextView tabImage;

        public TabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position) {
            final HomeTab tab = dataList.get(position);
            // The tab's id is used directly as a background resource id, so each HomeTab must
            // carry a drawable resource id here.
            tabImage.setBackgroundResource(tab.getId());
            // The enabled flag holds the checked state inverted: a checked tab is disabled and an
            // unchecked one enabled.
            tabImage.setEnabled(!tab.isChecked());

            // A fresh listener is set on every bind, so a recycled holder never reports the tab
            // from its previous position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(tab);
                }
            });
        }
    }
}
