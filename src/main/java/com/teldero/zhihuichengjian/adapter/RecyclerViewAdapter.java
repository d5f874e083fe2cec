/*
 * Shows pictures in a RecyclerView from a list of image paths. Each path is rewritten to a 100x100
 * variant name and loaded into the item's image view with Glide. A click on the image is
 * forwarded, with the holder and position, to the registered click listener if there is one.
 * updateData replaces the path list and redraws every item.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.utils.Utils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
    public interface OnItemClickListener {
        void onClick(RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        void onLongClick(RecyclerView.ViewHolder holder, int position);
    }

    /**
     * 数据集合
     */
    private List<String> mDatas;
    /**
     * 上下文对象
     */
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public RecyclerViewAdapter(List<String> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
    }

    /**
     * Takes the list by reference; a null list is allowed and shows no items, as getItemCount
     * treats it as empty.
     */
    public void updateData(List<String> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pic_rv, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String path = mDatas.get(position);
        // Inserts '_100x100' before the last dot, so 'img/a.jpg' becomes 'img/a_100x100.jpg'. A
        // non-empty path must contain a dot, because lastIndexOf returns -1 without one and
        // substring(0, -1) throws. Empty paths go to Glide unchanged.
        if (!Utils.isEmpty(path)) {
            path = path.substring(0, path.lastIndexOf(".")) + "_100x100" + path.substring(path.lastIndexOf("."));
        }
        Logger.d("path----" + path);
        Glide.with(context).load(path).into(holder.picIv);
        //绑定点击事件
        holder.picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(holder, position);
                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pic_iv)
        ImageView picIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }
}
