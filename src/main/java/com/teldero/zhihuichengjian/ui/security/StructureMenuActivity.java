/*
 * Loads the construction's structure tree from the server and lets the user pick inspection
 * locations in it. With type 6 a single-select tree is shown and a tap opens TaskCreateActivity at
 * once; with any other type a multi-select tree is shown and the save button opens a screen picked
 * by type. In both cases recursion prunes a cloned copy of the tree down to the nodes in leafs and
 * their ancestors, and that copy is passed on.
 */
package com.teldero.zhihuichengjian.ui.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Structure;
import com.teldero.zhihuichengjian.bean.StructureListRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.engineering.task.TaskCreateActivity;
import com.teldero.zhihuichengjian.ui.quality.QualityQuestionActivity;
import com.teldero.zhihuichengjian.ui.quality.QualityTestActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.MySelectTreeView;
import com.teldero.zhihuichengjian.widget.view.MySingleSelectTreeView;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class StructureMenuActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_tv)
    HXTextView saveTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.content_rl)
    RelativeLayout contentRl;

    /**
     * Only one of the two trees is built, depending on type; both stay null until a load succeeds.
     */
    private MySelectTreeView myTree;

    private MySingleSelectTreeView mySingleTree;

    private List<Structure> mDatas;

    /**
     * Selected nodes; replaced by the tree's current selection just before recursion, which tests
     * each node against it.
     */
    private List<Structure> leafs;

    private int type;


    /**
     * Last node tapped in the single-select tree; being static, it is shared by all instances and
     * keeps its value after the activity finishes.
     */
    private static Structure structure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_structure_menu);
        ButterKnife.bind(this);
        titleTv.setText("检查部位选择");
        if(leafs==null){
            leafs = new ArrayList<>();
        }

        type = getIntent().getIntExtra("type",1);
        // The single-select tree navigates on tap, so type 6 has no use for the save button.
        if(type==6){
            saveTv.setVisibility(View.GONE);
        }

        getStructureInfo(getResources().getString(R.string.loading));
    }

    /**
     * Sends only constructionId as the JSON body to a path ending in the stored uuid, with the
     * loading string as alert text. A non-empty list becomes mDatas and is rendered by process; an
     * empty or missing list shows the server's message, and a failure leaves the content area
     * empty.
     */
    private void getStructureInfo(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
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
        Utils.requestData(alert, this, "/taskDistribution/queryScheduledPlanList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    StructureListRes structureListRes = gson.fromJson(json, StructureListRes.class);
                    if (structureListRes.getValue() != null && structureListRes.getValue().size() > 0) {
                        mDatas = structureListRes.getValue();
                         process();
                    } else {
                        showToast(structureListRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * Adds the tree view for the current type into contentRl; it runs once per successful load, as
     * getStructureInfo is only called from onCreate.
     */
    private void process() {
        if(type==6){
            mySingleTree = new MySingleSelectTreeView(this);
            mySingleTree.setDatas(mDatas);
            contentRl.addView(mySingleTree);
            mySingleTree.setOnItemClickListener(new MySingleSelectTreeView.OnItemClickListener() {
                @Override
                public void click(Structure structure) {
                    StructureMenuActivity.structure = structure;
                    // The single tree's selection becomes leafs, so recursion prunes against what
                    // that tree reports as selected.
                    leafs = mySingleTree.getSelectedDatas();
                    List<Structure> selectedStructures = recursion(mDatas);
                    Intent intent = new Intent(StructureMenuActivity.this,TaskCreateActivity.class);
                    intent.putExtra("struct",structure);
                    intent.putExtra("selectedStructures",(Serializable)selectedStructures);
                    startActivity(intent);
                }
            });
        } else {
            myTree = new MySelectTreeView(this);
            myTree.setDatas(mDatas);
            contentRl.addView(myTree);
        }


    }

    /**
     * Each node is cloned and its children pruned first; a node found in leafs is kept as cloned,
     * without swapping in the pruned children, and any other node is kept only if some child
     * survived, with the pruned list as its children. Example: A with children B (children C, D)
     * and E, and leafs holding D, gives A with child B with child D. Matching uses leafs.contains,
     * so it follows Structure.equals, and setData is only called on clones, never on the nodes of
     * mDatas.
     */
    private List<Structure> recursion(List<Structure> list) {
        List<Structure> newDatas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            try {
                Structure s = list.get(i);
                Structure cs = (Structure) s.clone();
                List<Structure> datas = recursion(s.getData());
                if(leafs.contains(cs)){
                    newDatas.add(cs);
                } else if (datas.size() > 0) {
                    cs.setData(datas);
                    newDatas.add(cs);
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return newDatas;
    }

    @Override
    @OnClick({R.id.iv_back, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_tv:
                // myTree is created only when the data load succeeds and type is not 6; before
                // that, tapping save does nothing.
                if (myTree == null) {
                    break;
                }
                leafs = myTree.getSelectedDatas();
                if(leafs.size()>0){
                    List<Structure> selectedStructures = recursion(mDatas);
                    Intent intent = new Intent();
                    if(type==1){
                        intent.setClass(this,QualityTestActivity.class);
                    } else if (type==3){
                        intent.setClass(this,DailySecurityTestActivity.class);
                    } else if(type==4){
                        intent.setClass(this,QualityQuestionActivity.class);
                    } else if(type==5){
                        intent.setClass(this,SecurityQuestionActivity.class);
                    }
                    // Both the pruned tree and the flat selection go to the next screen; the casts
                    // are needed because putExtra takes a Serializable, not a List.
                    intent.putExtra("selectedStructures", (Serializable) selectedStructures);
                    intent.putExtra("leafs", (Serializable) leafs);
                    startActivity(intent);
                } else {
                    showToast("请至少选择一项");
                }
        }
    }
}
