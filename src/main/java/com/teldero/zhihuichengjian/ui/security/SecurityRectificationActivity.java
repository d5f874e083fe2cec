/*
 * Shows one quality or safety rectification record passed in the launching Intent and lets the
 * current user submit the next step of its rectification process. onCreate reads the mode, binds
 * views and calls initView. initView fills the read-only fields and picks which input sections to
 * show from the record's status and the stored user id. It also starts requests for the notified
 * users, the check-result tree and, for record type 3, the project structure, after which onCreate
 * requests the history list. Saving runs from onClick through getMinImage, which compresses the
 * picked images off the main thread into minPaths, to submitRectification, which posts the new
 * status, remark and files. The picker list addPaths always ends with the "addpic" entry, which
 * onItemClick treats as a request to open the image picker.
 */
package com.teldero.zhihuichengjian.ui.security;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.teldero.zhihuichengjian.adapter.SafetyCheckResultsAdapter;
import com.teldero.zhihuichengjian.bean.AddGroupPersonnelListRes;
import com.teldero.zhihuichengjian.bean.SafetyBean;
import com.teldero.zhihuichengjian.bean.SafetyRes;
import com.teldero.zhihuichengjian.bean.Security;
import com.teldero.zhihuichengjian.bean.SecurityListRes;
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
 * Implements the picture adapter's click interface so the add-picture list can report taps back to
 * onItemClick. The read-only picture lists get their own anonymous listeners instead.
 */
