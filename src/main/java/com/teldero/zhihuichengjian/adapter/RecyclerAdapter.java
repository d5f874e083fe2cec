/*
 * Base for RecyclerView adapters over a list of T. It holds the context, the list and two optional
 * click callbacks, and it reports the item count. Subclasses create and bind the view holders and
 * decide when to invoke the callbacks. setDataList swaps the list and triggers a full redraw.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public void setClickListener(ClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    protected ClickListener<T> clickListener;

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected ItemClickListener<T> itemClickListener;

    protected Context context;
    protected List<T> dataList;

    public RecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter can be built before its data arrives.
        return dataList != null ? dataList.size() : 0;
    }

    public interface ItemClickListener<T> {
        void onItemClick(T t);
    }

    public interface ClickListener<T> {
        void onClick(T t);
    }

    /**
     * Subclass holders fill themselves from one item through bindData.
     */
    public static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        protected View itemView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public abstract void bindData(T t);
    }
}
