package com.teldero.zhihuichengjian.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.SearchDeviceListAdapter;
import com.teldero.zhihuichengjian.bean.Device;
import com.teldero.zhihuichengjian.bean.DeviceListRes;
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

/**
 * 选择设备: the site's devices, searchable by name; the one picked goes back as "device".
 */
public class DeviceSelectedActivity extends BaseActivity {

    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    @Bind(R.id.et_project)
    HXEditTextView etProject;
    @Bind(R.id.device_lv)
    PullToRefreshListView deviceLv;

    private int pageIndex = 1;
    private List<Device> devices;
    private SearchDeviceListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device);
        ButterKnife.bind(this);
        tvTitleName.setText("选择设备");
        deviceLv.setMode(PullToRefreshBase.Mode.BOTH);
        deviceLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                getDeviceInfo(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDeviceInfo(null);
            }
        });
        deviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("device", devices.get(position - 1));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        etProject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                pageIndex = 1;
                getDeviceInfo(null);
            }
        });
        getDeviceInfo(getResources().getString(R.string.loading));
    }

    private void getDeviceInfo(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("pageNum", pageIndex);
            if (!Utils.isEmpty(etProject.getEditableText().toString())) {
                jsonObject.put("name", etProject.getEditableText().toString());
            }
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
        Utils.requestData(alert, this, "/equipmentRegister/queryAllList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String result) {
                if (deviceLv.isRefreshing()) {
                    deviceLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(result)) {
                    addData(new Gson().fromJson(result, DeviceListRes.class).getValue());
                }
            }

            @Override
            public void onFailure(String result) {
                if (deviceLv.isRefreshing()) {
                    deviceLv.onRefreshComplete();
                }
            }
        });
    }

    private void addData(List<Device> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(deviceLv);
            } else {
                dismissEmptyView();
            }
            devices = datas;
            adapter = new SearchDeviceListAdapter(devices, this);
            deviceLv.setAdapter(adapter);
            deviceLv.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            devices.addAll(datas);
            adapter.notifyDataSetChanged();
        }
        if (datas.size() < 10) {
            deviceLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}
