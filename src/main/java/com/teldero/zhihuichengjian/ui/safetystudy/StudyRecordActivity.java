/*
 * Lists training records for the "constructionid" value stored in SPUtil, filtered by date range
 * and search text, with pull-to-refresh paging. Triggers set pageNum and call initData, which runs
 * listTrainRecord 500 ms later. Handler message 0 hands the results to process, which replaces or
 * extends trainList. The pass filter is not used here, so its radio group is hidden. Tapping a row
 * opens StudyPersonActivity with that Train as the "train" extra, which is how the person screen
 * gets its record.
 */
package com.teldero.zhihuichengjian.ui.safetystudy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.StudyRecordAdapter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StudyRecordActivity extends BaseActivity implements View.OnClickListener, TextWatcher, PullToRefreshBase.OnRefreshListener2, StudyRecordAdapter.OnItemClickListener {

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

    /**
     * These stay null until the reset tap or a date pick assigns them, so the first queries send
     * null date bounds.
     */
    private String startTime;
    private String endTime;
    private List<Train> trainList;
    private StudyRecordAdapter adapter;
    /**
     * The 1-based page sent with each query. When it is 1, process replaces the list instead of
     * appending.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list_study);
        //通过注解绑定控件
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The title text comes from the "title" intent extra.
        String title = getIntent().getStringExtra("title");
        titleTv.setText(title);
        studyRg.setVisibility(View.GONE);
        inputSearchEt.addTextChangedListener(this);
        trainList = new ArrayList<Train>();
        adapter = new StudyRecordAdapter(trainList, this);
        dataLv.setAdapter(adapter);
        dataLv.setOnRefreshListener(this);
        // Row taps come back through OnItemClick and OnClick.
        adapter.setOnItemClickListener(this);
        dataLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @OnClick({ R.id.iv_back, R.id.all_tv, R.id.all_time_tv })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Clears the dates and the search text, then reloads. The setText("") also runs
            // afterTextChanged, which sets pageNum to 1 and schedules a load of its own.
            case R.id.all_tv:
                startTime = "";
                endTime = "";
                allTimeTv.setText(R.string.all_time);
                inputSearchEt.setText("");
                initData();
                break;
            case R.id.all_time_tv:
                Intent intent = new Intent(this, CalendarListActivity.class);
                // Request code 0 is the one onActivityResult accepts.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 0 that carries data is used. The dates come from the
        // "bundle" extra under "firstDate" and "lastDate".
        if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            Date firstDate = (Date) bundle.get("firstDate");
            Date lastDate = (Date) bundle.get("lastDate");
            processDate(firstDate, lastDate);
        }
    }

    /**
     * Sends yyyy-MM-dd strings and shows an MM/dd pair joined by a dash, then reloads from page 1.
     */
    private void processDate(Date startdate, Date enddate) {
        startTime = dateFormat(startdate);
        endTime = dateFormat(enddate);
        allTimeTv.setText(dateFormatExceptYear(startdate) + "—" + dateFormatExceptYear(enddate));
        pageNum = 1;
        initData();
    }

    /**
     * 日期格式化
     *
     * @param date
     * @return
     */
    private String dateFormat(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 日期格式化
     *
     * @param date
     * @return
     */
    private String dateFormatExceptYear(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd");
        return format.format(date);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNum = 1;
        // Empties the shown list before page 1 is fetched again.
        trainList.clear();
        initData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // At 10 rows per page, 30 loaded rows request page 4 and 12 rows request page 2.
        pageNum = (trainList.size() / 10 + 1);
        initData();
    }

    // 刷新接口
    public void initData() {
        // Each call queues a separate run 500 ms later. The query reads the filter fields only
        // when it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listTrainRecord();
            }
        }, 500);
    }

    /**
     * 查询培训记录
     */
    private void listTrainRecord() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("startTime", startTime);
        params.addBodyParameter("endTime", endTime);
        // Records are filtered by the stored construction id rather than by a training id, and no
        // pass filter is sent.
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        params.addBodyParameter("commonField", inputSearchEt.getEditableText().toString());
        params.addBodyParameter("pageNum", pageNum + "");
        Utils.requestData("加载中…", this, "/trainRecord/listTrainRecord/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The refresh indicator is stopped whatever the response holds.
                if (dataLv.isRefreshing()) {
                    dataLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    TrainListRes trainListRes = gson.fromJson(json, TrainListRes.class);
                    // Status 1 means success, and a null value becomes an empty list. Any other
                    // status shows the server's message, and an empty body shows the system error
                    // text.
                    if (trainListRes.getStatus() == 1) {
                        List<Train> datas = trainListRes.getValue();
                        if (datas == null) {
                            datas = new ArrayList<Train>();
                        }
                        // Results go through handler message 0 so that process runs on the
                        // handler's thread.
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.obj = datas;
                        message.sendToTarget();
                    } else {
                        StudyRecordActivity.this.showToast(trainListRes.getMsg());
                    }
                } else {
                    StudyRecordActivity.this.showToast(R.string.system_erro);
                }
            }

            @Override
            public void onFailure(String json) {
                // A failure only ends the refresh and leaves the list unchanged.
                if (dataLv.isRefreshing()) {
                    dataLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 处理查询到的培训记录
     *
     * @param datas
     */
    private void process(List<Train> datas) {
        // Page 1 replaces the list reference and shows the empty-list toast when no rows arrive.
        // Other pages append.
        if (pageNum == 1) {
            if (datas.size() == 0) {
                showToast(R.string.list_empty);
            } else {
                dismissEmptyView();
            }
            trainList = datas;
        } else {
            trainList.addAll(datas);
        }
        adapter.setDataList(trainList);
        // A page of 10 or more rows turns on pull-up for the next page. Fewer rows, for example 4,
        // leave pull-down only.
        if (datas.size() >= 10) {
            dataLv.setMode(PullToRefreshBase.Mode.BOTH);
        } else if (datas.size() < 10) {
            dataLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * Built when the activity is constructed, so it uses that thread's looper. It acts only on
     * what == 0.
     */
    private Handler handler = new Handler() {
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit of the search text reloads from page 1.
        pageNum = 1;
        initData();
    }

    @Override
    public void OnClick(int position) {
        Train train = trainList.get(position);
    }

    @Override
    public void OnItemClick(int position) {
        // The whole Train is passed as the "train" extra. StudyPersonActivity reads it back with
        // getSerializableExtra and sends its id with every query.
        Train train = trainList.get(position);
        if (train != null) {
            Intent intent = new Intent(this, StudyPersonActivity.class);
            intent.putExtra("train", train);
            startActivity(intent);
        }
    }
}
