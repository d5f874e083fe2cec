/*
 * Shows the scheduled plan as a tree list. onCreate sets the title, attaches a ScheduleTreeAdapter
 * over mLinkedList and requests the tree once. The response's ScheduleBean items become Nodes, are
 * ordered by NodeHelper and are appended before the adapter redraws.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.ScheduleBean;
import com.teldero.zhihuichengjian.bean.ScheduleRes;
import com.teldero.zhihuichengjian.treeview.Node;
import com.teldero.zhihuichengjian.treeview.NodeHelper;
import com.teldero.zhihuichengjian.treeview.ScheduleTreeAdapter;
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
 * Description: 进度计划
 */
public class ScheduledPlanActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.project_list)
    ListView projectList;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    private ScheduleTreeAdapter mAdapter;
    /**
     * Grows only in getScheduleInfo's success callback; nothing clears it.
     */
    private LinkedList<Node> mLinkedList = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the structure screen's layout, which supplies project_list, title_tv and iv_back.
        setContentView(R.layout.activity_project_structure);
        ButterKnife.bind(this);
        titleTv.setText("进度计划");
        mAdapter = new ScheduleTreeAdapter(this, projectList, mLinkedList);
        projectList.setAdapter(mAdapter);
        getScheduleInfo(null);
    }

    /**
     * Builds a body of constructionId, plus id only when it is non-empty, and posts it to
     * scheduledPlan/loadTree with the stored uuid. An empty reply is ignored, a status other than
     * 1 shows the message, and status 1 with no items shows the empty notice. Otherwise the nodes
     * are appended and the list is refreshed.
     */
    private void getScheduleInfo(String id) {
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
        Utils.requestData(this, "/scheduledPlan/loadTree/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    ScheduleRes scheduleRes = gson.fromJson(json, ScheduleRes.class);
                    if (scheduleRes.getStatus() == 1) {
                        List<ScheduleBean> scheduleBeanList = scheduleRes.getValue();
                        if (scheduleBeanList.size() <= 0) {
                            showToast("当前列表数据为空");
                        } else {
                            List<Node> data = addData(scheduleRes.getValue());
                            // notifyDataSetChanged must follow the addAll so the ListView re-reads
                            // the changed list.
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
     * Copies each ScheduleBean into a new List<Node>, since generics don't allow passing a
     * List<ScheduleBean> as a List<Node> directly.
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
}
