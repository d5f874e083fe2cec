/*
 * Shows the project structure as a tree list. onCreate binds the views, attaches a NodeTreeAdapter
 * over mLinkedList and calls getStructureInfo once. A successful response is turned into Node
 * objects, ordered by NodeHelper and appended to mLinkedList, and then the adapter is told to
 * redraw. The back icon closes the screen.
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
import com.teldero.zhihuichengjian.bean.StructureBean;
import com.teldero.zhihuichengjian.bean.StructureRes;
import com.teldero.zhihuichengjian.treeview.Node;
import com.teldero.zhihuichengjian.treeview.NodeHelper;
import com.teldero.zhihuichengjian.treeview.NodeTreeAdapter;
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
 * Description: 工程结构
 */
public class ProjectStructureActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.project_list)
    ListView projectList;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    private NodeTreeAdapter mAdapter;
    /**
     * Filled only by getStructureInfo's success path and never cleared, so each successful load
     * appends.
     */
    private LinkedList<Node> mLinkedList = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_structure);
        ButterKnife.bind(this);
        titleTv.setText("工程结构");
        mAdapter = new NodeTreeAdapter(this, projectList, mLinkedList);
        projectList.setAdapter(mAdapter);
        // Passing null leaves id out, so the body carries constructionId alone.
        getStructureInfo(null);
    }

    /**
     * Sends the JSON body to the projectStructure loadTree endpoint for the stored uuid. Status 1
     * with items appends them, status 1 with none shows the empty notice, any other status shows
     * the server message, and an empty body does nothing.
     */
    private void getStructureInfo(String id) {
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
            // StringEntity declares UnsupportedEncodingException, but UTF-8 is a charset every
            // Java platform supports.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(this, "/projectStructure/loadTree/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    StructureRes structureRes = gson.fromJson(json, StructureRes.class);
                    if (structureRes.getStatus() == 1) {
                        List<StructureBean> structureBeanList = structureRes.getValue();
                        if (structureBeanList.size() <= 0) {
                            showToast("当前列表数据为空");
                        } else {
                            List<Node> data = addData(structureRes.getValue());
                            // sortNodes orders the flat response before it is appended. When
                            // mLinkedList starts empty, it ends up holding exactly the sorted
                            // result.
                            mLinkedList.addAll(NodeHelper.sortNodes(data));
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(structureRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * Widens List<StructureBean> to List<Node> item by item; StructureBean must be a Node subtype
     * for this to compile.
     */
    private List<Node> addData(List<StructureBean> datas) {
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
