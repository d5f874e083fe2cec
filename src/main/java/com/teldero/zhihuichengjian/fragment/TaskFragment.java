/*
 * One page of tasks, for the status in its arguments, shown in a pull-to-refresh list.
 * onCreateView, pull-down and reLoad reset pageIndex to 1 and call getTaskList. getTaskList posts
 * a JSON query to the task endpoint, and its success callback parses a TaskListRes and hands the
 * list to addData. Page 1 installs the answer's list with a new TaskAdapter; later pages append to
 * it, and pageIndex advances after each non-empty page.
 */
package com.teldero.zhihuichengjian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.TaskAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.Task;
import com.teldero.zhihuichengjian.bean.TaskListRes;
import com.teldero.zhihuichengjian.ui.engineering.task.SubmitTaskActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * One page of TaskListActivity: the tasks of one status, 10 per page.
 */
public class TaskFragment extends BaseFragment {

    private PullToRefreshListView taskLv;
    /**
     * Null until the first page arrives; page 1 replaces it with the list from the answer.
     */
    private List<Task> tasks;
    /**
     * Built anew for every page-1 answer, so a refresh swaps the adapter instead of clearing rows.
     */
    private TaskAdapter taskAdapter;
    private int status;
    /**
     * The 1-based number of the next page to request.
     */
    private int pageIndex = 1;

    public static TaskFragment newInstance(int status) {
        TaskFragment fragment = new TaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_list, container, false);
        status = getArguments().getInt("status");
        taskLv = (PullToRefreshListView) view.findViewById(R.id.page_lv);
        taskLv.setMode(PullToRefreshBase.Mode.BOTH);
        taskLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh header is row 0. The host reloads every page on result 1001.
                Intent intent = new Intent(getActivity(), SubmitTaskActivity.class);
                // Position 1 maps to tasks[0]; rows exist only once addData has set tasks.
                intent.putExtra("task", tasks.get(position - 1));
                getActivity().startActivityForResult(intent, 1);
            }
        });
        taskLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1, which makes addData install a new list and
                // adapter.
                pageIndex = 1;
                getTaskList(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests pageIndex as advanced by the last addData, e.g. 3 after pages 1
                // and 2.
                getTaskList(null);
            }
        });
        // A page whose view is built again (the pager dropped it) loads from the first page.
        pageIndex = 1;
        getTaskList(getResources().getString(R.string.loading));
        return view;
    }

    /**
     * Reloads from the first page; a page whose view is not built yet loads when it is.
     */
    public void reLoad() {
        if (taskLv != null) {
            pageIndex = 1;
            // No alert is passed here, unlike the first load in onCreateView.
            getTaskList(null);
        }
    }

    private void getTaskList(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(getActivity(), "constructionid"));
            // As in the host's counts: without the list right only the user's own tasks are shown.
            if (!hasList()) {
                // The user id goes under "userId" here, whereas RectificationListFragment sends it
                // as "contactId".
                jsonObject.put("userId", SPUtil.getString(getActivity(), "userId"));
            }
            jsonObject.put("status", "" + status);
            // Unlike the status, pageNum is put as a number rather than a string.
            jsonObject.put("pageNum", pageIndex);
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
        // The uuid from SPUtil is appended to the path; the JSON body holds the filters.
        Utils.requestData(alert, getActivity(), "/taskDistribution/queryList/" + SPUtil.getString(getActivity(), "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // Both outcomes end a running pull animation before anything else.
                if (taskLv.isRefreshing()) {
                    taskLv.onRefreshComplete();
                }
                // An empty answer, or one whose status is not 1, leaves the list, the mode and
                // pageIndex unchanged.
                if (!Utils.isEmpty(json)) {
                    TaskListRes taskListRes = new Gson().fromJson(json, TaskListRes.class);
                    if (taskListRes.getStatus() == 1 && taskListRes.getValue() != null) {
                        addData(taskListRes.getValue());
                    }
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

    private void addData(List<Task> datas) {
        // Page 1 decides between the empty view and the rows, then shows the answer's list through
        // a fresh adapter.
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(taskLv);
            } else {
                dismissEmptyView();
            }
            tasks = datas;
            taskAdapter = new TaskAdapter(getActivity(), tasks);
            taskLv.setAdapter(taskAdapter);
            // A full page of 10 turns pull-up back on after a short page had turned it off.
            if (datas.size() == 10) {
                taskLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            // Later pages are appended to tasks, and the adapter is told the data changed.
            tasks.addAll(datas);
            taskAdapter.notifyDataSetChanged();
        }
        // Any page shorter than 10, e.g. 4 rows, leaves only pull-down enabled.
        if (datas.size() < 10) {
            taskLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // An empty page leaves pageIndex alone, so the next pull-up asks for the same page.
        if (datas.size() != 0) {
            pageIndex++;
        }
    }
}
