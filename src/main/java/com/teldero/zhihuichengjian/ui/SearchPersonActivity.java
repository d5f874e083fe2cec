/*
 * Lets the user search the construction's personnel by name, page through the results and toggle
 * persons into a selection that goes back to the caller. The current selection and lists of
 * injured and dead persons to hide arrive as intent extras. Typing restarts the search after a
 * pause, and pulling up at the end of the list loads the next page. Each response is filtered,
 * then replaces the list on page 1 or is appended after it. A request sequence number makes
 * callbacks from superseded requests do nothing.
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
import com.teldero.zhihuichengjian.adapter.AddPersonAdapter;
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
import java.util.Iterator;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPersonActivity extends BaseActivity {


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
     * Page number sent to the server; it goes back to 1 for a new search and rises only after a
     * non-empty page.
     */
    private int pageIndex = 1;
    /**
     * Raised once per request; each callback compares its captured value with this one.
     */
    private int mRequestSeq;
    private static final int MSG_UPDATE_INFO = 0x110;
    /**
     * Runs the delayed search on the main thread, and only while the list view is bound.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_INFO:
                    if (personnelLv != null) {
                        // Page 1 makes addData replace the list and build a new adapter instead of
                        // appending.
                        pageIndex = 1;
                        getPersonnelList(null);
                    }
                    break;
            }

        }
    };
    private List<User> mUsers;
    private AddPersonAdapter addPersonAdapter;
    private List<User> selectUsers;

    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    /**
     * Expected page size; a page shorter than this is taken as the last one. Filtering lowers it
     * for the current page only; it starts again from 10 for each response.
     */
    private int  maxONCECOUNT = 10;
    private List<User> deathUsers;
    private List<User> injuredUsers;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_personnel);
        ButterKnife.bind(this);
        // The extras may be absent, so deathUsers and injuredUsers can stay null; the filter
        // checks for that, while the selection gets an empty list instead.
        selectUsers  = (List<User>) getIntent().getSerializableExtra("selectUsers");
        deathUsers  = (List<User>) getIntent().getSerializableExtra("deathUsers");
        injuredUsers  = (List<User>) getIntent().getSerializableExtra("injuredUsers");
        if (selectUsers == null){
            selectUsers = new ArrayList<>();
        }
        addListener();
        // Only this first load passes a loading text; later searches and page loads pass null.
        getPersonnelList(getResources().getString(R.string.loading));
    }

    private void addListener() {
        etProject.addTextChangedListener(searchTextWatcher);
        personnelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // Positions from the list are one ahead of the adapter index, so position 1 maps to
              // the adapter's first user.
              User user =  (User)addPersonAdapter.getItem(position - 1);
                // A click toggles membership: a selected user is removed, any other user is added.
                if (user.isInUsers(selectUsers)) {
                    user.isInUsersRemoved(selectUsers);
                }else {
                    selectUsers.add(user);
                }
                addPersonAdapter.notifyDataSetChanged();
            }
        });
        // Pull-down does nothing; pull-up requests the page in pageIndex with the current search
        // text.
        personnelLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPersonnelList(null);
            }
        });
    }


    private void getPersonnelList(String loading) {
        final JSONObject jsonObject = new JSONObject();
        try {
            // Construction id comes from stored preferences, the page number is sent as a string,
            // and the name is the text currently typed.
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
        // Captured per call so this callback can later tell whether a newer request has started.
        final int requestSeq = ++mRequestSeq;
        Utils.requestData(loading, this, "/person/queryPersonList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(java.lang.String jsonStr) {
                // Only the most recent request may update the list.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // Ends the pull-up animation before the new rows are shown.
                if (personnelLv.isRefreshing()){
                    personnelLv.onRefreshComplete();
                }
                // An empty response leaves the list and pageIndex unchanged.
                if (!Utils.isEmpty(jsonStr)) {
                    Gson gson = new Gson();
                    AddGroupPersonnelListRes addGroupPersonnelListRes = gson.fromJson(jsonStr, AddGroupPersonnelListRes.class);
                    // Must run before addData, which compares the page size with the maxONCECOUNT
                    // this filter has just lowered.
                    injuredUserFilter(addGroupPersonnelListRes);
                    addData(addGroupPersonnelListRes.getValue());
                }
            }

            @Override
            public void onFailure(java.lang.String jsonStr) {
                // A failed request ends the animation without touching pageIndex, so the next
                // pull-up asks for the same page again.
                if (personnelLv.isRefreshing()){
                    personnelLv.onRefreshComplete();
                }

            }
        });
    }

    // Drops injured and dead persons from the result; each removal lowers the expected page size.
    private void injuredUserFilter(AddGroupPersonnelListRes addGroupPersonnelListRes) {
        maxONCECOUNT = 10;
        List<User> users= addGroupPersonnelListRes.getValue();
        Iterator<User> userIterator = users.iterator();
        // Example: a page of 10 with 2 hidden persons leaves 8 users and maxONCECOUNT at 8, so the
        // page still counts as full and paging stays on.
        while (userIterator.hasNext()){
            User user = userIterator.next();
            if (injuredUsers!= null&&user.isInUsers(injuredUsers)){
                userIterator.remove();
                maxONCECOUNT--;
            }
            if (deathUsers!= null&&user.isInUsers(deathUsers)){
                userIterator.remove();
                maxONCECOUNT--;
            }
        }
    }

    private void addData(List<User> datas) {

        // On the first page the list is replaced, the empty view is toggled and a new adapter is
        // set.
        if (pageIndex == 1) {
            if (datas.size()==0){
                showEmptyView(personnelLv);
            }else {
                dismissEmptyView();
            }
            mUsers = datas;
            addPersonAdapter = new AddPersonAdapter(mUsers,this);
            personnelLv.setAdapter(addPersonAdapter);
            // A full first page turns on pull-up loading at the list's end.
            if (datas.size() == maxONCECOUNT) {
                personnelLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        } else {
            // Later pages go into the same list object the adapter already holds, so a notify is
            // enough to show them.
            mUsers.addAll(datas);
            addPersonAdapter.notifyDataSetChanged();
        }
        // A short page ends paging; for example, 7 users against an expected 10 disables pulling.
        if (datas.size() < maxONCECOUNT) {
            personnelLv.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // Keeping pageIndex after an empty page means any further request asks for the same page.
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    // Restarts the search 500 ms after the last keystroke.
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Dropping the pending message means only the last keystroke within the delay triggers
            // a search.
            mHandler.removeMessages(MSG_UPDATE_INFO);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_INFO, 500);
        }

        @Override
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
                Intent intent = getIntent();
                // With an empty selection the activity finishes without setting a result, so the
                // caller gets the default cancelled result.
                if (selectUsers.size()!=0) {

                    // Reuses the launching intent, so every extra it carried goes back to the
                    // caller along with the new selection.
                    intent.putExtra("selectUsers", (Serializable) selectUsers);

                    setResult(1, intent);
                }
                finish();
                break;
        }
    }

    /**
     * Returns the live list, so changes made through it affect the selection this screen returns.
     */
    public List<User> getSelectUsers() {
        return selectUsers;
    }
}
