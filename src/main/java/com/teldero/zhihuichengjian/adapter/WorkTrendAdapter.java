/*
 * Lists WorkTrend entries in an AdapterView. Each row shows name, content and date, plus either a
 * horizontal strip of pictures or a no-picture label. getView reuses rows through the ViewHolder
 * tag, and gives the strip a fresh layout manager and RecyclerViewAdapter on every bind when the
 * entry has pictures. Tapping a picture opens ImageBrowseActivity on the entry's whole picture
 * list, starting at the tapped index.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.WorkTrend;
import com.teldero.zhihuichengjian.picturebrowser.view.ImageBrowseActivity;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 施工动态adapter
 */
public class WorkTrendAdapter extends BaseAdapter {

    /**
     * Held by reference; the adapter reads the list but never changes it.
     */
    private List<WorkTrend> datas;
    private Context context;

    public WorkTrendAdapter(List<WorkTrend> datas, Context context) {
        this.datas = datas;
        this.context = context;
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
        // The position doubles as the id, so an id names a row slot, not a particular entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only null is checked here, so any recycled view is expected to carry this adapter's
        // ViewHolder as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_trend, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WorkTrend workTrend = datas.get(position);
        holder.nameTv.setText(workTrend.getConstructionName());
        holder.contentTv.setText(workTrend.getContent());
        // A null picture list and an empty one both take the else branch. Each branch sets the
        // visibility of both views, because a recycled row may have been showing the other state.
        if (workTrend.getPicList() != null && workTrend.getPicList().size() > 0) {
            holder.noPicTv.setVisibility(View.GONE);
            holder.picRv.setVisibility(View.VISIBLE);
            // The strip gets a new layout manager and adapter on each bind, so a reused row never
            // keeps the previous entry's pictures.
            holder.picRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            final RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(workTrend.getPicList(), context);
            holder.picRv.removeAllViews();
            holder.picRv.setAdapter(recyclerViewAdapter);
            SpacesItemDecoration decoration = new SpacesItemDecoration(30);
            holder.picRv.setItemAnimator(new DefaultItemAnimator());
            recyclerViewAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(RecyclerView.ViewHolder VH, int position) {
                    // This position is the tapped picture's index inside the strip, not the row's
                    // index, because the parameter shadows getView's position. For example,
                    // tapping the third thumbnail opens the browser at index 2 of that entry's
                    // list.
                    ImageBrowseActivity.startActivity(context, (ArrayList) workTrend.getPicList(), position);
                }
            });
        } else {
            holder.noPicTv.setVisibility(View.VISIBLE);
            holder.picRv.setVisibility(View.GONE);
        }
        holder.dateTv.setText(workTrend.getCreateTime());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.name_tv)
        HXTextView nameTv;
        @Bind(R.id.content_tv)
        HXTextView contentTv;
        @Bind(R.id.pic_rv)
        RecyclerView picRv;
        @Bind(R.id.no_pic_tv)
        HXTextView noPicTv;
        @Bind(R.id.date_tv)
        HXTextView dateTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
