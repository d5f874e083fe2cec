/*
 * Lists the training records of the one person passed in the "person" extra, filtered by date
 * range, search text and pass state. Each filter change calls initData, which waits 500 ms and
 * then posts a JSON query with the person's id to /thridPerson/queryPersonRecord/ plus the stored
 * uuid. The parsed TrainListRes value reaches process through handler, and process replaces the
 * whole list. No page number is sent, and pull-down reloads the same query.
 */
package com.teldero.zhihuichengjian.ui.safetystudy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.StudyDetailAdapter;
import com.teldero.zhihuichengjian.bean.Person;
import com.teldero.zhihuichengjian.bean.Train;
import com.teldero.zhihuichengjian.bean.TrainListRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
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
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 培训情况详情
 */
public class StudyDetailActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextWatcher, PullToRefreshBase.OnRefreshListener2, StudyDetailAdapter.OnItemClickListener {
    private static final String TAG = "StudyDetailActivity";
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.input_search_et)
    HXEditTextView inputSearchEt;
    @Bind(R.id.all_time_tv)
    HXTextView allTimeTv;
    @Bind(R.id.study_rg)
    RadioGroup studyRg;
    @Bind(R.id.data_lv)
    PullToRefreshListView dataLv;
    private List<Train> trainList;
    private StudyDetailAdapter adapter;
    private String startDate;
    private String endDate;
    /**
     * Set from the intent in onCreate. queryPersonRecord reads its id, so the screen must be
     * started with a Person under "person".
     */
    private Person person;
    /**
     * Sent as isPass: "1" for pass, "0" for no pass, and the default "" for all.
     */
    private String isPass = "";
    /**
     * Message 0 carries the parsed List<Train>, and process runs on the thread that created the
     * activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    List<Train> datas = (List<Train>) msg.obj;
                    process(datas);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list_study);
        ButterKnife.bind(this);
        person = (Person) getIntent().getSerializableExtra("person");
        initView();
        initData();
    }

    private void initView() {
        titleTv.setText(R.string.study_detail);
        inputSearchEt.addTextChangedListener(this);
        studyRg.setOnCheckedChangeListener(this);
        trainList = new ArrayList<>();
        adapter = new StudyDetailAdapter(trainList, this);
        dataLv.setAdapter(adapter);
        dataLv.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        // The mode stays at pull-down only, because process never changes it.
        dataLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @OnClick({R.id.iv_back, R.id.all_tv, R.id.all_time_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.all_tv:
                // The next query sends empty date strings. Clearing a non-empty search box also
                // fires afterTextChanged, which queries again.
                startDate = "";
                endDate = "";
                allTimeTv.setText(R.string.all_time);
                inputSearchEt.setText("");
                initData();
                break;
            case R.id.all_time_tv:
                // Unlike the person list, no hasAll extra is passed to the picker. Request code 0
                // is matched in onActivityResult.
                Intent intent = new Intent(this, CalendarListActivity.class);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0 is handled. The Bundle under "bundle" holds firstDate
        // and lastDate.
        if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            Date firstDate = (Date) bundle.get("firstDate");
            Date lastDate = (Date) bundle.get("lastDate");
            processDate(firstDate, lastDate);
        }
    }

    /**
     * The list is not cleared here, because process replaces it when the reply arrives.
     */
    private void processDate(Date startdate, Date enddate) {
        startDate = dateFormat(startdate);
        endDate = dateFormat(enddate);
        allTimeTv.setText(dateFormatExceptYear(startdate) + "—" + dateFormatExceptYear(enddate));
        initData();
    }

    private String dateFormat(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String dateFormatExceptYear(Date date) {
        // The label shows month and day only, as MM-dd—MM-dd.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        return format.format(date);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clearing before the reload empties the screen while the query is pending.
        trainList.clear();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        initData();
    }

    public void initData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPersonRecord();
            }
        }, 500);
    }

    private void queryPersonRecord() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Until a date is picked these fields are null, and JSONObject.put drops keys with
            // null values.
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("personId", person.getId());
            jsonObject.put("commonField", inputSearchEt.getEditableText().toString());
            jsonObject.put("isPass", isPass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // Logs the request body before it is attached as UTF-8 JSON.
            Log.e(TAG, "params===>>>" + jsonObject.toString());
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The URL ends with the uuid kept in SPUtil, and the first argument is the loading text.
        Utils.requestData("加载中…", this, "/thridPerson/queryPersonRecord/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The refresh indicator is stopped on both success and failure.
                if (dataLv.isRefreshing()) {
                    dataLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    TrainListRes trainListRes = gson.fromJson(json, TrainListRes.class);
                    // Status 1 is success; otherwise the server's msg is shown. A null value
                    // becomes an empty list.
                    if (trainListRes.getStatus() == 1) {
                        List<Train> datas = trainListRes.getValue();
                        if (datas == null) {
                            datas = new ArrayList<Train>();
                        }
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.obj = datas;
                        message.sendToTarget();
                    } else {
                        showToast(trainListRes.getMsg());
                    }
                } else {
                    showToast(R.string.system_erro);
                }
            }

            @Override
            public void onFailure(String json) {
                if (dataLv.isRefreshing()) {
                    dataLv.onRefreshComplete();
                }
            }
        });
    }

    private void process(List<Train> datas) {
        // The whole reply replaces the list, so a repeated query shows the same rows instead of
        // appending them. An empty reply shows the list_empty toast.
        trainList = datas;
        adapter.setDataList(trainList);
        if (datas.size() == 0) {
            showToast(R.string.list_empty);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit of the search text schedules another delayed query.
        initData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not listed here leaves isPass unchanged but still reloads.
        switch (checkedId) {
            case R.id.pass:
                isPass = "1";
                break;
            case R.id.all:
                isPass = "";
                break;
            case R.id.no_pass:
                isPass = "0";
                break;
        }
        initData();
    }

    @Override
    public void OnClick(int position) {
        Train train = trainList.get(position);
    }

    @Override
    public void OnItemClick(int position) {
        Train train = trainList.get(position);
    }
}
