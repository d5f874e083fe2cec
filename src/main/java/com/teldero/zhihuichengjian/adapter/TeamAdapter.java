/*
 * Shows a list of Team entries in a RecyclerView, each as an item_worktype row with the team name
 * and a flag image shown only for selected teams. onBindViewHolder hands the work to the holder.
 * The holder reads the base class's dataList and reports row clicks through its
 * onItemClickListener, passing the row view, the team and its position.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Team;
import com.teldero.zhihuichengjian.treeview.RecyclerAdapter;

import java.util.List;

public class TeamAdapter extends RecyclerAdapter<Team, TeamAdapter.TeamViewHolder> {

    public TeamAdapter(Context context, List<Team> dataList) {
        super(context, dataList);
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_worktype, null);
        TeamViewHolder teamViewHolder = new TeamViewHolder(view);
        return teamViewHolder;
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class TeamViewHolder extends BaseViewHolder {

        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.flag_img)
        ImageView flagImg;

        public TeamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final int position) {
            final Team team = (Team) dataList.get(position);
            nameTv.setText(team.getName());
            // Both branches set the visibility because holders are recycled. Without the GONE
            // branch, the flag of an earlier selected team would stay visible on a reused row.
            if (team.isSelected()) {
                flagImg.setVisibility(View.VISIBLE);
            } else {
                flagImg.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, so the captured team and position always match
            // the current row. The handler changes no selection state itself; it only forwards the
            // click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(itemView, team, position);
                }
            });
        }
    }
}
