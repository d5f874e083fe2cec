/*
 * Shows a paged, pull-to-refresh list of car pass records, filtered by a date range and a plate
 * number. onCreate binds the views, then initView sets up the list and its refresh callbacks,
 * initTimePicker fills in the default 30-day range and builds two pickers, and initData starts the
 * first refresh. getCarList posts the current filter fields and pageIndex as JSON and hands a
 * successful page to process. process replaces or extends carList, switches pull-up loading on or
 * off and advances pageIndex, which the refresh callbacks, getCarList and process all share.
 */
package com.teldero.zhihuichengjian.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.CarListAdapter;
import com.teldero.zhihuichengjian.bean.Car;
import com.teldero.zhihuichengjian.bean.CarBean;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆管理
 */
public class CarManagementActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CarManagementActivity";
    @Bind(R.id.data_lv)
    PullToRefreshListView dataLv;
    @Bind(R.id.start_time)
    HXTextView startTime;
    @Bind(R.id.end_time)
    HXTextView endTime;
    @Bind(R.id.car_no)
    HXEditTextView carNo;
    private TimePickerView startPvTime, endPvTime;
    private CarListAdapter carListAdapter;
    private List<Car> carList;
    private Handler handler = new Handler();
    /**
     * Sent as pageNum. It starts at 1, is reset to 1 on pull-down and is incremented by process
     * after each non-empty page.
     */
    private int pageIndex = 1;//分页索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_management);
        ButterKnife.bind(this);
        initView();
        initTimePicker();
        initData();
    }

    private void initView() {
        carList = new ArrayList<>();
        carListAdapter = new CarListAdapter(carList, this);
        dataLv.setAdapter(carListAdapter);
        // Both pull directions start enabled; process narrows this to pull-down only once a page
        // returns fewer than 10 rows.
        dataLv.setMode(PullToRefreshBase.Mode.BOTH);
        dataLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 so process replaces the list. Pull-up keeps
                // pageIndex, which already points to the next page.
                pageIndex = 1;
                getCarList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getCarList();
            }
        });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Only sets the list's refreshing state after 500 ms. The search button reuses this path.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dataLv.setRefreshing();
            }
        }, 500L);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Fetches the page at the current pageIndex after 500 ms, without changing the refresh
        // state.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCarList();
            }
        }, 500L);
    }

    private void getCarList() {
        // Filters are read from the views at call time, so the yyyy-MM-dd HH:mm:ss text shown in
        // the date fields is what gets sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startTime", startTime.getText().toString());
            jsonObject.put("endTime", endTime.getText().toString());
            jsonObject.put("pageNum", pageIndex + "");
            jsonObject.put("plateNo", carNo.getEditableText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams httpParams = new RequestParams();
        //必须设置此参数，表明传参的点头信息为json格式
        httpParams.addHeader("Content-type", "application/json");
        try {//设置post方式传递的参数
            httpParams.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(null, this,
                "/carPass/list/" + SPUtil.getString(this, "uuid"), httpParams, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String result) {
                // The refresh indicator is stopped before the result is inspected, so an empty or
                // rejected response still ends it.
                if (dataLv.isRefreshing()) {
                    dataLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CarBean carBean = gson.fromJson(result, CarBean.class);
                    // Status 1 means the value list is used; any other status shows the server's
                    // msg as a toast.
                    if (carBean.getStatus() == 1) {
                        process(carBean.getValue());
                    } else {
                        showToast(carBean.getMsg());
                    }
                } else {
                    showToast("系统异常");
                }
            }

            @Override
            public void onFailure(String result) {
                // Failures are only logged, and pageIndex stays unchanged, so the next pull asks
                // for the same page.
                if (dataLv.isRefreshing()) {
                    dataLv.onRefreshComplete();
                }
                Log.e(TAG, TAG + "===>>>" + result);
            }
        });
    }

    /**
     * Merges one page into the list: page 1 replaces carList and decides the empty view, and later
     * pages are appended. For example, a first page of 10 rows keeps both pull directions and
     * moves pageIndex to 2. A following page of 4 rows is appended, switches to pull-down only and
     * moves pageIndex to 3. An empty page leaves pageIndex as it is.
     */
    private void process(List<Car> carses) {
        if (pageIndex == 1) {
            if (carses.size() == 0) {
                showEmptyView(dataLv);
            } else {
                dismissEmptyView();
            }
            // carList now refers to the fetched list itself, so the next page's addAll extends
            // that same list.
            carList = carses;
            //设置上拉刷新
            if (carses.size() == 10) {
                dataLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            carList.addAll(carses);
        }
        carListAdapter.setCarList(carList);
        if (carses.size() < 10) {
            dataLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // Only a non-empty page advances the index, so an empty pull-up requests the same page
        // again next time.
        if (carses.size() != 0) {
            pageIndex++;
        }
    }

    @OnClick({R.id.iv_back, R.id.start_time, R.id.end_time, R.id.search_bt})
    @Override
    public void onClick(View v) {
        // Search goes through initData and does not reset pageIndex itself.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.start_time:
                startPvTime.show();
                break;
            case R.id.end_time:
                endPvTime.show();
                break;
            case R.id.search_bt:
                initData();
                break;
        }
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // The default range covers the 30 days up to today. The start field gets the date 30 days
        // back at 00:00:00 and the end field today at 23:59:59, so both hold full timestamps
        // before the first fetch reads them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        String second = sdf.format(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH,-30);
        String firstStr=sdf.format(calendar.getTime());
        startTime.setText(firstStr + " 00:00:00");
        endTime.setText(second + " 23:59:59");
          /*
        * @desc 时间选择器
        */
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());
        Calendar startDate = Calendar.getInstance();
        // The pickers allow years 1970 to 2100 (Calendar months are zero-based, so 0 is January).
        // They open on the current time, not on the field values.
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 0, 1);
        //开始时间选择器
        startPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // setType below hides the seconds column; the picked Date is written back through
                // getTime in the same shape the defaults use.
                startTime.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分","秒")
                .isCenterLabel(false)
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLUE)
                .setTextColorOut(Color.GRAY)
                .setContentSize(16)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(-10,-10,-10,-10,-10,-10)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();

        //结束时间选择器
        endPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endTime.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLUE)
                .setTextColorOut(Color.GRAY)
                .setContentSize(16)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(-5,-5, -5, -5, -5, -5)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }


    /**
     * Gives the same yyyy-MM-dd HH:mm:ss shape as initTimePicker's defaults, but formats with the
     * default locale.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
