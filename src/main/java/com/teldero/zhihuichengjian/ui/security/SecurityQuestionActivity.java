/*
 * Shows one safety-inspection issue form in one of two modes, chosen by whether the launching
 * intent carries a "security" extra. With that extra, the stored record is shown read-only and its
 * check items, structures and notified users are fetched from the server. Without it, the user
 * fills in a new record. Choices made on other screens come back either through onActivityResult
 * (images, responsible person, notified users) or through onNewIntent extras (structures, company,
 * group, check items); each updates fields that addTest reads later. Saving runs checkContent,
 * compresses chosen images off the main thread in getMinImage, and then posts everything as one
 * multipart request from addTest.
 */
package com.teldero.zhihuichengjian.ui.security;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.AccidentAddPersonAdapter;
import com.teldero.zhihuichengjian.adapter.AualityTestAddPicAdapter;
import com.teldero.zhihuichengjian.bean.AddGroupPersonnelListRes;
import com.teldero.zhihuichengjian.bean.Company;
import com.teldero.zhihuichengjian.bean.OneCompanyRes;
import com.teldero.zhihuichengjian.bean.SafetyBean;
import com.teldero.zhihuichengjian.bean.SafetyRes;
import com.teldero.zhihuichengjian.bean.Security;
import com.teldero.zhihuichengjian.bean.Structure;
import com.teldero.zhihuichengjian.bean.StructureListRes;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.picturebrowser.view.ImageBrowseActivity;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.PersonLiableListActivity;
import com.teldero.zhihuichengjian.ui.SearchNoticedPersonActivity;
import com.teldero.zhihuichengjian.utils.FileUtil;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.MyStructureTreeView;
import com.teldero.zhihuichengjian.widget.view.MyTreeView;
import com.teldero.zhihuichengjian.widget.view.SelectListPop;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日常检查  安全问题
 *
 */