public class SecurityRectificationActivity extends BaseActivity implements AualityTestAddPicAdapter.OnRecyclerViewClickListener {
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
    @Bind(R.id.info_tv)
    HXTextView infoTv;
    @Bind(R.id.state_tv)
    HXTextView stateTv;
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
    @Bind(R.id.test_project_tv)
    HXTextView testProjectTv;
    @Bind(R.id.result_rl)
    RelativeLayout resultRl;
    @Bind(R.id.item_etv)
    HXEditTextView itemEtv;
    @Bind(R.id.result_etv)
    HXEditTextView resultEtv;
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
     * The record being shown, taken from the Intent extra "security". The requests and the submit
     * read its id, type and status.
     */
    private Security security;
    private SafetyCheckResultsAdapter adapter;
    private List<User> noticedPersons;
    private AccidentAddPersonAdapter noticedAdapter;
    private List<String> paths;
    private AualityTestAddPicAdapter picAdapter;
    /**
     * Paths picked for upload, with "addpic" kept as the last element. onActivityResult replaces
     * the list as a whole, and getMinImage skips its last element when compressing.
     */
    private List<String> addPaths;
    private AualityTestAddPicAdapter addPicAdapter;
    private AlertDialog dialog;
    private AualityTestAddPicAdapter historyAdapter;
    /**
     * 1:质量整改 2:安全整改
     */
    private int type = 1;
    private int year = 0;
    private int monthOfYear = 0;
    private int dayOfMonth = 0;
    /**
     * Running leaf tally for getLeafCount. Because it is a field, each recursive call adds into
     * the same total that the outer call returns.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, which picks the title from it. Without the extra, the screen runs
        // in mode 2.
        type = getIntent().getIntExtra("type", 2);
        setContentView(R.layout.activity_security_rectification);
        ButterKnife.bind(this);
        initView();
        // initView finishes the activity and leaves security null when the Intent carries no
        // record, so the history is only requested for a real record.
        if (security != null) {
            getRectificationHistory();
        }
    }

    private void initView() {
        security = (Security) getIntent().getSerializableExtra("security");
        if (security == null) {
            // finish() only schedules the close, so the toast still shows. The return stops the
            // setup below, which would otherwise dereference the null record.
            finish();
            showToast("该条信息不存在");
            return;
        }
        if (!Utils.isEmpty(security.getOrderNo())) {
            orderNoRl.setVisibility(View.VISIBLE);
            orderNoTv.setText(security.getOrderNo());
        } else {
            orderNoRl.setVisibility(View.GONE);
        }
        // Notified users are loaded for every record. The structure tree is only requested for
        // type 3; type 2 hides the structure section outright.
        getUserList(security.getId());
        if (security.getType() == 2) {
            structureTitleRl.setVisibility(View.GONE);
        } else if (security.getType() == 3) {
            getpProjectStructureList(security.getId());
        }
        switch (type) {
            case 1:
                tvTitleName.setText("质量整改详情");
                break;
            case 2:
                tvTitleName.setText("安全整改详情");
                break;
            default:
                break;
        }
        // Status 1 (待整改, awaiting rectification) and status 3 (复检不通过, re-inspection failed) open
        // the picture upload, remark and save controls only to the record's contact. Status 2
        // (待复检, awaiting re-inspection) opens the same controls plus the pass/fail choice only to
        // the record's creator. Status 4 (rectified) opens nothing. The current user is the value
        // SPUtil holds under "userId".
        switch (security.getCorrectiveStatus()) {
            case 1:
                if (SPUtil.getString(this, "userId").equals(security.getContactId())) {
                    picLl.setVisibility(View.VISIBLE);
                    remarkLl.setVisibility(View.VISIBLE);
                    saveTest.setVisibility(View.VISIBLE);
                }
                stateTv.setText("待整改");
                stateTv.setTextColor(getResources().getColor(R.color.color_1294db));
                break;
            case 2:
                if (SPUtil.getString(this, "userId").equals(security.getCreateBy())) {
                    picLl.setVisibility(View.VISIBLE);
                    resultLl.setVisibility(View.VISIBLE);
                    remarkLl.setVisibility(View.VISIBLE);
                    saveTest.setVisibility(View.VISIBLE);
                }
                stateTv.setText("待复检");
                stateTv.setTextColor(getResources().getColor(R.color.color_978cff));
                break;
            case 3:
                if (SPUtil.getString(this, "userId").equals(security.getContactId())) {
                    picLl.setVisibility(View.VISIBLE);
                    remarkLl.setVisibility(View.VISIBLE);
                    saveTest.setVisibility(View.VISIBLE);
                }
                stateTv.setText("复检不通过");
                stateTv.setTextColor(getResources().getColor(R.color.color_ed8d70));
                break;
            case 4:
                stateTv.setText("已整改");
                stateTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                break;
            default:
                break;
        }
        checkDateRl.setEnabled(false);
        rectificationTime.setText(security.getBusinessDate());
        // testProjectTv is blanked here and not filled again anywhere in this class. itemEtv is
        // filled later, when getResultList's response arrives.
        Utils.setEditTextViewUnable("", testProjectTv);
        getResultList(security.getId());
        Utils.setEditTextViewUnable(security.getResults(), resultEtv);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        testRectifyEtv.setLayoutParams(params);
        remarkEtv.setLayoutParams(params);
        Utils.setEditTextViewUnable(security.getCorrectiveCompletionDate(), rectifyTime);
        Utils.setEditTextViewUnable(security.getCorrectiveRequest(), testRectifyEtv);
        Utils.setEditTextViewUnable(security.getProjectStructureName(), structureTv);
        Utils.setEditTextViewUnable(security.getProjectCompanyName(), companyTv);
        Utils.setEditTextViewUnable(security.getTeamName(), teamTv);
        Utils.setEditTextViewUnable(security.getContactName(), contactsTv);
        Utils.setEditTextViewUnable(security.getContactMobile(), contactsMoblieTv);
        Utils.setEditTextViewUnable(security.getRemark(), remarkEtv);
        // A record without pictures shows the noPicTv hint instead of the list. Otherwise the list
        // is read-only, and a tap opens the image browser over the same paths at that position.
        if (security.getPicList().size() == 0) {
            noPicTv.setVisibility(View.VISIBLE);
            picRv.setVisibility(View.GONE);
        } else {
            picRv.setLayoutManager(getLinearLayoutManager());
            paths = security.getPicList();
            picAdapter = new AualityTestAddPicAdapter(SecurityRectificationActivity.this, paths,
                    new AualityTestAddPicAdapter.OnRecyclerViewClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            ImageBrowseActivity.startActivity(SecurityRectificationActivity.this, (ArrayList<String>) paths, position);
                        }

                        @Override
                        public void onClick(View v) {

                        }
                    }, false);
            picRv.setAdapter(picAdapter);
        }
        // The add-picture list starts with only the "addpic" entry, so it holds no image path yet.
        // A tap on that entry reaches onItemClick and opens the picker.
        addPicRv.setLayoutManager(getLinearLayoutManager());
        addPaths = new ArrayList<>();
        addPaths.add("addpic");
        addPicAdapter = new AualityTestAddPicAdapter(this, addPaths, this, true);
        addPicRv.setAdapter(addPicAdapter);
    }

    /**
     * Requests the check-result tree with constructionId and the record type as form parameters
     * and the record id in the query string. A status 1 reply goes to processResults, and any
     * other status toasts the server message. Empty replies and failures leave the result area as
     * laid out.
     */
    private void getResultList(String securityId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        params.addBodyParameter("type", security.getType() + "");
        Utils.requestData(null, this, "/inspection/constructionSafe/queryResultByInspectionId/" + SPUtil.getString(this, "uuid") + "?id=" + securityId, params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    SafetyRes safetyRes = gson.fromJson(json, SafetyRes.class);
                    if (safetyRes.getStatus() == 1) {
                        processResults(safetyRes.getValue());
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
     * A non-empty list becomes a MyTreeView in resultRl, and itemEtv gets any text beyond the
     * tree. That text is otherItems when present. Otherwise it is the last comma-separated entry
     * of items, but only when items has more entries than the tree has leaves. For example, items
     * "a,b,c" against a tree with two leaves gives 3 > 2, so "c" is shown; with three leaves the
     * field is blanked. An empty or null list hides the selection area and shows items unchanged.
     */
    private void processResults(List<SafetyBean> resultList) {
        if (resultList != null && resultList.size() > 0) {
            MyTreeView myTreeView = new MyTreeView(this);
            myTreeView.setDatas(resultList);
            resultRl.removeAllViews();
            resultRl.addView(myTreeView);
            if (Utils.isEmpty(security.getOtherItems())) {
                if (!Utils.isEmpty(security.getItems())) {
                    String[] items = security.getItems().split(",");
                    if (items.length <= getLeafCount(resultList)) {
                        Utils.setEditTextViewUnable("", itemEtv);
                    } else {
                        String item = items[items.length - 1];
                        Utils.setEditTextViewUnable(item, itemEtv);
                    }
                } else {
                    Utils.setEditTextViewUnable("", itemEtv);
                }
            } else {
                Utils.setEditTextViewUnable(security.getOtherItems(), itemEtv);
            }
        } else {
            selectLl.setVisibility(View.GONE);
            Utils.setEditTextViewUnable(security.getItems(), itemEtv);
        }
    }

    /**
     * Counts entries whose getData() list is empty and recurses into the non-empty ones. The
     * recursive return values are not needed because every level adds into the field count.
     * Starting from 0, a list holding A with two childless children plus a childless D yields 3.
     */
    private int getLeafCount(List<SafetyBean> leafDatas) {
        for (SafetyBean safetyBean : leafDatas) {
            if (safetyBean.getData().size() <= 0) {
                count++;
            } else {
                getLeafCount(safetyBean.getData());
            }
        }
        return count;
    }

    /**
     * Fetches the users notified about this record. A status 1 reply goes to processNoticers, and
     * any other status shows the server message.
     */
    private void getUserList(String securityId) {
        Utils.requestData(null, this, "/inspection/queryNotifyByInspectionId/" + SPUtil.getString(this, "uuid") + "?id=" + securityId, null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    AddGroupPersonnelListRes personnelListRes = gson.fromJson(json, AddGroupPersonnelListRes.class);
                    if (personnelListRes.getStatus() == 1) {
                        processNoticers(personnelListRes.getValue());
                    } else {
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
     * An empty list only reveals noNoticeTv. Otherwise the users go into a horizontal list with
     * empty click handlers, and personNumber shows the count, for example 3 for three users,
     * inside its fixed text.
     */
    private void processNoticers(List<User> noticers) {
        if (noticers.size() == 0) {
            noNoticeTv.setVisibility(View.VISIBLE);
        } else {
            noticedAdapter = new AccidentAddPersonAdapter(this, noticers,
                    new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                        }

                        @Override
                        public void onClick(View v) {

                        }
                    }, false);
            addNoticeRv.setLayoutManager(getLinearLayoutManager());
            addNoticeRv.setAdapter(noticedAdapter);
            personNumber.setText("已选择" + noticers.size() + "人");
        }
    }

    /**
     * Unlike the form-parameter requests, this one sends a JSON body with constructionId and
     * inspectionId, and the Content-type header is set to match. A status 1 reply with structures
     * builds the tree; a status 1 reply with none hides the structure section.
     */
    private void getpProjectStructureList(String securityId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("inspectionId", securityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // UTF-8 is always supported in Java, so this catch is only there to satisfy the
            // checked exception.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(null, this, "/inspection/queryInspectionProjectStructure/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    StructureListRes structureListRes = gson.fromJson(json, StructureListRes.class);
                    if (structureListRes.getStatus() == 1) {
                        if (structureListRes.getValue() != null && structureListRes.getValue().size() > 0) {
                            processProjectStructure(structureListRes.getValue());
                        } else {
                            structureTitleRl.setVisibility(View.GONE);
                        }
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
     * Clearing structureRl before adding means a repeated reply replaces the tree rather than
     * stacking a second one.
     */
    private void processProjectStructure(List<Structure> structures) {
        MyStructureTreeView mySelectTreeView = new MyStructureTreeView(this);
        mySelectTreeView.setDatas(structures);
        structureRl.removeAllViews();
        structureRl.addView(mySelectTreeView);
    }

    /**
     * Handles the three click targets wired in the view binder. Save goes through getMinImage so
     * the images are compressed before submitRectification runs.
     */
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
                // isShown is also false when an ancestor is hidden. Here it decides whether the
                // next tap collapses or expands the section, and the label text is switched to
                // match.
                if (infoLl.isShown()) {
                    infoLl.setVisibility(View.GONE);
                    infoTv.setText("基本信息（信息已折叠，点击展开）");
                } else {
                    infoLl.setVisibility(View.VISIBLE);
                    infoTv.setText("基本信息（信息已展开，点击折叠）");
                }
                break;
            default:
                break;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Request code 1 is the one onItemClick gives the picker. The returned "select_result" list
     * replaces addPaths entirely, because the picker was started with the current picks as its
     * origin. "addpic" is then appended so it stays last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            addPaths = data.getStringArrayListExtra("select_result");
            addPaths.add("addpic");
            if (addPicAdapter != null) {
                addPicAdapter.setPaths(addPaths);
            }
        }
    }

    /**
     * Tapping "addpic" opens the picker for up to 9 images, with the camera allowed and the
     * current picks preselected. Removing the copy's last element drops the sentinel, which relies
     * on it being last. Tapping a picked image removes it at once; for example, [a, b, addpic]
     * tapped at 0 becomes [b, addpic].
     */
    @Override
    public void onItemClick(View v, int position) {
        if (addPaths.get(position).equals("addpic")) {
            List<String> tempStrings = new ArrayList<>();
            tempStrings.addAll(addPaths);
            tempStrings.remove(tempStrings.size() - 1);
            MultiImageSelector.create()
                    .showCamera(true)
                    .count(9)
                    .multi()
                    .origin((ArrayList<String>) tempStrings)
                    .start(SecurityRectificationActivity.this, 1);
        } else {
            addPaths.remove(position);
            addPicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Statuses 1 and 3 submit status 2. Status 2 submits 4 for pass and 3 for not pass, and
     * returns early when neither is checked. Any other status sends no correctiveStatus field. The
     * remark and each path in minPaths, sent as files[0], files[1] and so on, go with it.
     * getMinImage is the only caller and sets minPaths first.
     */
    private void submitRectification() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("inspectionId", security.getId());
        params.addBodyParameter("personId", SPUtil.getString(this, "userId"));
        switch (security.getCorrectiveStatus()) {
            case 1:
            case 3:
                params.addBodyParameter("correctiveStatus", "2");
                break;
            case 2:
                if (resultRg.getCheckedRadioButtonId() == -1) {
                    showToast("请选择处理结果");
                    return;
                }
                if (resultRg.getCheckedRadioButtonId() == R.id.pass) {
                    params.addBodyParameter("correctiveStatus", "4");
                } else if (resultRg.getCheckedRadioButtonId() == R.id.notpass) {
                    params.addBodyParameter("correctiveStatus", "3");
                }
                break;
            default:
                break;
        }
        params.addBodyParameter("remark", correctRemarkEtv.getEditableText().toString());
        if (minPaths.size() > 0) {
            for (int i = 0; i < minPaths.size(); i++) {
                params.addBodyParameter("files[" + i + "]", new File(minPaths.get(i)));
            }
        }
        Utils.requestData(getResources().getString(R.string.loading), this, "/inspection/saveCorrectiveProcess/" + SPUtil.getString(this, "uuid"),
                params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            String msg = object.getString("msg");
                            if (object.getInt("status") == 1) {
                                showToast("提交成功");
                                // A status 1 reply closes the activity with result code 1001. Any
                                // other status keeps it open and shows the server msg.
                                SecurityRectificationActivity.this.setResult(1001);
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
                        // The failure text is parsed as JSON for its msg. A body that is not JSON
                        // only prints the stack trace, and no message is shown.
                        try {
                            JSONObject object1 = new JSONObject(json);
                            String msg = object1.getString("msg");
                            showToast(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each call returns a new manager because a RecyclerView rejects a LayoutManager already
     * attached to another one. Every list here scrolls horizontally.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * Compressed copies of the picked images, written by getMinImage and read by
     * submitRectification. An empty list means no files are sent.
     */
    private List<String> minPaths;

    /**
     * For status 2, the pass/fail choice is checked first so the user is stopped before any
     * compression work. More than one entry in addPaths means at least one real image besides
     * "addpic". In that case doInBackground passes each image through FileUtil.handleUploadImg,
     * writes it as a .jpg under FileUtil.imageDir1, and onPostExecute submits back on the main
     * thread. For [p1, p2, addpic] the loop runs for i = 0 and 1 and yields two files. With only
     * the sentinel, minPaths is emptied and the submit runs at once.
     */
    private void getMinImage() {
        if (security.getCorrectiveStatus() == 2 && resultRg.getCheckedRadioButtonId() == -1) {
            showToast("请选择处理结果");
            return;
        }
        if (addPaths.size() > 1) {
            Utils.startDownload(getResources().getString(R.string.loading), this);
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    minPaths = new ArrayList<>();
                    for (int i = 0; i < addPaths.size() - 1; i++) {
                        String path = FileUtil.imageDir1
                                + System.currentTimeMillis() + ".jpg";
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
        } else {
            minPaths = new ArrayList<>();
            submitRectification();
        }

    }

    /**
     * Loads up to 100 history entries of the record in a single page. One inflated
     * item_submit_task row per entry is appended to histroyLl, and then the section is shown.
     */
    private void getRectificationHistory() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("inspectionId", security.getId());
            jsonObject.put("pageNum", "1");
            jsonObject.put("pageSize", "100");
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
        Utils.requestData(null, this, "/inspection/queryCorrectiveProcessList/" + SPUtil.getString(this, "uuid"),
                params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        if (!Utils.isEmpty(json)) {
                            Gson gson = new Gson();
                            SecurityListRes groupListRes = gson.fromJson(json, SecurityListRes.class);
                            // A null parse result or value list returns here, with the history
                            // section still hidden.
                            if (groupListRes == null || groupListRes.getValue() == null) {
                                return;
                            }
                            for (final Security record : groupListRes.getValue()) {
                                View convertView = LayoutInflater.from(SecurityRectificationActivity.this)
                                        .inflate(R.layout.item_submit_task, null, false);
                                // Each row gets its own ViewHolder bound to that row. The
                                // viewHolder and historyAdapter fields only keep the latest one,
                                // while each row's RecyclerView keeps its own adapter.
                                viewHolder = new ViewHolder(convertView);
                                viewHolder.data.setText(record.getCreateTime());
                                viewHolder.name.setText(record.getCreateBy());
                                if (!Utils.isEmpty(record.getRemark())) {
                                    viewHolder.remarkTv.setText(record.getRemark());
                                }
                                // History statuses have their own labels. Status 3 gets the
                                // canceled icon and its own colour, statuses 1, 2 and 4 get the
                                // confirmed icon, and any other value leaves the row's layout
                                // defaults.
                                switch (record.getCorrectiveStatus()) {
                                    case 1:
                                        viewHolder.stateTv.setText("提交整改");
                                        viewHolder.stateTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                                        viewHolder.stateIv.setImageResource(R.mipmap.already_confirmed);
                                        break;
                                    case 2:
                                        viewHolder.stateTv.setText("提交复检");
                                        viewHolder.stateIv.setImageResource(R.mipmap.already_confirmed);
                                        viewHolder.stateTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                                        break;
                                    case 3:
                                        viewHolder.stateTv.setText("复检不通过");
                                        viewHolder.stateTv.setTextColor(getResources().getColor(R.color.color_f1636a));
                                        viewHolder.stateIv.setImageResource(R.mipmap.canceled);
                                        break;
                                    case 4:
                                        viewHolder.stateTv.setText("整改通过");
                                        viewHolder.stateIv.setImageResource(R.mipmap.already_confirmed);
                                        viewHolder.stateTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                                        break;
                                    default:
                                        break;
                                }
                                historyAdapter = new AualityTestAddPicAdapter(SecurityRectificationActivity.this, record.getPicList(),
                                        new AualityTestAddPicAdapter.OnRecyclerViewClickListener() {
                                            @Override
                                            public void onItemClick(View v, int position) {
                                                // record is final and captured, so each row's taps
                                                // open the image browser over that row's own
                                                // pictures.
                                                ImageBrowseActivity.startActivity(SecurityRectificationActivity.this, (ArrayList<String>) record.getPicList(), position);
                                            }

                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }, false);
                                viewHolder.picRv.setLayoutManager(getLinearLayoutManager());
                                viewHolder.picRv.setAdapter(historyAdapter);
                                histroyLl.addView(convertView);
                            }
                            histroyLl.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String json) {

                    }
                });
    }

    private SecurityRectificationActivity.ViewHolder viewHolder;

    /**
     * Holds the views of one history row. The constructor binds them from the given row through
     * the generated ViewHolder binder, so the row must be inflated before the holder is created.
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
