/*
 * Holds the state shared by the RecyclerView adapters: the context, the list of items and two
 * optional click callbacks, both null until set. Subclasses create the holders, and a
 * BaseViewHolder fills its row through bindData with the adapter position.
 */
package com.teldero.zhihuichengjian.treeview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Base of the RecyclerView adapters over a list of items: subclasses read context and dataList,
 * their holders bind a row by position, and clicks go to onClickListener or onItemClickListener.
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> dataList;
    protected OnClickListener<T> onClickListener;
    protected OnItemClickListener<T> onItemClickListener;

    public RecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Swaps in a new list and redraws every row; the field keeps the caller's list reference
     * itself.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter may be built before its data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnClickListener(OnClickListener<T> onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnClickListener<T> {
        void onClick(T item);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, T item, int position);
    }

    public static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindData(int position);
    }
}
