/*
 * Loads the companies of the current construction site from the server into a single-choice list
 * and, on submit, hands the choice back by starting the screen just before this one again with it
 * as an extra. The selection lives in CompanyListAdapter; the static TYPE picks both the adapter's
 * row style and the extra key. The back button closes without returning anything.
 */
package com.teldero.zhihuichengjian.ui.security;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.CompanyListAdapter;
import com.teldero.zhihuichengjian.bean.CompanyRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.ActivityController;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择公司: the site's companies; the one picked goes back as "company" (TYPE 1) or "group" by
 * starting the form that opened this screen again, which reads it in onNewIntent.
 */
public class CompanyListActivity extends BaseActivity {

    /** Set by the caller before it starts this screen: 1 QualityTest, 2 SecurityAccident, 3 others. */
    public static int FROM;
    /** Row style of CompanyListAdapter: 1 type and name, 2 name with contact. */
    public static int TYPE;

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.company_lv)
    PullToRefreshListView companyLv;
    @Bind(R.id.submit)
    HXTextView submit;

    /**
     * Null until the request succeeds with a body; onClick treats a null adapter as nothing
     * selected.
     */
    private CompanyListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_company);
        ButterKnife.bind(this);
        // Pull to refresh is off, so the list loads once, in onCreate.
        companyLv.setMode(PullToRefreshBase.Mode.DISABLED);
        companyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    // The list's click positions are one higher than the adapter's indices, so
                    // tapping position 1 selects item 0.
                    adapter.setSelect(position - 1);
                }
            }
        });
        getCompanyList();
    }

    private void getCompanyList() {
        // The body is JSON carrying the site id saved under constructionid; the uuid saved in
        // SPUtil goes into the path instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(getResources().getString(R.string.loading), this, "/projectCompany/queryByConstructionId/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // An empty response changes nothing: no adapter is set and nothing is shown.
                if (!Utils.isEmpty(json)) {
                    CompanyRes companyRes = new Gson().fromJson(json, CompanyRes.class);
                    if (companyRes.getValue().size() == 0) {
                        // An empty list shows the empty view, but an adapter is still installed
                        // below.
                        showEmptyView(companyLv);
                    }
                    adapter = new CompanyListAdapter(companyRes.getValue(), CompanyListActivity.this, TYPE);
                    companyLv.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(String json) {
                // The failure text from Utils.requestData is shown as a toast; the list stays as
                // it was.
                showToast(json);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.submit:
                if (adapter == null || adapter.getSelect() == null) {
                    showToast("请选择公司");
                    return;
                }
                // The form that opened this screen is the one registered just before it.
                List<Activity> activities = ActivityController.getActivities();
                // This relies on ActivityController holding activities in the order they
                // registered, with the caller directly before this screen.
                Activity caller = activities.get(activities.indexOf(this) - 1);
                Intent intent = new Intent(this, caller.getClass());
                // TYPE 1 sends the pick as "company", any other TYPE as "group"; the caller must
                // read the key matching the TYPE it set.
                intent.putExtra(TYPE == 1 ? "company" : "group", adapter.getSelect());
                startActivity(intent);
                // Finishing here drops this screen, so back from the caller does not return to the
                // company list.
                finish();
                break;
        }
    }
}
