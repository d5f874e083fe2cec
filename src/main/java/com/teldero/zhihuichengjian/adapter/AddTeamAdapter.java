/*
 * Lists teams for TeamListActivity, one row per Team showing its name and a choice mark. A row's
 * mark is lit when the activity's selected team list contains that Team. contains compares with
 * Team.equals, and the selection is read fresh from the activity each time a row is bound.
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
import com.teldero.zhihuichengjian.bean.Team;
import com.teldero.zhihuichengjian.ui.TeamListActivity;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

public class AddTeamAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Team> teamList;
    private TeamListActivity mTeamListActivity;

    /**
     * context must be a TeamListActivity, or the cast throws; the inflater comes from the same
     * context.
     */
    public AddTeamAdapter(Context context, List<Team> teamList) {
        inflater = LayoutInflater.from(context);
        this.teamList = teamList;
        mTeamListActivity = (TeamListActivity) context;
    }

    @Override
    public int getCount() {
        return teamList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is reused only when it carries a holder tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_service_company, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Team team = teamList.get(position);
        // The mark is set in both branches, so a reused row never keeps the previous team's state.
        if (mTeamListActivity.getmSelectedTeamList().contains(team)) {
            holder.checkbox.setImageResource(R.mipmap.circle_choice_ligt);
        } else {
            holder.checkbox.setImageResource(R.mipmap.circle_choice);
        }

        // The type label is always hidden in this list; only the team name is shown.
        holder.companyType.setVisibility(View.GONE);
        holder.companyName.setText(team.getName());

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.company_type)
        HXTextView companyType;
        @Bind(R.id.company_name)
        HXTextView companyName;
        @Bind(R.id.checkbox)
        ImageView checkbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
