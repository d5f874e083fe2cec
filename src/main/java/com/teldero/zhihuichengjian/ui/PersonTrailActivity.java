/*
 * Shows where one person's face was captured on a construction site's floor plan for a chosen day.
 * onCreate reads the person from the intent and the construction id from SPUtil, then shows the
 * cached plan image or fetches it with getPlanMap. After that, initDate sets pTime to today and
 * calls listFaceCount. A successful result is grouped by equipment id in repeatClear into list,
 * mHandler turns each group into one map marker, and a marker click fills the bottom panel from
 * list. Tapping the date opens a picker that rewrites pTime and queries again.
 */
package com.teldero.zhihuichengjian.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.FaceCount;
import com.teldero.zhihuichengjian.bean.FaceCountListRes;
import com.teldero.zhihuichengjian.bean.PlanMapRes;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.mapview.MapContainer;
import com.teldero.zhihuichengjian.widget.mapview.Marker;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonTrailActivity extends BaseActivity implements View.OnClickListener, MapContainer.OnMarkerClickListner {
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.mc_map)
    MapContainer mapContainer;
    @Bind(R.id.date_tv)
    HXTextView dateTv;
    @Bind(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @Bind(R.id.name_tv)
    HXTextView nameTv;
    @Bind(R.id.index_tv)
    HXTextView indexTv;
    @Bind(R.id.capture_time_tv)
    HXTextView captureTimeTv;
    @Bind(R.id.close_iv)
    ImageView closeIv;
    /**
     * mHandler codes: MSG_UPDATE_INFO redraws the markers from list, and MSG_UPDATE_MAP loads
     * planMapPath into the map view.
     */
    private static final int MSG_UPDATE_INFO = 0x110;
    private static final int MSG_UPDATE_MAP = 0x120;
    /**
     * First capture of each distinct equipment id, in order of first appearance in faceCountList.
     * It is rebuilt on every repeatClear.
     */
    List<FaceCount> datas;
    /**
     * One group per entry of datas, in the same order, so a marker's position indexes this list.
     */
    List<List<FaceCount>> list;
    private String constructionId;
    /**
     * Chosen date in Calendar's convention, with a 0-based month. initDate sets these to today,
     * and they seed the date picker.
     */
    private int year = 0;
    private int monthOfYear = 0;
    private int dayOfMonth = 0;
    /**
     * Date with month and day padded to two digits, sent as TimeStr by listFaceCount and shown in
     * dateTv.
     */
    private String pTime;
    private String dayOfWeek;
    private List<FaceCount> faceCountList;
    private String planMapPath;
    private String personName;
    private String personId;

    /**
     * Created while the activity is constructed, so it handles messages on the main thread.
     * sendEmptyMessage queues the work, so it runs after the current callback returns.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_INFO:
                    // One marker per device group of list, at the device's x/y (fractions of the
                    // plan), counting its captures, so a click reads list.get(position).get(childPosition).
                    List<Marker> mMarkers = new ArrayList<>();
                    for (List<FaceCount> group : list) {
                        // get(0) is always present because repeatClear builds each group from an
                        // entry of datas that came from faceCountList. With an empty list no
                        // markers are added, and an empty marker list is passed to the map.
                        mMarkers.add(new Marker(Float.parseFloat(group.get(0).getX()), Float.parseFloat(group.get(0).getY()), R.mipmap.camera, group.size()));
                    }
                    mapContainer.setMarkers(mMarkers);
                    mapContainer.setOnMarkerClickListner(PersonTrailActivity.this);
                    break;
                case MSG_UPDATE_MAP:
                    Glide.with(PersonTrailActivity.this).load(planMapPath)
                            .placeholder(R.mipmap.icon_data_empty).into(mapContainer.getMapView());
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_trail);
        // Must follow setContentView because the views are looked up in the inflated layout;
        // titleTv is used right below.
        ButterKnife.bind(this);
        personName = getIntent().getStringExtra("personName");
        titleTv.setText(personName);
        personId = getIntent().getStringExtra("personId");
        constructionId = SPUtil.getString(this, "constructionid");
        // The plan map path is cached in SPUtil with the construction id itself as the key. An
        // empty value triggers a request with a null alert.
        planMapPath = SPUtil.getString(this, constructionId);
        if (Utils.isEmpty(planMapPath)) {
            getPlanMap(null);
        } else {
            mHandler.sendEmptyMessage(MSG_UPDATE_MAP);
        }
        // initDate also issues the first listFaceCount, so today's trail loads on start.
        initDate();

    }

    /**
     * Sets the date fields to today and builds pTime, adding one to Calendar's 0-based month and
     * padding a month or day below 10 with a zero. For example, monthOfYear 2 and dayOfMonth 5
     * give year + "-03-05", and monthOfYear 10 and dayOfMonth 21 give year + "-11-21". It then
     * shows the date with its weekday and requests the captures.
     */
    private void initDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        monthOfYear = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        if (monthOfYear < 9) {
            if (dayOfMonth < 10) {
                pTime = year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth;

            } else {
                pTime = year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth;
            }
        } else {
            if (dayOfMonth < 10) {
                pTime = year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth;
            } else {
                pTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            }
        }
        dayOfWeek = Utils.getWeekDay(pTime);
        dateTv.setText(pTime + "\t星期" + dayOfWeek);

        listFaceCount("加载中…");
    }

    /**
     * Posts constructionId as JSON to the floor-plan path suffixed with the stored uuid. Status 1
     * stores the returned path in planMapPath and in SPUtil under the construction id, then posts
     * MSG_UPDATE_MAP. Any other status toasts the server message, and an empty response does
     * nothing.
     */
    private void getPlanMap(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", constructionId);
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
        Utils.requestData(alert, this, "/construction/foorplan/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    PlanMapRes planMapRes = gson.fromJson(json, PlanMapRes.class);
                    if (planMapRes.getStatus() == 1) {
                        planMapPath = planMapRes.getValue();
                        SPUtil.put(PersonTrailActivity.this, constructionId, planMapPath);
                        mHandler.sendEmptyMessage(MSG_UPDATE_MAP);
                    } else {
                        showToast(planMapRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                showToast(json);
            }
        });
    }

    /**
     * 获取人脸抓拍按时间统计
     */
    private void listFaceCount(String alert) {
        // Requests this person's captures at this construction on pTime; the body carries
        // constructionId, personId and TimeStr.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", constructionId);
            jsonObject.put("personId", personId);
            jsonObject.put("TimeStr", pTime);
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
        Utils.requestData(alert, this, "/person/listFaceCount/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    FaceCountListRes faceCountListRes = gson.fromJson(json, FaceCountListRes.class);
                    // Only status 1 replaces faceCountList. On any other status, the previous list
                    // and markers stay as they were.
                    if (faceCountListRes.getStatus() == 1) {
                        faceCountList = faceCountListRes.getValue();
                        // The detail panel is hidden whenever new results arrive, because it may
                        // still show a capture from the previous day. When the list is empty, the
                        // map's markers are cleared and a toast is shown.
                        if (bottomRl.isShown()) {
                            bottomRl.setVisibility(View.GONE);
                        }
                        if (faceCountList != null && faceCountList.size() > 0) {
                            repeatClear();
                        } else {
                            // An empty list gives the handler no groups, so it passes an empty
                            // marker list to the map.
                            list = new ArrayList<>();
                            mHandler.sendEmptyMessage(MSG_UPDATE_INFO);
                            showToast("当天无足迹数据");
                        }
                    } else {
                        showToast(faceCountListRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                showToast(json);
            }
        });
    }

    /**
     * Opens a date picker on the currently chosen date. On confirmation it stores the picked date,
     * rebuilds pTime with the same zero padding as initDate, updates dateTv and reloads the
     * captures for that day.
     */
    private void showWheelViewDialog() {
        DatePickerDialog dialog = new DatePickerDialog(PersonTrailActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Qualified with PersonTrailActivity.this because the callback's
                        // parameters shadow the fields of the same names.
                        PersonTrailActivity.this.year = year;
                        PersonTrailActivity.this.monthOfYear = monthOfYear;
                        PersonTrailActivity.this.dayOfMonth = dayOfMonth;

                        if (monthOfYear < 9) {
                            if (dayOfMonth < 10) {
                                pTime = year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth;

                            } else {
                                pTime = year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth;
                            }
                        } else {
                            if (dayOfMonth < 10) {
                                pTime = year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth;
                            } else {
                                pTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            }
                        }
                        dayOfWeek = Utils.getWeekDay(pTime);
                        dateTv.setText(pTime + "\t星期" + dayOfWeek);
                        listFaceCount("加载中…");
                    }
                }, year, monthOfYear, dayOfMonth);
        dialog.show();

    }

    /**
     * Receives clicks from the binder's listeners for the back, date and close views and
     * dispatches on the view id.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.date_tv, R.id.close_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.date_tv:
                showWheelViewDialog();
                break;

            case R.id.close_iv:
                bottomRl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 去掉相同的设备 并依次添加到list集合
     */
    private void repeatClear() {
        // Builds datas with one capture per equipment id, keeping the order of first appearance,
        // by searching datas linearly for each capture.
        datas = new ArrayList<>();

        for (FaceCount faceCount : faceCountList) {
            //在名字后添加第几个足迹，当点击某个点时显示
            faceCount.setPathName(faceCountList.indexOf(faceCount) + 1 + "号足迹");
            if (datas.size() == 0) {
                datas.add(faceCount);
            } else {
                boolean found = false;
                for (FaceCount faceCount2 : datas) {
                    if (faceCount.getEquipmentId().equals(faceCount2.getEquipmentId())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    datas.add(faceCount);
                }
            }
        }

        //根据设备id 将同一个设备在图上的导入组合成List<FaceCount>
        list = new ArrayList<>();
        // Groups the captures by device. For captures on devices A, B, A, datas is [A1, B2] and
        // list becomes [[A1, A3], [B2]], and each group keeps the order of faceCountList.
        for (FaceCount faceCount2 : datas) {
            List<FaceCount> list2 = new ArrayList<>();
            for (FaceCount faceCount : faceCountList) {
                if (faceCount2.getEquipmentId().equals(faceCount.getEquipmentId())) {
                    list2.add(faceCount);
                }
            }
            list.add(list2);
        }

        Log.d("", "repeatClear: " + list);
        // Queued, so the markers are rebuilt on the main thread from the list just built.
        mHandler.sendEmptyMessage(MSG_UPDATE_INFO);
    }

    @Override
    public void onClick(View view, int position, int childPosition) {
        // position picks the device group in marker order, and childPosition picks a capture
        // within that group.
        final FaceCount faceCount = list.get(position).get(childPosition);
        nameTv.setText(faceCount.getProjectCompanyName());
        indexTv.setText(faceCount.getPathName());
        captureTimeTv.setText(faceCount.getTimeStr());
        bottomRl.setVisibility(View.VISIBLE);

        // Replaces the binder's listener on closeIv, so after a marker click the close icon runs
        // this toggle instead of onClick.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomRl.isShown()) {
                    bottomRl.setVisibility(View.GONE);
                } else {
                    bottomRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
