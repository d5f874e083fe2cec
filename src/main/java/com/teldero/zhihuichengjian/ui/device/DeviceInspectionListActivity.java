/*
 * Shows a paged, searchable list of device inspection records for the construction id saved in
 * preferences, and opens either one record's detail or a blank inspection screen. getDeviceInfo
 * posts a JSON query with the current pageIndex and search text. addData either replaces the list
 * (page 1) or appends to it, advances pageIndex, and turns pull-up loading off once a page holds
 * fewer than 10 items. Pull-down, onStart and the debounced search all restart at page 1, while
 * pull-up reuses the pageIndex that addData left. mRequestSeq is shared by every request, so only
 * the newest response reaches addData.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.InspectionListAdapter;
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

public class DeviceInspectionListActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_p)
    ImageView ivP;
    @Bind(R.id.et_project)
    HXEditTextView etProject;
    @Bind(R.id.device_lv)
    PullToRefreshListView deviceLv;
    /**
     * This is the page number sent as pageNum. It is advanced only by addData after a non-empty
     * page and is reset to 1 before each full reload.
     */
    private int pageIndex = 1;
    /**
     * Each getDeviceInfo call increments this counter, and the callback compares its captured
     * value with it to recognise stale responses.
     */
    private int mRequestSeq;

    /**
     * This is the list given to the adapter. Item clicks index into it, so it has to stay the same
     * list the adapter shows.
     */
    private List<Device> devices;
    private InspectionListAdapter inspectionListAdapter;

    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    @Bind(R.id.add)
    HXTextView add;
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device);
        ButterKnife.bind(this);
        if (hasAdd()) {
            add.setVisibility(View.VISIBLE);
        }
        tvTitleName.setText("设备巡检列表");
        // The list starts with both pull directions enabled; addData narrows it to pull-down only
        // once a short page arrives.
        deviceLv.setMode(PullToRefreshBase.Mode.BOTH);
        deviceLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over from page 1, while pull-up below keeps pageIndex so that
                // the following page is fetched.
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

                // The position is shifted down by one before indexing, so list position 1 opens
                // devices.get(0).
                Device device = devices.get(position - 1);
                Intent intent = new Intent(DeviceInspectionListActivity.this, DeviceInspectionActivity.class);
                intent.putExtra("device", device);
                startActivity(intent);

            }
        });
        etProject.addTextChangedListener(searchTextWatcher);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every onStart, including a return from DeviceInspectionActivity, with the
        // loading alert, from the first page.
        pageIndex = 1;
        getDeviceInfo(getResources().getString(R.string.loading));
    }

    /**
     * Builds the body from the saved construction id, pageIndex and, only when the search box is
     * non-empty, its text as name. The path ends with the saved uuid. alert is handed to
     * Utils.requestData unchanged: onStart passes the loading string, and refresh and search pass
     * null.
     */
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
        // If UTF-8 encoding throws, the exception is only printed and no body entity is set.
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The sequence number is captured before the call so each callback knows which request it
        // belongs to. For example, two quick searches take 5 and 6, and a late reply to 5 is
        // dropped.
        final int requestSeq = ++mRequestSeq;
        Utils.requestData(alert, this, "/equipmentRegister/queryInspection/" + SPUtil.getString(DeviceInspectionListActivity.this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // Only the most recent request may update the list.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // The spinner is stopped on success and on failure alike. An empty body stops it
                // but leaves the list as it was.
                if (deviceLv.isRefreshing()) {
                    deviceLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    DeviceListRes deviceListRes = gson.fromJson(json, DeviceListRes.class);
                    addData(deviceListRes.getValue());
                }
            }

            // A failure only stops the spinner, so pageIndex stays unchanged.
            @Override
            public void onFailure(String json) {
                if (deviceLv.isRefreshing()) {
                    deviceLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Page 1 replaces devices and builds a fresh adapter; later pages append to the same list and
     * notify the adapter. A page of 10 counts as full. For example, a first page of 10 keeps both
     * modes and moves pageIndex to 2; a page of 4 is then appended, sets pull-down only and moves
     * pageIndex to 3. An empty later page leaves pageIndex unchanged.
     */
    private void addData(List<Device> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(deviceLv);
            } else {
                dismissEmptyView();
            }
            devices = datas;
            inspectionListAdapter = new InspectionListAdapter(devices, this);
            deviceLv.setAdapter(inspectionListAdapter);
            // Exactly 10 items re-enables pull-up after an earlier short page had set pull-down
            // only. A first page larger than 10 leaves the mode as it was.
            if (datas.size() == 10) {
                deviceLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            devices.addAll(datas);
            inspectionListAdapter.notifyDataSetChanged();
        }
        if (datas.size() < 10) {
            deviceLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    private static final int MSG_UPDATE_INFO = 0x110;
    /**
     * This handler runs the delayed search reload from page 1, and skips it when the list view
     * reference has been cleared.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_INFO:
                    if (deviceLv != null) {
                        pageIndex = 1;
                        getDeviceInfo(null);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Removing the pending message before posting restarts the 500 ms delay. Typing three
            // letters quickly therefore triggers one reload, 500 ms after the last letter.
            mHandler.removeMessages(MSG_UPDATE_INFO);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_INFO, 500);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick({R.id.add, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                // add opens DeviceInspectionActivity with request code 1 and no extras.
                // onActivityResult only calls super, and the list is refreshed by onStart instead.
                Intent intent = new Intent(this, DeviceInspectionActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
