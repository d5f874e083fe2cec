/*
 * Shows a paged, searchable list of persons fetched from the server, with pull-down to reload from
 * the first page and pull-up to fetch the next page. Typing in the search field, both pull
 * gestures and a result coming back from the detail screen all lead to getPersonnTrailList. Typing
 * and that result go through mHandler with a 500 ms delay, so a burst of triggers turns into one
 * request. addData uses the shared pageIndex to choose whether to replace mUsers or append to it,
 * then moves pageIndex forward. mRequestSeq tags each request so that only the newest response
 * touches the list.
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
import com.teldero.zhihuichengjian.adapter.PersonTrailAdapter;
import com.teldero.zhihuichengjian.bean.Person;
import com.teldero.zhihuichengjian.bean.PersonRes;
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

/**
 * @描述 人员轨迹
 */
public class PersonTrailListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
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
    /**
     * Replaced with a new adapter every time a first-page result arrives in addData.
     */
    private PersonTrailAdapter mPersonTrailAdapter;
    /**
     * The only message mHandler handles; it is always removed before it is sent again, so at most
     * one delayed reload is pending.
     */
    private static final int MSG_UPDATE_INFO = 0x110;
    /**
     * Rows shown by the adapter. A first-page result replaces this list and later pages are
     * appended to it.
     */
    private List<Person> mUsers;
    /**
     * One-based page number sent as pageNum. It is reset to 1 for a fresh load and goes up only
     * after a non-empty page arrives.
     */
    private int pageIndex = 1;
    /**
     * Raised once per request. Example: typing "a" sends request 3 and then "ab" sends request 4;
     * if request 3 answers last, its callback sees 3 != 4 and drops the result.
     */
    private int mRequestSeq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnellist);
        ButterKnife.bind(this);
        tvTitleName.setText("人员轨迹");
        // Both pull directions start enabled; addData narrows this to pull-from-start once a page
        // has fewer than 10 rows.
        personnelLv.setMode(PullToRefreshBase.Mode.BOTH);
        setLisenter();
        // Only this first load passes a loading message; every refresh and search passes null.
        getPersonnTrailList("加载中...");
    }

    private void setLisenter() {
        ivBack.setOnClickListener(this);
        add.setOnClickListener(this);
        personnelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(PersonTrailListActivity.this, PersonTrailActivity.class);
                // List positions are one ahead of mUsers indices, so row i is read as mUsers.get(i
                // - 1).
                intent.putExtra("personName", mUsers.get(i - 1).getName());
                intent.putExtra("personId", mUsers.get(i - 1).getPersonId());
                // onActivityResult reloads the list only when this request code 1 comes back with
                // result code 1.
                startActivityForResult(intent, 1);
            }
        });
        personnelLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Resetting to page 1 makes addData replace the list instead of appending to it.
                pageIndex = 1;
                getPersonnTrailList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // pageIndex already points past the last page loaded, because addData advanced it.
                getPersonnTrailList(null);
            }
        });
        etProject.addTextChangedListener(searchTextWatcher);

    }

    /*
    * 文本监听
    * */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //editText内容有变化就设置handler
            mHandler.removeMessages(MSG_UPDATE_INFO);
            // Each keystroke cancels the pending reload and schedules a new one, so typing "abc"
            // quickly sends a single request 500 ms after the last key.
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_INFO, 500);
        }


        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Created while the activity is being constructed, so this Handler delivers messages on the
     * looper of that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_INFO:
                    // Skips the reload when the list view is not bound.
                    if (personnelLv != null) {
                        // A search always starts again from page 1, so the filtered rows replace
                        // the old ones.
                        pageIndex = 1;
                        getPersonnTrailList(null);
                    }
                    break;
            }
        }
    };

    /**
     * 获取人员轨迹列表
     */
    private void getPersonnTrailList(String string) {
        // The body carries the stored construction id, the current search text as the name filter
        // and the page number as a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("name", etProject.getEditableText().toString());
            jsonObject.put("pageNum", "" + pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // The JSON is sent as a UTF-8 string body, matching the Content-type header set above.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Captured for this call so the callbacks can tell whether a newer request has started
        // since.
        final int requestSeq = ++mRequestSeq;
        // string is the loading message passed to Utils.requestData, and the path ends with the
        // stored uuid.
        Utils.requestData(string, this, "/person/listPerson/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String result) {
                // Only the most recent request may update the list.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                if (personnelLv.isRefreshing()) {
                    personnelLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(result)) {
                    Gson gson = new com.google.gson.Gson();
                    PersonRes personRes = gson.fromJson(result, PersonRes.class);
                    // Status 1 carries the page in value; any other status shows the server's msg
                    // and leaves the list as it is.
                    if (personRes.getStatus() == 1) {
                        addData(personRes.getValue());
                    } else {
                        showToast(personRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                // On failure the list and pageIndex stay unchanged, so the next pull asks for the
                // same page again.
                if (personnelLv.isRefreshing()) {
                    personnelLv.onRefreshComplete();
                }
            }
        });
    }

    /*
    * 重新刷新列表
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && requestCode == 1) {
            mHandler.removeMessages(MSG_UPDATE_INFO);
            // Reuses the search debounce message, so this reload merges with any search reload
            // already pending.
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_INFO, 500);
        }
    }


    /**
     * Treats 10 rows as a full page. Example: page 1 returns 10 rows, so both pulls are enabled
     * and pageIndex becomes 2. Page 2 returns 4 rows, which are appended, pull-up is turned off
     * and pageIndex becomes 3. An empty page leaves pageIndex where it was.
     */
    private void addData(List<Person> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                // An empty first page shows the empty view in place of the list.
                showEmptyView(personnelLv);
            } else {
                dismissEmptyView();
            }
            this.mUsers = datas;
            mPersonTrailAdapter = new PersonTrailAdapter(mUsers, this);
            personnelLv.setAdapter(mPersonTrailAdapter);
            mPersonTrailAdapter.notifyDataSetChanged();
            if (datas.size() == 10) {
                personnelLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            // Appends to the same list the adapter was built with, so notifying the adapter is
            // enough to show the new rows.
            this.mUsers.addAll(datas);
            mPersonTrailAdapter.notifyDataSetChanged();
        }

        if (datas.size() < 10) {
            personnelLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    @Override
    public void onClick(View view) {

        // Only the back button has an action here; clicks from add reach the default branch and do
        // nothing.
        int viewId = view.getId();
        Intent intent = new Intent();

        switch (viewId) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
