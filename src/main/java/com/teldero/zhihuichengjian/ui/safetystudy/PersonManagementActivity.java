/*
 * Shows a paged list of persons fetched from the server and opens a detail screen for a tapped
 * row. Changing the search text, the radio choice or the date range resets pageIndex to 1, clears
 * the list and calls initData. initData waits 500 ms, then posts a JSON query built from
 * startDate, endDate, pageIndex, the search text and isTrain to /thridPerson/queryList/ plus the
 * stored uuid. The Gson-parsed reply reaches process through handler. process replaces or extends
 * the list and enables pull-up loading only when a full page of 10 rows arrived.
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
import com.teldero.zhihuichengjian.adapter.PersonManagementAdapter;
import com.teldero.zhihuichengjian.bean.Person;
import com.teldero.zhihuichengjian.bean.PersonRes;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonManagementActivity extends BaseActivity implements View.OnClickListener, PersonManagementAdapter.OnItemClickListener, PullToRefreshBase.OnRefreshListener2, TextWatcher, RadioGroup.OnCheckedChangeListener {
    public static final String TAG = "PersonManagement";
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.input_search_et)
    HXEditTextView inputSearchEt;
    @Bind(R.id.all_time_tv)
    HXTextView allTimeTv;
    @Bind(R.id.study_rg)
    RadioGroup studyRg;
    @Bind(R.id.all_tv)
    HXTextView allTv;
    @Bind(R.id.data_lv)
    PullToRefreshListView dataLv;
    //开始时间
    private String startDate;
    //结束时间
    private String endDate;
    private List<Person> personList;
    private PersonManagementAdapter adapter;
    /**
     * Message 0 carries the parsed List<Person>. Delivering it through this handler runs process
     * on the thread that created the activity, which is its main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<Person> datas = (List<Person>) msg.obj;
                    process(datas);
                    break;
            }
        }
    };
    /**
     * One-based page number, sent as the string pageNum. The paging code assumes 10 rows per page.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list_safety);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The title comes from the launching intent's "title" extra.
        titleTv.setText(getIntent().getStringExtra("title"));
        studyRg.setOnCheckedChangeListener(this);
        personList = new ArrayList<>();
        adapter = new PersonManagementAdapter(this, personList);
        dataLv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        dataLv.setOnRefreshListener(this);
        // The list starts with pull-down only; process turns on pull-up once a full page arrives.
        dataLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        inputSearchEt.addTextChangedListener(this);
    }

    /**
     * Calendar keeps the current time of day, so the start is January 1 of this year at the
     * present clock time, and the end is now.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        Date enddate = calendar.getTime();
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date startdate = calendar.getTime();
        processDate(startdate, enddate);
    }

    @OnClick({R.id.iv_back, R.id.all_tv, R.id.all_time_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.all_tv:
                // Empty strings are sent as the dates in the next query. Clearing a non-empty
                // search box also fires afterTextChanged, which resets the page and queries too.
                startDate = "";
                endDate = "";
                allTimeTv.setText(R.string.all_time);
                inputSearchEt.setText("");
                initData();
                break;
            case R.id.all_time_tv:
                Intent intent = new Intent(this, CalendarListActivity.class);
                // The hasAll extra goes to the calendar picker. Request code 0 is what
                // onActivityResult checks for.
                intent.putExtra("hasAll", true);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0 is handled; results from the detail screens (codes 1 and
        // 2) fall through. The picker returns a Bundle under "bundle" holding firstDate and
        // lastDate as Date objects.
        if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            Date firstDate = (Date) bundle.get("firstDate");
            Date lastDate = (Date) bundle.get("lastDate");
            processDate(firstDate, lastDate);
        }
    }

    /**
     * Stores yyyy-MM-dd strings for the query and shows a year-less MM/dd—MM/dd label. It then
     * restarts from page 1 with an empty list.
     */
    private void processDate(Date startdate, Date enddate) {
        startDate = dateFormat(startdate);
        endDate = dateFormat(enddate);
        allTimeTv.setText(dateFormatExceptYear(startdate) + "—" + dateFormatExceptYear(enddate));
        pageIndex = 1;
        personList.clear();
        initData();
    }

    /**
     * A new SimpleDateFormat per call, using the default locale and time zone.
     */
    private String dateFormat(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String dateFormatExceptYear(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd");
        return format.format(date);
    }

    @Override
    public void OnClick(int position) {
        // Passes the Person to StudyDetailActivity, which reads it back with getSerializableExtra.
        Person person = personList.get(position);
        if (person != null) {
            Intent intent = new Intent(this, StudyDetailActivity.class);
            intent.putExtra("person", person);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void OnItemClick(int position) {
        Person person = personList.get(position);
        if (person != null) {
            Intent intent = new Intent(this, PersonDetailActivity.class);
            intent.putExtra("person", person);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        personList.clear();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Derives the next page from rows already loaded. For example, 20 rows gives 20/10+1 = 3.
        pageIndex = personList.size() / 10 + 1;
        initData();
    }

    /**
     * Each call posts its own delayed runnable, so several quick triggers, such as typing, each
     * send a query.
     */
    public void initData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryList();
            }
        }, 500);
    }

    private void queryList() {
        // Before any date is chosen, startDate and endDate are null. JSONObject.put with a null
        // value removes the key, so the dates are left out of the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("pageNum", "" + pageIndex);
            Log.e(TAG, "pageIndex ===>>> " + pageIndex);
            jsonObject.put("commonField", inputSearchEt.getEditableText().toString());
            // isTrain is 1 or 2, as set by onCheckedChanged.
            jsonObject.put("isTrain", isTrain);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // The body is sent as UTF-8 JSON text.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The URL ends with the uuid kept in SPUtil. The first argument is the loading text shown
        // during the request.
        Utils.requestData("加载中…", this, "/thridPerson/queryList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The pull indicator is stopped on both success and failure so it does not keep
                // spinning.
                if (dataLv.isRefreshing()) {
                    dataLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    PersonRes personRes = gson.fromJson(json, PersonRes.class);
                    // Status 1 is success; any other status shows the server's msg. A null value
                    // becomes an empty list, so process sees size 0.
                    if (personRes.getStatus() == 1) {
                        List<Person> datas = personRes.getValue();
                        if (datas == null) {
                            datas = new ArrayList<>();
                        }
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.obj = datas;
                        message.sendToTarget();
                    } else {
                        showToast(personRes.getMsg());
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
                Log.e(TAG, "CarManagementActivity===>>>" + json);
            }
        });
    }

    private void process(List<Person> datas) {
        // Page 1 replaces the list, and an empty page 1 shows the list_empty toast. Later pages
        // are appended.
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showToast(R.string.list_empty);
            } else {
                dismissEmptyView();
            }
            // From here personList is the list object the handler delivered, and later clear()
            // calls empty that object.
            personList = datas;
        } else {
            personList.addAll(datas);
        }
        adapter.setDataList(personList);
        // Exactly 10 or more rows means another page may exist, so pull-up is enabled. For
        // example, 7 rows switches back to pull-down only.
        if (datas.size() >= 10) {
            dataLv.setMode(PullToRefreshBase.Mode.BOTH);
        } else if (datas.size() < 10) {
            dataLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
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
        // Every edit of the search text restarts from page 1.
        pageIndex = 1;
        personList.clear();
        initData();
    }

    /**
     * Sent as isTrain: 1 for has_study (the default before any radio change), 2 for no_study.
     */
    private int isTrain = 1;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.has_study:
                isTrain = 1;
                break;
            case R.id.no_study:
                isTrain = 2;
                break;
        }
        // An id other than the two study options leaves isTrain as it was but still reloads from
        // page 1.
        pageIndex = 1;
        personList.clear();
        initData();
    }
}
