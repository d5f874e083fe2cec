/*
 * Lets the user pick people to notify from a paged, searchable personnel list and returns the
 * chosen ones to the caller. Launch extras set the query filters, choose between two adapters and
 * supply already-chosen people, who seed selectUsers. getPersonnelList posts the filters, page
 * number and search text, and its callback hands each page to addData, which replaces or appends
 * mUsers, feeds the active adapter and advances pageIndex. Item taps toggle membership in
 * selectUsers, and the save button sends that list back as the result.
 */
package com.teldero.zhihuichengjian.ui;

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
import com.teldero.zhihuichengjian.adapter.AddNoticedPersonAdapter;
import com.teldero.zhihuichengjian.adapter.AddNoticedPersonAndMessageAdapter;
import com.teldero.zhihuichengjian.bean.AddGroupPersonnelListRes;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择被通知人
 */

public class SearchNoticedPersonActivity extends BaseActivity {
    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_tv)
    HXTextView saveTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_p)
    ImageView ivP;
    @Bind(R.id.et_project)
    HXEditTextView etProject;
    @Bind(R.id.personnel_lv)
    PullToRefreshListView personnelLv;
    /**
     * Rows currently shown; page 1 replaces this list object, later pages append to it.
     */
    private List<User> mUsers;
    /**
     * Next page to request, starting at 1; pull-down and a search change both reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * Rises by one on each request so a callback can tell whether it belongs to the latest
     * request.
     */
    private int mRequestSeq;
    private AddNoticedPersonAdapter addPersonAdapter;//通用
    private AddNoticedPersonAndMessageAdapter addNoticedPersonAndMessageAdapter;//实时直播中的选择
    /**
     * 判断是否是直播转发中的选择人
     */
    private boolean isLive = false;
    /**
     * People chosen so far; it is kept across reloads and paging, so selections survive a new
     * search.
     */
    private List<User> selectUsers;
    private List<User> noticedPersons;
    //人员类型，作为查询条件提交
    private int type = 0;
    //作业类型，作为查询条件提交
    private int workType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_personnel);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        isLive = getIntent().getBooleanExtra("isLive", false);
        workType = getIntent().getIntExtra("workType", -1);
        noticedPersons = (List<User>) getIntent().getSerializableExtra("noticedPersons");
        // selectUsers starts as a copy of the incoming list, so those people count as selected and
        // are returned again on save unless tapped off.
        if (selectUsers == null) {
            selectUsers = new ArrayList<>();
            if (noticedPersons != null) {
                selectUsers.addAll(noticedPersons);
            }
        }
        // Each incoming person whose status is 1 triggers a toast saying they will get an SMS
        // notice.
        if (noticedPersons != null) {
            for (User user : noticedPersons) {
                if (user.getStatus() == 1) {
                    showToast(user.getName() + "要发短信通知");
                }
            }
        }
        // The adapter must exist before the first load, because that load's callback writes into
        // it.
        initView();
        addListener();
        getPersonnelList(getResources().getString(R.string.loading));
    }

    private void initView() {
        mUsers = new ArrayList<>();
        // Only one of the two adapters is created; every later step picks the same one by testing
        // isLive.
        if (!isLive) {
            addPersonAdapter = new AddNoticedPersonAdapter(mUsers, this);
            personnelLv.setAdapter(addPersonAdapter);
        } else {
            addNoticedPersonAndMessageAdapter = new AddNoticedPersonAndMessageAdapter(mUsers, this);
            personnelLv.setAdapter(addNoticedPersonAndMessageAdapter);
        }
    }

    private void addListener() {
        etProject.addTextChangedListener(searchTextWatcher);
        personnelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                User user;
                if (!isLive) {
                    // Positions from the pull-to-refresh list run one ahead of the adapter index,
                    // so position - 1 is the row tapped.
                    user= (User) addPersonAdapter.getItem(position - 1);
                }else {
                    user= (User) addNoticedPersonAndMessageAdapter.getItem(position - 1);
                }
                // A tap toggles: a person that isInUsers finds in selectUsers is passed to
                // isInUsersRemoved, anyone else is appended.
                if (user.isInUsers(selectUsers)) {
                    user.isInUsersRemoved(selectUsers);
                } else {
                    selectUsers.add(user);
                }

                if (!isLive) {
                    addPersonAdapter.notifyDataSetChanged();
                }else{
                    addNoticedPersonAndMessageAdapter.notifyDataSetChanged();
                }
            }
        });
        //listview下拉刷新监听
        personnelLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarting at page 1 makes addData replace the list instead of appending to it.
                pageIndex = 1;
                getPersonnelList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex already points at the next page, because addData raises it when a
                // page comes back non-empty.
                getPersonnelList(null);
            }
        });
    }

    private final static int MSG_UPDATE_INFO = 0x110;
    /**
     * Reloads page 1 with the current search text when the delayed search message arrives; the
     * null check skips the reload once personnelLv has been cleared.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_INFO:
                    if (personnelLv != null) {
                        pageIndex = 1;
                        getPersonnelList(null);
                    }
                    break;
            }
        }
    };
    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Debounce: each keystroke cancels the pending reload and schedules a new one 500 ms
            // out, so typing three letters quickly sends one query with all three rather than
            // three queries.
            mHandler.removeMessages(MSG_UPDATE_INFO);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_INFO, 500);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 获得人员列表
     */
    private void getPersonnelList(String alert) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("type", type);
            jsonObject.put("workType", workType);
            // The page number goes as a string, type and workType as numbers; the search text is
            // sent even when empty.
            jsonObject.put("pageNum", "" + pageIndex);
            jsonObject.put("name", etProject.getEditableText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // The body is the JSON text encoded as UTF-8 under a JSON content type; the stored
            // uuid goes in the request path.
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(stringEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Example: typing triggers request 3, then a pull-down triggers request 4; if 3 answers
        // last it is dropped, leaving request 4's page on screen.
        final int requestSeq = ++mRequestSeq;
        Utils.requestData(alert, this, "/person/queryPersonList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // Only the most recent request may update the list.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                if (personnelLv.isRefreshing()) {
                    personnelLv.onRefreshComplete();
                }
                // An empty response body leaves the list and pageIndex unchanged.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    AddGroupPersonnelListRes personnelListRes = gson.fromJson(json, AddGroupPersonnelListRes.class);
                    addData(personnelListRes.getValue());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Failures do not compare the sequence number; they only end a running refresh
                // indicator and leave the list and pageIndex as they were.
                if (personnelLv.isRefreshing()) {
                    personnelLv.onRefreshComplete();
                }
            }
        });
    }

    private void addData(List<User> datas) {
        // Page 1 is a fresh load: it toggles the empty view and replaces mUsers rather than
        // appending.
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(personnelLv);
            } else {
                dismissEmptyView();
            }
            mUsers = datas;
            // Pages are taken as 10 rows: a full first page turns on pull-up loading, and any page
            // under 10 turns pulling off below. Trace: 10 rows on page 1 give PULL_FROM_END and
            // pageIndex 2; 4 rows on page 2 append to 14 rows, set DISABLED and make pageIndex 3.
            if (datas.size() == 10) {
                personnelLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        } else {
            mUsers.addAll(datas);
        }
        if (!isLive) {
            addPersonAdapter.setDatas(mUsers);
        } else {
            addNoticedPersonAndMessageAdapter.setDatas(mUsers);
            // In live mode each selected person's status is copied onto the matching freshly
            // loaded row.
            filter();
        }

        if (datas.size() < 10) {
            personnelLv.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // An empty page does not advance pageIndex, so the next pull-up asks for the same page
        // again.
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    //过滤选择被通知过的列表
    private void filter() {
        // Matches by userId, checking every selected person against every shown row; a matching
        // row takes the selected person's status.
        for (User user : selectUsers) {
            for (User mUser : mUsers) {
                if (mUser.getUserId().equals(user.getUserId())) {
                    mUser.setStatus(user.getStatus());
                }
            }
        }
        addNoticedPersonAndMessageAdapter.setDatas(mUsers);
    }

    @OnClick({R.id.iv_back, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_tv:
                Intent intent = getIntent();
                // Result code 1 and the selectNoticers extra are set only when someone is
                // selected; with an empty selection the activity finishes without setting a
                // result. Because the launching intent is reused, its incoming extras go back with
                // the result too.
                if (selectUsers.size() != 0) {
                    intent.putExtra("selectNoticers", (Serializable) selectUsers);
                    setResult(1, intent);
                }
                finish();
                break;
        }
    }

    /**
     * Returns the selection list itself, so changes made through it change what save sends back.
     */
    public List<User> getSelectUsers() {
        return selectUsers;
    }
}
