/*
 * Lists the people of one training record, which arrives as the "train" intent extra. The list can
 * be filtered by date range, search text and a pass/no-pass radio choice, and it pages through
 * pull-to-refresh. Every trigger (a text edit, radio change, date pick, reset tap or pull) sets
 * pageNum and calls initData, which runs the query 500 ms later. A successful response goes back
 * through handler message 0 to process, which replaces or extends personList and switches pull-up
 * paging on or off. startTime, endTime, isPass, pageNum and the search text are read when the
 * query runs, not when it was triggered.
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
import com.teldero.zhihuichengjian.adapter.StudyPersonAdapter;
import com.teldero.zhihuichengjian.bean.Person;
import com.teldero.zhihuichengjian.bean.PersonRes;
import com.teldero.zhihuichengjian.bean.Train;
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

public class StudyPersonActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextWatcher, PullToRefreshBase.OnRefreshListener2 {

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
     * Empty strings send no date bound. The reset tap restores them, and processDate fills them
     * with yyyy-MM-dd text.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * This is the list the adapter shows. process may replace this reference with a response list,
     * so code must read the field again rather than keep an older list.
     */
    private List<Person> personList;
    private StudyPersonAdapter adapter;
    /**
     * The 1-based page sent with each query. Every new filter resets it to 1, so process replaces
     * the list instead of appending to it.
     */
    private int pageNum = 1;
    /**
     * Stays null until a radio button is checked. After that it holds "1", "0" or "" as set in
     * onCheckedChanged.
     */
    private String isPass;
    private Train train;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list_study);
        //通过注解绑定控件
        ButterKnife.bind(this);
        // Every query sends train's id, so the listeners and the first load are set up only when
        // the extra is present.
        train = (Train) getIntent().getSerializableExtra("train");
        if (train != null) {
            initView();
            initData();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        titleTv.setText(R.string.study_person);
        inputSearchEt.addTextChangedListener(this);
        studyRg.setOnCheckedChangeListener(this);
        personList = new ArrayList<Person>();
        adapter = new StudyPersonAdapter(personList, this);
        dataLv.setAdapter(adapter);
        dataLv.setOnRefreshListener(this);
        // Starts with pull-down only. process turns on pull-up once a page of 10 or more rows
        // arrives.
        dataLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @OnClick({R.id.iv_back, R.id.all_tv, R.id.all_time_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Clears the dates and the search text, then reloads page 1, keeping isPass as it is.
            // The setText("") also runs afterTextChanged, which schedules a page-1 load of its
            // own.
            case R.id.all_tv:
                startTime = "";
                endTime = "";
                allTimeTv.setText(R.string.all_time);
                inputSearchEt.setText("");
                pageNum = 1;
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
        // Only an OK result from request 0 that carries data is used. The two Date values are read
        // from the "bundle" extra under "firstDate" and "lastDate".
        if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            Date firstDate = (Date) bundle.get("firstDate");
            Date lastDate = (Date) bundle.get("lastDate");
            processDate(firstDate, lastDate);
        }
    }

    /**
     * Keeps each date in two forms: yyyy-MM-dd strings for the request, and an MM/dd pair joined
     * by a dash for the label. Then it reloads from page 1.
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
        // A new formatter is built on each call, using the default locale and time zone.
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
    public void onPullDownToRefresh(PullToRefreshBase refreshView) { //下拉
        pageNum = 1;
        // Empties the shown list before page 1 is fetched again.
        personList.clear();
        initData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) { //上拉
        // Works out the next page from the rows held so far, at 10 per page. For example, 20 rows
        // give page 3 and 15 rows give page 2.
        pageNum = (personList.size() / 10 + 1);
        initData();
    }

    // 刷新接口
    public void initData() {
        // Each call queues its own run 500 ms later on this activity's handler. Runs queued
        // earlier are not removed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listTrainRecordPerson();
            }
        }, 500);
    }

    /**
     * 查询人员
     */
    private void listTrainRecordPerson() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", train.getId());
        params.addBodyParameter("startTime", startTime);
        params.addBodyParameter("endTime", endTime);
        params.addBodyParameter("pageNum", pageNum + "");
        params.addBodyParameter("commonField", inputSearchEt.getEditableText().toString());
        // isPass is sent as null while no radio button has been checked.
        params.addBodyParameter("isPass", isPass);
        // The request path ends with the "uuid" value stored in SPUtil.
        Utils.requestData("加载中…", this, "/trainRecord/listTrainRecordPerson/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The refresh indicator is stopped first, whatever the response holds.
                if (dataLv.isRefreshing()) {
                    dataLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    PersonRes personRes = gson.fromJson(json, PersonRes.class);
                    // Status 1 means success. A null value becomes an empty list, so process still
                    // runs and page 1 can show the empty-list toast.
                    if (personRes.getStatus() == 1) {
                        List<Person> datas = personRes.getValue();
                        if (datas == null) {
                            datas = new ArrayList<Person>();
                        }
                        // The list is passed as message 0 so that process runs on the handler's
                        // thread.
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.obj = datas;
                        message.sendToTarget();
                    } else {
                        StudyPersonActivity.this.showToast(personRes.getMsg());
                    }
                } else {
                    StudyPersonActivity.this.showToast(R.string.system_erro);
                }
            }

            @Override
            public void onFailure(String json) {
                // A failure only ends the refresh. The list and pageNum stay as they were.
                if (dataLv.isRefreshing()) {
                    dataLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 处理查询到的人员
     *
     * @param datas
     */
    private void process(List<Person> datas) {
        // Page 1 replaces the list reference with the response list. Later pages append to the
        // current one.
        if (pageNum == 1) {
            if (datas.size() == 0) {
                showToast(R.string.list_empty);
            } else {
                dismissEmptyView();
            }
            personList = datas;
        } else {
            personList.addAll(datas);
        }
        adapter.setDataList(personList);
        // Only the size of the latest page counts. For example, 10 rows switch to BOTH so pull-up
        // can fetch the next page, while 7 rows go back to pull-down only.
        if (datas.size() >= 10) {
            dataLv.setMode(PullToRefreshBase.Mode.BOTH);
        } else if (datas.size() < 10) {
            dataLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * The handler is built when the activity is constructed, so it uses that thread's looper. It
     * acts only on what == 0.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    List<Person> datas = (List<Person>) msg.obj;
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
        // Every edit of the search text starts a new page-1 load.
        pageNum = 1;
        initData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the radio ids to the isPass text: pass gives "1", no_pass gives "0" and all gives
        // "".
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
        // A checked change reloads page 1 with the new pass filter.
        pageNum = 1;
        initData();
    }
}
