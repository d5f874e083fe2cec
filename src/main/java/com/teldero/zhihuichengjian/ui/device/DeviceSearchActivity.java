/*
 * Shows a paged, searchable list of devices for the construction site stored in preferences, and
 * opens the QR code screen for a tapped device. Every load goes through getDeviceInfo, which posts
 * the page number and an optional name filter as JSON. The reply is parsed and handed to addData,
 * which replaces the list on page 1 and appends to it on later pages, then advances pageIndex.
 * Pull-down resets to page 1, pull-up fetches the next page, and typing in the search box
 * schedules a page-1 reload through mHandler 500 ms after the last change.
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
 * 关于设备搜索
 */
public class DeviceSearchActivity extends BaseActivity {
    /**
     * The what-code of the delayed search message; handleMessage matches on it, and onTextChanged
     * removes pending copies of it.
     */
    private static final int MSG_UPDATE_INFO = 0x110;

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.et_project)
    HXEditTextView etProject;
    @Bind(R.id.device_lv)
    PullToRefreshListView deviceLv;
    @Bind(R.id.add)
    HXTextView add;
    @Bind(R.id.iv_p)
    ImageView ivP;

    private String type;

    /**
     * Page number sent with the next request; when it is 1, addData replaces the list instead of
     * appending to it. addData increments it after each non-empty reply.
     */
    private int pageIndex = 1;
    /**
     * Bumped on every request, and each callback compares its captured copy with it. For example,
     * if typing starts request 3 while request 2 is still in flight, request 2's success reply is
     * dropped.
     */
    private int mRequestSeq;
    /**
     * Backs the adapter. It is null until the first page-1 reply arrives, replaced on each page-1
     * reply, and grown in place on later pages.
     */
    private List<Device> devices;
    private SearchDeviceListAdapter searchDeviceListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device);
        ButterKnife.bind(this);

        // Starts out allowing pull-up for more pages; addData narrows this to pull-down only when
        // a page comes back with fewer than 10 items.
        deviceLv.setMode(PullToRefreshBase.Mode.BOTH);
        deviceLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 before the request makes addData treat the reply as a fresh
                // list rather than more rows.
                pageIndex = 1;
                getDeviceInfo(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex already holds the next page, because addData advanced it after the
                // previous non-empty reply.
                getDeviceInfo(null);
            }
        });
        deviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one from the devices list, so position 1 maps to the
                // device at index 0.
                Device device = devices.get(position - 1);
                Intent intent = new Intent(DeviceSearchActivity.this, QRCodeActivity.class);
                intent.putExtra("device", device);
                intent.putExtra("authority",authority);
                startActivity(intent);
            }
        });
        etProject.addTextChangedListener(searchTextWatcher);
        // Only this initial load passes the loading text as its alert; refreshes and searches pass
        // null.
        getDeviceInfo(getResources().getString(R.string.loading));
    }

    /**
     * Builds the request body from the constructionId stored in preferences and the current
     * pageNum. A name is added only when the search box is non-empty, so an empty box queries all
     * devices.
     */
    private void getDeviceInfo(String alert){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId",SPUtil.getString(this,"constructionid"));
            jsonObject.put("pageNum",pageIndex);
            if(!Utils.isEmpty(etProject.getEditableText().toString())){
                jsonObject.put("name",etProject.getEditableText().toString());
            }


        } catch (JSONException e) {
            // A JSON error is only logged, and the request is still sent with whatever fields were
            // put before it.
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // The body is the JSON text encoded as UTF-8, to match the JSON content type set just
            // above.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Captured per request so that the callbacks below can tell whether a newer request has
        // started since this one.
        final int requestSeq = ++mRequestSeq;
        // The endpoint path ends with the uuid stored in preferences.
        Utils.requestData(alert, this, "/equipmentRegister/queryAllList/"+ SPUtil.getString(this,"uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String result) {
                // Only the most recent request may update the list.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // Ends the pull indicator for pull-triggered loads. A dropped stale reply returns
                // before this, so the newest reply ends it.
                if (deviceLv.isRefreshing()) {
                    deviceLv.onRefreshComplete();
                }
                // An empty body leaves the list and pageIndex unchanged.
                if(!Utils.isEmpty(result)){
                    Gson gson = new Gson();
                    DeviceListRes res = gson.fromJson(result, DeviceListRes.class);
                    addData(res.getValue());
                }
            }

            @Override
            public void onFailure(String result) {
                // A failure only ends the pull indicator and does not check requestSeq. The list
                // and pageIndex stay as they were, so the next pull-up retries the same page.
                if (deviceLv.isRefreshing()) {
                    deviceLv.onRefreshComplete();
                }
            }
        });
    }
    /**
     * Applies one page of results to the list. A page of exactly 10 items is treated as full, so
     * more may follow, and a shorter page is treated as the last one.
     */
    private void addData(List<Device> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(deviceLv);
            } else {
                dismissEmptyView();
            }
            // The list is replaced by the reply and a new adapter is set, so earlier rows and
            // search results are discarded.
            devices = datas;
            searchDeviceListAdapter = new SearchDeviceListAdapter(devices,DeviceSearchActivity.this);
            deviceLv.setAdapter(searchDeviceListAdapter);
            // A full first page re-enables pull-up, undoing a narrowing left over from an earlier
            // short result.
            if(datas.size()==10){
                deviceLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            devices.addAll(datas);
            searchDeviceListAdapter.notifyDataSetChanged();
        }
        // For example, a second page with 7 items is appended, and pull-up is then switched off.
        if (datas.size() < 10) {
            deviceLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // An empty page leaves pageIndex where it is, so that page is requested again later.
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Runs on the main thread and performs the delayed search: it resets to page 1 and reloads
     * using whatever text is in the box at that moment.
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
            }
        }
    };
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Removing the pending message before posting a new one means only a pause of 500 ms
            // triggers a load. For example, typing "ab" quickly sends one request, 500 ms after
            // the "b".
            mHandler.removeMessages(MSG_UPDATE_INFO);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_INFO, 500);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