public class SecurityQuestionActivity extends BaseActivity implements AualityTestAddPicAdapter.OnRecyclerViewClickListener {
    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName; // 标题
    @Bind(R.id.iv_back)
    HXTextView ivBack; // 返回
    @Bind(R.id.save_test)
    HXTextView saveTest; //保存按钮
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.date_tv)
    HXTextView dateTv;//日期
    @Bind(R.id.check_date_rl)
    RelativeLayout checkDateRl;
    @Bind(R.id.order_no_tv)
    HXTextView orderNoTv;
    @Bind(R.id.order_no_rl)
    RelativeLayout orderNoRl;
    @Bind(R.id.check_point_tv)
    HXTextView checkPointTv;
    @Bind(R.id.structure_rl)
    RelativeLayout structureRl;
    @Bind(R.id.person_liable_tv)
    HXTextView personLiableTv;
    @Bind(R.id.tel_rl)
    RelativeLayout telRl;
    @Bind(R.id.contacts_moblie_tv)
    HXTextView contactsMoblieTv;
    @Bind(R.id.company_rl)
    RelativeLayout companyRl;
    @Bind(R.id.company_tv)
    HXTextView companyTv;
    @Bind(R.id.team_tv)
    HXTextView teamTv;
    @Bind(R.id.team_rl)
    RelativeLayout teamRl;
    @Bind(R.id.person_number)
    HXTextView personNumber;
    @Bind(R.id.no_notice_tv)
    HXTextView noNoticeTv;
    @Bind(R.id.add_notice_rv)
    RecyclerView addNoticeRv;
    @Bind(R.id.test_project_tv)
    HXTextView testProjectTv;
    @Bind(R.id.result_rl)
    RelativeLayout resultRl;
    @Bind(R.id.select_ll)
    LinearLayout selectLl;
    @Bind(R.id.item_etv)
    HXEditTextView itemEtv;
    @Bind(R.id.result_etv)
    HXEditTextView resultEtv;
    @Bind(R.id.no_pic_tv)
    HXTextView noPicTv;
    @Bind(R.id.add_pic_rv)
    RecyclerView addPicRv;
    @Bind(R.id.complete_time_tv)
    HXTextView completeTimeTv;

    /**
     * Used only as the anchor for the selection popup in showSelectPop.
     */
    @Bind(R.id.main_sl)
    ScrollView mainSl;


    /**
     * A new instance is created on each showSelectPop call.
     */
    private SelectListPop mSelectListPop;
    /**
     * When non-null, this puts the screen in read-only view mode, and its id keys the three server
     * fetches started from initView.
     */
    private Security security; //是否为查看更多
    /**
     * Set from request code 4 in onActivityResult. checkContent refuses to save while it is null,
     * which lets addTest read its id, mobile, company and team without a null check.
     */
    private User selectUser; // 选择的人
    /**
     * In edit mode, index 0 holds the placeholder from getAddUser, so the real count is size minus
     * one and addTest starts its loop at 1. In view mode this list is never created.
     */
    private List<User> noticedPersons; // 通知人集合
    private AccidentAddPersonAdapter noticedAdapter; //通知人适配器
    /**
     * year, monthOfYear and dayOfMonth follow Calendar conventions, with monthOfYear zero-based,
     * so every formatted date adds one (index 2 prints as 3). A year of 0 means no date is set,
     * and checkContent tests for that.
     */
    private int year = 0; //时间
    private int monthOfYear = 0;
    private int dayOfMonth = 0;
    private AualityTestAddPicAdapter aualityTestAddPicAdapter;
    /**
     * In edit mode the last entry is the "addpic" add tile and every earlier entry is a real image
     * path. In view mode it is the record's picture list, with no tile.
     */
    private List<String> paths; // 原路径
    /**
     * Compressed copies, one per real image in paths. addTest uploads them in this order as
     * files[0], files[1], and so on.
     */
    private List<String> minPaths; // 压缩路径
    private Handler handler = new Handler();
    /**
     * Overwritten in onCreate from the intent, with a default of 5. The value 5 selects the first
     * title and is sent to the server as "3"; any other value is sent as it is.
     */
    private int type = 3;
    /**
     * Running total kept by getLeafCount across its recursive calls.
     */
    int count = 0;
    /**
     * selectedDatas is only drawn as a tree; leafDatas supplies the ids and names that are
     * validated and saved.
     */
    private List<SafetyBean> selectedDatas; // 选择的检查类型集合
    private List<SafetyBean> leafDatas;
    /**
     * selectedStructures is drawn in structureRl; leafs becomes the projectStructureList sent on
     * save.
     */
    private List<Structure> selectedStructures;
    private List<Structure> leafs;
    private Company company;
    /**
     * Team entry chosen through processCompany, processGroup or the team popup.
     */
    private Company.DataBean group;
    private AlertDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // type is read before initView because initView chooses the title from it.
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 5);
        setContentView(R.layout.activity_secury_question);
        // Binding must happen before initView, which reads the bound view fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The presence of this extra decides the mode for the whole screen.
        security = (Security) getIntent().getSerializableExtra("security");

        // Attached only to the picture list, in either mode. The noticed-person list gets its own
        // manager from getLinearLayoutManager, because a RecyclerView LayoutManager can serve only
        // one RecyclerView.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (security != null) {
            // Saving is unavailable in view mode, so addTest never runs with the view-mode fields,
            // where noticedPersons stays null.
            saveTest.setVisibility(View.GONE);

            orderNoRl.setVisibility(View.VISIBLE);
            orderNoTv.setText(security.getOrderNo());

            // Disabling the row stops the date dialog from opening; year stays 0 in this mode.
            checkDateRl.setEnabled(false);
            dateTv.setText(security.getBusinessDate());

            Utils.setEditTextViewUnable("", testProjectTv);
            // This is the first of three asynchronous fetches. Check items, structures and
            // notified users are drawn only when their responses arrive, so those areas stay empty
            // until then.
            getResultList(security.getId());
            Utils.setEditTextViewUnable(security.getResults(), resultEtv);
            Utils.setEditTextViewUnable("", checkPointTv);

            getpProjectStructureList(security.getId());

            // The optional company, team and phone rows are revealed only when the record has a
            // value for them.
            if (security.getProjectCompanyName() != null) {
                companyRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(security.getProjectCompanyName(), companyTv);
            }

            if (security.getTeamName() != null) {
                teamRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(security.getTeamName(), teamTv);
            }

            Utils.setEditTextViewUnable(security.getContactName(), personLiableTv);

            if (security.getContactMobile() != null) {
                telRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(security.getContactMobile(), contactsMoblieTv);
            }
            getUserList(security.getId());
            Utils.setEditTextViewUnable(security.getCorrectiveCompletionDate(), completeTimeTv);

            // An empty picture list shows the no-picture text instead of the list.
            if (security.getPicList().size() == 0) {
                noPicTv.setVisibility(View.VISIBLE);
                addPicRv.setVisibility(View.GONE);
            } else {
                addPicRv.setLayoutManager(linearLayoutManager1);
                paths = security.getPicList();
                aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, false);
                addPicRv.setAdapter(aualityTestAddPicAdapter);
            }


        } else {
            orderNoRl.setVisibility(View.GONE);
            // A new record defaults both the inspection date and the completion date to today. The
            // month index from Calendar is incremented for display, so index 0 shows as 1.
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            monthOfYear = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
            dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            completeTimeTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

            addPicRv.setLayoutManager(linearLayoutManager1);
            paths = new ArrayList<>();
            // The "addpic" sentinel must stay last: onItemClick treats it as the add tile,
            // getMinImage skips the last entry, and onActivityResult re-appends it after each
            // image selection.
            paths.add("addpic");
            aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, true);
            addPicRv.setAdapter(aualityTestAddPicAdapter);
            noticedPersons = new ArrayList<>();
            // The placeholder user is first so that the adapter shows an add tile and addTest can
            // skip index 0.
            noticedPersons.add(getAddUser());
            noticedAdapter = new AccidentAddPersonAdapter(this, noticedPersons, new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                @Override
                public void onClick(View v) {

                }

                @Override
                public void onItemClick(View v, int position) {
                    // Tapping the placeholder opens the person search with the current list,
                    // placeholder included, under request code 5. Tapping a real person removes
                    // that person at once.
                    if ("addpic".equals(noticedPersons.get(position).getHeadPortrait())) {
                        Intent intent = new Intent(SecurityQuestionActivity.this, SearchNoticedPersonActivity.class);
                        intent.putExtra("noticedPersons", (Serializable) noticedPersons);
                        startActivityForResult(intent, 5);
                    } else {
                        noticedPersons.remove(position);
                        noticedAdapter.notifyDataSetChanged();
                    }
                }
            }, true);
            addNoticeRv.setLayoutManager(getLinearLayoutManager());
            addNoticeRv.setAdapter(noticedAdapter);
            // Subtracts the placeholder, so a fresh form shows 0 selected.
            personNumber.setText("已选择" + (noticedPersons.size() - 1) + "人");
        }
        // Only type 5 gets the first title; every other type value gets the second.
        if (type == 5) {
            tvTitleName.setText("安全问题");

        } else {
            tvTitleName.setText("日常检查");

        }
    }

    /**
     * Receives the clicks that the binder wires up. The switch picks the action by view id, and
     * unmatched ids fall through to default.
     */
    @OnClick({R.id.iv_back, R.id.save_test, R.id.check_date_rl, R.id.check_point_tv, R.id.person_liable_tv,
            R.id.test_project_tv, R.id.complete_time_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.team_tv:
                // Names are copied in the same order as company.getData(), so the popup's item
                // position indexes that list directly. Nothing is shown when the company or its
                // groups are missing or empty.
                if (company != null && company.getData() != null && company.getData().size() != 0) {
                    String[] teams = new String[company.getData().size()];
                    for (int i = 0; i < company.getData().size(); i++) {
                        teams[i] = company.getData().get(i).getName();
                    }
                    showSelectPop(teams);
                }
                break;
            case R.id.save_test://保存
                // The save path is checkContent, then image compression, then the request in
                // addTest.
                getMinImage();
                break;
            case R.id.check_date_rl://时间
                showWheelViewDialog();
                break;
            case R.id.test_project_tv://检查项目
                // Started with request code 2, for which onActivityResult has no case; this
                // activity reads check-item picks only from onNewIntent extras.
                Intent intent2 = new Intent(this, SafetyCheckItemsActivity.class);
                intent2.putExtra("type", 5);
                startActivityForResult(intent2, 2);
                break;
            case R.id.check_point_tv://检查点
                // Started without a result; chosen structures are read in onNewIntent.
                Intent intent = new Intent(this, StructureMenuActivity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
                break;
            case R.id.person_liable_tv://责任人
                Intent intent3 = new Intent(this, PersonLiableListActivity.class);
                intent3.putExtra("type", 0);
                // Passes the id stored under "userId" in SPUtil as the "unableUserId" extra. The
                // person chosen comes back under request code 4.
                String unableUserId = SPUtil.getString(SecurityQuestionActivity.this, "userId");
                intent3.putExtra("unableUserId", unableUserId);
                startActivityForResult(intent3, 4);
                break;

            case R.id.complete_time_tv:
                showDatePickerDialog();
                break;
            case R.id.company_tv:
                Intent intent4 = new Intent(this, CompanyListActivity.class);
                // These static fields are global to CompanyListActivity, so they are set just
                // before each launch; the chosen company returns through onNewIntent.
                CompanyListActivity.FROM = 3;
                CompanyListActivity.TYPE = 1;
                startActivity(intent4);
                break;
            default:
                break;
        }

    }

    /**
     * Does nothing unless checkContent passes. A paths size above 1 means at least one real image
     * besides the trailing tile. For example, [a, b, addpic] runs the loop for i = 0 and 1 and
     * writes two compressed files.
     */
    private void getMinImage() {
        if (checkContent()) {
            if (paths.size() > 1) {
                Utils.startDownload(getResources().getString(R.string.loading), this);
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        minPaths = new ArrayList<>();
                        for (int i = 0; i < paths.size() - 1; i++) {
                            // Each compressed file is named from the current millisecond time
                            // inside FileUtil.imageDir1.
                            String path = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";
                            FileUtil.writeByteArrayToPath(path, FileUtil.handleUploadImg(paths.get(i)));
                            minPaths.add(path);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        addTest();
                    }
                }.execute();
            } else {
                // With no images, an empty list makes addTest send no file parts.
                minPaths = new ArrayList<>();
                addTest();
            }
        }


    }

    /**
     * Builds one multipart request from the form state and posts it. It expects checkContent to
     * have passed already, so selectUser and leafDatas are non-null and leafDatas is non-empty.
     */
    private void addTest() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        for (int i = 0; i < minPaths.size(); i++) {
            params.addBodyParameter("files[" + i + "]", new File(minPaths.get(i)));
        }
        // Type 5 is saved as "3"; any other type is sent as its own number.
        if (type == 5) {
            params.addBodyParameter("type", "3");
        } else {
            params.addBodyParameter("type", type + "");
        }
        // Structures are sent only when some were picked through onNewIntent.
        if (leafs != null && leafs.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            try {
                for (int i = 0; i < leafs.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("id", leafs.get(i).getId());
                    object.put("name", leafs.get(i).getName());
                    jsonArray.put(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.addBodyParameter("projectStructureList", jsonArray.toString());
        }

        params.addBodyParameter("contactId", selectUser.getUserId());
        if (selectUser.getMobile() != null) {
            params.addBodyParameter("contactMobile", selectUser.getMobile());
        }

        if (selectUser.getProjectCompanyId() != null) {
            params.addBodyParameter("projectCompanyId", selectUser.getProjectCompanyId());
        }
        if (selectUser.getTeamId() != null) {
            params.addBodyParameter("teamId", selectUser.getTeamId());
        }

        // The completion date is sent exactly as displayed. The inspection date is rebuilt from
        // the stored fields with the month incremented, so month index 4 is sent as 5.
        params.addBodyParameter("correctiveCompletionDate", completeTimeTv.getText().toString());
        params.addBodyParameter("inspectDate", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        StringBuffer idSb = new StringBuffer();
        StringBuffer nameSb = new StringBuffer();
        // Joins the ids and the names with commas and no trailing comma. For example, ids 4 and 7
        // give "4,7".
        for (int i = 0; i < leafDatas.size(); i++) {
            if (i == leafDatas.size() - 1) {
                idSb.append(leafDatas.get(i).getId());
                nameSb.append(leafDatas.get(i).getName());
            } else {
                idSb.append(leafDatas.get(i).getId() + ",");
                nameSb.append(leafDatas.get(i).getName() + ",");
            }
        }
        String itemsId = idSb.toString();
        String item = nameSb.toString();
        params.addBodyParameter("itemsId", itemsId);
        // With extra text, the items string becomes the leaf names, a comma, the text and a space:
        // names "A,B" with text "x" give "A,B,x ". processResults later splits on commas to
        // recover "x".
        if (!Utils.isEmpty(itemEtv.getEditableText().toString())) {
            params.addBodyParameter("items", item + "," + itemEtv.getEditableText().toString() + " ");

        } else {
            params.addBodyParameter("items", item);

        }
        // otherItems is sent even when empty, so its value is at least a single space.
        params.addBodyParameter("otherItems", itemEtv.getEditableText().toString() + " ");
        if (noticedPersons != null && noticedPersons.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            try {
                // Starts at 1 to skip the placeholder. With only the placeholder present, userList
                // is sent as an empty array "[]".
                for (int i = 1; i < noticedPersons.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("userId", noticedPersons.get(i).getUserId());
                    object.put("projectCompanyId", noticedPersons.get(i).getProjectCompanyId());
                    object.put("teamId", noticedPersons.get(i).getTeamId());
                    object.put("mobile", noticedPersons.get(i).getMobile());
                    jsonArray.put(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.addBodyParameter("userList", jsonArray.toString());
        }
        // resultsList and results are sent only inside this branch, which checkContent guarantees
        // is taken.
        if (leafDatas != null && leafDatas.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            try {
                for (int i = 0; i < leafDatas.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("id", leafDatas.get(i).getId());
                    object.put("name", leafDatas.get(i).getName());
                    jsonArray.put(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.addBodyParameter("resultsList", jsonArray.toString());
            params.addBodyParameter("results", resultEtv.getEditableText().toString());
        }

        params.addBodyParameter("createBy", SPUtil.getString(this, "userId"));
        params.addBodyParameter("processingOpinion", "3");

        // The endpoint path ends with the stored uuid. A status of 0 shows the server's message
        // and keeps the form open. Any other status is treated as success: the activity returns
        // result code 1 and finishes.
        Utils.requestData(getResources().getString(R.string.loading), this, "/inspection/constructionSafe/save/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int status = object.getInt("status");
                    if (status == 0) {
                        String msg = object.getString("msg");
                        showToast(msg);
                    } else {
                        showToast("提交成功");
                        setResult(1);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Handles taps in the picture list. The add tile opens the multi-image selector, preselected
     * with the real images (the tile is dropped from a copy), allowing up to 9, under request code
     * 1. Other taps open the image browser in view mode and remove the image in edit mode.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (paths.get(position).equals("addpic")) {
            List<String> tempStrings = new ArrayList<>();
            tempStrings.addAll(paths);
            tempStrings.remove(tempStrings.size() - 1);
            MultiImageSelector.create()
                    .showCamera(true)
                    .count(9)
                    .multi()
                    .origin((ArrayList<String>) tempStrings)
                    .start(this, 1);
        } else {
            if (security != null) {
                ImageBrowseActivity.startActivity(this, (ArrayList<String>) paths, position);
            } else {
                paths.remove(position);
                aualityTestAddPicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
     * false. The completion date is required only when type is 5. The date check fails only while
     * year is still 0.
     */
    private boolean checkContent() {
        boolean isOk = false;
        if (year == 0) {
            showToast("请选择日期");
        } else if (type == 5 && Utils.isEmpty(completeTimeTv.getText().toString())) {
            showToast("请选择整改完成时间");
        } else if (selectUser == null) {
            showToast("请选择责任人");
        } else if (leafDatas == null || leafDatas.size() <= 0) {
            showToast("请选择检查项目");
        } else if (Utils.isEmpty(resultEtv.getEditableText().toString())) {
            showToast("请填写检查结果");
        } else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * Each extra is checked on its own, so one intent can deliver several kinds of pick at once.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getSerializableExtra("selectedStructures") != null) {
            selectedStructures = (List<Structure>) intent.getSerializableExtra("selectedStructures");
            leafs = (List<Structure>) intent.getSerializableExtra("leafs");
            processProjectStructure(selectedStructures);
        }
        if (intent.getSerializableExtra("company") != null) {
            // A new company wipes the company, team, person and phone texts before the new company
            // is applied, so values from the old company do not remain.
            clearCompany();
            company = (Company) intent.getSerializableExtra("company");
            processCompany(company);
        }
        if (intent.getSerializableExtra("group") != null) {
            Company temp = (Company) intent.getSerializableExtra("group");
            processGroup(temp);
        }
        if (intent.getSerializableExtra("selectedDatas") != null) {
            selectedDatas = (List<SafetyBean>) intent.getSerializableExtra("selectedDatas");
            processResults(selectedDatas);
        }
        if (intent.getSerializableExtra("leafDatas") != null) {
            // leafDatas is stored without being drawn; it is what checkContent validates and
            // addTest saves.
            leafDatas = (List<SafetyBean>) intent.getSerializableExtra("leafDatas");
        }

    }

    /**
     * Posts constructionId and projectStructureId as a JSON body and applies the returned company
     * when one is present. No status is checked, and an empty body or a failure leaves the form
     * unchanged.
     */
    private void getCompany(String projectStructureId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("projectStructureId", projectStructureId);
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

        Utils.requestData(null, this, "/projectCompany/queryDetailByProjectStructionId/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    OneCompanyRes oneCompanyRes = gson.fromJson(json, OneCompanyRes.class);
                    company = oneCompanyRes.getValue();

                    if (company != null) {
                        processCompany(company);

                    }
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * Requests that return no data intent are ignored. resultCode is not checked, so any returned
     * intent is applied. Code 1 carries images, 4 the responsible person and 5 the noticed people.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    paths = data.getStringArrayListExtra("select_result");
                    // Re-appends the add tile, which the returned selection does not contain, so
                    // the list keeps its "tile last" rule.
                    paths.add("addpic");
                    if (aualityTestAddPicAdapter != null) {
                        aualityTestAddPicAdapter.setPaths(paths);
                    }
                    break;

                case 4:
                    selectUser = new User();
                    selectUser = (User) data.getSerializableExtra("selectUser");
                    processUser(selectUser);
                    break;

                case 5:
                    List<User> temp = (List<User>) data.getSerializableExtra("selectNoticers");
                    // Merges the returned people into the current list, skipping anyone isInUsers
                    // reports as already present. The count label again subtracts the placeholder.
                    for (User user : temp) {
                        if (!user.isInUsers(noticedPersons)) {
                            noticedPersons.add(user);
                        }
                    }
                    noticedAdapter.notifyDataSetChanged();
                    personNumber.setText("已选择" + (noticedPersons.size() - 1) + "人");
                    break;
            }
        }
    }

    /**
     * Copies the chosen user into the visible rows. A row is revealed only when its values are
     * non-null, and none is hidden here, so rows revealed for an earlier user stay visible.
     */
    private void processUser(User user) {
        personLiableTv.setText(user.getName());
        if (user.getMobile() != null) {
            telRl.setVisibility(View.VISIBLE);
            contactsMoblieTv.setText(user.getMobile());
        }

        if (user.getProjectCompanyId() != null && user.getProjectCompanyName() != null) {
            companyRl.setVisibility(View.VISIBLE);
            companyTv.setText(user.getProjectCompanyName());
        }

        if (user.getTeamId() != null && user.getTeamName() != null) {
            teamRl.setVisibility(View.VISIBLE);
            teamTv.setText(user.getTeamName());
        }


    }

    /**
     * Fetches the record's structures with a JSON body. Status 1 draws them as a tree; any other
     * status shows the server message. An empty body or a failure does nothing.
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
                        processProjectStructure(structureListRes.getValue());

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
     * Removes any earlier tree view before adding the new one, so repeated picks replace the
     * drawing instead of stacking.
     */
    private void processProjectStructure(List<Structure> structures) {
        MyStructureTreeView mySelectTreeView = new MyStructureTreeView(this);
        mySelectTreeView.setDatas(structures);
        structureRl.removeAllViews();
        structureRl.addView(mySelectTreeView);
    }

    /**
     * Sends form parameters with type "3" and passes the record id in the query string. Status 1
     * hands the list to processResults; any other status shows the message.
     */
    private void getResultList(String securityId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        params.addBodyParameter("type", "3");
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
     * Draws the check-item tree. In view mode it also recovers the free-text extra item for
     * itemEtv. An empty or null list hides the selection layout and shows the record's whole items
     * string instead.
     */
    private void processResults(List<SafetyBean> resultList) {
        if (resultList != null && resultList.size() > 0) {
            MyTreeView myTreeView = new MyTreeView(this);
            myTreeView.setDatas(resultList);
            resultRl.removeAllViews();
            resultRl.addView(myTreeView);
            if (security != null) {
                // When otherItems is blank, the extra text is taken from items as written by
                // addTest. Items "A,B,x" give 3 pieces against 2 leaves, so the last piece "x" is
                // shown. With 2 or fewer pieces, the field is left empty.
                if (Utils.isEmpty(security.getOtherItems())) {
                    if(!Utils.isEmpty(security.getItems())){
                        String[] items = security.getItems().split(",");
                        if(items.length <=getLeafCount(resultList)){
                            Utils.setEditTextViewUnable("", itemEtv);
                        }else{
                            String item = items[items.length-1];
                            Utils.setEditTextViewUnable(item, itemEtv);
                        }

                    }else{
                        Utils.setEditTextViewUnable("", itemEtv);
                    }


                } else {
                    Utils.setEditTextViewUnable(security.getOtherItems(), itemEtv);
                }
            }

        } else {
            selectLl.setVisibility(View.GONE);
            Utils.setEditTextViewUnable(security.getItems(), itemEtv);
        }


    }

    /**
     * Counts nodes whose getData() is empty as leaves and recurses into the others. The total
     * builds up in the field count, whose final value is returned, so the result also includes
     * whatever count held before the call.
     */
    private int getLeafCount(List<SafetyBean> leafDatas){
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
     * Fetches the record's notified users with no body parameters. Status 1 passes them to
     * processNoticers; any other status shows the message.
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
     * The list from the server has no placeholder, so the count label uses its full size, unlike
     * edit mode, which subtracts one. An empty list shows the no-notice text and leaves the list
     * without an adapter.
     */
    private void processNoticers(List<User> noticers) {
        if (noticers.size() == 0) {
            noNoticeTv.setVisibility(View.VISIBLE);
        } else {
            // The click handlers do nothing and the last argument is false, unlike the edit-mode
            // adapter in initView.
            noticedAdapter = new AccidentAddPersonAdapter(this, noticers, new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                @Override
                public void onClick(View v) {

                }

                @Override
                public void onItemClick(View v, int position) {

                }
            }, false);
            addNoticeRv.setLayoutManager(getLinearLayoutManager());
            addNoticeRv.setAdapter(noticedAdapter);
            personNumber.setText("已选择" + noticers.size() + "人");

        }

    }

    /**
     * A new horizontal manager is returned on each call, because one LayoutManager cannot be
     * attached to two RecyclerViews.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * When the company has groups, the first group becomes the current selection. Type 1 hides the
     * team row and type 2 shows it; other types leave it as it was. A company without groups only
     * sets the name.
     */
    private void processCompany(Company company) {
        companyTv.setText(company.getName());

        if (company.getData() != null && company.getData().size() > 0) {
            group = company.getData().get(0);
            if (company.getType() == 1) {
                teamRl.setVisibility(View.GONE);
            } else if (company.getType() == 2) {
                teamRl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Converts a Company extra into a DataBean so that group has the same shape as entries picked
     * from company.getData(). It also fills in the team, person and phone texts. A null argument
     * changes nothing.
     */
    private void processGroup(Company company) {
        if (company != null) {
            group = new Company.DataBean();
            group.setId(company.getId());
            group.setName(company.getName());
            group.setCompanyId(company.getProjectCompanyId());
            group.setMobile(company.getMobile());
            group.setUserId(company.getUserId());
            group.setUserName(company.getUserName());
            teamTv.setText(company.getName());
            personLiableTv.setText(company.getUserName());
            contactsMoblieTv.setText(company.getMobile());
        }

    }

    /**
     * Clears the company reference and the four dependent texts; group and selectUser are left as
     * they are.
     */
    private void clearCompany() {
        company = null;
        companyTv.setText("");
        teamTv.setText("");
        personLiableTv.setText("");
        contactsMoblieTv.setText("");
    }

    /**
     * Builds the placeholder entry. Its head portrait "addpic" is the marker that the
     * noticed-person click handler checks, and its user id is "-1".
     */
    private User getAddUser() {
        User addUser = new User();
        addUser.setHeadPortrait("addpic");
        addUser.setUserId("-1");
        addUser.setName("");
        return addUser;
    }

    /**
     * Opens at the stored date. Choosing a date updates the three fields, which checkContent and
     * the inspectDate parameter read, as well as the visible text.
     */
    private void showWheelViewDialog() {
        DatePickerDialog picker = new DatePickerDialog(SecurityQuestionActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                SecurityQuestionActivity.this.year = year;
                SecurityQuestionActivity.this.monthOfYear = monthOfYear;
                SecurityQuestionActivity.this.dayOfMonth = dayOfMonth;
                dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, monthOfYear, dayOfMonth);
        picker.show();
    }

    /**
     * Opens at today each time, whatever the field shows. It only writes the text, and addTest
     * sends that text as it is.
     */
    private void showDatePickerDialog() {
        Calendar c = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(SecurityQuestionActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                completeTimeTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        picker.show();

    }

    /**
     * Shows the group names. The chosen position indexes company.getData() directly, matching the
     * order in which the names were built, and it updates group and the team, person and phone
     * texts.
     */
    private void showSelectPop(String[] strings) {
        mSelectListPop = new SelectListPop(this, R.layout.dialog_select_sex, strings, new SelectListPop.OnDirListPopItemClicked() {
            @Override
            public void onPopItemClick(int position, String name) {
                group = company.getData().get(position);
                teamTv.setText(group.getName());
                personLiableTv.setText(group.getUserName());
                contactsMoblieTv.setText(group.getMobile());

            }
        });
        mSelectListPop.setFocusable(true);
        mSelectListPop.setOutsideTouchable(true);

        // Setting a background drawable on the PopupWindow, together with focusable and
        // outside-touchable, lets a tap outside the popup dismiss it.
        mSelectListPop.setBackgroundDrawable(getResources().getDrawable(R.color.color_transparent));
        mSelectListPop.update();
        mSelectListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        if (mSelectListPop.isShowing()) {
            mSelectListPop.dismiss();

        } else {
            // Shown at the bottom, centred horizontally, with mainSl as the anchor for the window
            // token.
            mSelectListPop.showAtLocation(mainSl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

}
