/*
 * Shows task records as rows with a status label and icon, creation time, name, remark and a
 * sideways strip of pictures. getView reuses a tagged row when it can, then binds the record at
 * the position directly on the holder's views. Each call builds a new picture adapter and a new
 * horizontal layout manager for the row's RecyclerView. Tapping a picture opens the image browser
 * at that picture. The list given to the constructor is stored as given and read on every call.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.TaskRecordListRes;
import com.teldero.zhihuichengjian.picturebrowser.view.ImageBrowseActivity;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交检查
 *
 */
public class SubmitTaskAdapter extends BaseAdapter {

    private Context context;
    private List<TaskRecordListRes.TaskRecord> taskRecords;
    /**
     * Only holds the picture adapter built by the latest getView call. Each row's RecyclerView
     * keeps its own adapter through setAdapter.
     */
    private AualityTestAddPicAdapter aualityTestAddPicAdapter;


    public SubmitTaskAdapter(Context context, final List<TaskRecordListRes.TaskRecord> taskRecords) {
        this.context = context;
        this.taskRecords = taskRecords;
    }

    @Override
    public int getCount() {
        return taskRecords.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter: this always returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is also inflated when the recycled view has no tag, so the cast below only runs
        // on rows this adapter tagged. Passing the parent with false applies its layout params
        // without attaching the row.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_submit_task, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        final TaskRecordListRes.TaskRecord taskRecord = taskRecords.get(postion);

        // 绑定状态
        if ("1".equals(taskRecord.getStatus())) {
            holder.stateTv.setText("新增任务");
            holder.stateIv.setImageResource(R.mipmap.already_confirmed);
        } else if ("2".equals(taskRecord.getStatus())) {
            holder.stateTv.setText("受理任务");
            holder.stateIv.setImageResource(R.mipmap.already_confirmed);
        } else if ("3".equals(taskRecord.getStatus())) {
            holder.stateTv.setText("提交检查");
            holder.stateIv.setImageResource(R.mipmap.already_confirmed);
        } else if ("4".equals(taskRecord.getStatus())) {
            holder.stateTv.setText("检查不通过");
            holder.stateIv.setImageResource(R.mipmap.canceled);
        } else if ("5".equals(taskRecord.getStatus())) {
            holder.stateTv.setText("检查通过");
            holder.stateIv.setImageResource(R.mipmap.already_confirmed);
        }
        holder.data.setText(taskRecord.getCreateTime());
        holder.name.setText(taskRecord.getName());

        // 备注文字
        if (!Utils.isEmpty(taskRecord.getRemark())) {
            holder.remarkTv.setText(taskRecord.getRemark());
        } else {
            holder.remarkTv.setText("");
        }


        // 绑定图片
        aualityTestAddPicAdapter = new AualityTestAddPicAdapter(context, taskRecord.getPicList(), new AualityTestAddPicAdapter.OnRecyclerViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ImageBrowseActivity.startActivity(context, (ArrayList) taskRecord.getPicList(), position);
            }

            @Override
            public void onClick(View v) {
            }
        }, false);
        // A new layout manager is created for each bind, because a LinearLayoutManager can be
        // attached to only one RecyclerView at a time.
        holder.picRv.setLayoutManager(getLinearLayoutManager());
        holder.picRv.setAdapter(aualityTestAddPicAdapter);
        return convertView;
    }

    // 水平方向布局管理器
    private LinearLayoutManager getLinearLayoutManager() {
        // Horizontal orientation keeps the pictures in one sideways-scrolling line.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * Static and free of data: getView reads the record and sets these views itself.
     */
    static class ViewHolder {
        @Bind(R.id.state_iv)
        ImageView stateIv;
        @Bind(R.id.state_tv)
        HXTextView stateTv;
        @Bind(R.id.remark_tv)
        HXTextView remarkTv;
        @Bind(R.id.pic_rv)
        RecyclerView picRv;
        @Bind(R.id.name)
        HXTextView name;
        @Bind(R.id.data)
        HXTextView data;

        ViewHolder(View view) {
            // Fills the annotated fields from the row view, and fails if the layout lacks one of
            // the ids.
            ButterKnife.bind(this, view);
        }
    }
}
