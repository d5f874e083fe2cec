/*
 * Shows a searchable, paged list of people for the construction site saved in preferences, and
 * returns the one the user picks to the caller. Each request posts JSON with the construction id,
 * the current page number and the search text. The "type" extra chooses the endpoint. Typing
 * restarts a 500 ms timer that reloads from page 1, and pulling up loads the next page. A request
 * counter lets only the newest response change the list, and the save button returns the picked
 * user with result code 1.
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
import com.teldero.zhihuichengjian.adapter.PersonLiableAdapter;
import com.teldero.zhihuichengjian.bean.AddGroupPersonnelListRes;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择责任人Activity
 */
public class PersonLiableListActivity extends BaseActivity {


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
     * Page 1 replaces the list and later pages are appended; the index moves forward only after a
     * non-empty response.
     */
    private int pageIndex = 1;
    /**
     * Raised once per request and captured by its callback. If requests 2 and 3 are both in
     * flight, the response to 2 finds the counter at 3 and is dropped.
     */
    private int mRequestSeq;

    private static final int MSG_UPDATE_INFO = 0x110;

    private List<User> mUsers;

    private PersonLiableAdapter personAdapter;

    /**
     * 0 selects queryPersonList; any other value selects queryBuildingPersonList.
     */
    private int type = 0; //是否是根据楼栋查看对应人员列表；

    private User selectUser;
    /**
     * When this extra is present, every user with this id is removed from each response before it
     * is shown.
     */
    private String unableUserId;


    /**
     * Runs the delayed search: it resets to page 1 and reloads with no loading text, skipping the
     * reload if the list view is not bound.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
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
    /**
     * Size that counts as a full page. It is reset to 10 for each response and lowered once per
     * filtered user, so a page of 10 with one excluded user still counts as full at 9.
     */
    private int maxONCECOUNT = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_personnel);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        unableUserId = getIntent().getStringExtra("unableUserId");
        addListener();
        // Only the first load passes loading text; later loads pass null.
        getPersonnelList(getResources().getString(R.string.loading));
    }

    private void addListener() {
        etProject.addTextChangedListener(searchTextWatcher);
        personnelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is shifted down by one before indexing the adapter, so position
                // 1 maps to the first user.
                selectUser = (User) personAdapter.getItem(position - 1);
                personAdapter.notifyDataSetChanged();
            }
        });

        personnelLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            // Pull-down does nothing; pull-up requests the page held in pageIndex, which addData
            // already advanced.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPersonnelList(null);
            }
        });
    }

    private void getPersonnelList(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("pageNum", pageIndex + "");
            jsonObject.put("name", etProject.getEditableText().toString());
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
        String url;
        if (type == 0) {
            url = "/person/queryPersonList/";
        } else {
            url = "/person/queryBuildingPersonList/";
        }
        // Captured as a final local so the callback can tell whether a newer request has started
        // since.
        final int requestSeq = ++mRequestSeq;
        Utils.requestData(alert, this, url + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // Only the most recent request may update the list.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // Stops the pull indicator on both success and failure, so the list is never left
                // spinning.
                if (personnelLv.isRefreshing())
                    personnelLv.onRefreshComplete();
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    AddGroupPersonnelListRes personnelListRes = gson.fromJson(json, AddGroupPersonnelListRes.class);
                    // Reset before filtering so that reductions from an earlier page do not add
                    // up.
                    maxONCECOUNT = 10;
                    if (unableUserId != null) {//过滤某些人员
                        unableUserFilter(personnelListRes);
                    }
                    addData(personnelListRes.getValue());
                }
            }

            @Override
            public void onFailure(String json) {
                if (personnelLv.isRefreshing())
                    personnelLv.onRefreshComplete();
            }
        });
    }

    /**
     * Removes matching users in place through the iterator, which avoids a concurrent modification
     * error while looping. Each removal lowers the full-page size by one.
     */
    private void unableUserFilter(AddGroupPersonnelListRes personnelListRes) {
        List<User> allUsers = personnelListRes.getValue();
        Iterator<User> userIterator = allUsers.iterator();
        while (userIterator.hasNext()) {
            User user = userIterator.next();
            if (user.getUserId().equals(unableUserId)) {
                userIterator.remove();
                maxONCECOUNT--;
            }
        }
    }

    /**
     * On page 1 it shows or hides the empty view, builds a new adapter and allows pull-up only for
     * a full page. Later pages are appended to the same list. Example: 10 users keep pull-up and
     * move to page 2, while 4 users disable further loading.
     */
    private void addData(List<User> datas) {

        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(personnelLv);
            } else {
                dismissEmptyView();
            }
            mUsers = datas;
            personAdapter = new PersonLiableAdapter(mUsers, this);
            personnelLv.setAdapter(personAdapter);
            if (datas.size() == maxONCECOUNT) {
                personnelLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        } else {
            mUsers.addAll(datas);
            personAdapter.notifyDataSetChanged();
        }
        if (datas.size() < maxONCECOUNT) {
            personnelLv.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // An empty page leaves the index unchanged, so a repeated pull asks for the same page
        // again.
        if (datas.size() != 0)
            pageIndex++;
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Each keystroke cancels the pending reload and schedules a new one, so a request starts
        // only after a 500 ms pause in typing.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mHandler.removeMessages(MSG_UPDATE_INFO);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_INFO, 500);
        }

        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick({R.id.iv_back, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_tv:
                // The launching intent is reused to carry the result back.
                Intent intent = getIntent();
                if (selectUser != null) {
                    intent.putExtra("selectUser", selectUser);
                    // Result code 1 tells the caller that a user was chosen; without a selection
                    // the screen stays open and shows a prompt.
                    setResult(1, intent);
                    finish();
                } else {
                    showToast("请选择人员");
                }
                break;
            default:
                break;

        }
    }

    public User getSelectUser() {
        return selectUser;
    }
}
