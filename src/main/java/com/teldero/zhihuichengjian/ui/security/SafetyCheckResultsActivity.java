/*
 * Sends the item ids passed in the intent to the safety-check results endpoint and shows the
 * returned three-level tree in an expandable list. Taps on leaves come back through the adapter's
 * callback, which toggles the leaf and records cloned copies of the leaf, its middle item and its
 * top item in separate lists. Tapping detail rebuilds parent and child links among those clones
 * and opens one of several activities chosen by the intent's type. onStart must run before any
 * tap, because it creates the selection lists.
 */
package com.teldero.zhihuichengjian.ui.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.FirstFloorAdapter;
import com.teldero.zhihuichengjian.bean.SafetyBean;
import com.teldero.zhihuichengjian.bean.SafetyResultsRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.quality.QualityQuestionActivity;
import com.teldero.zhihuichengjian.ui.quality.QualityTestActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SafetyCheckResultsActivity extends BaseActivity implements View.OnClickListener, FirstFloorAdapter.OnExpandClickListener {

    @Bind(R.id.results_lv)
    ExpandableListView resultsLv;
    @Bind(R.id.tv_back)
    HXTextView tvBack;
    @Bind(R.id.tv_title)
    HXTextView tvTitle;
    @Bind(R.id.tv_detail)
    HXTextView tvDetail;

    private FirstFloorAdapter mAdapter;
    private List<SafetyBean> mSafetyList;
    /**
     * The selection lists hold clones, not the adapter's beans. selectedFirstDatas holds top
     * items, selectedSecondDatas holds middle items and selectedThirdDatas holds leaves.
     * selectedDatas is the list handed to the next screen.
     */
    private List<SafetyBean> selectedDatas,selectedFirstDatas,selectedSecondDatas,selectedThirdDatas;
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_check_results);
        ButterKnife.bind(this);
        // With no type extra the value is 2, so detail opens SecurityTestActivity.
        type = getIntent().getIntExtra("type",2);

        getSafetyCheckResults("加载中…");
        resultsLv.setGroupIndicator(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The lists are created only once, so selections survive a return from the next screen.
        // selectedDatas is emptied on each start so that the addAll in onClick does not stack
        // duplicates.
        if(selectedDatas == null)
            selectedDatas =new ArrayList<SafetyBean>() ;
        if(selectedFirstDatas == null)
            selectedFirstDatas =new ArrayList<SafetyBean>() ;
        if(selectedSecondDatas == null)
            selectedSecondDatas =new ArrayList<SafetyBean>() ;
        if(selectedThirdDatas == null)
            selectedThirdDatas =new ArrayList<SafetyBean>() ;
        selectedDatas.clear();
    }

    /**
     * alter is the loading text given to Utils.requestData. Every bean becomes an indexed body
     * parameter: two beans give itemsId[0] and itemsId[1], each holding that bean's id. The URL
     * ends with the stored uuid.
     */
    private void getSafetyCheckResults(String alter) {
        RequestParams params = new RequestParams();
        List<SafetyBean> tempList = (List<SafetyBean>) getIntent().getSerializableExtra("safetyBeanList");
        for (int j = 0; j < tempList.size(); j++) {
            params.addBodyParameter("itemsId[" + j + "]", tempList.get(j).getId());
        }
        Utils.requestData(alter, this, "/inspection/constructionSafe/querySafetyCheckResults/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String result) {

                // An empty result creates no adapter, so the list stays blank.
                if (!Utils.isEmpty(result)) {
                    Gson gson = new Gson();
                    SafetyResultsRes safetyRes = gson.fromJson(result, SafetyResultsRes.class);
                    mSafetyList = safetyRes.getValue();
                    process();
                }
            }

            @Override
            public void onFailure(String result) {
                showEmptyView(resultsLv);
            }
        });
    }

    private void process() {
        mAdapter = new FirstFloorAdapter(this, mSafetyList);
        resultsLv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Registering this activity as the child listener routes each leaf tap to onclick.
        mAdapter.setOnChildListener(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_detail})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_detail:
                // Detail only proceeds when at least one leaf is selected.
                if (selectedThirdDatas.size() > 0) {
                    // The clones' data lists were cleared when they were stored, so this rebuilds
                    // the tree from the selections alone. A middle clone is attached to the top
                    // clone whose id equals its parentId, and the contains check stops a repeated
                    // tap from adding it twice.
                    for (SafetyBean parent:selectedFirstDatas) {
                        for (SafetyBean child:selectedSecondDatas) {
                            if(!parent.getData().contains(child)&&child.getParentId().equals(parent.getId()))
                                parent.getData().add(child);
                        }
                    }
                    for (SafetyBean parent:selectedSecondDatas) {
                        for (SafetyBean child:selectedThirdDatas) {
                            if(!parent.getData().contains(child)&&child.getParentId().equals(parent.getId()))
                            parent.getData().add(child);
                        }
                    }

                    // The top clones now carry only the selected subtrees, and they become the
                    // payload.
                    selectedDatas.addAll(selectedFirstDatas);

                    Intent intent = new Intent();
                    //匹安全检查
                    if(type==1)
                        intent.setClass(this, QualityTestActivity.class);
                    else if(type==2)
                        intent.setClass(this, SecurityTestActivity.class);
                      //日常安全检查
                    else if(type==3)
                        intent.setClass(this, DailySecurityTestActivity.class);
                    //匹质量问题
                    else if(type==4)
                        intent.setClass(this, QualityQuestionActivity.class);
                    //匹安全问题
                    else if(type==5)
                        intent.setClass(this, SecurityQuestionActivity.class);

                    // The lists are cast to Serializable so they can go into the intent as extras.
                    intent.putExtra("selectedDatas", (Serializable) selectedDatas);
                    intent.putExtra("selectedFirstDatas", (Serializable) selectedFirstDatas);
                    intent.putExtra("leafDatas", (Serializable) selectedThirdDatas);
                    startActivity(intent);
                } else {
                    showToast("请至少选择一项");
                }
                break;
        }
    }

    public List<SafetyBean> getmSelectedSafetyList() {
        return selectedDatas;
    }

    /**
     * three is the adapter's own leaf and only has its selected flag toggled for display. one, two
     * and thr are clones of the top, middle and leaf items at the same positions. contains and
     * remove match a fresh clone against earlier ones through SafetyBean's equals.
     */
    @Override
    public void onclick(int groupPosition, int childPosition,int chilPosition) throws CloneNotSupportedException {
        try {
            SafetyBean three = mSafetyList.get(groupPosition).getData().get(childPosition)
                    .getData().get(chilPosition);
            SafetyBean one = (SafetyBean) mSafetyList.get(groupPosition).clone(),
                        two = (SafetyBean) one.getData().get(childPosition).clone(),
                        thr = (SafetyBean) two.getData().get(chilPosition).clone();


            // Deselecting removes the leaf from the leaf list and from every middle clone that had
            // it attached.
            if(selectedThirdDatas.contains(thr)) {
                three.setSelected(false);
                selectedThirdDatas.remove(thr);
                for (SafetyBean parent:selectedSecondDatas)
                    parent.getData().remove(thr);
            }
            else {
                three.setSelected(true);
                selectedThirdDatas.add(thr);
            }
           // The middle and top clones are stored once each, with their children cleared, so
           // onClick links only the selected children.
           if(!selectedSecondDatas.contains(two)) {
               two.getData().clear();
               selectedSecondDatas.add(two);
           }
           if(!selectedFirstDatas.contains(one)) {
               one.getData().clear();
               selectedFirstDatas.add(one);
           }

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

    }

}
