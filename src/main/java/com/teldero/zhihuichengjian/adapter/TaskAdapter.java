/*
 * Feeds a list of Task records into an AdapterView as item_task rows, and lets a drag-sort caller
 * reorder them in place. getView reuses a row when its tag carries a ViewHolder and fills the text
 * fields, with a placeholder for blank values. It also picks a status label, color and icon from
 * the task's status code. remove and insert edit the same list the caller passed in and then
 * refresh, so that list and the screen stay in step; setDatas swaps the list outright.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Task;
import com.teldero.zhihuichengjian.ui.engineering.reservation.IDragSort;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

public class TaskAdapter extends BaseAdapter implements IDragSort {

    private Context context;
    /**
     * Held by reference, not copied, so remove and insert change the caller's own list. A null
     * list makes getCount throw.
     */
    private List<Task> tasks;

    public TaskAdapter(Context context, List<Task> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    /**
     * Replaces the backing list and redraws. Later remove and insert calls act on the new list.
     */
    public void setDatas(List<Task> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Task getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The tag check sits beside the null check, so a recycled view with no holder tag is
        // inflated again instead of being cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Task task = tasks.get(position);
        // The null check runs before Utils.isEmpty. A null remark and one that Utils.isEmpty
        // rejects both show the placeholder string. The plan name and company name below follow
        // the same rule.
        if (task.getRemark() != null && !Utils.isEmpty(task.getRemark())) {
            holder.content.setText(task.getRemark());
        } else {
            holder.content.setText("无");
        }
        if (task.getScheduledPlanName() != null && !Utils.isEmpty(task.getScheduledPlanName())) {
            holder.structureTv.setText(task.getScheduledPlanName());
        } else {
            holder.structureTv.setText("无");
        }

        // The date, processor name, order number and inspect name have no placeholder; whatever
        // the getters return is shown as it is.
        holder.dataTv.setText(task.getCreateTime());
        holder.processerNameTv.setText(task.getProcessorName());
        if (task.getProjectCompanyName() != null && !Utils.isEmpty(task.getProjectCompanyName())) {
            holder.companyTv.setText(task.getProjectCompanyName());
        } else {
            holder.companyTv.setText("无");
        }

        // Writing "1".equals(...) means a null status does not throw. Null, like any code other
        // than "1" to "4", falls to the last branch. Every branch sets text, color and icon,
        // because a recycled row still carries the previous task's values.
        if ("1".equals(task.getStatus())) {
            holder.stateTv.setText("待受理");
            holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_dd66ff));
            holder.stateIv.setImageResource(R.mipmap.task_daishouli);
        } else if ("2".equals(task.getStatus())) {
            holder.stateTv.setText("处理中");
            holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_1294db));
            holder.stateIv.setImageResource(R.mipmap.task_chulizhong);
        } else if ("3".equals(task.getStatus())) {
            holder.stateTv.setText("待检查");
            holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_5dd7e2));
            holder.stateIv.setImageResource(R.mipmap.task_daijiancha);
        } else if ("4".equals(task.getStatus())) {
            holder.stateTv.setText("检查不通过");
            holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_fc8d43));
            holder.stateIv.setImageResource(R.mipmap.dispatched_workers);
        } else {
            holder.stateTv.setText("已完成");
            holder.stateTv.setTextColor(context.getResources().getColor(R.color.color_71e5a2));
            holder.stateIv.setImageResource(R.mipmap.already_confirmed);
        }
        holder.orderNumTv.setText(task.getOrderNo());
        holder.inspectNameTv.setText(task.getInspectName());
        return convertView;
    }

    /**
     * Takes out the row at position for the drag-sort logic. List.remove(int) shifts later items
     * down, and an index out of range throws.
     */
    @Override
    public void remove(int position) {
        tasks.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Puts the item at position and shifts later items up; position may equal the size to append.
     * A remove followed by an insert moves a row. For example, moving index 0 to 2 in [A,B,C,D]
     * gives [B,C,D], then [B,C,A,D].
     */
    @Override
    public void insert(Task item, int position) {
        tasks.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * Keeps the row's widgets so each inflated row looks them up only once. ButterKnife.bind in
     * the constructor fills the fields.
     */
    static class ViewHolder {
        @Bind(R.id.state_iv)
        ImageView stateIv;
        @Bind(R.id.state_tv)
        HXTextView stateTv;
        @Bind(R.id.content)
        HXTextView content;
        @Bind(R.id.structure_tv)
        HXTextView structureTv;
        @Bind(R.id.processer_name_tv)
        HXTextView processerNameTv;
        @Bind(R.id.company_tv)
        HXTextView companyTv;
        @Bind(R.id.data_tv)
        HXTextView dataTv;
        @Bind(R.id.inspect_name_tv)
        HXTextView inspectNameTv;
        @Bind(R.id.order_num_tv)
        HXTextView orderNumTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
