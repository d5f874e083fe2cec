/*
 * Shows one inspection rectification record, received as the "quality" intent extra, and lets the
 * responsible user submit the next step of its review. onCreate calls initView, which fills the
 * read-only fields from the record and starts requests for the notified users, the structure tree
 * and the result tree; onCreate then loads earlier submissions into histroyLl. Which inputs appear
 * depends on the record's correctiveStatus and the stored userId. addPaths holds the picked
 * pictures followed by an "addpic" placeholder. Saving processes those pictures into minPaths on a
 * background task and only then calls submitRectification, which posts the new status, the remark
 * and the files.
 */
package com.teldero.zhihuichengjian.ui.quality;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.AccidentAddPersonAdapter;
import com.teldero.zhihuichengjian.adapter.AualityTestAddPicAdapter;
import com.teldero.zhihuichengjian.bean.AddGroupPersonnelListRes;
import com.teldero.zhihuichengjian.bean.Quality;
import com.teldero.zhihuichengjian.bean.QualityListRes;
import com.teldero.zhihuichengjian.bean.SafetyBean;
import com.teldero.zhihuichengjian.bean.SafetyRes;
import com.teldero.zhihuichengjian.bean.Structure;
import com.teldero.zhihuichengjian.bean.StructureListRes;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.picturebrowser.view.ImageBrowseActivity;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.FileUtil;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.MyStructureTreeView;
import com.teldero.zhihuichengjian.widget.view.MyTreeView;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the picture adapter's listener so taps in the editable picture list reach onItemClick
 * below; the two read-only picture lists use their own anonymous listeners.
 */
