/*
 * Shows one quality inspection record either read-only or as a new-entry form, and submits a new
 * entry to the server. initView branches on whether a Quality extra is present. With one, it fills
 * the text fields and fires three requests whose callbacks build the result tree, the structure
 * tree and the notified-person list. Without one, it sets today's dates and builds editable
 * picture and person strips that carry a placeholder "add" entry. Choices come back through
 * onActivityResult (pictures, liable person, notified people) and onNewIntent (structures,
 * company, team, check items). Save runs checkContent, compresses the pictures off the main thread
 * in getMinImage, then addTest posts everything as one multipart request.
 */
package com.teldero.zhihuichengjian.ui.quality;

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
import com.teldero.zhihuichengjian.bean.Quality;
import com.teldero.zhihuichengjian.bean.SafetyBean;
import com.teldero.zhihuichengjian.bean.SafetyRes;
import com.teldero.zhihuichengjian.bean.Structure;
import com.teldero.zhihuichengjian.bean.StructureListRes;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.picturebrowser.view.ImageBrowseActivity;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.PersonLiableListActivity;
import com.teldero.zhihuichengjian.ui.SearchNoticedPersonActivity;
import com.teldero.zhihuichengjian.ui.security.CompanyListActivity;
import com.teldero.zhihuichengjian.ui.security.SafetyCheckItemsActivity;
import com.teldero.zhihuichengjian.ui.security.StructureMenuActivity;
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
 * 质量问题
 */
public class QualityQuestionActivity extends BaseActivity implements AualityTestAddPicAdapter.OnRecyclerViewClickListener {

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
    @Bind(R.id.main_sl)
    ScrollView mainSl;

    /**
     * Record being viewed; null means the screen is creating a new entry, and onItemClick and
     * processResults branch on that.
     */
    private Quality quality;

    /**
     * Inspection date parts, written by initView and the date dialog and sent as inspectDate.
     * monthOfYear is zero-based like Calendar.MONTH, so it is shown and sent as monthOfYear + 1. A
     * year of 0 is what checkContent reads as no date chosen.
     */
    private int year = 0;
    private int monthOfYear = 0;
    private int dayOfMonth = 0;

    /**
     * In add mode the last element is always the "addpic" marker that the adapter renders as the
     * add tile, so real pictures occupy indices 0 to size-2. In view mode this is the record's own
     * list, with no marker.
     */
    private List<String> paths;
    private List<SafetyBean> selectedDatas;// 检查结果选中的树形数据
    private List<SafetyBean> leafDatas;// 检查结果选中的树形叶子数据
    private List<Structure> selectedStructures;// 选中的结构列表
    private List<Structure> leafs;// 选中的结构的叶子节点
    /**
     * Index 0 holds the placeholder from getAddUser, so the count shown to the user and the
     * userList sent in addTest both skip it.
     */
    private List<User> noticedPersons;
    private AualityTestAddPicAdapter aualityTestAddPicAdapter;
    private AccidentAddPersonAdapter noticedAdapter;
    private User selectUser;// 责任人

    private Company company;// 公司信息
    private Company.DataBean group;// 公司所查询到的班组人员

    private SelectListPop mSelectListPop; // 班组对话框

    /**
     * Compressed copies of the chosen pictures, uploaded in the same order as files[0], files[1]
     * and so on.
     */
    private List<String> minPaths; // 缩略图路径
    /**
     * Screen variant from the "type" extra, 4 when absent. It picks the title, whether a
     * completion date is required, and the type parameter sent on save.
     */
    private int type = 3;

    private AlertDialog dialog;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before initView runs, because initView picks the title from it.
        type = getIntent().getIntExtra("type",4);
        setContentView(R.layout.activity_secury_question);
        // Binding must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        quality = (Quality) getIntent().getSerializableExtra("quality");
        // This horizontal manager is used only for the picture strip. The notified-person strip
        // gets its own from getLinearLayoutManager, because a LayoutManager can be attached to one
        // RecyclerView only.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 查看质量问题

