/*
 * Shows the teams of the current construction site in a pull-to-refresh list, and opens either a
 * team's details or the add-team screen. Every load posts the construction id to the team list
 * endpoint; the first load shows a loading text and each pull passes null. The reply is parsed
 * into GroupListRes, and the adapter is rebuilt from its value. Both child screens are started
 * with request code 1, and when one returns result code 1 the list is set refreshing again.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.GroupListAdapter;
import com.teldero.zhihuichengjian.bean.GroupBean;
import com.teldero.zhihuichengjian.bean.GroupListRes;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * Describe:班组
 */

public class GroupInfoMaitainActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.group_lv)
    PullToRefreshListView groupLv;
    @Bind(R.id.add)
    HXTextView add;
    private GroupListAdapter groupListAdapter;
    private List<GroupBean> groupBeens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouplist);
        ButterKnife.bind(this);
        groupLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        addListener();
        getGroupList(getResources().getString(R.string.loading));
        if (hasAdd()) {
            add.setVisibility(View.VISIBLE);
        }
    }

    private void addListener() {
        ivBack.setOnClickListener(this);
        add.setOnClickListener(this);
        groupLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GroupInfoMaitainActivity.this, GroupActivity.class);
                intent.putExtra("authority", authority);
                // Row positions are one above the data index, so position 1 reads groupBeens[0].
                // groupBeens is the list from the latest load, the same one the current adapter
                // was built on.
                intent.putExtra("teamId", groupBeens.get(position - 1).getId());
                intent.putExtra("teamName", groupBeens.get(position - 1).getName());
                startActivityForResult(intent, 1);
            }
        });
        groupLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both pull directions reload with no loading text; only the first load in
                // onCreate passes one.
                getGroupList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getGroupList(null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add:
                Intent intent = new Intent(this, AddTeamActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void getGroupList(String alert) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(this,"constructionid"));
        Utils.requestData(alert, this, "/team/queryTeamList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The refresh indicator is closed first, even for an empty reply; an empty reply
                // leaves the list and the adapter as they were.
                if (groupLv.isRefreshing()) {
                    groupLv.onRefreshComplete();
                } if(!Utils.isEmpty(json)){
                   Gson gson = new Gson();
                    GroupListRes groupListRes = gson.fromJson(json,GroupListRes.class);
                    addData(groupListRes.getValue());
                }
            }

            @Override
            public void onFailure(String json) {
                if (groupLv.isRefreshing()) {
                    groupLv.onRefreshComplete();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. Result code 1 from either child screen reloads the
        // list; any other code, RESULT_OK included, leaves it as it is.
        switch (resultCode){
            case 1:
                if (groupLv != null) {
                    groupLv.setRefreshing();
                }
        }
    }

    private void addData(List<GroupBean> datas) {
        // An empty list shows the empty view, yet a zero-row adapter is still installed, so the
        // rows from the previous load disappear.
        if (datas.size() == 0) {
            showEmptyView(groupLv);
        } else {
            dismissEmptyView();
        }
        groupBeens = datas;
        // A new adapter over groupBeens is built on each load and replaces the old one.
        groupListAdapter = new GroupListAdapter(this, groupBeens);
        groupLv.setAdapter(groupListAdapter);
    }
}
