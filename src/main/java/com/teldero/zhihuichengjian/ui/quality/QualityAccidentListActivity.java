/*
 * Shows a paged, pull-to-refresh list of accident reports for the current construction site, in
 * one of two modes chosen by the "type" extra. Both a pull-down and the delayed setRefreshing call
 * lead to getTestList. getTestList posts a JSON body with the site id, page number and type, then
 * hands the parsed records to addData. addData replaces the list on page 1 and appends on later
 * pages. It also advances pageIndex and turns off pull-up when a page comes back short. Tapping a
 * row or the add button opens SecurityAccidentActivity with the same type, and a returned result
 * code of 1 refreshes the list again.
 */
package com.teldero.zhihuichengjian.ui.quality;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.QualityAccidentListAdapter;
import com.teldero.zhihuichengjian.bean.SecurityAccident;
import com.teldero.zhihuichengjian.bean.SecurityAccidentRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.security.SecurityAccidentActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityAccidentListActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.quality_lv)
    PullToRefreshListView qualityLv;
    @Bind(R.id.add)
    HXTextView add;
    /**
     * Backing list shared with the adapter. It is null until the first page arrives, then replaced
     * on page 1 and appended to on later pages.
     */
    private List<SecurityAccident> securityAccidents;
    private QualityAccidentListAdapter qualityAccidentListAdapter;
    /**
     * 1-based page number sent as pageNum. A pull-down resets it to 1, and addData advances it
     * only after a non-empty page.
     */
    private int pageIndex = 1;
    /**
     * Read from the intent in onCreate with a default of 1. It is sent to the server, passed on to
     * SecurityAccidentActivity and used to pick the title.
     */
    private int type = 1;
    private Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality);
        ButterKnife.bind(this);

        // Only values 1 and 2 set a title below. Any other value keeps the layout's title text but
        // is still sent as the request type.
        type = getIntent().getIntExtra("type", 1);

        switch (type) {
            case 1:
                titleTv.setText("质量事故列表");
                break;
            case 2:
                titleTv.setText("安全事故列表");
                break;
        }

        if (hasAdd()) {
            add.setVisibility(View.VISIBLE);
        }

        // BOTH lets a pull-down reload page 1 and a pull-up fetch the page held in pageIndex.
        // addData narrows this to pull-down only after a short page.
        qualityLv.setMode(PullToRefreshBase.Mode.BOTH);
        qualityLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                // The alert argument goes straight to Utils.requestData; every call in this class
                // passes null.
                getTestList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up leaves pageIndex alone, because addData has already moved it one past
                // the last loaded page.
                getTestList(null);
            }
        });

        qualityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QualityAccidentListActivity.this, SecurityAccidentActivity.class);
                intent.putExtra("type", type);
                // One is subtracted from the row position before indexing, so row 1 maps to the
                // first record. The record is sent as a Serializable extra.
                intent.putExtra("securityaccident", (Serializable) securityAccidents.get(position - 1));
                startActivity(intent);
            }
        });

        // getTestList is called only from the refresh listener, so the first page loads through
        // this setRefreshing call, run on the main-thread handler after 500 ms.
        handler.postDelayed(MyRunnable, 500);
    }

    @OnClick({R.id.add, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                Intent intent = new Intent(QualityAccidentListActivity.this, SecurityAccidentActivity.class);
                intent.putExtra("type", type);
                // Uses request code 1, but onActivityResult checks only the result code.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * onCreate and onActivityResult share this runnable, so both start a refresh the same way.
     */
    Runnable MyRunnable = new Runnable() {
        @Override
        public void run() {
            qualityLv.setRefreshing();
        }
    };

    private void getTestList(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(QualityAccidentListActivity.this, "constructionid"));
            // pageNum and type are sent as strings. For example, page 2 of type 1 gives "pageNum":
            // "2" and "type": "1".
            jsonObject.put("pageNum", "" + pageIndex);
            jsonObject.put("type", "" + type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(entity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The stored uuid is appended to the path, while the JSON body carries the filters.
        Utils.requestData(alert, QualityAccidentListActivity.this, "/accidentReport/queryByConstructionId/" + SPUtil.getString(QualityAccidentListActivity.this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The spinner is stopped before parsing, so it clears even when the body is empty.
                if (qualityLv.isRefreshing()) {
                    qualityLv.onRefreshComplete();
                }
                // An empty body leaves the current list and pageIndex untouched; failures only
                // stop the spinner so the user can pull again.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    SecurityAccidentRes groupListRes = gson.fromJson(json, SecurityAccidentRes.class);
                    for (int i = 0; i < groupListRes.getValue().size(); i++) {
                        SecurityAccident meter = groupListRes.getValue().get(i);
                    }
                    addData(groupListRes.getValue());
                }
            }

            @Override
            public void onFailure(String json) {
                if (qualityLv.isRefreshing()) {
                    qualityLv.onRefreshComplete();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any finished activity that returns result code 1 causes a reload. The null check on
        // qualityLv guards the later setRefreshing call.
        if (resultCode == 1) {
            if (qualityLv != null)
                handler.postDelayed(MyRunnable, 500);
        }
    }

    /**
     * Assumes a page size of 10. For example, page 1 with 10 records keeps pull-up on and sets
     * pageIndex to 2. A pull-up that returns 4 records appends them, switches to pull-down only
     * and sets pageIndex to 3.
     */
    private void addData(List<SecurityAccident> datas) {
        if (pageIndex == 1) {
            // The empty view depends on the first page alone; later pages never show or hide it.
            if (datas.size() == 0) {
                showEmptyView(qualityLv);
            } else {
                dismissEmptyView();
            }
            // The adapter is rebuilt around the new list. Later pages mutate that same list and
            // only notify the adapter.
            securityAccidents = datas;
            qualityAccidentListAdapter = new QualityAccidentListAdapter(securityAccidents, QualityAccidentListActivity.this);
            qualityLv.setAdapter(qualityAccidentListAdapter);
            // Turns pull-up back on after a reload, for example when an earlier first page had
            // fewer than 10 records.
            if (datas.size() == 10) {
                qualityLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            securityAccidents.addAll(datas);
            qualityAccidentListAdapter.notifyDataSetChanged();
        }

        // A page with fewer than 10 records counts as the last one, including an empty page 2.
        if (datas.size() < 10) {
            qualityLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        // An empty page leaves pageIndex unchanged, so the same page number is requested again
        // next time.
        if (datas.size() != 0) {
            pageIndex++;
        }
    }
}
