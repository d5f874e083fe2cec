/*
 * Shows a paged, pull-to-refresh list of material-use records for the construction id stored in
 * SPUtil, and opens MaterialUseActivity to show one record or add a new one. onCreate sets up the
 * list and loads page 1. getMaterialInfo posts the page number and construction id as JSON, and
 * its success callback hands the parsed list to addData. addData either replaces the list and
 * adapter or appends to them, turns off pull-up paging when a page is short, and advances
 * pageIndex. When MaterialUseActivity returns result code 1, the list is put back into its
 * refreshing state.
 */
package com.teldero.zhihuichengjian.ui.material;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.MaterialUseListAdapter;
import com.teldero.zhihuichengjian.bean.Material;
import com.teldero.zhihuichengjian.bean.MaterialListRes;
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

public class MaterialUseListActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.material_use_lv)
    PullToRefreshListView materialUseLv;
    @Bind(R.id.add)
    HXTextView add;
    /**
     * Next page to request, starting at 1; pull-down resets it to 1, and addData increments it
     * after each non-empty page.
     */
    private int pageIndex = 1;
    private List<Material> materials;
    private MaterialUseListAdapter materialUseListAdapter;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_use_list);
        ButterKnife.bind(this);
        // The add button's visibility is changed here only when BaseActivity's hasAdd returns
        // true.
        if (hasAdd()) {
            add.setVisibility(View.VISIBLE);
        }
        materialUseLv.setMode(PullToRefreshBase.Mode.BOTH);
        materialUseLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before fetching, so that addData treats the response as page 1 and
                // replaces the list instead of appending to it.
                pageIndex = 1;
                getMaterialInfo(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getMaterialInfo(null);
            }
        });
        materialUseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is offset by one before indexing materials, so tapping position 1 opens
                // materials.get(0).
                Material material = materials.get(position - 1);
                Intent intent = new Intent(MaterialUseListActivity.this, MaterialUseActivity.class);
                intent.putExtra("material", material);
                startActivityForResult(intent, 1);
            }
        });
        // Only the first load passes the loading string as alert; pull refreshes pass null.
        getMaterialInfo(getResources().getString(R.string.loading));
    }

    private void getMaterialInfo(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is a JSON object with constructionId and an integer pageNum, e.g. pageNum 2
            // for the second page.
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("pageNum", pageIndex);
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
        Utils.requestData(alert, this, "/material/queryUseMaterialList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String result) {
                // The refresh state is ended on success and on failure alike, so a failed pull
                // does not leave the list stuck refreshing.
                if (materialUseLv.isRefreshing()) {
                    materialUseLv.onRefreshComplete();
                }
                // An empty result string leaves the list and pageIndex unchanged.
                if (!Utils.isEmpty(result)) {
                    Gson gson = new Gson();
                    MaterialListRes materialListRes = gson.fromJson(result, MaterialListRes.class);
                    addData(materialListRes.getValue());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (materialUseLv.isRefreshing()) {
                    materialUseLv.onRefreshComplete();
                }
            }
        });
    }

    private void addData(List<Material> datas) {
        // Page 1 replaces materials and builds a new adapter, so a pull-down discards all earlier
        // pages.
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(materialUseLv);
            } else {
                dismissEmptyView();
            }
            materials = datas;
            materialUseListAdapter = new MaterialUseListAdapter(materials, this);
            materialUseLv.setAdapter(materialUseListAdapter);
            // A full page of 10 turns pulling up back on, undoing an earlier switch to
            // PULL_FROM_START.
            if (datas.size() == 10) {
                materialUseLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            materials.addAll(datas);
            materialUseListAdapter.notifyDataSetChanged();
        }
        // Fewer than 10 items means no further page, so only pull-down stays on. E.g. 10 items on
        // page 1, then 4 on page 2, leaves pageIndex at 3 with pull-up off.
        if (datas.size() < 10) {
            materialUseLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // An empty page does not advance pageIndex, so a later pull-up asks for the same page
        // again.
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to result code 1 whatever the request code was.
        if (resultCode == 1) {
            if (materialUseLv != null) {
                materialUseLv.setRefreshing();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add:
                Intent intent = new Intent(this, MaterialUseActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }
}
