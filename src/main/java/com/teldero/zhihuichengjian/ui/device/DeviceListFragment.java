/*
 * Shows a paged list of device records with pull-to-refresh, fetched from one of three server
 * paths chosen by the "index" argument and filtered by the "type" argument. Creating the view
 * binds the list, registers the refresh and click listeners, and posts a delayed runnable that
 * sets the list refreshing; reLoad posts the same runnable again. Each refresh posts a JSON body
 * with type, constructionId and pageNum to the chosen path plus the stored uuid. addData either
 * replaces the list or appends to it, so pageIndex is shared state between the refresh listeners
 * and addData. onDestroyView removes the pending runnable and unbinds the views.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.DeviceListAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.Device;
import com.teldero.zhihuichengjian.bean.DeviceListRes;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceListFragment extends BaseFragment {

    @Bind(R.id.device_lv)
    PullToRefreshListView deviceLv;

    /**
     * Next page to request, starting at 1; pull-down resets it and addData advances it only after
     * a non-empty page.
     */
    private int pageIndex = 1;
    private List<Device> devices;
    private DeviceListAdapter deviceListAdapter;
    /**
     * Chooses both the server path and the detail screen: 3 is disassembly, 2 is maintenance, and
     * any other value is the out-record list; it defaults to 1 when absent.
     */
    private int index;

    private String type;
    private String interfaceString;

    // 启动下拉刷新
    Runnable MyRunnable = new Runnable() {
        @Override
        public void run() {
            deviceLv.setRefreshing();
        }
    };

    //创建一个Handler实例
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With a null parent, no layout params from container are applied to the inflated root.
        View contentView = inflater.inflate(R.layout.fragment_devicelist, null);

        ButterKnife.bind(this, contentView);
        // BOTH allows pull-down and pull-up; addData narrows this to PULL_FROM_START after a short
        // page.
        deviceLv.setMode(PullToRefreshBase.Mode.BOTH);

        // Arguments come from newInstance; without them getArguments returns null and this line
        // throws.
        type = getArguments().getString("type");
        index = getArguments().getInt("index", 1);

        if (index == 3) {
            interfaceString = "/equipmentRegister/queryDisassemblyList/";
        } else if (index == 2) {
            interfaceString = "/equipmentRegister/queryMaintenanceList/";
        } else {
            interfaceString = "/equipmentRegister/queryOutRecordList/";
        }

        deviceLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to page 1 so addData replaces the list instead of appending.
                pageIndex = 1;
                getDeviceInfo(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is left alone because addData already moved it past the last loaded
                // page.
                getDeviceInfo(null);
            }
        });

        deviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Click position 1 maps to devices.get(0); devices is set only once addData has
                // run.
                Device device = devices.get(position - 1);
                if (index == 3) {
                    Intent intent = new Intent(getActivity(), DeviceDisassembleActivity.class);
                    intent.putExtra("type", device.getType());
                    intent.putExtra("device", device);
                    startActivity(intent);
                } else if (index == 2) {
                    Intent intent = new Intent(getActivity(), DeviceMaintainActivity.class);
                    intent.putExtra("type", device.getType());
                    intent.putExtra("device", device);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), DeviceInOutActivity.class);
                    intent.putExtra("device", device);
                    intent.putExtra("type", device.getType());
                    startActivity(intent);
                }

            }
        });

        // Runs after 500 ms on the handler; onDestroyView removes it if the view goes first.
        handler.postDelayed(MyRunnable, 500);

        return contentView;
    }

    public static DeviceListFragment newInstance(String type, int index) {
        DeviceListFragment deviceListFragment = new DeviceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("index", index);
        deviceListFragment.setArguments(bundle);
        return deviceListFragment;
    }

    /**
     * alert goes straight to Utils.requestData; every call in this class passes null.
     */
    private void getDeviceInfo(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {

            // "1" and "2" pick one kind of record, "3" (全部) asks for every kind.
            if ("1".equals(type)) {
                jsonObject.put("type", 1);
            } else if ("2".equals(type)) {
                jsonObject.put("type", 2);
            } else if ("3".equals(type)) {
                jsonObject.put("type", 3);
            }

            // constructionId here and the uuid in the path are read from SPUtil under
            // "constructionid" and "uuid".
            jsonObject.put("constructionId", SPUtil.getString(getActivity(), "constructionid"));
            jsonObject.put("pageNum", pageIndex);


        } catch (JSONException e) {
            // The failure is only printed, and the request still goes out with whatever fields
            // were set.
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // The body is the JSON text encoded as UTF-8, matching the Content-type header.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For example, index 2 posts to /equipmentRegister/queryMaintenanceList/ followed by the
        // stored uuid.
        Utils.requestData(alert, getActivity(), interfaceString + SPUtil.getString(getActivity(), "uuid"), params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                // deviceLv is null once onDestroyView has unbound the views, so a late reply is
                // dropped.
                if (deviceLv == null) {
                    return;
                }
                // The refresh indicator is cleared on success and on failure.
                if (deviceLv.isRefreshing()) {
                    deviceLv.onRefreshComplete();
                }
                // An empty reply leaves the list and pageIndex unchanged.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    DeviceListRes res = gson.fromJson(json, DeviceListRes.class);
                    addData(res.getValue());

                }
            }

            @Override
            public void onFailure(String repons) {
                if (deviceLv != null && deviceLv.isRefreshing()) {
                    deviceLv.onRefreshComplete();
                }
            }
        });

    }

    /**
     * Does nothing while the view is unbound.
     */
    public void reLoad() {
        if(deviceLv != null){
            handler.postDelayed(MyRunnable, 500);
        }
    }

    /**
     * Assumes pages of 10 rows. For example, page 1 returns 10 rows, so the mode is BOTH and
     * pageIndex becomes 2; a pull-up then returns 4 rows, which are appended, the mode becomes
     * PULL_FROM_START and pageIndex becomes 3. An empty first page shows the empty view and keeps
     * pageIndex at 1.
     */
    private void addData(List<Device> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(deviceLv);
            } else {
                dismissEmptyView();
            }
            // The list from the reply is kept as devices itself, so later pages are appended into
            // it.
            devices = datas;
            deviceListAdapter = new DeviceListAdapter(devices, getActivity());
            deviceLv.setAdapter(deviceListAdapter);
            if (datas.size() == 10) {
                deviceLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            devices.addAll(datas);
            deviceListAdapter.notifyDataSetChanged();
        }

        if (datas.size() < 10) {
            deviceLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // An empty page does not advance, so the next pull-up asks for the same page number again.
        if (datas.size() != 0) {
            pageIndex++;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the runnable before unbinding keeps it from calling setRefreshing on a null
        // deviceLv.
        handler.removeCallbacks(MyRunnable);
        ButterKnife.unbind(this);
    }
}
