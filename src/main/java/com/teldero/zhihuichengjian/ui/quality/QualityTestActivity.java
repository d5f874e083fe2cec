/*
 * Builds a form that either creates a quality check, quality problem or on-site check record, or
 * shows an existing record read-only; a "quality" extra in the intent selects the read-only mode.
 * onCreate reads the "type" extra, binds the views and calls initView. In view mode initView fills
 * the fields from the Quality bean and sends three requests whose callbacks fill the check-item
 * tree, the noticed-person list and the structure tree. In create mode it seeds the picture list
 * and the noticed-person list with an "addpic" placeholder, at the end and at the front
 * respectively. Choices made on other screens come back through onActivityResult (request codes 1,
 * 4 and 5) and onNewIntent. Saving runs checkContent, then getMinImage compresses the pictures in
 * the background, and addTest posts everything as one form and finishes the screen with result 1.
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
 * 创建质量检查、质量问题Activity
 */
public class QualityTestActivity extends BaseActivity implements AualityTestAddPicAdapter.OnRecyclerViewClickListener, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_test)
    HXTextView saveTest;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.order_no_tv)
    HXTextView orderNoTv;
    @Bind(R.id.order_no_rl)
    RelativeLayout orderNoRl;
    @Bind(R.id.date_tv)
    HXTextView dateTv;
    @Bind(R.id.check_date_rl)
    RelativeLayout checkDateRl;
    @Bind(R.id.structure_tv)
    HXTextView structureTv;
    @Bind(R.id.structure_rl)
    RelativeLayout structureRl;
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
    @Bind(R.id.select_ll)
    LinearLayout selectLl;
    @Bind(R.id.test_project_tv)
    HXTextView testProjectTv;
    @Bind(R.id.test_project_etv)
    HXEditTextView testProjectEtv;
    @Bind(R.id.test_result_etv)
    HXEditTextView testResultEtv;
    @Bind(R.id.result_rl)
    RelativeLayout resultRl;
    @Bind(R.id.no_pic_tv)
    HXTextView noPicTv;
    @Bind(R.id.add_pic_rv)
    RecyclerView addPicRv;
    @Bind(R.id.quality_pass)
    RadioButton qualityPass;
    @Bind(R.id.quality_warning)
    RadioButton qualityWarning;
    @Bind(R.id.quality_rectification)
    RadioButton qualityRectification;
    @Bind(R.id.result_tv)
    HXTextView resultTv;
    @Bind(R.id.result_rg)
    RadioGroup resultRg;
    @Bind(R.id.quality_ll)
    LinearLayout qualityLl;
    @Bind(R.id.opinion_rl)
    RelativeLayout opinionRl;
    @Bind(R.id.complete_time_tv)
    HXTextView completeTimeTv;
    @Bind(R.id.rectification_content_tv)
    HXTextView rectificationContentTv;
    @Bind(R.id.rectification_content_etv)
    HXEditTextView rectificationContentEtv;
    @Bind(R.id.rectification_ll)
    LinearLayout rectificationLl;
    @Bind(R.id.remark_tv)
    HXTextView remarkTv;
    @Bind(R.id.remark_etv)
    HXEditTextView remarkEtv;
    /**
     * Picture paths shown by the strip. In create mode the last entry is the "addpic" placeholder;
     * every edit path re-adds it or keeps it, and loops that gather real pictures stop one short
     * of the end. In view mode the list comes from the record and has no placeholder.
     */
    private List<String> paths;
    @Bind(R.id.main_sl)
    ScrollView mainSl;
    /**
     * The inspection date, with the month zero-based as in Calendar. A year of 0 means no date has
     * been chosen, which checkContent rejects. addTest sends month + 1.
     */
    private int year = 0, monthOfYear = 0, dayOfMonth = 0;
    private AualityTestAddPicAdapter aualityTestAddPicAdapter;
    /**
     * Index 0 always holds the placeholder from getAddUser, and real people start at index 1. That
     * is why the shown count is size() - 1 and why addTest's loop starts at 1.
     */
    private List<User> noticedPersons;
    private AccidentAddPersonAdapter noticedAdapter;
    private List<Structure> selectedStructures;
    private Company company;
    /**
     * selectedDatas feeds the tree display. leafDatas is what checkContent requires and what
     * addTest sends as the chosen check items.
     */
    private List<SafetyBean> selectedDatas;
    private List<Structure> leafs;
    private List<SafetyBean> leafDatas;
    /**
     * Besides 1 and 4, the value -1 (on-site check) is also handled: it changes the title, the
     * submitted "type" and "site" fields, and the extras passed to the person search.
     */
    private int type = 1;   //1为质量检查 4为质量问题
    private User selectUser;
    private Handler handler = new Handler();
    private SelectListPop mSelectListPop;
    private int selectTeamPosition = -1;
    private Company.DataBean group;
    /**
     * Non-null only when the intent carried an existing record. Branches throughout the class use
     * this as the view-mode test.
     */
    private Quality quality;
    private AlertDialog dialog;
    /**
     * Paths of the compressed copies written by getMinImage, one per real picture. addTest reads
     * them as the upload files.
     */
    private List<String> minPaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type is read before initView, because the title and the type 4 layout depend on it.
        type = getIntent().getIntExtra("type", 1);
        setContentView(R.layout.activity_qualitytest);
        // The views must be bound before initView, since it writes to every bound field.
        ButterKnife.bind(this);
        initView();
        // This runs after initView so its visibility settings override the ones initView set.
        if (type == 4) {
            initQualityQuestion();
        }
    }

    /**
     * For a quality problem, hides the processing-opinion row and the radio block and shows the
     * rectification block. Within that block it hides the request-content and remark fields, which
     * leaves the completion-time entry for the user.
     */
    private void initQualityQuestion() {
        opinionRl.setVisibility(View.GONE);
        qualityLl.setVisibility(View.GONE);
        rectificationLl.setVisibility(View.VISIBLE);
        rectificationContentTv.setVisibility(View.GONE);
        rectificationContentEtv.setVisibility(View.GONE);
        remarkTv.setVisibility(View.GONE);
        remarkEtv.setVisibility(View.GONE);
    }

    private void initView() {
        // The extra arrives through Java serialization, so the bean shown is a copy of the
        // caller's object.
        quality = (Quality) getIntent().getSerializableExtra("quality");
        // Horizontal manager for the picture strip. It is attached only when pictures are
        // displayed, because a RecyclerView cannot share a layout manager with another
        // RecyclerView.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (quality != null) {
            //查看
            saveTest.setVisibility(View.GONE);
            orderNoRl.setVisibility(View.VISIBLE);
            orderNoTv.setText(quality.getOrderNo());
            checkDateRl.setEnabled(false);
            // Full width and wrap-content height let the read-only text fields grow to fit long
            // saved text.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            remarkEtv.setLayoutParams(params);
            testResultEtv.setLayoutParams(params);
            testProjectEtv.setLayoutParams(params);

            dateTv.setText(quality.getBusinessDate());
            // Starts empty and read-only. The real check items arrive later through getResultList
            // and processResults.
            Utils.setEditTextViewUnable("", testProjectTv);
            // The three requests in this block run asynchronously and can finish in any order.
            // Each callback fills only its own area, so no ordering between them is needed.
            getResultList(quality.getId());
            Utils.setEditTextViewUnable(quality.getResults(), testResultEtv);
            getUserList(quality.getId());
            Utils.setEditTextViewUnable("", structureTv);
            getpProjectStructureList(quality.getId());
            Utils.setEditTextViewUnable(quality.getRemark(), remarkEtv);
            if (quality.getProjectCompanyName() != null) {
                companyRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(quality.getProjectCompanyName(), companyTv);
            }
            if (quality.getTeamName() != null) {
                teamRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(quality.getTeamName(), teamTv);
            }
            Utils.setEditTextViewUnable(quality.getContactName(), contactsTv);
            if (quality.getContactMobile() != null) {
                telRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(quality.getContactMobile(), contactsMoblieTv);
            }

            // Status 3 is rectification, which is the only status that carries a completion date
            // and a rectification request.
            if (quality.getStatus() == 3) {
                rectificationLl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(quality.getCorrectiveCompletionDate(), completeTimeTv);
                Utils.setEditTextViewUnable(quality.getCorrectiveRequest(), rectificationContentEtv);
                rectificationContentEtv.setLayoutParams(params);
            }
            // The checked-change listener is registered only in create mode, so check() here does
            // not call onCheckedChanged. The switch below sets the label and color itself. An
            // unknown status maps to -1, and check(-1) clears the selection.
            Utils.disableRadioGroup(resultRg);
            resultRg.check(getQualityTestResById(quality.getStatus()));

            switch (quality.getStatus()) {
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
                    break;
            }
            // With no saved pictures, a hint replaces the strip. Otherwise tapping a picture opens
            // the image browser, as set in onItemClick.
            if (quality.getPicList().size() == 0) {
                noPicTv.setVisibility(View.VISIBLE);
                addPicRv.setVisibility(View.GONE);
            } else {
                addPicRv.setLayoutManager(linearLayoutManager1);
                paths = quality.getPicList();
                aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, false);
                addPicRv.setAdapter(aualityTestAddPicAdapter);
            }

        } else {
            //新增
            orderNoRl.setVisibility(View.GONE);

            // Defaults the date to today, so year is non-zero in create mode from the start.
            // Calendar.MONTH is zero-based: a value of 2 is shown as 3. Numbers are not
            // zero-padded.
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            monthOfYear = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
            dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

            addPicRv.setLayoutManager(linearLayoutManager1);
            paths = new ArrayList<>();
            // onItemClick recognises this marker string and opens the image selector instead of
            // removing an entry.
            paths.add("addpic");
            aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, true);
            addPicRv.setAdapter(aualityTestAddPicAdapter);
            resultRg.setOnCheckedChangeListener(this);

            noticedPersons = new ArrayList<>();
            // The placeholder is marked by headPortrait "addpic" and userId "-1". onItemClick
            // checks the headPortrait value.
            noticedPersons.add(getAddUser());
            noticedAdapter = new AccidentAddPersonAdapter(this, noticedPersons, new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {

                @Override
                public void onItemClick(View v, int position) {

                    // Tapping the placeholder opens the person search with the current list,
                    // placeholder included, and the result returns under request code 5. Tapping a
                    // real person removes them at once.
                    if ("addpic".equals(noticedPersons.get(position).getHeadPortrait())) {
                        Intent intent = new Intent(QualityTestActivity.this, SearchNoticedPersonActivity.class);
                        intent.putExtra("noticedPersons", (Serializable) noticedPersons);
                        if (type == -1) {
                            intent.putExtra("isLive",true);
                        }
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
            // The placeholder is not counted, so the text starts at 0 people.
            personNumber.setText("已选择" + (noticedPersons.size() - 1) + "人");
        }



        // Types other than -1, 1 and 4 leave the title unchanged.
        switch (type){
            case -1:
                tvTitleName.setText("现场检查");
                break;
            case 1:
                tvTitleName.setText("质量检查");
                break;
            case 4:
                tvTitleName.setText("质量问题");
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.structure_tv, R.id.save_test, R.id.check_date_rl, R.id.test_project_tv, R.id.complete_time_tv, R.id.contacts_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.company_tv:
                Intent intent = new Intent(this, CompanyListActivity.class);
                CompanyListActivity.FROM = 1;
                CompanyListActivity.TYPE = 1;
                startActivity(intent);
                break;
            case R.id.team_tv:
                if (company != null && company.getData() != null && company.getData().size() != 0) {//班组
                    // The team names are copied in the same order as company.getData(), so the
                    // popup position indexes straight back into that list in showSelectPop.
                    String[] teams = new String[company.getData().size()];
                    for (int i = 0; i < company.getData().size(); i++) {
                        teams[i] = company.getData().get(i).getName();
                    }

                    showSelectPop(teams);

                }
                break;
            case R.id.structure_tv:
                // This is started without a result code. This screen reads the
                // "selectedStructures" and "leafs" extras in onNewIntent instead.
                Intent intent1 = new Intent(this, StructureMenuActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.save_test:
                // Saving goes through getMinImage, which validates the form first and then
                // compresses the pictures before addTest runs.
                getMinImage();
                break;
            case R.id.check_date_rl:
                showWheelViewDialog();
                break;
            case R.id.test_project_tv:
                Intent intent2 = new Intent(this, SafetyCheckItemsActivity.class);
                intent2.putExtra("type", 1);
                // The check items chosen here are read from the "selectedDatas" and "leafDatas"
                // extras in onNewIntent. onActivityResult has no branch for code 2.
                startActivityForResult(intent2, 2);
                break;
            case R.id.complete_time_tv:
                showDatePickerDialog();
                break;
            case R.id.contacts_tv:
                Intent intent3 = new Intent(this, PersonLiableListActivity.class);
                intent3.putExtra("type", 0);
                // Passes the id stored under "userId" in SPUtil to the person list as
                // "unableUserId". The chosen person comes back under request code 4.
                String unableUserId = SPUtil.getString(this, "userId");
                intent3.putExtra("unableUserId",unableUserId);
                startActivityForResult(intent3, 4);
                break;
        }
    }

    /**
     * Each extra is checked on its own, so one incoming intent can update several parts of the
     * form at once.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getSerializableExtra("selectedStructures") != null) {
            selectedStructures = (List<Structure>) intent.getSerializableExtra("selectedStructures");
            leafs = (List<Structure>) intent.getSerializableExtra("leafs");
            processProjectStructure(selectedStructures);
        }

        if (intent.getSerializableExtra("company") != null) {
            // The old company, team and contact texts are cleared first, so nothing from the
            // previous company stays on screen next to the new one.
            clearCompany();
            company = (Company) intent.getSerializableExtra("company");
            processCompany(company);
        }
        if (intent.getSerializableExtra("group") != null) {
            Company temp = (Company) intent.getSerializableExtra("group");
            processGroup(temp);
        }
        if (intent.getSerializableExtra("selectUser") != null) {
            selectUser = new User();
            selectUser = (User) intent.getSerializableExtra("selectUser");
            processUser(selectUser);
        }
        if (intent.getSerializableExtra("selectedDatas") != null) {
            selectedDatas = (List<SafetyBean>) intent.getSerializableExtra("selectedDatas");
            processResults(selectedDatas);
        }
        if (intent.getSerializableExtra("leafDatas") != null) {
            leafDatas = (List<SafetyBean>) intent.getSerializableExtra("leafDatas");
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Opens the picker at the stored date, and a confirmed choice overwrites the fields that
     * addTest sends as inspectDate. The callback's parameters share names with the fields, hence
     * the qualified assignments.
     */
    private void showWheelViewDialog() {

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                QualityTestActivity.this.year = year;
                QualityTestActivity.this.monthOfYear = monthOfYear;
                QualityTestActivity.this.dayOfMonth = dayOfMonth;
                dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, monthOfYear, dayOfMonth);


        datePickerDialog.show();
    }

    /**
     * Always opens at today's date. Only the text view keeps the result, and checkContent and
     * addTest read it back from there.
     */
    private void showDatePickerDialog() {
        Calendar c = Calendar.getInstance();
        // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                completeTimeTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data, and such results are ignored.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // The selector was given the previous picks as its starting selection, so the
                    // returned list replaces paths entirely. The placeholder is then appended
                    // again at the end.
                    paths = data.getStringArrayListExtra("select_result");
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

                    // Adds only people not already in the list, as judged by User.isInUsers, so
                    // choosing the same person twice does not duplicate them. The count text then
                    // drops the placeholder again.
                    List<User> temp = (List<User>) data.getSerializableExtra("selectNoticers");
                    for (int i = 0; i < temp.size(); i++) {
                        User user = temp.get(i);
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

    @Override
    public void onItemClick(View v, int position) {


        // The placeholder is the last entry, so the copy minus its last element is the current
        // real selection. That selection is handed over as the starting choice, with at most 9
        // pictures and the result returned under request code 1.
        if (paths.get(position).equals("addpic")) {
            List<String> tempStrings = new ArrayList<>();
            tempStrings.addAll(paths);
            tempStrings.remove(tempStrings.size() - 1);

            MultiImageSelector.create()
                    .showCamera(true) // Show camera or not.
                    .count(9)
                    .multi() // 多选
                    .origin((ArrayList<String>) tempStrings)
                    .start(this, 1);

        } else {

            // In view mode a tap browses the pictures from the tapped one. In create mode it
            // removes that picture, and the placeholder at the end stays.
            if (quality != null) {
                ImageBrowseActivity.startActivity(this, (ArrayList<String>) paths, position);
            } else {
                paths.remove(position);
                aualityTestAddPicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds one multipart form from the screen state and posts it. minPaths must already be set
     * by getMinImage, and selectUser and leafDatas must be non-null, which checkContent ensures
     * before this runs.
     */
    private void addTest() {

        RequestParams params = new RequestParams();

        String constructionId = SPUtil.getString(this, "constructionid");

        params.addBodyParameter("constructionId", constructionId);

        // Files are sent as indexed parts files[0], files[1] and so on, in selection order.
        for (int i = 0; i < minPaths.size(); i++) {

            params.addBodyParameter("files[" + i + "]", new File(minPaths.get(i)));
        }

        // The "type" field becomes "1" for types 4, -1 and 1. Any other type is sent as its own
        // number.
        if(type == 4){
            params.addBodyParameter("type", "1");
        }else {
            if(type == -1){
                params.addBodyParameter("type", "1");
            }else {
                params.addBodyParameter("type", type + "");
            }
        }

        if(type == -1){
            params.addBodyParameter("site", "1");
        }

        // Sends the chosen leaf structures as a JSON array of id/name pairs, and only when some
        // were chosen.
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

        StringBuffer idSb = new StringBuffer();
        StringBuffer nameSb = new StringBuffer();

        // Joins ids and names with commas and no trailing comma. For example, ids 5 and 7 give
        // "5,7".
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

        // Free text is appended as one more name, with a trailing space. For example, names "A,B"
        // plus text "C" give "A,B,C ". otherItems always carries the free text plus a space, even
        // when the text is empty.
        if(!Utils.isEmpty(testProjectEtv.getEditableText().toString())){
            params.addBodyParameter("items", items + "," + testProjectEtv.getEditableText().toString() + " ");
        }else {
            params.addBodyParameter("items",items);
        }

        params.addBodyParameter("otherItems", testProjectEtv.getEditableText().toString() + " ");

        params.addBodyParameter("results", testResultEtv.getEditableText().toString());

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
        }

        params.addBodyParameter("contactId", selectUser.getUserId());

        if(selectUser.getMobile()!= null){
            params.addBodyParameter("contactMobile",selectUser.getMobile());
        }

        if (selectUser.getProjectCompanyId() != null) {
            params.addBodyParameter("projectCompanyId", selectUser.getProjectCompanyId());
        }

        if (selectUser.getTeamId() != null) {
            params.addBodyParameter("teamId", selectUser.getTeamId());
        }

        params.addBodyParameter("remark", remarkEtv.getEditableText().toString());


        if (noticedPersons != null && noticedPersons.size() > 0) {
            JSONArray jsonArray1 = new JSONArray();
            try {
                // Starting at 1 skips the placeholder. If only the placeholder is present,
                // "userList" is sent as an empty array.
                for (int i = 1; i < noticedPersons.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("userId", noticedPersons.get(i).getUserId());
                    object.put("userName", noticedPersons.get(i).getName());
                    object.put("projectCompanyId", noticedPersons.get(i).getProjectCompanyId());
                    object.put("teamId", noticedPersons.get(i).getTeamId());
                    object.put("mobile", noticedPersons.get(i).getMobile());
                    // Each person's status is included only for on-site checks that chose
                    // rectification.
                    if(type == -1 && resultRg.getCheckedRadioButtonId() == R.id.quality_rectification){
                        object.put("status", noticedPersons.get(i).getStatus());
                    }
                    jsonArray1.put(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.addBodyParameter("userList", jsonArray1.toString());
        }
        // The same condition checkContent uses to require a completion time. These fields are sent
        // only in that case.
        if (type == 4 || resultRg.getCheckedRadioButtonId() == R.id.quality_rectification) {
            params.addBodyParameter("correctiveCompletionDate", completeTimeTv.getText().toString());
            params.addBodyParameter("correctiveRequest", rectificationContentEtv.getEditableText().toString());
        }
        params.addBodyParameter("inspectDate", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        params.addBodyParameter("createBy", SPUtil.getString(this, "userId"));

        // A quality problem is always sent with opinion "3" (rectification). Other types send the
        // radio choice mapped by getQualityTestIndexById; for example, warning gives "2".
        if (type == 4) {//type 为4是质量问题
            params.addBodyParameter("processingOpinion", "3");
        } else {
            params.addBodyParameter("processingOpinion", getQualityTestIndexById(resultRg.getCheckedRadioButtonId()) + "");
        }

        Utils.requestData(getResources().getString(R.string.loading), this, "/inspection/constructionSafe/save/" + SPUtil.getString(this,"uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                showToast("提交成功");
                // Result code 1 tells the caller that a record was saved.
                setResult(1);
                finish();
            }

            @Override
            public void onFailure(String json) {
                showToast(json);
            }
        });
    }

    /**
     * Runs only when checkContent passes. paths.size() > 1 means at least one real picture sits
     * before the placeholder.
     */
    private void getMinImage() {
        if (checkContent()) {
            if (paths.size() > 1) {
                Utils.startDownload(getResources().getString(R.string.loading), this);
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        minPaths = new ArrayList<String>();
                        // Stops before the last entry, the placeholder. Each picture is compressed
                        // by FileUtil.handleUploadImg and written to FileUtil.imageDir1 under a
                        // name taken from the current time in milliseconds.
                        for (int i = 0; i < paths.size() - 1; i++) {

                            String path = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";

                            FileUtil.writeByteArrayToPath(path, FileUtil.handleUploadImg(paths.get(i)));
                            minPaths.add(path);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // onPostExecute runs on the main thread, so addTest reads the views from
                        // there after every file has been written.
                        addTest();

                    }
                }.execute();
            } else {
                // With no pictures, an empty list makes addTest send no file parts.
                minPaths = new ArrayList<>();
                addTest();
            }

        }

    }

    /**
     * Checks the fields in a fixed order: date, check items, result text, opinion, completion time
     * and responsible person. The first failure shows its message and returns false, so the user
     * sees one problem at a time.
     */
    private boolean checkContent() {
        boolean result = false;
        if (year == 0) {
            showToast("请选择日期");
        } else if (leafDatas == null || leafDatas.size() <= 0) {
            showToast("请选择检查项目");
        }  else if (Utils.isEmpty(testResultEtv.getEditableText().toString())) {
            showToast("请填写检查结果");
        } else if (type == 1 && getQualityTestIndexById(resultRg.getCheckedRadioButtonId()) == -1) {
            showToast("请选择处理意见");
        } else if (resultRg.getCheckedRadioButtonId() == R.id.quality_rectification || type == 4) {
            if (Utils.isEmpty(completeTimeTv.getText().toString())) {
                showToast("请选择整改完成时间");
            } else {
                if (selectUser == null) {
                    showToast("请选择责任人");
                } else {
                    result = true;
                }

            }
        } else {
            if (selectUser == null) {
                showToast("请选择责任人");
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Maps a radio id to the status number: pass 1, warning 2, rectification 3, and -1 for none or
     * any other id. getQualityTestResById below is its inverse.
     */
    private int getQualityTestIndexById(int res) {
        int index;
        switch (res) {
            case R.id.quality_pass:
                index = 1;
                break;
            case R.id.quality_rectification:
                index = 3;
                break;
            case R.id.quality_warning:
                index = 2;
                break;
            default:
                index = -1;
        }
        return index;
    }

    private int getQualityTestResById(int id) {
        int res;
        switch (id) {
            case 1:
                res = R.id.quality_pass;
                break;
            case 2:
                res = R.id.quality_warning;
                break;
            case 3:
                res = R.id.quality_rectification;
                break;
            default:
                res = -1;
        }
        return res;
    }

    /**
     * Sends a JSON body with the construction and structure ids. If the response carries a
     * company, it is stored and shown through processCompany. Failures are ignored silently.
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

        Utils.requestData(null, this, "/projectCompany/queryDetailByProjectStructionId/" + SPUtil.getString(this,"uuid"), params, new Utils.ListenerJson() {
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
     * Loads the structures recorded for an inspection. A status of 1 draws the tree; any other
     * status shows the server's message.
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

        Utils.requestData(null, this, "/inspection/queryInspectionProjectStructure/" + SPUtil.getString(this,"uuid"), params, new Utils.ListenerJson() {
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
     * Builds a new tree view and replaces whatever structureRl held, so repeated selections do not
     * stack trees.
     */
    private void processProjectStructure(List<Structure> structures) {
        MyStructureTreeView mySelectTreeView = new MyStructureTreeView(this);
        mySelectTreeView.setDatas(structures);
        structureRl.removeAllViews();
        structureRl.addView(mySelectTreeView);
    }

    /**
     * The inspection id travels in the query string, and the construction id and type "1" travel
     * as form fields.
     */
    private void getResultList(String securityId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        params.addBodyParameter("type", "1");
        Utils.requestData(null, this, "/inspection/constructionSafe/queryResultByInspectionId/" + SPUtil.getString(this,"uuid") + "?id=" + securityId, params, new Utils.ListenerJson() {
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
     * Draws the check-item tree. In view mode it then works out the free-text item: if otherItems
     * is empty, it splits items on commas, and any name beyond the leaf count is taken as the free
     * text. For example, "A,B,X" with 2 leaves gives 3 > 2, so "X" is shown.
     */
    private void processResults(List<SafetyBean> resultList) {
        if (resultList != null && resultList.size() > 0) {
            MyTreeView myTreeView = new MyTreeView(this);
            myTreeView.setDatas(resultList);
            resultRl.removeAllViews();
            resultRl.addView(myTreeView);
            if (quality != null) {
                if (Utils.isEmpty(quality.getOtherItems())) {
                    if (!Utils.isEmpty(quality.getItems())) {
                        String[] items = quality.getItems().split(",");
                        if (items.length <= getLeafCount(resultList)) {
                            Utils.setEditTextViewUnable("", testProjectEtv);
                        } else {
                            String item = items[items.length - 1];
                            Utils.setEditTextViewUnable(item, testProjectEtv);
                        }
                    } else {
                        Utils.setEditTextViewUnable("", testProjectEtv);
                    }

                } else {
                    Utils.setEditTextViewUnable(quality.getOtherItems(), testProjectEtv);
                }
            }
        } else {
            // With no check items returned, the tree area is hidden and the saved items string is
            // shown as plain text.
            selectLl.setVisibility(View.GONE);
            Utils.setEditTextViewUnable(quality.getItems(), testProjectEtv);
        }
    }

    /**
     * Running total for getLeafCount. The recursion adds to this shared field instead of summing
     * return values.
     */
    int count = 0;

    /**
     * Counts items whose child list is empty and recurses into the others. For example, a leaf
     * plus a node holding two leaves counts 3.
     */
    private int getLeafCount(final List<SafetyBean> leafDatas) {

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
     * Loads the people notified for an inspection, sending the id in the query and no body
     * parameters.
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
     * Replaces the adapter with a read-only one whose clicks do nothing. This list has no
     * placeholder, so the full size is shown as the count.
     */
    private void processNoticers(List<User> noticers) {

        if (noticers.size() == 0) {
            noNoticeTv.setVisibility(View.VISIBLE);
        } else {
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
     * Each RecyclerView gets its own new manager, since one manager cannot be attached to two
     * lists.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * The company and team rows are shown only when both the id and the name are present. Rows
     * already shown are never hidden here, so a later person without a team leaves the previous
     * row visible.
     */
    private void processUser(User user) {
        contactsTv.setText(user.getName());
        if(user.getMobile()!= null){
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
     * The first team becomes the default group. Company type 1 hides the team row and type 2 shows
     * it; other types leave the row as it is.
     */
    private void processCompany(Company company) {
        companyTv.setText(company.getName());
        if (company.getData() != null && company.getData().size() > 0) {
            group = company.getData().get(0);
            if(company.getType() == 1){
                teamRl.setVisibility(View.GONE);
            }else if(company.getType() == 2){
                teamRl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the team fields from the Company bean into a DataBean so group has the same shape
     * whether it came from this intent or from the popup.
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
     * Clears the company and every text that depends on it: team, contact and phone.
     */
    private void clearCompany() {
        company = null;
        companyTv.setText("");
        teamTv.setText("");
        contactsTv.setText("");
        contactsMoblieTv.setText("");
    }

    /**
     * Builds the placeholder that heads the noticed-person list. The "addpic" marker is what
     * onItemClick checks.
     */
    private User getAddUser() {
        User addUser = new User();
        addUser.setHeadPortrait("addpic");
        addUser.setUserId("-1");
        addUser.setName("");
        return addUser;
    }

    /**
     * Shows the team names in a bottom popup. A choice indexes company.getData() by position and
     * fills the team, contact and phone texts from that entry.
     */
    private void showSelectPop(String[] strings) {
        mSelectListPop = new SelectListPop(this, R.layout.dialog_select_sex, strings, new SelectListPop.OnDirListPopItemClicked() {

            @Override
            public void onPopItemClick(int position, String name) {
                selectTeamPosition = position;
                group = company.getData().get(position);
                teamTv.setText(group.getName());
                contactsTv.setText(group.getUserName());
                contactsMoblieTv.setText(group.getMobile());
            }
        });

        // Focusable and outside-touchable with a background set, so a tap outside the popup
        // dismisses it.
        mSelectListPop.setFocusable(true);
        mSelectListPop.setOutsideTouchable(true);
        mSelectListPop.setBackgroundDrawable(getResources().getDrawable(R.color.color_transparent));
        mSelectListPop.update();


        mSelectListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // 显示PopupWindow
        if (mSelectListPop.isShowing()) {
            mSelectListPop.dismiss();
        } else {
            mSelectListPop.showAtLocation(mainSl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Updates the result label and color for the chosen status. The rectification block is shown
     * only for rectification and hidden for pass or warning.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.quality_pass:
                resultTv.setText("通过");
                resultTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                rectificationLl.setVisibility(View.GONE);
                break;
            case R.id.quality_warning:
                resultTv.setText("警告");
                resultTv.setTextColor(getResources().getColor(R.color.color_ffc065));
                rectificationLl.setVisibility(View.GONE);
                break;
            case R.id.quality_rectification:
                resultTv.setText("整改");
                resultTv.setTextColor(getResources().getColor(R.color.color_f1636a));
                rectificationLl.setVisibility(View.VISIBLE);
                // The scroll is posted so it runs after the newly shown rectification block has
                // been laid out. The content height then includes that block, and scrolling to it
                // brings the block into view.
                handler.post(new Runnable() {
                    public void run() {
                        mainSl.smoothScrollTo(0, mainSl.getChildAt(0).getHeight());
                    }
                });
                break;

        }
    }
}