public class RectificationActivity extends BaseActivity implements AualityTestAddPicAdapter.OnRecyclerViewClickListener{

    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_test)
    HXTextView saveTest;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.info_ll)
    LinearLayout infoLl;
    @Bind(R.id.state_tv)
    HXTextView stateTv;
    @Bind(R.id.info_tv)
    HXTextView infoTv;
    @Bind(R.id.rectification_time)
    HXTextView rectificationTime;
    @Bind(R.id.check_date_rl)
    RelativeLayout checkDateRl;
    @Bind(R.id.order_no_tv)
    HXTextView orderNoTv;
    @Bind(R.id.order_no_rl)
    RelativeLayout orderNoRl;
    @Bind(R.id.structure_tv)
    HXTextView structureTv;
    @Bind(R.id.structure_rl)
    RelativeLayout structureRl;
    @Bind(R.id.structure_title_rl)
    RelativeLayout structureTitleRl;
    @Bind(R.id.company_tv)
    HXTextView companyTv;
    @Bind(R.id.team_tv)
    HXTextView teamTv;
    @Bind(R.id.contacts_tv)
    HXTextView contactsTv;
    @Bind(R.id.contacts_moblie_tv)
    HXTextView contactsMoblieTv;
    @Bind(R.id.person_number)
    HXTextView personNumber;
    @Bind(R.id.no_notice_tv)
    HXTextView noNoticeTv;
    @Bind(R.id.add_notice_rv)
    RecyclerView addNoticeRv;
    @Bind(R.id.select_ll)
    LinearLayout selectLl;
    @Bind(R.id.result_rl)
    RelativeLayout resultRl;
    @Bind(R.id.test_project_tv)
    HXTextView testProjectTv;
    @Bind(R.id.test_project_etv)
    HXEditTextView testProjectEtv;
    @Bind(R.id.test_result_etv)
    HXEditTextView testResultEtv;
    @Bind(R.id.no_pic_tv)
    HXTextView noPicTv;
    @Bind(R.id.pic_rv)
    RecyclerView picRv;
    @Bind(R.id.remark_etv)
    HXEditTextView remarkEtv;
    @Bind(R.id.add_pic_rv)
    RecyclerView addPicRv;
    @Bind(R.id.histroy_ll)
    LinearLayout histroyLl;
    @Bind(R.id.pass)
    RadioButton pass;
    @Bind(R.id.notpass)
    RadioButton notpass;
    @Bind(R.id.result_rg)
    RadioGroup resultRg;
    @Bind(R.id.result_ll)
    LinearLayout resultLl;
    @Bind(R.id.pic_ll)
    LinearLayout picLl;
    @Bind(R.id.rectify_time)
    HXTextView rectifyTime;
    @Bind(R.id.test_rectify_etv)
    HXEditTextView testRectifyEtv;
    @Bind(R.id.correct_remark_etv)
    HXEditTextView correctRemarkEtv;
    @Bind(R.id.remark_ll)
    LinearLayout remarkLl;

    /**
     * The record being shown, set from the intent in initView; every request and the submit read
     * its id or status.
     */
    private Quality quality;
    private AccidentAddPersonAdapter noticedAdapter;
    private List<User> noticedPersons;
    private int year =0;
    private int monthOfYear = 0;
    private int dayOfMonth = 0;
    private List<String> addPaths;
    /**
     * Pictures already stored on the record; shown in picRv and opened in the image browser by
     * position.
     */
    private List<String> paths;
    /**
     * Adapter for the record's own pictures, built with the flag false and a listener that only
     * handles item taps.
     */
    private AualityTestAddPicAdapter picAdapter;
    /**
     * Reassigned for each history row, so after loading it holds only the adapter of the last row
     * built.
     */
    private AualityTestAddPicAdapter historyAdapter;
    private AlertDialog dialog;
    /**
     * Also reassigned per history row; each row keeps its own views, and this field ends up
     * pointing at the last row.
     */
    private ViewHolder viewHolder;
    /**
     * Picks the title among -1, 1 and 2; it is read from the "type" extra with default 1, and any
     * other value leaves the layout's own title text.
     */
    private int type =1;
    /**
     * Processed copies of the picked pictures, filled by getMinImage and read by
     * submitRectification, so submit must run only after getMinImage has set it.
     */
    private List<String> minPaths;
    /**
     * The editable picture list, built with the flag true and this activity as listener, so its
     * taps go to onItemClick.
     */
    private AualityTestAddPicAdapter addPicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type must be read before initView, which uses it to choose the title.
        type = getIntent().getIntExtra("type",1);
        setContentView(R.layout.activity_rectification);
        // Binding must follow setContentView so the binder finds the views in the inflated layout.
        ButterKnife.bind(this);
        initView();
        // initView finishes the activity and leaves quality null when the extra is missing, so the
        // history request is skipped in that case.
        if (quality != null) {
            getRectificationHistory();
        }
    }

    //初始化Views
    private void initView(){
        // finish only schedules the close; the toast still shows, and no view is touched on this
        // path.
        quality = (Quality) getIntent().getSerializableExtra("quality");
        if(quality == null){
            finish();
            showToast("\u8be5\u6761\u4fe1\u606f\u4e0d\u5b58\u5728");
        }else{

            switch (type){
                case -1:
                    tvTitleName.setText("\u73b0\u573a\u6574\u6539\u8be6\u60c5");
                    break;
                case 1:
                    tvTitleName.setText("\u8d28\u91cf\u6574\u6539\u8be6\u60c5");
                    break;
                case 2:
                    tvTitleName.setText("\u5b89\u5168\u6574\u6539\u8be6\u60c5");
                    break;
            }
            // The order-number row is shown only when the record has a non-empty order number.
            if(!Utils.isEmpty(quality.getOrderNo())){
                orderNoRl.setVisibility(View.VISIBLE);
                orderNoTv.setText(quality.getOrderNo());
            }else{
                orderNoRl.setVisibility(View.GONE);
            }
            // Both requests are asynchronous; their callbacks fill the notified-user list and the
            // structure tree whenever the responses arrive.
            getUserList(quality.getId());
            getpProjectStructureList(quality.getId());

            // The save button and the picture and remark inputs are made visible only for the
            // responsible user: contactId must match the stored userId in status 1 and 3, and
            // createBy must match it in status 2, which also shows the pass/fail group. Status 4
            // makes nothing visible.
            switch (quality.getCorrectiveStatus()){
                case 1://待整改
                    if(SPUtil.getString(this,"userId").equals(quality.getContactId())){
                        saveTest.setVisibility(View.VISIBLE);
                        picLl.setVisibility(View.VISIBLE);
                        remarkLl.setVisibility(View.VISIBLE);
                    }
                    stateTv.setText("\u5f85\u6574\u6539");
                    stateTv.setTextColor(getResources().getColor(R.color.color_1294db));
                    break;
                case 2://待复检
                    if(SPUtil.getString(this,"userId").equals(quality.getCreateBy())){
                        picLl.setVisibility(View.VISIBLE);
                        remarkLl.setVisibility(View.VISIBLE);
                        resultLl.setVisibility(View.VISIBLE);
                        saveTest.setVisibility(View.VISIBLE);
                    }
                    stateTv.setText("\u5f85\u590d\u68c0");
                    stateTv.setTextColor(getResources().getColor(R.color.color_978cff));
                    break;
                case 3://复检不通过
                    if(SPUtil.getString(this,"userId").equals(quality.getContactId())){
                        saveTest.setVisibility(View.VISIBLE);
                        picLl.setVisibility(View.VISIBLE);
                        remarkLl.setVisibility(View.VISIBLE);
                    }
                    stateTv.setText("\u590d\u68c0\u4e0d\u901a\u8fc7");
                    stateTv.setTextColor(getResources().getColor(R.color.color_ed8d70));
                    break;
                case 4://已整改
                    stateTv.setText("\u5df2\u6574\u6539");
                    stateTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                    break;
            }

            // Disabled so the date row does not react to taps on this screen.
            checkDateRl.setEnabled(false);
            rectificationTime.setText(quality.getBusinessDate());


//            檢查項目
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // All four fields get the same full-width, wrap-content params, so their height
            // follows their text.
            testProjectEtv.setLayoutParams(params);
            testResultEtv.setLayoutParams(params);
            testRectifyEtv.setLayoutParams(params);
            remarkEtv.setLayoutParams(params);

            rectificationTime.setText(quality.getCorrectiveCompletionDate());
            // testProjectTv is cleared here; the item text in testProjectEtv is filled only by
            // processResults once the result request returns.
            Utils.setEditTextViewUnable("",testProjectTv);
            getResultList(quality.getId());
            Utils.setEditTextViewUnable(quality.getResults(),testResultEtv);
            Utils.setEditTextViewUnable(quality.getCorrectiveCompletionDate(),rectifyTime);
            Utils.setEditTextViewUnable(quality.getCorrectiveRequest(),testRectifyEtv);
            Utils.setEditTextViewUnable(quality.getProjectStructureName(),structureTv);
            Utils.setEditTextViewUnable(quality.getProjectCompanyName(),companyTv);
            Utils.setEditTextViewUnable(quality.getTeamName(),teamTv);
            Utils.setEditTextViewUnable(quality.getContactName(),contactsTv);
            Utils.setEditTextViewUnable(quality.getContactMobile(),contactsMoblieTv);
            Utils.setEditTextViewUnable(quality.getRemark(),remarkEtv);
//            如果质量图片不存在
            if(quality.getPicList().size() == 0){
                noPicTv.setVisibility(View.VISIBLE);
                picRv.setVisibility(View.GONE);
            }else{
                // Tapping one of the record's pictures opens the image browser at that position;
                // the cast requires getPicList to return an ArrayList.
                picRv.setLayoutManager(getLinearLayoutManager());
                paths = quality.getPicList();
                picAdapter = new AualityTestAddPicAdapter(this,paths, new AualityTestAddPicAdapter.OnRecyclerViewClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        ImageBrowseActivity.startActivity(RectificationActivity.this, (ArrayList<String>) paths, position);
                    }

                    @Override
                    public void onClick(View v) {

                    }
                },false);
                picRv.setAdapter(picAdapter);
            }

            // The editable list starts with only the "addpic" placeholder; every later change
            // keeps it as the last entry, which onItemClick, onActivityResult and getMinImage rely
            // on.
            addPicRv.setLayoutManager(getLinearLayoutManager());
            addPaths = new ArrayList<>();
            addPaths.add("addpic");
            addPicAdapter = new AualityTestAddPicAdapter(RectificationActivity.this,addPaths,RectificationActivity.this,true);
            addPicRv.setAdapter(addPicAdapter);
        }
    }

    /**
     * Posts constructionId and the record id as a JSON body, with a header marking it as JSON. A
     * reply with status 1 builds the structure tree, any other status shows the server's msg, and
     * empty replies and failures are ignored.
     */
    private void getpProjectStructureList(String qualityId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this,"constructionid"));
            jsonObject.put("inspectionId",qualityId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Utils.requestData(null, this, "/inspection/queryInspectionProjectStructure/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    StructureListRes structureListRes = gson.fromJson(json, StructureListRes.class);
                    if(structureListRes.getStatus() == 1){
                        processProjectStructure(structureListRes.getValue());
                    }else{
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
     * Removes whatever structureRl holds before adding a fresh tree view, so a repeated response
     * replaces the tree instead of stacking a second one.
     */
    private void processProjectStructure(List<Structure> structures) {
        MyStructureTreeView mySelectTreeView = new MyStructureTreeView(this);
        mySelectTreeView.setDatas(structures);
        structureRl.removeAllViews();
        structureRl.addView(mySelectTreeView);

    }

    /**
     * Sends the record id in the query string with no body parameters; a reply with status 1 fills
     * the notified-user list.
     */
    private void getUserList(String securityId) {
        Utils.requestData(null, this, "/inspection/queryNotifyByInspectionId/" + SPUtil.getString(this,"uuid")+"?id="
                +securityId, null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    AddGroupPersonnelListRes personnelListRes = gson.fromJson(json, AddGroupPersonnelListRes.class);
                    if(personnelListRes.getStatus() == 1){
                        processNoticers(personnelListRes.getValue());
                    }else{
                        showToast(personnelListRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String json) {
            }
        });
    }

    /**
     * constructionId and the record's type go as body parameters while the record id rides in the
     * query string; only a non-empty value list reaches processResults.
     */
    private void getResultList(String qualityId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(this,"constructionid"));
        params.addBodyParameter("type", quality.getType() + "");
        Utils.requestData(null, this, "/inspection/constructionSafe/queryResultByInspectionId/" + SPUtil.getString(this, "uuid") + "?id=" + qualityId, params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    SafetyRes safetyRes = gson.fromJson(json, SafetyRes.class);
                    if (safetyRes.getStatus() == 1) {
                        if (safetyRes.getValue() != null && safetyRes.getValue().size() > 0) {
                            processResults(safetyRes.getValue());
                        }
                    } else {
                        showToast(safetyRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String json) {
            }
        });
    }

    /**
     * Shows the result tree and decides what goes into the free-text item field. When otherItems
     * is set, it is shown as is. Otherwise items is split on commas and compared with the tree's
     * leaf count, and when there are more items than leaves the last one is shown. For example
     * "A,B,C" against a tree with 2 leaves gives 3 > 2, so "C" is shown, while "A,B" leaves the
     * field empty.
     */
    private void processResults(List<SafetyBean> resultList) {
        if(resultList == null || resultList.size() <=0){
            selectLl.setVisibility(View.GONE);
            Utils.setEditTextViewUnable(quality.getItems(),testProjectEtv);
        }else{
            MyTreeView myTreeView = new MyTreeView(this);
            myTreeView.setDatas(resultList);
            resultRl.removeAllViews();
            resultRl.addView(myTreeView);
            if(Utils.isEmpty(quality.getOtherItems())){
                if(Utils.isEmpty(quality.getItems())){
                    Utils.setEditTextViewUnable("",testProjectEtv);
                }else{
                    String[] items = quality.getItems().split(",");
                    if(items.length <= getLeafCount(resultList)){
//                        items的长度不大于叶子节点数,说明当前整改的项目没有其他项
                        Utils.setEditTextViewUnable("",testProjectEtv);
                    }else{
                        String item = items[items.length-1];
                        Utils.setEditTextViewUnable(item,testProjectEtv);
                    }

                }

            }else{
                Utils.setEditTextViewUnable(quality.getOtherItems(),testProjectEtv);
            }
        }
    }

    /**
     * Running total for getLeafCount; the recursive calls add to this field instead of returning
     * partial sums.
     */
    int count = 0;
    /**
     * A node whose getData() list is empty counts as a leaf; otherwise its children are walked
     * depth-first. For the list [X, Y], where X has no children and Y has the childless P and Q,
     * the result is 3.
     */
    private int getLeafCount(List<SafetyBean> leafDatas){
        for (SafetyBean safetyBean:leafDatas){
            if(safetyBean.getData().size()<=0){
                count++;

            }else{
                getLeafCount(safetyBean.getData());
            }
        }

        return count;
    }

    /**
     * An empty list shows the no-notice label and builds no adapter; otherwise the horizontal list
     * is built with the flag false and no-op listeners, so taps on a person do nothing.
     */
    private void processNoticers(List<User> noticers) {
        if(noticers.size() == 0){
            noNoticeTv.setVisibility(View.VISIBLE);
        }else{
            noticedAdapter = new AccidentAddPersonAdapter(this,noticers, new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                }

                @Override
                public void onClick(View v) {

                }
            },false);
            addNoticeRv.setLayoutManager(getLinearLayoutManager());
            addNoticeRv.setAdapter(noticedAdapter);
            // The count shown is the size of the returned list, placed between two fixed pieces of
            // text.
            personNumber.setText("\u5df2\u9009\u62e9"+noticers.size()+"\u4eba");
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.save_test, R.id.info_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_test:
                getMinImage();
                break;
            case R.id.info_rl:
                // isShown also checks the ancestors' visibility, not only infoLl's own, and the
                // header text is switched to match the new state.
                if (infoLl.isShown()) {
                    infoLl.setVisibility(View.GONE);
                    infoTv.setText("\u57fa\u672c\u4fe1\u606f\uff08\u4fe1\u606f\u5df2\u6298\u53e0\uff0c\u70b9\u51fb\u5c55\u5f00\uff09");
                } else {
                    infoLl.setVisibility(View.VISIBLE);
                    infoTv.setText("\u57fa\u672c\u4fe1\u606f\uff08\u4fe1\u606f\u5df2\u5c55\u5f00\uff0c\u70b9\u51fb\u6298\u53e0\uff09");
                }
                break;
        }
    }

    /**
     * setType only changes the field; the title was already chosen in initView, so calling it
     * later does not retitle the screen.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Request code 1 matches the selector started in onItemClick; the returned "select_result"
     * list replaces addPaths, and the placeholder is appended again so it stays last. Without data
     * the list is left unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && data !=null){
            addPaths = data.getStringArrayListExtra("select_result");
            addPaths.add("addpic");
            if(addPicAdapter != null){
                addPicAdapter.setPaths(addPaths);
            }
        }
    }

    /**
     * Tapping the placeholder opens the multi-image selector; tapping a picture removes it at
     * once. The selector receives the current picks as its preselected list and allows at most 9
     * in total, and its result arrives in onActivityResult.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (addPaths.get(position).equals("addpic")) {
            List<String> tempStrings = new ArrayList<>();
            tempStrings.addAll(addPaths);
            // Drops the last entry, which is the placeholder, so only real paths are preselected.
            tempStrings.remove(tempStrings.size() - 1);
            MultiImageSelector.create()
                    .showCamera(true)
                    .count(9)
                    .multi() // 多选模式
                    .origin((ArrayList<String>) tempStrings)
                    .start(this, 1);
        } else {
            addPaths.remove(position);
            addPicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the submit request from the record id, the current user, the next status, the remark
     * and each processed picture. If the current status is 4, no correctiveStatus parameter is
     * sent. minPaths must already be set, which getMinImage does before calling this. A reply with
     * status 1 sets result 1001 and closes the screen; any other status shows the server's msg.
     */
    private void submitRectification(){
        RequestParams params = new RequestParams();
        params.addBodyParameter("inspectionId",quality.getId());
        params.addBodyParameter("personId",SPUtil.getString(this,"userId"));

//        如果是待整改，直接传递2，状态变为待复检
        switch (quality.getCorrectiveStatus()){
            case 1:
                params.addBodyParameter("correctiveStatus","2");
                break;
            case 2:
                // Repeats the check getMinImage already makes, so this method cannot submit status
                // 2 without a pass or fail choice even when called on its own.
                if (resultRg.getCheckedRadioButtonId() == -1) {
                    showToast("\u8bf7\u9009\u62e9\u5904\u7406\u7ed3\u679c");
                    return;
                } else if (resultRg.getCheckedRadioButtonId() == R.id.pass) {
                    params.addBodyParameter("correctiveStatus","4");
//                    保存后状态为已整改，状态为4
                } else if(resultRg.getCheckedRadioButtonId() == R.id.notpass){
                    params.addBodyParameter("correctiveStatus","3");
//                    复检不通过，状态为3
                }
                break;
            case 3:
                params.addBodyParameter("correctiveStatus","2");
//                复检不通过后重新提交，状态变为待复检
                break;
        }
        params.addBodyParameter("remark",correctRemarkEtv.getEditableText().toString());
        // Files are sent as files[0], files[1] and so on, in the order the pictures were picked;
        // the placeholder is not among them.
        if (minPaths.size() > 0) {
            for (int i = 0; i < minPaths.size(); i++) {
                params.addBodyParameter("files[" + i + "]", new File(minPaths.get(i)));
            }
        }
        Utils.requestData(getResources().getString(R.string.loading), this, "/inspection/saveCorrectiveProcess/" + SPUtil.getString(this,"uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                try {
                    // A reply that is not JSON, or that lacks msg or status, throws JSONException,
                    // which is only logged, and the screen stays open.
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    if (object.getInt("status") == 1) {
                        showToast("\u63d0\u4ea4\u6210\u529f");
                        // Result code 1001 is handed back to whatever started this activity for a
                        // result before it closes.
                        RectificationActivity.this.setResult(1001);
                        finish();
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String json) {
                // Failure bodies must be JSON with a msg field for a toast to appear; anything
                // else is only logged.
                try {
                    String msg = new JSONObject(json).getString("msg");
                    showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //返回水平方向的LinearLayoutManager
    private LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * For status 2 a pass or fail choice is required before any work. When addPaths holds more
     * than the placeholder, each picked picture is passed through FileUtil.handleUploadImg and
     * written as a new jpg under imageDir1 on a background thread, and submitRectification runs in
     * onPostExecute on the main thread once minPaths is complete. With only the placeholder,
     * minPaths is set empty and submit runs at once.
     */
    private void getMinImage() {
        if (quality.getCorrectiveStatus() == 2 && resultRg.getCheckedRadioButtonId() == -1) {
            showToast("\u8bf7\u9009\u62e9\u5904\u7406\u7ed3\u679c");
            return;
        }
        if(addPaths.size()>1){
            Utils.startDownload(getResources().getString(R.string.loading), this);
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    minPaths = new ArrayList<>();
                    // The bound size-1 skips the trailing placeholder; two picks plus the
                    // placeholder give size 3, so indexes 0 and 1 are processed.
                    for (int i = 0; i < addPaths.size()-1; i++) {
                        // Each file name is the current time in milliseconds.
                        String path = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";
                        FileUtil.writeByteArrayToPath(path, FileUtil.handleUploadImg(addPaths.get(i)));
                        minPaths.add(path);
                    }
                    return null;
                }


                @Override
                protected void onPostExecute(Void aVoid) {
                    submitRectification();
                }
            }.execute();
        }else{
            minPaths = new ArrayList<>();
            submitRectification();
        }
    }

    /**
     * Requests the first page of up to 100 past steps for this record, sent as a JSON body. Each
     * returned record becomes one inflated item_submit_task row appended to histroyLl, so rows are
     * added, never replaced; the method is called once, from onCreate.
     */
    private void getRectificationHistory(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("inspectionId", quality.getId());
            jsonObject.put("pageNum", "1");
            jsonObject.put("pageSize", "100");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Utils.requestData(null, this, "/inspection/queryCorrectiveProcessList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    QualityListRes groupListRes = gson.fromJson(json, QualityListRes.class);
                    // A null parse result or a null value list returns early and leaves the
                    // history block as it was.
                    if (groupListRes == null || groupListRes.getValue() == null) {
                        return;
                    }
                    // _Quality is final so each row's picture listener opens that row's own
                    // picture list.
                    for(final Quality _Quality:groupListRes.getValue()){
                        View convertView = LayoutInflater.from(RectificationActivity.this).inflate(R.layout
                                .item_submit_task, null, false);
                        viewHolder = new ViewHolder(convertView);
                        viewHolder.data.setText(_Quality.getCreateTime());
                        viewHolder.name.setText(_Quality.getCreateBy());
                        // An empty remark keeps the row layout's default remark text.
                        if(!Utils.isEmpty(_Quality.getRemark())){
                            viewHolder.remarkTv.setText(_Quality.getRemark());
                        }

                        // Status values outside 1 to 4 leave the row's state text and icon as
                        // inflated.
                        switch (_Quality.getCorrectiveStatus()){
                            case 1:
                                viewHolder.stateTv.setText("\u63d0\u4ea4\u6574\u6539");
                                viewHolder.stateTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                                viewHolder.stateIv.setImageResource(R.mipmap.already_confirmed);
                                break;
                            case 2:
                                viewHolder.stateTv.setText("\u63d0\u4ea4\u590d\u68c0");
                                viewHolder.stateIv.setImageResource(R.mipmap.already_confirmed);
                                viewHolder.stateTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                                break;
                            case 3:
                                viewHolder.stateTv.setText("\u590d\u68c0\u4e0d\u901a\u8fc7");
                                viewHolder.stateTv.setTextColor(getResources().getColor(R.color.color_f1636a));
                                viewHolder.stateIv.setImageResource(R.mipmap.canceled);
                                break;
                            case 4:
                                viewHolder.stateTv.setText("\u6574\u6539\u901a\u8fc7");
                                viewHolder.stateIv.setImageResource(R.mipmap.already_confirmed);
                                viewHolder.stateTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                                break;
                        }

                        historyAdapter = new AualityTestAddPicAdapter(RectificationActivity.this,_Quality.getPicList(), new AualityTestAddPicAdapter.OnRecyclerViewClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                ImageBrowseActivity.startActivity(RectificationActivity.this, (ArrayList<String>) _Quality.getPicList(), position);
                            }

                            @Override
                            public void onClick(View v) {

                            }
                        },false);
                        viewHolder.picRv.setLayoutManager(getLinearLayoutManager());
                        viewHolder.picRv.setAdapter(historyAdapter);
                        histroyLl.addView(convertView);
                    }
                    // The block is shown whenever a value list came back, even an empty one.
                    histroyLl.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(String json) {
            }
        });
    }


    /**
     * Holds the views of one history row; the constructor binds them from the row view through the
     * generated ViewHolder binder.
     */
    static class ViewHolder {
        @Bind(R.id.state_iv)
        ImageView stateIv;
        @Bind(R.id.state_tv)
        HXTextView stateTv;
        @Bind(R.id.remark_tv)
        HXTextView remarkTv;
        @Bind(R.id.pic_rv)
        RecyclerView picRv;
        @Bind(R.id.name)
        HXTextView name;
        @Bind(R.id.data)
        HXTextView data;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
