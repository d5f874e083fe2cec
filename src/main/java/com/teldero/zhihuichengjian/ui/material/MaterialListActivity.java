/*
 * Shows a pull-to-refresh list of materials, or of specification models for one material, fetched
 * from the server, and returns the chosen item to the calling activity. onCreate picks the mode
 * from the intent, then getMaterialList sends a request whose success callback hands the parsed
 * list to process. process replaces or extends the shared list and adapter depending on pageIndex,
 * sets which pull directions are allowed, and advances pageIndex. A pull-down resets pageIndex to
 * 1 before reloading, while a pull-up reuses the current index.
 */
package com.teldero.zhihuichengjian.ui.material;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.MaterialListAdapter;
import com.teldero.zhihuichengjian.bean.MaterialBean;
import com.teldero.zhihuichengjian.bean.MaterialRes;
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

/**
 * 材料加载页面
 */
public class MaterialListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_back)
    HXTextView tvBack;
    @Bind(R.id.tv_title)
    HXTextView tvTitle;
    @Bind(R.id.tv_detail)
    HXTextView tvDetail;
    @Bind(R.id.material_lv)
    PullToRefreshListView materialLv; //材料显示

    public static final int MATERIALTYPE = 2; //材料
    public static final int MODELTYPE = 1;//规格型号
    private int type; //类型 -- 规格型号或材料
    private int pageIndex = 1; //页数
    private List<MaterialBean> materialBeanList;//数据存储
    private MaterialListAdapter adapter;  //馈入适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_list);
        ButterKnife.bind(this);
        // Without a "type" extra the screen behaves as the material list.
        type = getIntent().getIntExtra("type", MATERIALTYPE);

        if (type == MATERIALTYPE) {
            tvTitle.setText("材料列表");
        } else {
            tvTitle.setText("规格型号列表");
        }
        // Both directions start enabled; process narrows this once a response shows whether more
        // pages exist.
        materialLv.setMode(PullToRefreshBase.Mode.BOTH);
        setListener();
        getMaterialList("加载中…");

    }

    @OnClick({R.id.tv_back, R.id.tv_detail})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_detail:
                // Before the first successful load there is no adapter, so a tap on detail does
                // nothing.
                if (adapter != null) {
                    if (adapter.getSelect() != null) {
                        // The launching intent is reused as the result, carrying the selection
                        // under "material" with code 1001 or under "model" with code 1002; for any
                        // other type no result is set before finishing.
                        Intent intent = getIntent();
                        switch (type) {
                            case MATERIALTYPE:
                                intent.putExtra("material", adapter.getSelect());
                                setResult(1001, intent);
                                break;
                            case MODELTYPE:
                                intent.putExtra("model", adapter.getSelect());
                                setResult(1002, intent);
                                break;
                        }
                        finish();

                    } else {
                        showToast("请至少选择一项");
                    }
                }
                break;
        }
    }

    private void setListener() {
        materialLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is shifted by one before it becomes the selection, so a tap
                // on position 3 selects list index 2.
                adapter.setSelect(position - 1);
            }
        });
        materialLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                getMaterialList(null);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getMaterialList(null);
            }
        });
    }

    private void getMaterialList(String alert) {

        RequestParams params = new RequestParams();
        // Model requests send materialId from the intent as a form field and never page; material
        // requests send a JSON body such as {"pageNum":"2"} built from pageIndex.
        if (type == MODELTYPE) {
            String materialId = getIntent().getStringExtra("materialId");
            params.addBodyParameter("materialId", materialId);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pageNum",pageIndex+"");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.addHeader("Content-type", "application/json");
            try {
                params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }



        }

        String url;
        if (type == MODELTYPE) {
            url = "/material/materialModelList/";
        } else {
            url = "/material/materialList/";
        }



        // The stored uuid is appended to the path, for example /material/materialList/ followed by
        // the uuid.
        Utils.requestData(alert, this, url+SPUtil.getString(this,"uuid"),  params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // Either outcome stops a running pull animation first, so the list can be pulled
                // again.
                if (materialLv.isRefreshing())
                    materialLv.onRefreshComplete();
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    MaterialRes materialRes=gson.fromJson(json,MaterialRes.class);
                    // An empty body or a response without a value list leaves the current list
                    // untouched.
                    if (materialRes.getValue()!=null)
                        process(materialRes.getValue());
                }

            }

            @Override
            public void onFailure(String json) {
                if (materialLv.isRefreshing())
                    materialLv.onRefreshComplete();
                showEmptyView(materialLv);
            }
        });

    }

    private void process( List<MaterialBean> datas) {
        // Page 1 discards the previous list and adapter; later pages append to the existing list,
        // which must already exist from a page-1 load.
        if (pageIndex == 1) {
            if (datas.size()==0){
                showEmptyView(materialLv);
            }else{
                dismissEmptyView();
            }

            materialBeanList = datas;
            adapter = new MaterialListAdapter(materialBeanList, this);
            materialLv.setAdapter(adapter);
            if (datas.size() == 10)
                materialLv.setMode(PullToRefreshBase.Mode.BOTH);

        } else {
            materialBeanList.addAll(datas);
            adapter.notifyDataSetChanged();
        }


        // Ten items count as a full page: 10 keeps pull-up available, while 7 means no further
        // pages, so only pull-down stays enabled.
        if (datas.size() < 10) {
            materialLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // Only a non-empty material page advances the index, so after page 1 returns 10 items the
        // next pull-up requests page 2; model lists stay on page 1 and each pull reloads them
        // whole.
        if(datas.size()!=0 && type != MODELTYPE)
            pageIndex++;
    }
}
