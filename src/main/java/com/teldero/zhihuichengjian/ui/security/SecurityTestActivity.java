/*
 * Screen for entering a security inspection, or for showing an existing one read-only when a
 * Security object arrives in the launching intent. In entry mode the user picks a date, structure,
 * check items, result, contact person, people to notify and photos. Those choices come back
 * through onActivityResult and onNewIntent into fields such as leafDatas, selectUser,
 * noticedPersons and paths, and the save path reads them back. Saving runs checkContent, then
 * getMinImage compresses photos on a background task, and addTest posts everything as one
 * multipart request. In view mode, initView fills the widgets and fetches the notified users and
 * check-item tree from the server.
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
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.picturebrowser.view.ImageBrowseActivity;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.PersonLiableListActivity;
import com.teldero.zhihuichengjian.ui.SearchNoticedPersonActivity;
import com.teldero.zhihuichengjian.ui.engineering.task.StructureActivity;
import com.teldero.zhihuichengjian.utils.FileUtil;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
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
 * Acts as the photo adapter's click listener and as the result radio group's listener, so both
 * callbacks land on this activity.
 */
public class SecurityTestActivity extends BaseActivity implements AualityTestAddPicAdapter.OnRecyclerViewClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Sent as the "type" body parameter on save; it defaults to 2 and can be replaced by the
     * launching intent's "type" extra.
     */
    private int type = 2;

    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_test)
    HXTextView saveTest;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.date_tv)
    HXTextView dateTv;
    @Bind(R.id.check_date_rl)
    RelativeLayout checkDateRl;
    @Bind(R.id.order_no_tv)
    HXTextView orderNoTv;
    @Bind(R.id.order_no_rl)
    RelativeLayout orderNoRl;
    @Bind(R.id.structure_tv)
    HXTextView structureTv;
    @Bind(R.id.company_rl)
    RelativeLayout companyRl;
    @Bind(R.id.company_tv)
    HXTextView companyTv;
    @Bind(R.id.team_tv)
    HXTextView teamTv;
    @Bind(R.id.team_rl)
    RelativeLayout teamRl;
    @Bind(R.id.contacts_tv)
    HXTextView contactsTv;
    @Bind(R.id.tel_rl)
    RelativeLayout telRl;
    @Bind(R.id.contacts_moblie_tv)
    HXTextView contactsMoblieTv;
    @Bind(R.id.person_number)
    HXTextView personNumber;
    @Bind(R.id.no_notice_tv)
    HXTextView noNoticeTv;
    @Bind(R.id.add_notice_rv)
    RecyclerView addNoticeRv;
    @Bind(R.id.remark_etv)
    HXEditTextView remarkEtv;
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
    @Bind(R.id.add_pic_rv)
    RecyclerView addPicRv;
    @Bind(R.id.main_sl)
    ScrollView mainSl;
    @Bind(R.id.security_pass)
    RadioButton securityPass;
    @Bind(R.id.security_warning)
    RadioButton securityWarning;
    @Bind(R.id.security_rectification)
    RadioButton securityRectification;
    @Bind(R.id.result_rg)
    RadioGroup resultRg;
    @Bind(R.id.result_tv)
    HXTextView resultTv;
    @Bind(R.id.security_ll)
    LinearLayout securityLl;
    @Bind(R.id.complete_time_tv)
    HXTextView completeTimeTv;
    @Bind(R.id.rectification_content_etv)
    HXEditTextView rectificationContentEtv;
    @Bind(R.id.rectification_ll)
    LinearLayout rectificationLl;

    /**
     * The inspection date, with the month kept zero-based as Calendar and DatePicker give it. A
     * year of 0 means no date has been set, which checkContent treats as missing; this stays 0 in
     * view mode.
     */
    private int year = 0;
    private int monthOfYear = 0;
    private int dayOfMonth = 0;

    /**
     * Popup listing team names; it is rebuilt on every call to showSelectPop.
     */
    private SelectListPop mSelectListPop;

    /**
     * Non-null only when viewing an existing record; several methods test it to choose between
     * read-only and editable behaviour.
     */
    private Security security;
    private Structure structure;
    /**
     * The chosen team, taken either from the first entry of the company's data, from a popup pick,
     * or from a "group" extra.
     */
    private Company.DataBean group;
    private Company company;
    private AlertDialog dialog;
    /**
     * In entry mode the last element is always the literal "addpic", which the adapter draws as an
     * add button; real image paths come before it. In view mode it holds the record's picture list
     * without that placeholder.
     */
    private List<String> paths;
    /**
     * Paths of the compressed copies that are actually uploaded, built by getMinImage and read by
     * addTest as files[0], files[1], and so on.
     */
    private List<String> minPaths;
    private AualityTestAddPicAdapter aualityTestAddPicAdapter;

    /**
     * The "type" extra is read before the layout is inflated, and ButterKnife.bind must run after
     * setContentView so the IDs exist before initView touches any bound field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 2);
        setContentView(R.layout.activity_safetytest);
        ButterKnife.bind(this);
        initView();
    }

    private AccidentAddPersonAdapter noticedAdapter;
    /**
     * Index 0 is always the placeholder user from getAddUser, so counts and uploads skip it: one
     * real person gives a size of 2 and shows "1" selected.
     */
    private List<User> noticedPersons;//通知人

    /**
     * Splits on whether a Security record was passed in. With one, it fills every widget read-only
     * and starts the two network loads; without one, it sets today's date, the photo picker and
     * the notify list. In both cases it then attaches the radio listener.
     */
    private void initView() {
        security = (Security) getIntent().getSerializableExtra("security");
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // View mode: the save button is hidden and the date row is disabled, so nothing on this
        // screen can start a submission.
        if (security != null) {
            saveTest.setVisibility(View.GONE);

            orderNoRl.setVisibility(View.VISIBLE);
            orderNoTv.setText(security.getOrderNo());

            checkDateRl.setEnabled(false);
            dateTv.setText(security.getBusinessDate());

            // Wrap-content height lets long remark and rectification text grow instead of being
            // clipped at a fixed height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            remarkEtv.setLayoutParams(params);
            Utils.setEditTextViewUnable(security.getRemark(), remarkEtv);


            // Both loads are asynchronous; their results fill the notice list and the check-item
            // tree when the responses arrive.
            getUserList(security.getId());

            Utils.setEditTextViewUnable("", testProjectTv);

            getResultList(security.getId());

            Utils.setEditTextViewUnable(security.getResults(), resultEtv);

            Utils.setEditTextViewUnable(security.getProjectStructureName(), structureTv);
            if (security.getProjectCompanyName() != null) {
                companyRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(security.getProjectCompanyName(), companyTv);
            }
            if (security.getTeamName() != null) {
                teamRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(security.getTeamName(), teamTv);
            }

            Utils.setEditTextViewUnable(security.getContactName(), contactsTv);
            if (security.getContactMobile() != null) {
                telRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(security.getContactMobile(), contactsMoblieTv);
            }

            // Status 1, 2 or 3 maps to the pass, warning or rectification button. Any other value
            // maps to -1, which RadioGroup.check treats as clearing the selection.
            resultRg.check(getSecurityTestResById(security.getStatus()));

            // Mirrors onCheckedChanged for the stored status. The rectification case also shows
            // and fills the due date and request, and reuses the wrap-content params.
            switch (security.getStatus()) {
                case 1:
                    resultTv.setText("通过");
                    resultTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                    break;
                case 2:
                    resultTv.setText("警告");
                    resultTv.setTextColor(getResources().getColor(R.color.color_ffc065));
                    break;
                case 3:
                    resultTv.setText("整改");
                    resultTv.setTextColor(getResources().getColor(R.color.color_f1636a));
                    rectificationLl.setVisibility(View.VISIBLE);
                    Utils.setEditTextViewUnable(security.getCorrectiveCompletionDate(), completeTimeTv);
                    Utils.setEditTextViewUnable(security.getCorrectiveRequest(), rectificationContentEtv);
                    rectificationContentEtv.setLayoutParams(params);
                    break;
            }
            // Disabled after check() so the stored result is shown but cannot be changed.
            Utils.disableRadioGroup(resultRg);


            // No photos shows the "no picture" text instead of the list. Otherwise the server's
            // list is shown by an adapter created with false, unlike the true used in entry mode.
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
            // Entry mode defaults the inspection date to today, so checkContent's year==0 test
            // passes unless the date is reset.
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            monthOfYear = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

            // The month is shifted by one for display and the format has no zero padding: month
            // index 2 and day 5 show as "-3-5".
            dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

            //初始化照片
            addPicRv.setLayoutManager(linearLayoutManager1);
            paths = new ArrayList<>();
            // Adds the add-photo placeholder, so the list starts with just the add button.
            paths.add("addpic");
            aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, true);
            addPicRv.setAdapter(aualityTestAddPicAdapter);

            //初始化通知人列表
            noticedPersons = new ArrayList<>();
            noticedPersons.add(getAddUser());
            noticedAdapter = new AccidentAddPersonAdapter(this, noticedPersons, new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Tapping the placeholder opens the person search with the current list and
                    // request code 5. Tapping anyone else removes that person at once.
                    if ("addpic".equals(noticedPersons.get(position).getHeadPortrait())) {
                        Intent intent = new Intent(SecurityTestActivity.this, SearchNoticedPersonActivity.class);
                        intent.putExtra("noticedPersons", (Serializable) noticedPersons);
                        startActivityForResult(intent, 5);
                    } else {
                        // The count text is not refreshed here, unlike after a search result, so
                        // it can show the old number until the next change.
                        noticedPersons.remove(position);
                        noticedAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onClick(View v) {

                }
            }, true);

            addNoticeRv.setLayoutManager(getLinearLayoutManager());
            addNoticeRv.setAdapter(noticedAdapter);
            personNumber.setText("已选择" + (noticedPersons.size() - 1) + "人");
        }
        // Attached after the view-mode check() call, so that call does not trigger
        // onCheckedChanged.
        resultRg.setOnCheckedChangeListener(this);
        tvTitleName.setText("分项检查");
    }

    /**
     * One dispatcher for every bound click. Some targets open other screens with
     * startActivityForResult and get answers in onActivityResult (codes 2, 4), while others use
     * startActivity and get answers through onNewIntent.
     */
    @OnClick({R.id.iv_back, R.id.structure_tv,
            R.id.save_test, R.id.check_date_rl, R.id.test_project_tv, R.id.complete_time_tv,
            R.id.contacts_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.company_tv:
                Intent intent1 = new Intent(this, CompanyListActivity.class);
                // These static fields are set before the activity starts and tell
                // CompanyListActivity which caller it serves.
                CompanyListActivity.FROM = 3;
                CompanyListActivity.TYPE = 1;
                startActivity(intent1);
                break;
            case R.id.team_tv:
                // Lists the teams of the company already loaded, and does nothing while no company
                // or an empty team list is held.
                if (company != null && company.getData() != null && company.getData().size() != 0) {
                    String[] teams = new String[company.getData().size()];
                    for (int i = 0; i < company.getData().size(); i++) {
                        teams[i] = company.getData().get(i).getName();
                    }
                    showSelectPop(teams);
                }
                break;
            case R.id.structure_tv:
                Intent intent = new Intent(this, StructureActivity.class);
                // Like the company case, this passes the caller through a static field; the picked
                // structure comes back as the "struct" extra in onNewIntent.
                StructureActivity.FROM = 5;
                startActivity(intent);
                break;
            case R.id.save_test:
                getMinImage();
                break;
            case R.id.check_date_rl:
                showWheelViewDialog();
                break;
            case R.id.test_project_tv:
                Intent intent2 = new Intent(this, SafetyCheckItemsActivity.class);
                intent2.putExtra("type", 2);
                startActivityForResult(intent2, 2);
                break;
            case R.id.complete_time_tv:
                showDatePickerDialog();
                break;
            case R.id.contacts_tv:
                Intent intent3 = new Intent(this, PersonLiableListActivity.class);
                intent3.putExtra("type", 0);
                // Passes the logged-in user's ID as "unableUserId" to the person list, which
                // returns the choice under request code 4.
                String unableUserId = SPUtil.getString(this, "userId");
                intent3.putExtra("unableUserId", unableUserId);
                startActivityForResult(intent3, 4);
                break;
            default:
                break;
        }
    }

    /**
     * Entry point of saving. After checkContent passes, each real photo is compressed to a new
     * file on a background thread and addTest runs on the UI thread when that finishes. With only
     * the placeholder in paths, it skips the task and uploads no files.
     */
    private void getMinImage() {
        if (checkContent()) {
            // A size above 1 means at least one real photo besides the trailing "addpic"
            // placeholder.
            if(paths.size() >1) {
                Utils.startDownload(getResources().getString(R.string.loading), this);
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        minPaths = new ArrayList<>();
                        // Stops at size - 1 so the placeholder is never treated as a file. Each
                        // output name is the current time in milliseconds plus ".jpg" under
                        // FileUtil.imageDir1.
                        for (int i = 0; i < paths.size() - 1; i++) {
                            String path = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";
                            FileUtil.writeByteArrayToPath(path, FileUtil.handleUploadImg(paths.get(i)));
                            minPaths.add(path);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // onPostExecute runs on the UI thread, so addTest can read views directly.
                        // The loading indicator started above is left to Utils.requestData's own
                        // handling.
                        addTest();
                    }
                }.execute();
            }else {
                minPaths = new ArrayList<>();
                addTest();
            }
        }
    }
    /**
     * leafDatas holds only the leaf check items and is what gets uploaded. selectedDatas is only
     * drawn as a tree; both arrive through onNewIntent.
     */
    private List<SafetyBean> leafDatas;//叶子节点
    private List<SafetyBean> selectedDatas;//已选项
    /**
     * The responsible person, set from request code 4. checkContent requires it because addTest
     * dereferences it without a check.
     */
    private User selectUser;

    /**
     * Builds the multipart save request from the form and the fields gathered so far, then posts
     * it to the save endpoint with the user's uuid in the path. On success it sets result code 1
     * and closes. On failure it shows the "msg" field of the JSON error body. It assumes
     * checkContent has passed, since leafDatas and selectUser are used without null checks.
     */
    private void addTest() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));

        // Files are indexed in the order of minPaths, which follows the order of paths.
        for (int i = 0; i < minPaths.size(); i++) {
            params.addBodyParameter("files[" + i + "]", new File(minPaths.get(i)));
        }

        params.addBodyParameter("type", "" + type);
        // The structure is optional here: it is sent only if one was picked, and checkContent does
        // not require it.
        if (structure != null) {
            params.addBodyParameter("projectStructureId", structure.getId());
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

        params.addBodyParameter("remark", remarkEtv.getEditableText().toString());

        // Joins leaf IDs and names with commas and no trailing comma; leaves with IDs 3 and 7 give
        // "3,7".
        StringBuffer idSb = new StringBuffer();
        StringBuffer nameSb = new StringBuffer();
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
        params.addBodyParameter("itemsId", itemsId);
        String items = nameSb.toString();
        // Free text typed in itemEtv is appended as one extra comma-separated entry with a
        // trailing space, so names "A,B" plus "other" send "A,B,other ". processResults later
        // relies on this extra entry when it splits items.
        if (!Utils.isEmpty(itemEtv.getEditableText().toString())) {
            params.addBodyParameter("items", items + "," + itemEtv.getEditableText().toString() + " ");
        } else {
            params.addBodyParameter("items", items);
        }

        // Sent even when empty, as a single space.
        params.addBodyParameter("otherItems", itemEtv.getEditableText().toString() + " ");

        // The due date and request are sent only for the rectification result, matching when that
        // section is visible.
        if (resultRg.getCheckedRadioButtonId() == R.id.security_rectification) {
            params.addBodyParameter("correctiveCompletionDate", completeTimeTv.getText().toString());
            params.addBodyParameter("correctiveRequest", rectificationContentEtv.getEditableText().toString());
        }

        // Built from the fields that showWheelViewDialog updates, with the month shifted to
        // 1-based as on screen.
        params.addBodyParameter("inspectDate", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);


        //用户列表
        if (noticedPersons != null && noticedPersons.size() > 0) {
            JSONArray jsonArray1 = new JSONArray();
            try {
                // Starts at 1 to skip the placeholder user. With only the placeholder, an empty
                // JSON array "[]" is still sent.
                for (int i = 1; i < noticedPersons.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("userId", noticedPersons.get(i).getUserId());
                    object.put("projectCompanyId", noticedPersons.get(i).getProjectCompanyId());
                    object.put("teamId", noticedPersons.get(i).getTeamId());
                    object.put("mobile", noticedPersons.get(i).getMobile());
                    jsonArray1.put(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.addBodyParameter("userList", jsonArray1.toString());
        }

        // Unlike "items", this array holds only the leaf nodes, each as an object with id and
        // name, with no free-text entry.
        JSONArray jsonArray2 = new JSONArray();
        try {
            for (int i = 0; i < leafDatas.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("id", leafDatas.get(i).getId());
                object.put("name", leafDatas.get(i).getName());
                jsonArray2.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addBodyParameter("resultsList", jsonArray2.toString());
        params.addBodyParameter("results", resultEtv.getEditableText().toString());
        params.addBodyParameter("createBy", SPUtil.getString(this, "userId"));
        // Sends 1, 2 or 3 for pass, warning or rectification; checkContent has already ruled out
        // -1.
        params.addBodyParameter("processingOpinion", "" + getSecurityTestIndexById(resultRg.getCheckedRadioButtonId()));

        Utils.requestData(getResources().getString(R.string.loading), this,
                "/inspection/constructionSafe/save/" + SPUtil.getString(SecurityTestActivity.this, "uuid"),
                params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        showToast("提交成功");
                        // Result code 1 lets the calling screen know a record was created.
                        setResult(1);
                        finish();
                    }

                    @Override
                    public void onFailure(String json) {
                        // Shows the server's "msg" text. A body that is not JSON or has no msg key
                        // only logs the exception, so the user sees no message.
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
     * Photo adapter callback. A tap on the placeholder opens the multi-image selector. In view
     * mode a tap on a photo opens the full-screen browser; in entry mode it removes that photo.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (paths.get(position).equals("addpic")) {
            // Copies paths without the trailing placeholder so the selector starts with the
            // current photos pre-selected and returns the full new selection, capped at 9.
            List<String> tempStrings = new ArrayList<>();
            tempStrings.addAll(paths);
            tempStrings.remove(tempStrings.size() - 1);
            MultiImageSelector.create()
                    .showCamera(true) // show camera
                    .count(9) // max select image size
                    .multi() // multi mode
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
     * Checks the form in a fixed order and shows a toast for only the first missing item; returns
     * true only when every check passes.
     */
    private boolean checkContent() {

        if (year == 0) {
            showToast("请选择日期");
        } else if (leafDatas == null || leafDatas.size() <= 0) {
            showToast("请选择检查项目");
        } else if (Utils.isEmpty(resultEtv.getEditableText().toString())) {
            showToast("请填写检查结果");
        } else if (getSecurityTestIndexById(resultRg.getCheckedRadioButtonId()) == -1) {
            showToast("请选择处理意见");
        } else if (resultRg.getCheckedRadioButtonId() == R.id.security_rectification && (Utils.isEmpty(completeTimeTv.getText().toString()) || completeTimeTv.getText().toString() == null)) {
            showToast("请选择整改完成时间");
        } else if (selectUser == null) {
            showToast("请选择责任人");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Receives choices from screens that were opened with startActivity. Each known extra is
     * handled on its own, so one intent may carry several.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getSerializableExtra("struct") != null) {
            structure = (Structure) intent.getSerializableExtra("struct");
            structureTv.setText(structure.getName());
            // A new structure clears the company, team and contact fields before the company for
            // that structure is fetched, so old values are not shown during the request.
            clearCompany();

            getCompany(structure.getId());
        }

        if (intent.getSerializableExtra("company") != null) {
            // clearCompany sets company to null, so it must run before the new company is assigned
            // here.
            clearCompany();
            company = (Company) intent.getSerializableExtra("company");
            processCompany(company);
        }

        if (intent.getSerializableExtra("group") != null) {
            Company temp = (Company) intent.getSerializableExtra("group");
            processGroup(temp);
        }

        // selectedDatas is only drawn as a tree; leafDatas, set separately below, is what
        // checkContent and addTest use.
        if (intent.getSerializableExtra("selectedDatas") != null) {
            selectedDatas = (List<SafetyBean>) intent.getSerializableExtra("selectedDatas");
            processResults(selectedDatas);
        }

        if (intent.getSerializableExtra("leafDatas") != null) {
            leafDatas = (List<SafetyBean>) intent.getSerializableExtra("leafDatas");
        }
    }

    /**
     * Posts a JSON body with the construction and structure IDs and, on a non-empty reply, stores
     * and shows the returned company. Failures and a null value are ignored, leaving the fields
     * cleared.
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
        // This request sends raw JSON with an explicit content type, unlike the form-style
        // parameters used on save.
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Utils.requestData(null, this,
                "/projectCompany/queryDetailByProjectStructionId/" + SPUtil.getString(SecurityTestActivity.this, "uuid"),
                params, new Utils.ListenerJson() {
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
     * View mode only: loads the users notified for this inspection. A status of 1 fills the
     * read-only list; any other status shows the server message.
     */
    private void getUserList(String securityId) {
        Utils.requestData(null, this,
                "/inspection/queryNotifyByInspectionId/" + SPUtil.getString(this, "uuid") + "?id=" + securityId,
                null, new Utils.ListenerJson() {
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
     * Builds a separate read-only adapter with no placeholder, so the count is the full list size;
     * an empty list shows the "no notice" text instead.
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
     * View mode only: loads the check-item tree recorded for this inspection, always with type 2,
     * and passes it to processResults.
     */
    private void getResultList(String securityId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        params.addBodyParameter("type", "2");
        Utils.requestData(null, this,
                "/inspection/constructionSafe/queryResultByInspectionId/" + SPUtil.getString(this, "uuid") + "?id=" + securityId,
                params, new Utils.ListenerJson() {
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
     * Draws the check-item tree in place of any previous one. In view mode it also recovers the
     * free-text item. If otherItems is present it is shown directly. Otherwise the comma-separated
     * items string is compared with the number of leaves: "A,B,C" with 2 leaves shows "C", while
     * "A,B" with 2 leaves shows nothing. An empty tree hides the result section and shows the raw
     * items string.
     */
    private void processResults(List<SafetyBean> resultList) {
        if (resultList != null && resultList.size() > 0) {
            MyTreeView myTreeView = new MyTreeView(this);
            myTreeView.setDatas(resultList);
            resultRl.removeAllViews();
            resultRl.addView(myTreeView);
            if (security != null) {
                if (Utils.isEmpty(security.getOtherItems())) {
                    if (!Utils.isEmpty(security.getItems())){
                        String[] items = security.getItems().split(",");
                        if (items.length <= getLeafCount(resultList)) {
                            Utils.setEditTextViewUnable("", itemEtv);
                        } else {
                            String item = items[items.length - 1];
                            Utils.setEditTextViewUnable(item, itemEtv);
                        }
                    }else {
                        Utils.setEditTextViewUnable("", itemEtv);
                    }
                } else {
                    Utils.setEditTextViewUnable(security.getOtherItems(), itemEtv);
                }
            }
        } else {
            securityLl.setVisibility(View.GONE);
            Utils.setEditTextViewUnable(security.getItems(), itemEtv);
        }
    }

    /**
     * Running total for getLeafCount, kept as a field so recursive calls add to it.
     */
    int count = 0;

    /**
     * Counts nodes whose getData() list is empty, descending into each non-empty child list; the
     * recursive call's return value is ignored because it adds to the same field.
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
     * Handles results from the photo selector (1), person list (4) and notify search (5). A null
     * data intent, as on cancel, leaves everything unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // The selector returns only real paths, so the placeholder is added back at
                    // the end to keep the add button last.
                    paths = data.getStringArrayListExtra("select_result");
                    paths.add("addpic");
                    if (aualityTestAddPicAdapter != null) {
                        aualityTestAddPicAdapter.setPaths(paths);
                    }
                    break;
                case 4:
                    // The new User() is overwritten right away by the returned extra.
                    selectUser = new User();
                    selectUser = (User) data.getSerializableExtra("selectUser");
                    processUser(selectUser);
                    break;
                case 5:
                    List<User> temp = (List<User>) data.getSerializableExtra("selectNoticers");
                    for (int i = 0; i < temp.size(); i++) {
                        User user = temp.get(i);
                        // Skips users already in the list according to isInUsers, so picking the
                        // same person twice does not add a duplicate.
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
     * Shows the chosen person's name. Mobile, company and team rows are made visible only when
     * values exist, and are not hidden again if a later pick lacks them.
     */
    private void processUser(User user) {
        contactsTv.setText(user.getName());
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
     * Shows the company name and takes its first team as the default group. Type 1 hides the team
     * row and type 2 shows it; the row is left as it is when there are no teams.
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
     * Copies the fields of a Company passed back as "group" into a team entry and shows its name,
     * contact and mobile.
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
            contactsTv.setText(company.getUserName());
            contactsMoblieTv.setText(company.getMobile());
        }
    }

    /**
     * Resets the loaded company and the text of its dependent fields, but leaves group and
     * selectUser as they were.
     */
    private void clearCompany() {
        company = null;
        companyTv.setText("");
        teamTv.setText("");
        contactsTv.setText("");
        contactsMoblieTv.setText("");
    }

    /**
     * Maps a checked radio button ID to the result code sent as processingOpinion: 1, 2 or 3, or
     * -1 when nothing is checked.
     */
    private int getSecurityTestIndexById(int res) {
        int i = -1;
        switch (res) {
            case R.id.security_pass:
                i = 1;
                break;
            case R.id.security_warning:
                i = 2;
                break;
            case R.id.security_rectification:
                i = 3;
                break;
        }
        return i;
    }

    /**
     * Inverse of getSecurityTestIndexById, used to check the button for a stored status; unknown
     * codes give -1.
     */
    private int getSecurityTestResById(int id) {
        int res = -1;
        switch (id) {
            case 1:
                res = R.id.security_pass;
                break;
            case 2:
                res = R.id.security_warning;
                break;
            case 3:
                res = R.id.security_rectification;
                break;
        }
        return res;
    }

    /**
     * Opens a date picker at the current inspection date and, on confirm, updates both the fields
     * used on save and the displayed text.
     */
    private void showWheelViewDialog() {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Qualified with the class name because the listener's parameters shadow the
                // fields of the same names.
                SecurityTestActivity.this.year = year;
                SecurityTestActivity.this.monthOfYear = monthOfYear;
                SecurityTestActivity.this.dayOfMonth = dayOfMonth;
                dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        };
        // 日期选择器
        DatePickerDialog dateDialog = new DatePickerDialog(this, dateListener, year, monthOfYear, dayOfMonth);
        dateDialog.show();
    }

    /**
     * Picker for the rectification due date. It always opens at today and stores only the text,
     * which addTest and checkContent read back from the view.
     */
    private void showDatePickerDialog() {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                completeTimeTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        };
        // 日期选择器
        DatePickerDialog dateDialog = new DatePickerDialog(this, dateListener, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dateDialog.show();
    }

    /**
     * Shows team names bottom-centred over the scroll view. The chosen index is looked up again in
     * company.getData(), so it relies on the array having been built from that same list in order.
     */
    private void showSelectPop(String[] strings) {
        mSelectListPop = new SelectListPop(this, R.layout.dialog_select_sex,
                strings, new SelectListPop.OnDirListPopItemClicked() {

            @Override
            public void onPopItemClick(int position, String name) {
                group = company.getData().get(position);
                teamTv.setText(group.getName());
                contactsTv.setText(group.getUserName());
                contactsMoblieTv.setText(group.getMobile());
            }
        });

        // Focusable with a transparent background lets a touch outside the popup close it.
        mSelectListPop.setFocusable(true);
        mSelectListPop.setOutsideTouchable(true);
        mSelectListPop.setBackgroundDrawable(getResources().getDrawable(
                R.color.color_transparent));

        mSelectListPop.update();

        mSelectListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });

        // The popup is newly built on each call, so the check normally finds it not showing and
        // opens it.
        if (mSelectListPop.isShowing()) {
            mSelectListPop.dismiss(); // 关闭
        } else {
            mSelectListPop.showAtLocation(mainSl,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Placeholder entry for the notify list; its "addpic" head portrait is what the item click
     * handler tests for, and it is the user skipped at index 0.
     */
    private User getAddUser() {
        User addUser = new User();
        addUser.setHeadPortrait("addpic");
        addUser.setUserId("-1");
        addUser.setName("");
        return addUser;
    }

    private LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置 recyclerview 布局方式为横向布局
        return linearLayoutManager;
    }

    /**
     * Keeps the label, its colour and the rectification section in step with the chosen result;
     * only rectification shows the extra fields.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.security_pass:
                resultTv.setText("通过");
                resultTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                rectificationLl.setVisibility(View.GONE);
                break;
            case R.id.security_warning:
                resultTv.setText("警告");
                resultTv.setTextColor(getResources().getColor(R.color.color_ffc065));
                rectificationLl.setVisibility(View.GONE);
                break;
            case R.id.security_rectification:
                resultTv.setText("整改");
                resultTv.setTextColor(getResources().getColor(R.color.color_f1636a));
                rectificationLl.setVisibility(View.VISIBLE);
                // The scroll is posted so it runs after the newly visible section has been laid
                // out. It then scrolls to the full height of the scroll view's child, bringing the
                // rectification fields into view.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainSl.smoothScrollTo(0, mainSl.getChildAt(0).getHeight());
                    }
                });

                break;
        }
    }

    /**
     * Created with the activity, so it posts to the thread that built it, which is the thread that
     * runs the activity's UI code.
     */
    private Handler handler = new Handler();
}
