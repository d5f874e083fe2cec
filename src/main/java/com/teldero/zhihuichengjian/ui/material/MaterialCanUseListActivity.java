/*
 * Shows a paged, searchable list of materials for the construction id stored in preferences, and
 * lets the user pick one to return to the caller. onCreate wires the pull-to-refresh list, item
 * selection and the search box, then loads page one. getCanUsedMaterial posts the query and hands
 * the parsed page to addData, which replaces or extends the list and advances pageIndex. Pull-down
 * and the delayed search message both reset pageIndex to 1 before requesting, while pull-up asks
 * for the next page number. A request counter shared by all calls makes late successes get
 * ignored.
 */
package com.teldero.zhihuichengjian.ui.material;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.MaterialCanUseListAdapter;
import com.teldero.zhihuichengjian.bean.Material;
import com.teldero.zhihuichengjian.bean.MaterialListRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialCanUseListActivity extends BaseActivity {
    @Bind(R.id.submit)
    HXTextView submit;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    private String type;
    /**
     * Next page to request. It starts at 1, is reset to 1 for a fresh load, and addData increments
     * it only when a page returns items.
     */
    private int pageIndex = 1;
    /**
     * Incremented for each request sent. A success is applied only while its captured number still
     * equals this value.
     */
    private int mRequestSeq;
    @Bind(R.id.material_use_lv)
    PullToRefreshListView materialUseLv;
    private List<Material> materials;
    private MaterialCanUseListAdapter materialUseListAdapter;
    private static final int MSG_UPDATE_INFO = 0x110;
    @Bind(R.id.et_project)
    HXEditTextView etProject;
    /**
     * Runs on the main thread's looper, so the delayed search reload executes there. It skips the
     * reload if the list view field has been cleared.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_INFO:
                    if (materialUseLv == null) break;
                    pageIndex = 1;
                    getCanUsedMaterial(null);
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_canuse_list);
        ButterKnife.bind(this);
        // BOTH lets pull-down reload and pull-up fetch the next page. addData narrows this to
        // pull-down only when a page comes back short.
        materialUseLv.setMode(PullToRefreshBase.Mode.BOTH);
        materialUseLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                getCanUsedMaterial(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getCanUsedMaterial(null);
            }
        });
        materialUseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(materialUseListAdapter!=null){
                    // The adapter index is the click position minus one, so position 1 selects the
                    // first material.
                    materialUseListAdapter.setSelect(position-1);
                }
            }
        });
        etProject.addTextChangedListener(searchTextWatcher);
        // Only this first load passes an alert text; refreshes and searches pass null.
        getCanUsedMaterial(getResources().getString(R.string.loading));
    }
    private void getCanUsedMaterial(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("pageNum", pageIndex);
            // The name filter is added only when the search box has text, so clearing the box
            // drops the filter from the body.
            if(!Utils.isEmpty(etProject.getEditableText().toString())){
                jsonObject.put("name",etProject.getEditableText().toString());
            }
            // This screen sends type "2"; the material entry screen posts "1" to the same
            // endpoint.
            jsonObject.put("type", "2");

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
        // onFailure stops any refresh spinner so the user can pull to try again.
        final int requestSeq = ++mRequestSeq;
        Utils.requestData(alert, this, "/material/materialManagerList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String result) {
                // Only the most recent request may update the list.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // A reply to an older request has already returned above, so a stale reply never
                // stops a newer refresh's spinner.
                if (materialUseLv.isRefreshing()) {
                    materialUseLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(result)) {
                    Gson gson = new Gson();
                    // The page items come from the response's value list, which addData uses
                    // directly as the backing list on page one.
                    MaterialListRes materialListRes = gson.fromJson(result, MaterialListRes.class);
                    addData(materialListRes.getValue());
                }
            }

            @Override
            public void onFailure(String result) {
                if (materialUseLv.isRefreshing()) {
                    materialUseLv.onRefreshComplete();
                }
            }
        });
    }

    private void addData(List<Material> datas) {
        // Page one replaces the data and builds a fresh adapter, so a selection set on the
        // previous adapter no longer applies.
        if (pageIndex == 1) {
            if(datas.size()==0){
                showEmptyView(materialUseLv);
            }else{
                dismissEmptyView();
            }
            materials = datas;
            materialUseListAdapter = new MaterialCanUseListAdapter(materials, this);
            materialUseLv.setAdapter(materialUseListAdapter);
            // A full page of 10 re-enables pull-up, undoing a pull-down-only mode left by an
            // earlier short page.
            if (datas.size() == 10) {
                materialUseLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            materials.addAll(datas);
            materialUseListAdapter.notifyDataSetChanged();
        }
        // Fewer than 10 items marks the last page. Example: page 1 returns 10 items and pageIndex
        // becomes 2. A pull-up then returns 4, which are appended, the list switches to pull-down
        // only, and pageIndex becomes 3.
        if (datas.size() < 10) {
            materialUseLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // An empty page leaves pageIndex unchanged, so the same page is requested again next time.
        if (datas.size() != 0) pageIndex++;

    }


    @OnClick({R.id.iv_back, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.submit:
                // Submit does nothing until an item is selected. Once one is, it returns the
                // selected material under "material" with result code 1 and closes.
                if (materialUseListAdapter != null && materialUseListAdapter.getSelect() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("material", materialUseListAdapter.getSelect());
                    this.setResult(1, intent);
                    this.finish();
                }
                break;
        }
    }

    // Debounces search input: reloads the first page 500 ms after the last edit
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mHandler.removeMessages(MSG_UPDATE_INFO);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_INFO, 500);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
