/*
 * Lists chosen teams with a delete action on each row and hands each tap back to the owner through
 * OnDeleteClickListener. The owner removes the team itself and passes the new list to setTeamList,
 * which swaps the reference and redraws; the adapter never edits the list.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Team;

import java.util.List;

/**
 * 批量添加班组时已选班组的列表，每行可删除
 */
public class BatchAddTeamAdapter extends BaseAdapter {

    private Context context;
    private List<Team> teamList;
    /**
     * Optional; while it is null, delete taps do nothing.
     */
    private OnDeleteClickListener onDeleteClickListener;

    public BatchAddTeamAdapter(Context context, List<Team> teamList) {
        this.context = context;
        this.teamList = teamList;
    }

    public void setTeamList(List<Team> teamList) {
        this.teamList = teamList;
        notifyDataSetChanged();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return teamList == null ? 0 : teamList.size();
    }

    @Override
    public Object getItem(int position) {
        return teamList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_action, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.action_name_tv)).setText(teamList.get(position).getName());
        TextView deleteTv = (TextView) convertView.findViewById(R.id.action_tv);
        deleteTv.setText("删除");
        // A new listener is set on each bind so a recycled row reports the position it now shows;
        // for example, a view reused for row 3 reports 3, not its old row.
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Receives the tapped row's position in the current list.
     */
    public interface OnDeleteClickListener {
        void onClick(int position);
    }
}
