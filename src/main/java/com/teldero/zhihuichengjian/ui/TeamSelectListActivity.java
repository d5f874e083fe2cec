/*
 * Lets the user pick one team of a given project company. onCreate sets the title from the "title"
 * extra and requests the team list with the stored construction id and the "projectCompanyId"
 * extra. A reply with status 1 is parsed from its value array into Team objects and shown through
 * a TeamAdapter. A row click returns that team as "team" with RESULT_OK and closes the screen. Any
 * other status shows the reply's msg, and a failed request shows its text.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.TeamAdapter;
import com.teldero.zhihuichengjian.bean.Team;
import com.teldero.zhihuichengjian.treeview.RecyclerAdapter;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 选择班组: the teams of the company "projectCompanyId"; the one picked goes back as "team".
 */
public class TeamSelectListActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.list_rv)
    RecyclerView listRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worktype_list);
        ButterKnife.bind(this);
        titleTv.setText(getIntent().getStringExtra("title"));
        listRv.setLayoutManager(new LinearLayoutManager(this));
        getTeamList();
    }

    private void getTeamList() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        params.addBodyParameter("projectCompanyId", getIntent().getStringExtra("projectCompanyId"));
        // The path ends with the stored uuid; the body carries the site id and the company id.
        Utils.requestData(getResources().getString(R.string.loading), this, "/team/queryTeamList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // An empty reply is ignored, which leaves the list blank with no message.
                if (Utils.isEmpty(json)) {
                    return;
                }
                JsonObject res = new JsonParser().parse(json).getAsJsonObject();
                if (res.get("status").getAsInt() != 1) {
                    showToast(res.get("msg").getAsString());
                    return;
                }
                List<Team> teams = new Gson().fromJson(res.get("value"), new TypeToken<List<Team>>() {
                }.getType());
                // An empty result shows the empty view, but the zero-row adapter is still
                // installed below it.
                if (teams.size() == 0) {
                    showEmptyView(listRv);
                }
                TeamAdapter adapter = new TeamAdapter(TeamSelectListActivity.this, teams);
                // Only a row click ends the screen with a result; the back button finishes with no
                // result set.
                adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<Team>() {
                    @Override
                    public void onItemClick(View v, Team item, int position) {
                        Intent intent = new Intent();
                        intent.putExtra("team", item);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                listRv.setAdapter(adapter);
            }

            @Override
            public void onFailure(String json) {
                // The failure text goes straight into a toast.
                showToast(json);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}
