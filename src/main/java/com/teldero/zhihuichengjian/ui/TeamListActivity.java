/*
 * Builds its choices locally rather than from a request: one Team per name in
 * Constants.professionString, with id and value both set to that name's code. Tapping a row
 * toggles that team in mSelectedTeamList and redraws the rows. Submit sends the selection back;
 * when nothing is chosen it shows a toast and stays.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.AddTeamAdapter;
import com.teldero.zhihuichengjian.bean.Team;
import com.teldero.zhihuichengjian.utils.Constants;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择班组: multi-select of team names, one per trade (value = its workTypeHashMap code); the chosen
 * ones go back as "teamList" with result code 2.
 */
public class TeamListActivity extends BaseActivity {

    @Bind(R.id.company_lv)
    PullToRefreshListView companyLv;

    private List<Team> mTeamList;
    private List<Team> mSelectedTeamList = new ArrayList<>();
    private AddTeamAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_company);
        ButterKnife.bind(this);
        JsonArray array = new JsonArray();
        for (String name : Constants.professionString) {
            JsonObject object = new JsonObject();
            // String.valueOf turns a name that is missing from workTypeHashMap into the text
            // "null" instead of failing.
            String code = String.valueOf(Constants.workTypeHashMap.get(name));
            object.addProperty("id", code);
            object.addProperty("name", name);
            object.addProperty("value", code);
            array.add(object);
        }
        // Gson maps each object onto a Team by property name, and the list keeps the order of
        // professionString.
        mTeamList = new Gson().fromJson(array, new TypeToken<List<Team>>() {
        }.getType());
        adapter = new AddTeamAdapter(this, mTeamList);
        companyLv.setMode(PullToRefreshBase.Mode.DISABLED);
        companyLv.setAdapter(adapter);
        companyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list has a header at position 0.
                Team team = mTeamList.get(position - 1);
                // remove returns false when the team is not selected yet, so one tap adds it and
                // the next tap removes it. The instances come from mTeamList, so a second tap on
                // the same row finds its earlier entry.
                if (!mSelectedTeamList.remove(team)) {
                    mSelectedTeamList.add(team);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hands out the selection list itself, so changes made through it change what submit returns.
     */
    public List<Team> getmSelectedTeamList() {
        return mSelectedTeamList;
    }

    @OnClick({R.id.iv_back, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.submit:
                if (mSelectedTeamList.size() == 0) {
                    showToast("请选择班组");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("teamList", (Serializable) mSelectedTeamList);
                // Result code 2, with the list in "teamList"; the selection is in tap order, not
                // list order.
                setResult(2, intent);
                finish();
                break;
        }
    }
}