        if (quality != null) {
            // View mode: save is hidden, and each field is filled and made read-only through
            // Utils.setEditTextViewUnable.
            saveTest.setVisibility(View.GONE);
            orderNoRl.setVisibility(View.VISIBLE);
            orderNoTv.setText(quality.getOrderNo());
            // 日期
            checkDateRl.setEnabled(false);
            dateTv.setText(quality.getBusinessDate());
            // 检查项
            Utils.setEditTextViewUnable("",testProjectTv);
            getResultList(quality.getId());
            // 检查结果
            Utils.setEditTextViewUnable(quality.getResults(),resultEtv);
            // 检查部位
            Utils.setEditTextViewUnable("",checkPointTv);
            getpProjectStructureList(quality.getId());
            // 公司
            if (quality.getProjectCompanyName() != null) {
                companyRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(quality.getProjectCompanyName(),companyTv);
            }
            // 班组
            if (quality.getTeamName() != null) {
                teamRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(quality.getTeamName(),teamTv);
            }
            // 责任人
            Utils.setEditTextViewUnable(quality.getContactName(),personLiableTv);
            if (quality.getContactMobile() != null) {
                telRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(quality.getContactMobile(),contactsMoblieTv);
            }
            // 相关人
            getUserList(quality.getId());

            Utils.setEditTextViewUnable(quality.getCorrectiveCompletionDate(),completeTimeTv);

            // With no pictures the strip is hidden in favour of the no-pictures label. Otherwise
            // the adapter is built with its last flag false, and paths has no add marker.
            if (quality.getPicList().size() == 0) {
                noPicTv.setVisibility(View.VISIBLE);
                addPicRv.setVisibility(View.GONE);
            } else {
                addPicRv.setLayoutManager(linearLayoutManager1);
                paths = quality.getPicList();
                aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this,false);
                addPicRv.setAdapter(aualityTestAddPicAdapter);
            }

        } else {
            // 添加质量问题
            orderNoRl.setVisibility(View.GONE);
            // Add mode: both dates default to today. dateTv is built from the stored fields, while
            // completeTimeTv only gets text, so on save the inspection date comes from the fields
            // and the completion date from the label.
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            monthOfYear = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DATE);
            dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            completeTimeTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

            addPicRv.setLayoutManager(linearLayoutManager1);
            paths = new ArrayList<>();
            // The marker stays last; onItemClick and getMinImage both rely on that position.
            paths.add("addpic");
            aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, true);
            addPicRv.setAdapter(aualityTestAddPicAdapter);

            noticedPersons = new ArrayList<>();
            // Placeholder add tile at index 0; people picked later are appended after it.
            noticedPersons.add(getAddUser());
            noticedAdapter = new AccidentAddPersonAdapter(this, noticedPersons, new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Tapping the placeholder opens the person search with the current list,
                    // placeholder included, under request code 5. Tapping anyone else removes that
                    // person at once.
                    if ("addpic".equals(noticedPersons.get(position).getHeadPortrait())) {
                        Intent intent = new Intent(QualityQuestionActivity.this, SearchNoticedPersonActivity.class);
                        intent.putExtra("noticedPersons", (Serializable) noticedPersons);
                        startActivityForResult(intent, 5);
                    } else {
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

            // Subtracts one for the placeholder, so an empty selection reads 0.
            personNumber.setText("已选择" + (noticedPersons.size() - 1) + "人");
        }

        // A type of 4 titles the screen as a quality problem; any other value titles it as a
        // quality check.
        if(type==4){
            tvTitleName.setText("质量问题");
        }else {
            tvTitleName.setText("质量检查");
        }
    }

    /**
     * Dispatches by view id. Screens opened with startActivityForResult use request code 4 for the
     * liable person and 2 for check items. Screens opened with startActivity hand their selections
     * back through onNewIntent.
     */
    @OnClick({R.id.iv_back, R.id.save_test, R.id.check_date_rl, R.id.check_point_tv,
            R.id.person_liable_tv, R.id.test_project_tv, R.id.complete_time_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:   //退出
                finish();
                break;
            case R.id.company_tv: //选择公司
                Intent intent = new Intent(this, CompanyListActivity.class);
                // CompanyListActivity reads its mode from static fields, so they are set before
                // starting it.
                CompanyListActivity.FROM = 3;
                CompanyListActivity.TYPE = 1;
                startActivity(intent);
                break;
            case R.id.team_tv:  //选择班组
                // Team names are collected in the same order as company.getData(), so the position
                // picked in showSelectPop indexes straight back into that list.
                if (company != null && company.getData() != null && company.getData().size() != 0) {
                    String[] teams = new String[company.getData().size()];
                    for (int i = 0; i < company.getData().size(); i++) {
                        teams[i] = company.getData().get(i).getName();
                    }
                    showSelectPop(teams);
                }
                break;
            case R.id.save_test:
                getMinImage();
                break;
            case R.id.check_date_rl:
                showWheelViewDialog();
                break;
            case R.id.check_point_tv:   //选择检查部位
                Intent intent1 = new Intent(this, StructureMenuActivity.class);
                intent1.putExtra("type",4);
                startActivity(intent1);
                break;
            case R.id.person_liable_tv:
                Intent intent2 = new Intent(this, PersonLiableListActivity.class);
                intent2.putExtra("type", 0);
                // Passes the logged-in user id as unableUserId to the liable-person list.
                String unableUserId = SPUtil.getString(this, "userId");
                intent2.putExtra("unableUserId", unableUserId);
                startActivityForResult(intent2, 4);
                break;
            case R.id.test_project_tv:   //选择检查项目
                Intent intent3 = new Intent(this, SafetyCheckItemsActivity.class);
                intent3.putExtra("type",4);
                startActivityForResult(intent3, 2);
                break;
            case R.id.complete_time_tv:
                showDatePickerDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 生成压缩图片后提交
     */
    private void getMinImage() {
        // Nothing is sent unless every required field passes checkContent.
        if (checkContent()) {
            // More than one entry means at least one real picture besides the add marker. With
            // only the marker, the upload list is empty and addTest runs directly.
            if(paths.size()>1){
                Utils.startDownload(getResources().getString(R.string.loading),this);
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        // Runs on a worker thread. The loop stops one short of the end to skip the
                        // marker, and writes each compressed image under FileUtil.imageDir1 with a
                        // millisecond-timestamp name.
                        minPaths = new ArrayList<>();
                        for (int i = 0; i < paths.size()-1; i++) {
                            String path = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";
                            FileUtil.writeByteArrayToPath(path, FileUtil.handleUploadImg(paths.get(i)));
                            minPaths.add(path);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                      // onPostExecute runs on the main thread after every file is written, so
                      // addTest sees the complete minPaths.
                      addTest();
                    }
                }.execute();
            }else {
                minPaths = new ArrayList<>();
                addTest();
            }

        }
    }

    // 上传图片及新增检查
    private void addTest() {
        // Builds one multipart request holding the picture files, the record fields and several
        // lists serialized as JSON strings.
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        for (int i = 0; i < minPaths.size(); i++) {
            params.addBodyParameter("files[" + i + "]", new File(minPaths.get(i)));
        }

        // A type of 4 is sent as "1"; other values are sent unchanged.
        if(type==4){
            params.addBodyParameter("type","1");
        }else {
            params.addBodyParameter("type",type+"");
        }
        // projectStructureList is added only when structure leaves were chosen, as a JSON array of
        // id and name objects.
        if (leafs != null && leafs.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            try {
                for (int i = 0; i < leafs.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", leafs.get(i).getId());
                    jsonObject.put("name", leafs.get(i).getName());
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            params.addBodyParameter("projectStructureList", jsonArray.toString());
        }
        // selectUser is non-null here because checkContent rejects a submission without a liable
        // person.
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
        // Sent as the label's text, formatted year-month-day with no zero padding; for example, a
        // picked month index of 2 and day 5 ends in "-3-5".
        params.addBodyParameter("correctiveCompletionDate", completeTimeTv.getText().toString());

        params.addBodyParameter("inspectDate", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

        // Joins the chosen check items with commas and no trailing comma: ids 7 and 9 named A and
        // B give itemsId "7,9" and items "A,B". checkContent has already ensured leafDatas is not
        // empty.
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
        // Text typed in itemEtv is appended as one more comma-separated item with a trailing
        // space, so A,B plus X is sent as "A,B,X ". processResults later reads an extra last entry
        // as this free text.
        if (!Utils.isEmpty(itemEtv.getEditableText().toString())) {
            params.addBodyParameter("items", items + "," + itemEtv.getEditableText().toString() + " ");
        } else {
            params.addBodyParameter("items", items);
        }
        // otherItems always carries the typed text plus a space, even when nothing was typed.
        params.addBodyParameter("otherItems", itemEtv.getEditableText().toString() + " ");

        if (noticedPersons != null && noticedPersons.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            try {
                // Starts at 1 to skip the placeholder; with only the placeholder present, the
                // array is empty and "[]" is still sent.
                for (int i = 1; i < noticedPersons.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", noticedPersons.get(i).getUserId());
                    jsonObject.put("projectCompanyId", noticedPersons.get(i).getProjectCompanyId());
                    jsonObject.put("teamId", noticedPersons.get(i).getTeamId());
                    jsonObject.put("mobile", noticedPersons.get(i).getMobile());
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            params.addBodyParameter("userList", jsonArray.toString());
        }

        if (leafDatas != null && leafDatas.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            try {
                for (int i = 0; i < leafDatas.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", leafDatas.get(i).getId());
                    jsonObject.put("name", leafDatas.get(i).getName());
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            params.addBodyParameter("resultsList", jsonArray.toString());
            // results is sent only inside this branch, which checkContent already guarantees is
            // taken.
            params.addBodyParameter("results", resultEtv.getEditableText().toString());
        }
        params.addBodyParameter("createBy", SPUtil.getString(this, "userId"));
        params.addBodyParameter("processingOpinion","3");

        // Response status 0 means rejection, and its msg is shown. Any other status counts as
        // success: the screen returns result code 1 to its caller and closes.
        Utils.requestData(getResources().getString(R.string.loading), this, "/inspection/constructionSafe/save/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String callBackMsg) {
                try {
                    JSONObject jsonObject = new JSONObject(callBackMsg);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        String msg = jsonObject.getString("msg");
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

            // Failure bodies are parsed as JSON with a msg field; anything unparsable is only
            // logged.
            @Override
            public void onFailure(String callBackMsg) {
                try {
                    JSONObject jsonObject = new JSONObject(callBackMsg);
                    String msg = jsonObject.getString("msg");
                    showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // The add tile passes the current pictures minus the marker as the selector's
        // preselection, with at most 9 and the camera allowed. The result arrives under request
        // code 1 and replaces the whole list.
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
            // Tapping a real picture opens the image browser in view mode and deletes the picture
            // in add mode.
            if (quality != null) {
                ImageBrowseActivity.startActivity(this, (ArrayList<String>)paths, position );
            } else {
                paths.remove(position);
                aualityTestAddPicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Checks run in order and only the first failure is shown; the completion date is required
     * only when type is 4.
     */
    private boolean checkContent() {
        boolean isSuccess = false;
        if (year == 0) {
            showToast("请选择日期");
        } else if(type==4 && Utils.isEmpty(completeTimeTv.getText().toString())){
            showToast("请选择整改完成时间");
        } else if (selectUser == null) {
            showToast("请选择责任人");
        } else if (leafDatas == null || leafDatas.size() <= 0) {
            showToast("请选择检查项目");
        } else if (Utils.isEmpty(resultEtv.getEditableText().toString())) {
            showToast("请填写检查结果");
        } else {
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Each selection extra is read independently, so one Intent can carry several. A "company"
     * extra first clears the company, team, liable person and phone text before the new company is
     * applied.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getSerializableExtra("selectedStructures") != null) {
            selectedStructures = (List<Structure>) intent.getSerializableExtra("selectedStructures");
            // leafs is the subset sent on save, while selectedStructures only feeds the displayed
            // tree.
            leafs = (List<Structure>) intent.getSerializableExtra("leafs");
            processProjectStructure(selectedStructures);
        }
        if (intent.getSerializableExtra("company") != null) {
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

        // leafDatas is what checkContent and addTest use; selectedDatas only drives the result
        // tree.
        if (intent.getSerializableExtra("leafDatas") != null) {
            leafDatas = (List<SafetyBean>) intent.getSerializableExtra("leafDatas");
        }
    }

    /**
     * Looks up the company for a structure using a JSON body. On success it replaces company and
     * refreshes its row; failures are ignored.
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
        // The content type is set explicitly because the body is raw JSON rather than form fields.
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(null, this, "/projectCompany/queryDetailByProjectStructionId/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String callBackMsg) {
                if (!Utils.isEmpty(callBackMsg)) {
                    Gson gson = new Gson();
                    OneCompanyRes oneCompanyRes = gson.fromJson(callBackMsg, OneCompanyRes.class);
                    company = oneCompanyRes.getValue();
                    if (company != null) {
                        processCompany(company);
                    }
                }
            }

            @Override
            public void onFailure(String callBackMsg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent leaves all state unchanged.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // The selector returns only real pictures, so the marker is appended again to
                    // keep it last.
                    paths = data.getStringArrayListExtra("select_result");
                    paths.add("addpic");
                    if (aualityTestAddPicAdapter != null) {
                        aualityTestAddPicAdapter.setPaths(paths);
                    }
                    break;
                case 4:
                    selectUser = new User();
                    // Replaces the User created on the line above with the returned one.
                    selectUser = (User) data.getSerializableExtra("selectUser");
                    processUser(selectUser);
                    break;
                case 5:
                    List<User> temp = (List<User>) data.getSerializableExtra("selectNoticers");
                    // isInUsers skips people already listed, so repeated picks do not duplicate
                    // entries.
                    for (User user : temp) {
                        if (!user.isInUsers(noticedPersons)) {
                            noticedPersons.add(user);
                        }
                    }
                    noticedAdapter.notifyDataSetChanged();
                    personNumber.setText("已选择" + (noticedPersons.size() - 1) + "人");
                    break;
                default:
                    break;
            }
        }
    }

    //处理选中的责任人
    private void processUser(User user) {
        // Rows are shown only when the person has the matching values; the company and team rows
        // need both an id and a name.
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

    //获取对应分部分项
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
            public void onSuccess(String callBackMsg) {
                if (!Utils.isEmpty(callBackMsg)) {
                    Gson gson = new Gson();
                    StructureListRes structureListRes = gson.fromJson(callBackMsg, StructureListRes.class);
                    if (structureListRes.getStatus() == 1) {
                        processProjectStructure(structureListRes.getValue());
                    } else {
                        showToast(structureListRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String callBackMsg) {
            }
        });
    }

    //对应分部分项
    private void processProjectStructure(List<Structure> structures) {
        // Replaces whatever tree was in structureRl with one built from the list, so each call
        // shows only the latest selection.
        MyStructureTreeView mySelectTreeView = new MyStructureTreeView(this);
        mySelectTreeView.setDatas(structures);
        structureRl.removeAllViews();
        structureRl.addView(mySelectTreeView);
    }

    //检查结果
    private void getResultList(String securityId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        params.addBodyParameter("type", "1");
        // The record id goes in the query string, while the construction id and type "1" are form
        // fields.
        Utils.requestData(null, this, "/inspection/constructionSafe/queryResultByInspectionId/" + SPUtil.getString(this, "uuid") + "?id=" + securityId, params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String callBackMsg) {
                if (!Utils.isEmpty(callBackMsg)) {
                    Gson gson = new Gson();
                    SafetyRes safetyRes = gson.fromJson(callBackMsg, SafetyRes.class);
                    if (safetyRes.getStatus() == 1) {
                        processResults(safetyRes.getValue());
                    } else {
                        showToast(safetyRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String callBackMsg) {
            }
        });
    }

    /**
     * Draws the check-item tree, then in view mode decides what goes in the free-text box.
     */
    private void processResults(List<SafetyBean> resultList) {
        if (resultList != null && resultList.size() > 0) {
            MyTreeView myTreeView = new MyTreeView(this);
            myTreeView.setDatas(resultList);
            resultRl.removeAllViews();
            resultRl.addView(myTreeView);
            if (quality != null) {
                // otherItems is used when present. Otherwise items is split on commas; if it has
                // more entries than the tree has leaves, the extra last entry is taken as free
                // text. For example, "A,B,X" against 2 leaves shows "X", while "A,B" shows
                // nothing.
                if (Utils.isEmpty(quality.getOtherItems())) {
                    if (!Utils.isEmpty(quality.getItems())) {
                        String[] items = quality.getItems().split(",");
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
                    Utils.setEditTextViewUnable(quality.getOtherItems(), itemEtv);
                }
            }
        } else {
            // With no results, the selection area is hidden and the stored items text is shown as
            // it is.
            selectLl.setVisibility(View.GONE);
            Utils.setEditTextViewUnable(quality.getItems(), itemEtv);
        }
    }

    /**
     * Running total for getLeafCount, kept in a field so the recursive calls add to the same
     * value.
     */
    int count = 0;

    // 获取总叶子节点数，包括选中与非选中
    private int getLeafCount(List<SafetyBean> leafDatas) {
        // A node with an empty child list counts as one leaf; any other node is searched
        // recursively. Starting from 0, two leaves plus a node with three leaf children give 5.
        for (SafetyBean safetyBean : leafDatas) {
            if (safetyBean.getData().size() <= 0) {
                count++;
            } else {
                getLeafCount(safetyBean.getData());
            }
        }
        return count;
    }

    //获取相关人
    private void getUserList(String securityId) {
        // Passes null params; the record id travels in the query string.
        Utils.requestData(null, this, "/inspection/queryNotifyByInspectionId/" + SPUtil.getString(this, "uuid") + "?id=" + securityId, null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String callBackMsg) {
                if (!Utils.isEmpty(callBackMsg)) {
                    Gson gson = new Gson();
                    AddGroupPersonnelListRes personnelListRes = gson.fromJson(callBackMsg, AddGroupPersonnelListRes.class);
                    if (personnelListRes.getStatus() == 1) {
                        processNoticers(personnelListRes.getValue());
                    } else {
                        showToast(personnelListRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String callBackMsg) {
            }
        });
    }


    //相关人信息
    private void processNoticers(List<User> noticers) {
        // An empty list shows the no-notice label and leaves the strip untouched.
        if (noticers.size() == 0) {
            noNoticeTv.setVisibility(View.VISIBLE);
        } else {
            // Builds a read-only adapter with no-op handlers and no placeholder, so the count
            // shown is the full list size.
            noticedAdapter = new AccidentAddPersonAdapter(this, noticers, new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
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
     * Returns a new horizontal manager on each call, since each RecyclerView needs its own.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }


    // 处理选择的公司
    private void processCompany(Company company) {
        // Defaults the team to the first data entry. Company type 1 hides the team row, type 2
        // shows it, and other types leave the row as it is; with no data entries, neither the team
        // nor the row changes.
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
     * Copies a team delivered as a Company into a DataBean and shows its name, contact person and
     * phone; a null argument changes nothing.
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

    //置换数据为空
    private void clearCompany() {
        // Blanks the company, team, person and phone fields so text from an earlier company does
        // not survive a new pick; selectUser is left as it is.
        company = null;
        companyTv.setText("");
        teamTv.setText("");
        personLiableTv.setText("");
        contactsMoblieTv.setText("");
    }

    /**
     * Placeholder user: the head portrait "addpic" marks the add tile for both the adapter and the
     * click handler, and its user id is "-1".
     */
    private User getAddUser() {
        User addUser = new User();
        addUser.setHeadPortrait("addpic");
        addUser.setUserId("-1");
        addUser.setName("");
        return addUser;
    }

    /**
     * Maps the three result radio ids to 1, 2 and 3, and any other id to -1;
     * getSecurityTestResById performs the reverse mapping.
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
            default:
                break;
        }
        return i;
    }

    private int getSecurityTestResById(int id) {
        int i = -1;
        switch (id) {
            case 1:
                i = R.id.security_pass;
                break;
            case 2:
                i = R.id.security_warning;
                break;
            case 3:
                i = R.id.security_rectification;
                break;
            default:
                break;
        }
        return i;
    }

    /**
     * 时间
     */
    private void showWheelViewDialog() {
        // Opens at the stored inspection date and writes the picked values back into the fields
        // that addTest sends.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year1, int monthOfYear1, int dayOfMonth1) {
                year = year1;
                monthOfYear = monthOfYear1;
                dayOfMonth = dayOfMonth1;
                dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, monthOfYear, dayOfMonth).show();
    }

    private void showDatePickerDialog() {
        // Always opens at today rather than at the date already shown, and only changes the
        // label's text.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                completeTimeTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showSelectPop(String[] strings) {
        mSelectListPop = new SelectListPop(this, R.layout.dialog_select_sex, strings, new SelectListPop.OnDirListPopItemClicked() {

            @Override
            public void onPopItemClick(int position, String name) {
                // position indexes company.getData() because the names were built in that order in
                // onClick.
                group = company.getData().get(position);
                teamTv.setText(group.getName());
                personLiableTv.setText(group.getUserName());
                contactsMoblieTv.setText(group.getMobile());
            }
        });
        mSelectListPop.setFocusable(true);// 获得焦点
        mSelectListPop.setOutsideTouchable(true);// 设置非PopupWindow区域可触摸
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
            // Shown anchored at the bottom centre of mainSl.
            mSelectListPop.showAtLocation(mainSl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
