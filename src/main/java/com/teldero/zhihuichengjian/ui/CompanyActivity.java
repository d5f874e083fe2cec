/*
 * Shows a pageable list of companies for the construction whose id is stored as "constructionid",
 * and can open AddCompanyActivity. getCompanyList posts the current pageIndex as JSON and parses
 * the reply into Company items. addData either replaces the list (page 1) or appends to it, and
 * advances pageIndex. Pull down, onStart and a result code of 1 from the add screen all reload
 * from page 1; pull up requests the next page. The mode of the pull-to-refresh list acts as the
 * "more pages" flag that addData turns on and off.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.CompanyAdapter;
import com.teldero.zhihuichengjian.bean.Company;
import com.teldero.zhihuichengjian.bean.CompanyRes;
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

public class CompanyActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.add)
    HXTextView add;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.company_lv)
    PullToRefreshListView companyLv;

    private CompanyAdapter companyAdapter;
    /**
     * Number of the next page to request. Page 1 makes addData replace the list instead of
     * appending to it. addData advances this only when a page came back with items.
     */
    private int pageIndex = 1;
    private List<Company> companies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        ButterKnife.bind(this);

        if (hasAdd()){
            add.setVisibility(View.VISIBLE);
        }

        // BOTH allows pull down to reload and pull up to fetch the next page, until addData sees a
        // short page and narrows the mode.
        companyLv.setMode(PullToRefreshBase.Mode.BOTH);
        companyLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 before the request makes the reply replace the whole list instead
                // of being appended.
                pageIndex = 1;
                getCompanyList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getCompanyList(null);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible again, including on return from
        // AddCompanyActivity, so the list always restarts from page 1.
        pageIndex = 1;
        getCompanyList(getResources().getString(R.string.loading));
    }

    private void getCompanyList(String alert) {
        // Captures the page this request is for, so its reply is handled as that page even if
        // pageIndex changes while the request is pending.
        final int page = pageIndex;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("pageNum", pageIndex + "");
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
        // The endpoint path ends with the "uuid" saved in SPUtil, while the construction id and
        // page number go in the JSON body.
        Utils.requestData(alert, this, "/projectCompany/queryByConstructionId/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The refresh header is closed before parsing, so it does not stay open when the
                // reply is empty.
                if (companyLv.isRefreshing()){
                    companyLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)){
                    Gson gson = new Gson();
                    CompanyRes companyRes = gson.fromJson(json, CompanyRes.class);
                    // Restores the page this reply belongs to, so addData picks replace or append
                    // correctly for it.
                    pageIndex = page;
                    addData(companyRes.getValue());
                }
            }

            @Override
            public void onFailure(String json) {
                if (companyLv.isRefreshing()){
                    companyLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Example: page 1 returns 10 items, so a new adapter is set, mode is BOTH and pageIndex
     * becomes 2. Page 2 then returns 4 items, which are appended; mode becomes PULL_FROM_START and
     * pageIndex becomes 3.
     */
    private void addData(List<Company> datas){
        if (pageIndex == 1) {
            if (datas.size() == 0){
                showEmptyView(companyLv);
            }else {
                dismissEmptyView();
            }
            companies = datas;
            companyAdapter = new CompanyAdapter(this, companies);
            companyLv.setAdapter(companyAdapter);
            // A full page of 10 turns pull up back on, in case an earlier short page had turned it
            // off.
            if (datas.size() == 10) {
                companyLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            companies.addAll(datas);
            companyAdapter.notifyDataSetChanged();
        }
        // Fewer than 10 items is treated as the last page, so only pull down remains.
        if (datas.size() < 10) {
            companyLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // An empty page leaves pageIndex unchanged, so a later pull up asks for the same page
        // again.
        if (datas.size() != 0){
            pageIndex++;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for AddCompanyActivity in onClick. A result code of 1 shows the
        // refresh header, and the list reloads through the pull-down listener.
        if (resultCode == 1){
            if (companyLv != null){
                companyLv.setRefreshing();
            }
        }
    }

    /**
     * The add view opens AddCompanyActivity for a result with request code 1; the back view closes
     * this screen.
     */
    @OnClick({R.id.add, R.id.iv_back})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.add:
                intent.setClass(this, AddCompanyActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
