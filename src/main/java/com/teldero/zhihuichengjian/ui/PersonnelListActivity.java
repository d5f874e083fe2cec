/*
 * Shows a paged, searchable list of personnel for the construction id stored in preferences. Each
 * fetch posts the search text and the current page number to a server path built from the stored
 * uuid. A page-1 response replaces the list and later pages are appended. A page shorter than 10
 * switches off pull-up paging. Typing, pull-down refresh and an accepted result from the editor
 * all reload from page 1, and a sequence counter lets only the newest request apply its response.
 * Item taps and the add button open the add-personnel screen.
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

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.PersonnelListAdapter;
import com.teldero.zhihuichengjian.bean.PersonnelListRes;
import com.teldero.zhihuichengjian.bean.User;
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

public class PersonnelListActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_p)
    ImageView ivP;
    @Bind(R.id.et_project)
    HXEditTextView etProject;
    @Bind(R.id.personnel_lv)
    PullToRefreshListView personnelLv;
    @Bind(R.id.add)
    HXTextView add;
    private PersonnelListAdapter mPersonnelListAdapter;
    private List<User> mUsers;
    /**
     * One-based page number sent as `pageNum`. `addData` advances it only after a non-empty page,
     * so it always names the next page to request.
     */
    private int pageIndex = 1;
    /**
     * Incremented once per request. A response whose captured value no longer matches is dropped
     * in `onSuccess`.
     */
    private int mRequestSeq;

    private static final int MSG_UPDATE_INFO = 0x110;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_UPDATE_INFO:
                    if (personnelLv != null) {
                        // Resetting to page 1 makes the reload replace the list rather than append
                        // to it.
                        pageIndex = 1;
                        getPersonnelList(null);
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
            // Removing any pending message before posting debounces typing. For example, three
            // keystrokes 200 ms apart give a single reload 500 ms after the third.
            mHandler.removeMessages(MSG_UPDATE_INFO);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_INFO, 500);

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnellist);
        ButterKnife.bind(this);
        // Starts with both pull directions enabled. `addData` narrows this to pull-from-start once
        // a page returns fewer than 10 entries.
        personnelLv.setMode(PullToRefreshBase.Mode.BOTH);
        setLisenter();
        // The add button is made visible only when `hasAdd()` is true; otherwise it keeps its
        // layout visibility.
        if (hasAdd()) {
            add.setVisibility(View.VISIBLE);
        }
        // Only this first load passes a loading text; every later reload passes null.
        getPersonnelList("加载中...");
    }

    private void setLisenter() {
        ivBack.setOnClickListener(this);
        add.setOnClickListener(this);

        personnelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PersonnelListActivity.this, AddPersonnelActivity.class);
                intent.putExtra("authority", authority);
                intent.putExtra("type", 2);
                // The offset of one maps the click position onto `mUsers`, so position 1 opens the
                // first user. Request code 1 is the one `onActivityResult` checks.
                intent.putExtra("personId", mUsers.get(position - 1).getPersonId());
                startActivityForResult(intent, 1);
            }
        });
        personnelLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                pageIndex = 1;
                getPersonnelList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                getPersonnelList(null);
            }
        });

        etProject.addTextChangedListener(searchTextWatcher);
    }

    private void getPersonnelList(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            // Sends the current search text as the name filter; an empty field sends an empty
            // name.
            jsonObject.put("name", etProject.getEditableText().toString());
            jsonObject.put("pageNum", "" + pageIndex);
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
        // Each callback holds its own copy of the sequence number to compare against the latest
        // value.
        final int requestSeq = ++mRequestSeq;
        Utils.requestData(alert, this, "/person/queryPersonListNew/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // Only the most recent request may update the list.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // Ends the refresh indicator so a pull gesture does not stay spinning. The failure
                // path does the same.
                if (personnelLv.isRefreshing()) {
                    personnelLv.onRefreshComplete();
                }
                // An empty body leaves the list and the page number unchanged.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    PersonnelListRes personnelListRes = gson.fromJson(json, PersonnelListRes.class);
                    addData(personnelListRes.getValue());
                }
            }

            @Override
            public void onFailure(String json) {
                if (personnelLv.isRefreshing()) {
                    personnelLv.onRefreshComplete();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the screen started with request code 1 reloads the list.
        // Clearing a queued search message first prevents a second reload.
        if (resultCode == 1 && requestCode == 1) {
            mHandler.removeMessages(MSG_UPDATE_INFO);
            mHandler.sendEmptyMessage(MSG_UPDATE_INFO);
        }
    }

    private void addData(List<User> datas) {
        // Page 1 replaces the list with a fresh adapter and toggles the empty view; later pages
        // append to `mUsers` in place.
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(personnelLv);
            } else {
                dismissEmptyView();
            }
            mUsers = datas;
            mPersonnelListAdapter = new PersonnelListAdapter(mUsers, this);
            personnelLv.setAdapter(mPersonnelListAdapter);
            // A full page of 10 re-enables pull-up, which an earlier short page may have switched
            // off.
            if (datas.size() == 10) {
                personnelLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            mUsers.addAll(datas);
            mPersonnelListAdapter.notifyDataSetChanged();
        }
        // For example, page 3 returning 4 users is appended, the mode drops to pull-from-start and
        // `pageIndex` becomes 4, so no further pull-up is offered.
        if (datas.size() < 10) {
            personnelLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // An empty page does not advance `pageIndex`, so the next pull-up requests the same page
        // again.
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        final Intent intent = new Intent();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add:
                ActivityJumper.toAddPersonnelActivity(1,this,null);
                break;
        }
    }
}
