/*
 * Shows the current user's tasks in a paged pull-to-refresh list, optionally narrowed to one
 * status chosen from a dropdown popup. onCreate, pull gestures and a status pick all call
 * getcTaskInfo. It posts a JSON query for page pageIndex, and its success callback passes the
 * parsed task list to addData. addData shares pageIndex, tasks and taskAdapter with that request
 * path: page 1 replaces the list, later pages append, and a short page stops pull-up paging.
 * Tapping a task opens SubmitTaskActivity with that task.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.TaskAdapter;
import com.teldero.zhihuichengjian.bean.Task;
import com.teldero.zhihuichengjian.bean.TaskListRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.teldero.zhihuichengjian.widget.view.SelectGroupPop;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTaskActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.search_ll)
    LinearLayout searchLl;
    @Bind(R.id.task_lv)
    PullToRefreshListView taskLv;
    @Bind(R.id.state_select_tv)
    HXTextView stateSelectTv;
    @Bind(R.id.iv_p)
    ImageView ivP;
    @Bind(R.id.et_project)
    HXEditTextView etProject;

    /**
     * Status code sent to the server as a string, "1" to "5" from the popup; while null or empty
     * no status filter is sent.
     */
    private String state;
    private List<Task> tasks;
    private TaskAdapter taskAdapter;
    /**
     * Number of the next page to request; it starts at 1, is reset to 1 on pull-down or a new
     * status, and grows only after a non-empty page.
     */
    private int pageIndex = 1;
    private SelectGroupPop mSelectStatePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_task);
        ButterKnife.bind(this);

        taskLv.setMode(PullToRefreshBase.Mode.BOTH);
        taskLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchTaskActivity.this, SubmitTaskActivity.class);
                // The clicked position is one higher than the index in tasks, so row position 1
                // maps to tasks.get(0); each Task must be Serializable for this cast.
                intent.putExtra("task", (Serializable) tasks.get(position - 1));
                startActivity(intent);
            }
        });
        taskLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes addData replace the whole list instead of appending.
                pageIndex = 1;
                getcTaskInfo(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex already points past the last loaded page, so this fetches the
                // following one.
                getcTaskInfo(null);
            }
        });
        // Only the first load passes a loading message; refresh gestures pass null and rely on the
        // list's own indicator.
        getcTaskInfo(getResources().getString(R.string.loading));
    }

    /**
     * alert is the progress text passed to Utils.requestData, null for none. The userId and uuid
     * come from SPUtil.getString under the keys "userId" and "uuid".
     */
    private void getcTaskInfo(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SPUtil.getString(this, "userId"));
            jsonObject.put("pageNum", pageIndex);
            // The status key is left out entirely until a status has been picked.
            if (!Utils.isEmpty(state)) {
                jsonObject.put("status", state);
            }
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
        String url = "/taskDistribution/queryList/";
        Utils.requestData(alert, this, url + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The refresh indicator is stopped on success and on failure alike, so a failed
                // request does not leave the list spinning.
                if (taskLv.isRefreshing()) {
                    taskLv.onRefreshComplete();
                }
                // An empty response changes neither the list nor pageIndex, so the next pull asks
                // for the same page again.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    TaskListRes taskListRes = gson.fromJson(json, TaskListRes.class);
                    addData(taskListRes.getValue());
                }
            }

            @Override
            public void onFailure(String json) {
                if (taskLv.isRefreshing()) {
                    taskLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Pages hold up to 10 tasks. For example, a first page of 10 sets mode BOTH and pageIndex
     * becomes 2; a second page of 4 is appended, pull-up is turned off and pageIndex becomes 3. A
     * first page of 0 shows the empty view, and pageIndex stays 1.
     */
    private void addData(List<Task> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(taskLv);
            } else {
                dismissEmptyView();
            }
            // The adapter is given the same list object, so the later addAll on tasks followed by
            // notifyDataSetChanged updates what is shown.
            tasks = datas;
            taskAdapter = new TaskAdapter(this, tasks);
            taskLv.setAdapter(taskAdapter);
            if (datas.size() == 10) {
                taskLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            // Appending depends on tasks and taskAdapter having been set by an earlier page-1
            // result.
            tasks.addAll(datas);
            taskAdapter.notifyDataSetChanged();
        }
        // A page shorter than 10 is treated as the last one, so only pull-down stays enabled.
        if (datas.size() < 10) {
            taskLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // An empty page leaves pageIndex unchanged.
        if (datas.size() != 0) {
            pageIndex++;
        }
    }

    @OnClick({R.id.iv_back, R.id.state_select_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.state_select_tv:
                showSelectPop();
                break;
        }
    }

    private void showSelectPop() {
        // The entry's index plus one becomes the status code; for example, the third entry gives
        // "3".
        String[] strings = {"待受理", "处理中", "待检查", "检查不通过", "已完成"};
        mSelectStatePop = new SelectGroupPop(this, strings, new SelectGroupPop.OnDirListPopItemClicked() {
            @Override
            public void onPopItemClick(int position, String name) {
                // The new status applies from page 1, and this load shows the loading message.
                state = position + 1 + "";
                pageIndex = 1;
                getcTaskInfo(SearchTaskActivity.this.getResources().getString(R.string.loading));
            }
        });
        // Focusable, outside-touchable and a background drawable together let a tap outside the
        // popup dismiss it.
        mSelectStatePop.setFocusable(true);
        mSelectStatePop.setOutsideTouchable(true);
        mSelectStatePop.setBackgroundDrawable(getResources().getDrawable(R.color.color_transparent));
        mSelectStatePop.update();
        mSelectStatePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        if (mSelectStatePop.isShowing()) {
            mSelectStatePop.dismiss();
        } else {
            // The popup opens directly below the search bar.
            mSelectStatePop.showAsDropDown(searchLl);
        }
    }
}
