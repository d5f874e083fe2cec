/*
 * Shows three horizontal lists of per-area alarm counts (tower crane, lift and PM10/environment),
 * fetched from the server only when the view is first inflated. The "supervise" argument picks
 * userType 2 or 1. That value goes into the JSON body of the countAlarm request and later into
 * each detail URL. On success the response is parsed with Gson, and process() gives each list an
 * adapter, or an empty view when that category is null. process() also keeps each backing list so
 * onItemClick can map a tapped position to an area id and open a web page for that area.
 */
package com.teldero.zhihuichengjian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.HorizontalListViewAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.CountAlarm;
import com.teldero.zhihuichengjian.bean.ProjectBean;
import com.teldero.zhihuichengjian.ui.ActivityJumper;
import com.teldero.zhihuichengjian.ui.MainActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.view.HorizontalListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class SuperviseFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.tower_warn)
    HorizontalListView towerWarn;
    @Bind(R.id.lift_warn)
    HorizontalListView liftWarn;
    @Bind(R.id.envir_warn)
    HorizontalListView envirWarn;
    private View rootView = null;
    private int[] warn_number = {1400, 1210, 908, 820, 790, 630, 540, 480};
    private String[] area = {"洪山区", "青山区", "东湖高新区", "武昌区", "江夏区", "江岸区", "汉阳区", "硚口区"};
    private MainActivity mainActivity;
    private HorizontalListViewAdapter adapter;
    private String type;
    private List<ProjectBean> towerAlarmList;
    private List<ProjectBean> liftAlarmList;
    private List<ProjectBean> pm10AlarmList;
    /**
     * Defaults to 2, which stays in force when the argument matches neither "supervise" nor
     * "project".
     */
    private int userType = 2;

    /**
     * The type is stored under the key "supervise", which countAlarm reads back; "supervise"
     * selects userType 2 and "project" selects 1.
     */
    public static SuperviseFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("supervise", type);
        SuperviseFragment superviseFragment = new SuperviseFragment();
        superviseFragment.setArguments(args);
        return superviseFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached across view recreation, so the request runs only on the
        // first inflate. Later calls detach the cached view from its old parent, because a view
        // cannot be added to a second parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_supervise, null);
            ButterKnife.bind(this, rootView);
            mainActivity = (MainActivity) getActivity();
            countAlarm();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Runs on both paths, so the view fields are set again when the cached view is reused.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void countAlarm() {
        JSONObject jsonObject = new JSONObject();
        try {
            type = getArguments().getString("supervise");
            // Any other value leaves userType unchanged.
            switch (type) {
                case "supervise":
                    userType = 2;
                    break;
                case "project":
                    userType = 1;
                    break;
            }
            // Example: type "project" gives the body {"userType":1}.
            jsonObject.put("userType", userType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // The JSON text is sent as a UTF-8 string body, matching the Content-type header set
            // above.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The path ends with the uuid saved in preferences, and the same uuid is reused in the
        // detail URLs.
        Utils.requestData(null, mainActivity, "/main/countAlarm/" + SPUtil.getString(mainActivity, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // An empty response is ignored, which leaves all three lists without adapters or
                // empty views.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    CountAlarm countAlarm = gson.fromJson(json, CountAlarm.class);
                    process(countAlarm.getValue());
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * Each category is handled alike: keep the list for onItemClick, wrap it in a new adapter and
     * register this fragment as the click listener. A null category gets the empty view and no
     * listener. The adapter field ends up holding only the last adapter created.
     */
    private void process(CountAlarm.AlarmValue value) {
        if (value.getTowerAlarmCount() != null) {
            towerAlarmList = value.getTowerAlarmCount();
            adapter = new HorizontalListViewAdapter(value.getTowerAlarmCount(), mainActivity);
            towerWarn.setAdapter(adapter);
            towerWarn.setOnItemClickListener(this);
        } else {
            showEmptyView(towerWarn);
        }
        if (value.getLiftAlarmCount() != null) {
            liftAlarmList = value.getLiftAlarmCount();
            adapter = new HorizontalListViewAdapter(value.getLiftAlarmCount(), mainActivity);
            liftWarn.setAdapter(adapter);
            liftWarn.setOnItemClickListener(this);
        } else {
            showEmptyView(liftWarn);
        }
        if (value.getPm10AlarmCount() != null) {
            pm10AlarmList = value.getPm10AlarmCount();
            adapter = new HorizontalListViewAdapter(value.getPm10AlarmCount(), mainActivity);
            envirWarn.setAdapter(adapter);
            envirWarn.setOnItemClickListener(this);
        } else {
            showEmptyView(envirWarn);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String uuid = SPUtil.getString(mainActivity, "uuid");
        // The clicked list is identified by the parent's id, not the item view's
        switch (parent.getId()) {
            case R.id.tower_warn:
                // The position indexes the list kept by process(), the same list given to that
                // view's adapter. Example: tapping item 0 of the tower list with userType 2 opens
                // /towercrane/toTowercrane/ followed by the uuid, then ?areaId= with item 0's area
                // id, then &userType=2.
                String areaId = towerAlarmList.get(position).getAreaId();
                String url = "/towercrane/toTowercrane/" + uuid + "?areaId=" + areaId + "&userType=" + userType;
                ActivityJumper.jumpToWebView(url, "二级菜单", mainActivity);
                break;
            case R.id.lift_warn:
                areaId = liftAlarmList.get(position).getAreaId();
                url = "/lift/toLift/" + uuid + "?areaId=" + areaId + "&userType=" + userType;
                ActivityJumper.jumpToWebView(url, "二级菜单", mainActivity);
                break;
            case R.id.envir_warn:
                // The environment list is backed by the PM10 alarm counts.
                areaId = pm10AlarmList.get(position).getAreaId();
                url = "/environment/toAlarm/" + uuid + "?areaId=" + areaId + "&userType=" + userType;
                ActivityJumper.jumpToWebView(url, "二级菜单", mainActivity);
                break;
        }
    }
}
