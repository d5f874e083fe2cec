/*
 * Lists monitoring videos in an AdapterView backed by a plain BaseAdapter. getView inflates
 * item_hook_video only when no recycled view is offered. It stores a MonitorViewHolder in the
 * view's tag and reuses that holder on later calls. The holder reads the Video at the requested
 * position from the same dataList the adapter counts. It shows the video's name and an icon chosen
 * by the video's online flag.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Video;
import com.teldero.zhihuichengjian.treeview.RecyclerAdapter;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

/**
 * 挂点监控视频的adapter
 */
public class HookMonitorAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is kept by reference, so count, getItem and the holder all read the same
     * instance.
     */
    private List<Video> dataList;

    public HookMonitorAdapter(Context context, List<Video> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so an id follows the row slot rather than the Video.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MonitorViewHolder viewHolder;

        // A null convertView means there is no recycled row. A row is inflated and its holder
        // attached through the tag; otherwise the tag already holds the holder made for that view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_hook_video, null);
            viewHolder = new MonitorViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MonitorViewHolder) convertView.getTag();
        }

        // Binding runs for both new and recycled views, so every field the holder shows is
        // rewritten for the current position.
        viewHolder.bindData(position);

        return convertView;
    }

    /**
     * Declared as an inner class so bindData can read the enclosing adapter's dataList.
     */
    public class MonitorViewHolder extends RecyclerAdapter.BaseViewHolder<Video> {

        @Bind(R.id.video_name)
        HXTextView videoName;

        @Bind(R.id.play_img)
        ImageView playImg;

        public MonitorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position) {
            Video video = dataList.get(position);
            videoName.setText(video.getName());
            // Only an isOnline value of exactly 1 gets monitor_realtime_n; 0 or any other value
            // gets monitor_realtime_e, so both branches also overwrite a recycled icon.
            if (video.getIsOnline() == 1) {
                playImg.setImageResource(R.mipmap.monitor_realtime_n);
            } else {
                playImg.setImageResource(R.mipmap.monitor_realtime_e);
            }
        }
    }
}
