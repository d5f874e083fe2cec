/*
 * Shows the project schedule as a tree list and lets permitted users change a node's completion
 * percent. onCreate caches the two permission checks, then initView attaches the adapter to
 * mLinkedList and starts getProjectInfo. The response is turned into Node objects, ordered by
 * NodeHelper and appended to that list. The adapter calls back into OnUpdate or OnFinish, and each
 * checks its cached permission before opening the percent dialog or sending 100 through
 * updatePercent. A successful update sets the node's percent to the value the server returns and
 * redraws the list.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.ScheduleBean;
import com.teldero.zhihuichengjian.bean.ScheduleBeanRes;
import com.teldero.zhihuichengjian.bean.ScheduleRes;
import com.teldero.zhihuichengjian.treeview.Node;
import com.teldero.zhihuichengjian.treeview.NodeHelper;
import com.teldero.zhihuichengjian.treeview.ProjectScheduleTreeAdapter;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工程进度
 */
public class ProjectScheduleActivity extends BaseActivity implements View.OnClickListener, ProjectScheduleTreeAdapter.OnUpdateClickListener,ProjectScheduleTreeAdapter.OnFinishClickListener {

    @Bind(R.id.project_list)
    ListView projectList;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.has_authority)
    HXTextView hasAuthority;
    private ProjectScheduleTreeAdapter mAdapter;
    /**
     * Rows given to the adapter. Only getProjectInfo's success path fills it and nothing clears
     * it, so each successful load appends.
     */
    private LinkedList<Node> mLinkedList = new LinkedList<>();
    /**
     * Permission flags, read once in onCreate. OnFinish checks hasAffirm and OnUpdate checks
     * hasUpdate.
     */
    private boolean hasAffirm = false;
    private boolean hasUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_structure);
        ButterKnife.bind(this);
        // Must run before initView, which reads both flags to decide whether to show the authority
        // label.
        hasAffirm = hasAffirm();
        hasUpdate = hasUpdate();
        initView();
    }

    private void initView() {
        titleTv.setText("工程进度");
        // The label is made visible only when either permission is held. Otherwise its visibility
        // is left as the layout set it.
        if (hasUpdate || hasAffirm) {
            hasAuthority.setVisibility(View.VISIBLE);
        }
        mAdapter = new ProjectScheduleTreeAdapter(this, mLinkedList);
        projectList.setAdapter(mAdapter);
        mAdapter.setOnUpdateClickListener(this);
        mAdapter.setOnFinishClickListener(this);
        // Passing null keeps id out of the request body, so only constructionId is sent.
        getProjectInfo(null);
    }

    /**
     * Posts constructionId, plus id when it is non-empty, to the schedule loadTree endpoint for
     * the saved uuid. On status 1 with items it appends the sorted nodes and refreshes; otherwise
     * it shows a toast.
     */
    private void getProjectInfo(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            if (!Utils.isEmpty(id)) {
                jsonObject.put("id", id);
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
        Utils.requestData(this, "/projectSchedule/loadTree/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // An empty response body is ignored without any toast.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    ScheduleRes scheduleRes = gson.fromJson(json, ScheduleRes.class);
                    if (scheduleRes.getStatus() == 1) {
                        List<ScheduleBean> scheduleBeanList = scheduleRes.getValue();
                        // For example, a value of [] shows the empty-list notice and leaves the
                        // rows unchanged.
                        if (scheduleBeanList.size() <= 0) {
                            showToast("当前列表数据为空");
                        } else {
                            List<Node> data = addData(scheduleRes.getValue());
                            // sortNodes orders the flat node list before it is appended.
                            mLinkedList.addAll(NodeHelper.sortNodes(data));
                            mAdapter.notifyDataSetChanged();
                        }

                    } else {
                        showToast(scheduleRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * Copies each bean into a List<Node>. ScheduleBean must be a Node subtype for add to compile,
     * and the copy is needed because a List<ScheduleBean> cannot be passed where a List<Node> is
     * expected.
     */
    private List<Node> addData(List<ScheduleBean> datas) {
        List<Node> data = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            data.add(datas.get(i));
        }
        return data;
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Opens a dialog with a text box. On confirm the text is parsed as a float and sent through
     * updatePercent: for example, "45.5" sends 45.5, while "" or "abc" throw NumberFormatException
     * and close the dialog without a request.
     */
    private void EdittextDialog(final Node node) {
        final View editView = LayoutInflater.from(this).inflate(R.layout.editbox_layout, null);
        final EditText edit = (EditText) editView.findViewById(R.id.editText);
        new AlertDialog.Builder(this)
                .setTitle("请修改进度")
                .setView(editView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        float percent;
                        try {
                            percent = Float.parseFloat(edit.getEditableText().toString());
                        } catch (NumberFormatException e) {
                            // not a number: nothing to update
                            return;
                        }
                        updatePercent(node,percent);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Sends constructionId, the node's id, its isLeaf flag and the new percent. On status 1 the
     * node takes the percent from the response value, not the requested one, and the list is
     * redrawn.
     */
    private void updatePercent(final Node node, float percent) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("id", node.get_id());
            jsonObject.put("isLeaf", node.getIsLeaf());
            jsonObject.put("percent", percent);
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
        Utils.requestData(this, "/projectSchedule/updatePercent/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    ScheduleBeanRes scheduleRes = gson.fromJson(json, ScheduleBeanRes.class);
                    if (scheduleRes.getStatus() == 1) {
                        // The server's percent is used here, so the row shows whatever the server
                        // stored.
                        node.set_percent(scheduleRes.getValue().getPercent());
                        showToast("修改成功");
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showToast(scheduleRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * 确定完成
     */
    @Override
    public void OnFinish(Node node) {
        if (hasAffirm) {
            // Marking a node finished is an update to 100; the int widens to the float 100.0.
            updatePercent(node, 100);
        } else {
            showToast("您没有该权限");
        }
    }

    /**
     * 修改进度
     */
    @Override
    public void OnUpdate(Node node) {
        if (hasUpdate) {
            // Editing goes through the dialog, and the request is sent only after the user
            // confirms with a number.
            EdittextDialog(node);
        } else {
            showToast("您没有该权限");
        }
    }
}
