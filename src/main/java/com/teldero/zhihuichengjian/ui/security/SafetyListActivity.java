/*
 * Shows a paged, pull-to-refresh list of safety records for the stored construction, with the kind
 * of record chosen by the "type" extra. Pulling down resets pageIndex to 1 and reloads, and
 * pulling up asks for the next page; getSafetyInfo sends the request and addData either replaces
 * the list and adapter or appends to them. A page with fewer than 10 rows turns pull-up off. The
 * first load, and a reload after the add screen returns result 1, start 500 ms later through
 * MyRunnable.
 */
package com.teldero.zhihuichengjian.ui.security;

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
import com.teldero.zhihuichengjian.adapter.SafetyListAdapter;
import com.teldero.zhihuichengjian.bean.Safety;
import com.teldero.zhihuichengjian.bean.SafetyListRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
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

public class SafetyListActivity extends BaseActivity{

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.safety_lv)
    PullToRefreshListView safetyLv;
    @Bind(R.id.add)
    HXTextView add;

    /**
     * Rows shown in the list; replaced on page 1 and grown on later pages, and read by the item
     * click, so it stays null until the first successful load.
     */
    private List<Safety> safeties;

    private SafetyListAdapter safetyListAdapter;

    /**
     * Next page to ask for, starting at 1; reset on pull-down and advanced only after a non-empty
     * page arrives.
     */
    private int pageIndex = 1;

    /**
     * Taken from the "type" extra with 1 as default; 1 picks the first title and any other value
     * the second, and the value is also sent to the server and to SafetyDrillActivity.
     */
    private int type = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safetylist);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type",1);
        if(type==1){
            titleTv.setText("安全培训列表");
        }else {
            titleTv.setText("安全演习列表");
        }
        if (hasAdd()) {
            add.setVisibility(View.VISIBLE);
        }

        safetyLv.setMode(PullToRefreshBase.Mode.BOTH);
        safetyLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                getSafetyInfo(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getSafetyInfo(null);
            }
        });

        safetyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the data index, so position 1 maps to
                // safeties.get(0).
                Safety safety = safeties.get(position - 1);
                Intent intent = new Intent(SafetyListActivity.this,SafetyDrillActivity.class);
                intent.putExtra("safety",safety);
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });

        // getSafetyInfo is only called from the refresh listener, so the first load is started by
        // putting the list into its refreshing state after a 500 ms delay.
        handler.postDelayed(MyRunnable,500);
    }

    private Handler handler = new Handler();

    Runnable MyRunnable = new Runnable() {
        public void run() {

                safetyLv.setRefreshing();

        }
    };


    /**
     * Sends constructionId, pageNum and type as a UTF-8 JSON body to a path ending in the stored
     * uuid. Both callbacks clear the refresh indicator; only a non-empty success reaches addData,
     * so a failure leaves pageIndex unchanged and the next pull asks for the same page.
     */
    private void getSafetyInfo(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("pageNum",pageIndex);
            jsonObject.put("type",type);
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
        Utils.requestData(alert, this, "/safeStudy/queryByConstructionId/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {

                if (safetyLv.isRefreshing()) {
                    safetyLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    SafetyListRes safetyListRes = gson.fromJson(json, SafetyListRes.class);
                    addData(safetyListRes.getValue());
                }
            }

            @Override
            public void onFailure(String json) {
                if (safetyLv.isRefreshing()) {
                    safetyLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Example: a first page of 10 rows replaces the list, keeps both pull modes and sets pageIndex
     * to 2; a second page of 4 rows is appended, limits the list to pull-down and sets pageIndex
     * to 3. An empty first page shows the empty view and leaves pageIndex at 1.
     */
    private void addData(List<Safety> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(safetyLv);
            } else {
                dismissEmptyView();
            }
            safeties = datas;
            safetyListAdapter = new SafetyListAdapter(safeties, this,type);
            safetyLv.setAdapter(safetyListAdapter);
            if (datas.size() == 10) {
                safetyLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            safeties.addAll(datas);
            safetyListAdapter.notifyDataSetChanged();
        }

        if (datas.size() < 10) {
            safetyLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // An empty page does not advance, so pulling again asks for the same page.
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child screen returning 1 triggers a reload.
        if(resultCode==1){
            handler.postDelayed(MyRunnable,500);
        }
    }

    @OnClick({R.id.iv_back, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add:
                // Opens the same screen as an item click but with no "safety" extra, and waits for
                // its result so a reload can follow.
                Intent intent = new Intent(this, SafetyDrillActivity.class);
                intent.putExtra("type",type);
                startActivityForResult(intent,1);
                break;
        }
    }
}
