/*
 * Collects a batch of teams and one company, then posts them in one request. The teams come from
 * TeamListActivity and the company from ServiceCompanyActivity. Both are started with request code
 * 1, and onActivityResult tells their replies apart by result code. The chosen teams are shown
 * through BatchAddTeamAdapter, whose delete callback removes rows from the same list. On submit,
 * addTeam builds a JSON body and posts it to the batch-add endpoint for the stored uuid. On
 * success it returns result code 1 to the caller and closes.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.BatchAddTeamAdapter;
import com.teldero.zhihuichengjian.bean.Company;
import com.teldero.zhihuichengjian.bean.Team;
import com.teldero.zhihuichengjian.ui.engineering.task.ServiceCompanyActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.SelectListPop;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter calls back into onClick(int) when a row's delete control is tapped, so the activity
 * owns every change to the list.
 */
public class AddTeamActivity extends BaseActivity implements BatchAddTeamAdapter.OnDeleteClickListener {

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.submit)
    HXTextView submit;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.name_etv)
    HXTextView nameEtv;
    @Bind(R.id.company_tv)
    HXTextView companyTv;
    @Bind(R.id.type_rl)
    RelativeLayout typeRl;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.group_lv)
    ListView groupLv;
    private SelectListPop mSelectListPop;
    /**
     * Stays null until a result with code 1 arrives, and addTeam will not submit while it is null.
     */
    private Company company;
    /**
     * The same list object is shared with the adapter. A picker result replaces it whole, and a
     * row delete changes it in place.
     */
    private List<Team> teamList;
    private BatchAddTeamAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addteam);
        // Binding must come before initList, because initList sets the adapter on groupLv.
        ButterKnife.bind(this);
        initList();
    }

    private void initList() {
        teamList = new ArrayList<>();
        adapter = new BatchAddTeamAdapter(this, teamList);
        groupLv.setAdapter(adapter);
        adapter.setOnDeleteClickListener(this);
    }

    private void addTeam() {
        // The team list is checked before the company, so when both are missing only the team
        // prompt is shown.
        if (teamList == null || teamList.size() <= 0) {
            showToast("请选择班组");
            return;
        }
        if (company == null) {
            showToast("请选择所属公司");
            return;
        }

        // The body has the form {"constructionId", "projectCompanyId", "teamNameList": [{"name",
        // "value"}, ...]}, with one array element per team in list order. For example, two picked
        // teams give a two-element teamNameList.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("projectCompanyId", company.getId());
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < teamList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("name", teamList.get(i).getName());
                object.put("value", teamList.get(i).getValue());
                jsonArray.put(object);
            }
            jsonObject.put("teamNameList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // The JSON text is sent as a UTF-8 body, which matches the JSON content-type header
            // set just above.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
            String requestBody = jsonObject.toString();
            Log.i("dsf", requestBody);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(getResources().getString(R.string.loading), this, "/team/batchAddTeam/" + SPUtil.getString(this, "uuid"), params,
                new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        showToast("提交成功");
                        // Result code 1 tells the launching screen that a batch was saved.
                        setResult(1);
                        finish();
                    }

                    @Override
                    public void onFailure(String json) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as from backing out of a picker, changes nothing. Result code 1
        // carries a Company under "company", result code 2 carries a List<Team> under "teamList",
        // and any other code is ignored.
        if (data != null) {
            if (resultCode == 1) {
                company = (Company) data.getSerializableExtra("company");
                companyTv.setText(company.getName());
            }
            if (resultCode == 2) {
                // Passing the new reference to the adapter keeps the activity and the adapter on
                // the same list, so later deletes affect the rows the user sees.
                teamList = (List<Team>) data.getSerializableExtra("teamList");
                adapter.setTeamList(teamList);
            }

        }
    }

    /**
     * The ids match the four clickable views wired in the ViewBinder.
     */
    @OnClick({R.id.iv_back, R.id.submit, R.id.name_etv, R.id.company_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.submit:
                addTeam();
                break;
            case R.id.name_etv:
                Intent intent = new Intent(this, TeamListActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.company_tv:
                Intent intent1 = new Intent(this, ServiceCompanyActivity.class);
                // These two extras select the mode ServiceCompanyActivity runs in, using that
                // class's own constants.
                intent1.putExtra("companyType", ServiceCompanyActivity.FROMTEAM);
                intent1.putExtra("type", ServiceCompanyActivity.COMMONSERVICECOMPANY);
                startActivityForResult(intent1, 1);
                break;
        }
    }

    @Override
    public void onClick(int posision) {
        teamList.remove(posision);
        adapter.setTeamList(teamList);
    }
}
