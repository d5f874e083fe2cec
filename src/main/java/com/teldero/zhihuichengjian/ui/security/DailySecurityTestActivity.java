/*
 * Shows one safety inspection record, read-only when an existing record comes in the "security"
 * extra and editable otherwise. In entry mode, picks made on other screens come back through
 * onActivityResult (photos, responsible person, people to notify) or as onNewIntent extras (check
 * points, company, team, check items), filling fields that checkContent validates. Saving runs
 * checkContent, then getMinImage, which compresses photos off the main thread, then addTest, which
 * posts one multipart form and closes the screen on success. In view mode the record's fields are
 * shown disabled, and three requests fill the check item tree, the check point tree and the
 * notified list as their replies arrive.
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
 * 日常检查新增
 *
 */
public class DailySecurityTestActivity extends BaseActivity implements AualityTestAddPicAdapter.OnRecyclerViewClickListener, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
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
    @Bind(R.id.result_tv)
    HXTextView resultTv;
    @Bind(R.id.security_pass)
    RadioButton securityPass;
    @Bind(R.id.security_warning)
    RadioButton securityWarning;
    @Bind(R.id.security_rectification)
    RadioButton securityRectification;
    @Bind(R.id.result_rg)
    RadioGroup resultRg;
    @Bind(R.id.security_ll)
    LinearLayout securityLl;
    @Bind(R.id.complete_time_tv)
    HXTextView completeTimeTv;
    @Bind(R.id.rectification_content_etv)
    HXEditTextView rectificationContentEtv;
    @Bind(R.id.rectification_ll)
    LinearLayout rectificationLl;
    @Bind(R.id.remark_etv)
    HXEditTextView remarkEtv;
    @Bind(R.id.main_sl)
    ScrollView mainSl;

    /**
     * Adapter for the horizontal photo strip. It starts on the same list object as paths; when
     * paths is replaced in onActivityResult, the new list is handed over through setPaths.
     */
    private AualityTestAddPicAdapter aualityTestAddPicAdapter;
    /**
     * Photo paths. In entry mode the last element is always the "addpic" marker, so the real
     * photos are the first size()-1 entries and every loop over them stops one short. In view mode
     * this is the record's picture list, with no marker.
     */
    private List<String> paths;
    /**
     * People to notify in entry mode. Index 0 holds the placeholder from getAddUser, so the shown
     * count is size()-1 and the JSON built in addTest starts at index 1. In view mode this stays
     * null, and the fetched list goes straight into a new adapter.
     */
    private List<User> noticedPersons;
    private AccidentAddPersonAdapter noticedAdapter;

    /**
     * Check points and their leaf nodes as delivered by onNewIntent. Only leafs is submitted, as
     * projectStructureList; selectedStructures only redraws the tree.
     */
    private List<Structure> selectedStructures;
    /**
     * Check items from onNewIntent. selectedDatas draws the item tree, while leafDatas is what
     * checkContent requires and what addTest sends as itemsId, items and resultsList.
     */
    private List<SafetyBean> selectedDatas;
    /**
     * Responsible person, returned under request code 4. checkContent refuses to save while it is
     * null, which is why addTest reads its fields without a null check.
     */
    private User selectUser;
    /**
     * Company and team chosen for the record. processCompany, processGroup and the team popup
     * write them, and the popup indexes into the company's data list.
     */
    private Company company;
    private Company.DataBean group;
    private List<SafetyBean> leafDatas;
    private List<Structure> leafs;

    private SelectListPop mSelectListPop;
    /**
     * Inspection date with a zero-based month, as Calendar and DatePickerDialog use it. year stays
     * 0 until a date is set, and checkContent treats 0 as "no date chosen". Entry mode fills these
     * with today at start.
     */
    private int year = 0;
    private int monthOfYear = 0;
    private int dayOfMonth = 0;

    /**
     * Created with the activity on the main thread, so posted work runs there after the current
     * layout pass. onCheckedChanged uses it to delay scrolling.
     */
    private Handler handler=new Handler();//定义一个handler,用于发送消息

    /**
     * Record type from the intent extra "type", default 3. Value 5 changes the title, allows
     * saving without a processing result and always demands a completion date. The number is also
     * sent as the "type" form field.
     */
    private int type = 3;
    /**
     * Paths of the compressed copies written by getMinImage. addTest uploads these, never the
     * originals in paths.
     */
    private List<String> minPaths;
    /**
     * Existing record passed in by the caller. When non-null it puts the whole screen into
     * read-only view mode, and onItemClick and processResults also check it.
     */
    private Security security;
    private AlertDialog dialog;

    /**
     * type is read before the layout is set. ButterKnife.bind must come before initView, because
     * initView reads the bound views at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 3);
        setContentView(R.layout.activity_daily_secury_test);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Chooses view mode or entry mode once, at creation, from the "security" extra. It then
     * attaches the result listener and sets the title; the mode is never re-evaluated afterwards.
     */
    private void initView() {
        security = (Security) getIntent().getSerializableExtra("security");

        // Horizontal manager for the photo strip only. The notified list gets its own from
        // getLinearLayoutManager, because a manager can serve just one RecyclerView.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // View mode: the save button is hidden, fields are filled from the record and made
        // read-only, and three requests fill the remaining sections when they return.
        if (security != null) {
            saveTest.setVisibility(View.GONE);
            //订单号
            orderNoRl.setVisibility(View.VISIBLE);
            orderNoTv.setText(security.getOrderNo());

            //日期
            checkDateRl.setEnabled(false);
            // Full-width, wrap-content params, applied to the remark field and, for rectification
            // records, to the rectification text. Both then grow with their read-only text; one
            // params object is shared by the two views.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            remarkEtv.setLayoutParams(params);
            dateTv.setText(security.getBusinessDate());
            //检查项目
            Utils.setEditTextViewUnable("", testProjectTv);
            //检查结果
            getResultList(security.getId());
            // The item tree arrives later through getResultList, sent just above, but the results
            // text itself is shown at once from the record.
            Utils.setEditTextViewUnable(security.getResults(), resultEtv);
            //检查点
            Utils.setEditTextViewUnable("", checkPointTv);
            // Fetches the record's check points. The reply replaces whatever currently sits in
            // structureRl.
            getpProjectStructureList(security.getId());
            //责任人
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
            //发送人
            getUserList(security.getId());
            //处理结果
            resultRg.check(getSecurityTestResById(security.getStatus()));
            // The result listener is attached only at the end of initView, so the check call above
            // does not trigger onCheckedChanged; this switch sets the label and the rectification
            // section itself. A status other than 1, 2 or 3 leaves the label as the layout defines
            // it. In that case getSecurityTestResById returns -1, which RadioGroup.check treats as
            // clearing the selection.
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
                    Utils
                            .setEditTextViewUnable(security.getCorrectiveCompletionDate(), completeTimeTv);
                    Utils.setEditTextViewUnable(security.getCorrectiveRequest(), rectificationContentEtv);
                    rectificationContentEtv.setLayoutParams(params);
                    break;
            }
            // The group is disabled, then the status is checked again, so the selection shown
            // matches the record.
            Utils.disableRadioGroup(resultRg);
            Utils.disableRadioGroup(resultRg);
            resultRg.check(getSecurityTestResById(security.getStatus()));
            // A record with no pictures shows the empty-text view instead of the strip. Otherwise
            // the strip shows the stored paths, with the adapter flag set to false rather than the
            // true used in entry mode.
            if (security.getPicList().size() == 0) {
                noPicTv.setVisibility(View.VISIBLE);
                addPicRv.setVisibility(View.GONE);
            } else {
                addPicRv.setLayoutManager(linearLayoutManager1);
                paths = security.getPicList();
                aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, false);
                addPicRv.setAdapter(aualityTestAddPicAdapter);
            }

            Utils.setEditTextViewUnable(security.getRemark(), remarkEtv);
        } else {
            // Entry mode: the date defaults to today, the photo strip starts with only its add
            // marker, and the notified list starts with only its add placeholder.
            orderNoRl.setVisibility(View.GONE);
            //获取当前日期
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            monthOfYear = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
            // The month is stored zero-based and shown plus one, with no zero padding. For
            // example, Calendar month 0 with day 5 appears as the year followed by "-1-5".
            dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

            addPicRv.setLayoutManager(linearLayoutManager1);
            paths = new ArrayList<>();
            // The marker must stay the last element. onItemClick strips the last element before
            // opening the selector, and getMinImage skips it.
            paths.add("addpic");

            aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, true);
            addPicRv.setAdapter(aualityTestAddPicAdapter);

            noticedPersons = new ArrayList<>();
            // The placeholder sits at index 0, and later additions are appended after it, so it
            // always stays first.
            noticedPersons.add(getAddUser());
            noticedAdapter = new AccidentAddPersonAdapter(this, noticedPersons, new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // A tap on the placeholder, recognised by its "addpic" portrait, opens the
                    // search screen with the current list and is answered under request code 5. A
                    // tap on anyone else removes that person from the list.
                    if ("addpic".equals(noticedPersons.get(position).getHeadPortrait())) {
                        Intent intent = new Intent(DailySecurityTestActivity.this, SearchNoticedPersonActivity.class);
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
            // Excludes the placeholder: with no one picked, the list has one element and the text
            // shows 0.
            personNumber.setText("已选择" + (noticedPersons.size() - 1) + "人");
        }

        // Attached only after the view-mode block, so the programmatic checks made there do not
        // run onCheckedChanged.
        resultRg.setOnCheckedChangeListener(this);

        // Only type 5 gets the alternative title. Every other value, including the default 3, gets
        // the daily check title.
        if (type == 5) {
            tvTitleName.setText("安全问题");
        } else {
            tvTitleName.setText("日常检查");
        }
    }

    /**
     * Dispatches all debounced clicks from the binder by view id. The responsible person and check
     * item pickers are opened for a result. The check point menu is opened without one, so its
     * answer has to come back through onNewIntent.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.save_test, R.id.check_date_rl, R.id.check_point_tv,
            R.id.person_liable_tv, R.id.test_project_tv, R.id.complete_time_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.company_tv:
                Intent intent = new Intent(this, CompanyListActivity.class);
                CompanyListActivity.FROM = 3;
                CompanyListActivity.TYPE = 1;
                startActivity(intent);
                break;
            case R.id.team_tv:
                // Without a company holding at least one team, the tap is ignored. Otherwise the
                // team names go to the popup in list order, so a popup position is also an index
                // into company.getData().
                if (company == null || company.getData() == null || company.getData().size() == 0) {
                    return;
                }
                String[] teams = new String[company.getData().size()];
                for (int i = 0; i < company.getData().size(); i++) {
                    teams[i] = company.getData().get(i).getName();
                }
                showSelectPop(teams);
                break;
            case R.id.save_test:
                // Saving is a chain: getMinImage validates and compresses the photos, then calls
                // addTest, which posts the form.
                getMinImage();
                break;
            case R.id.check_date_rl:
                showWheelViewDialog();
                break;
            case R.id.check_point_tv:
                Intent intent1 = new Intent(this, StructureMenuActivity.class);
                intent1.putExtra("type", 3);
                startActivity(intent1);
                break;
            case R.id.person_liable_tv:
                Intent intent3 = new Intent(this, PersonLiableListActivity.class);
                intent3.putExtra("type", 0);
                // The stored "userId" value is passed along as unableUserId. The pick returns
                // under request code 4 to onActivityResult.
                String unableUserId = SPUtil.getString(this, "userId");
                intent3.putExtra("unableUserId", unableUserId);
                startActivityForResult(intent3, 4);
                break;
            case R.id.test_project_tv:
                Intent intent2 = new Intent(this, SafetyCheckItemsActivity.class);
                intent2.putExtra("type", 3);
                startActivityForResult(intent2, 2);
                break;
            case R.id.complete_time_tv:
                showDatePickerDialog();
                break;
        }
    }

    /**
     * Does nothing if checkContent rejects the input. With real photos in paths, each one is
     * compressed to a new file on a background thread and addTest runs in onPostExecute on the
     * main thread. With only the marker, addTest runs at once with an empty list.
     */
    private void getMinImage() {
        if (checkContent()) {
            if (paths.size() > 1) {
                Utils.startDownload(getResources().getString(R.string.loading), this);
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... voids) {
                        minPaths = new ArrayList<>();
                        // Stops before the last element, the "addpic" marker. With three real
                        // photos, paths has four entries and i runs from 0 to 2.
                        for (int i = 0; i < paths.size() - 1; i++) {
                            // Each output name is the current time in milliseconds plus .jpg,
                            // placed in FileUtil.imageDir1. minPaths keeps the same order as the
                            // photos.
                            String path = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";
                            FileUtil.writeByteArrayToPath(path, FileUtil.handleUploadImg(paths.get(i)));
                            minPaths.add(path);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // Runs on the main thread after doInBackground has filled minPaths, so
                        // addTest sees the complete list.
                        addTest();
                    }
                }.execute();
            } else {
                // No photos: the empty list makes addTest add no files fields.
                minPaths = new ArrayList<>();
                addTest();
            }
        }
    }

    /**
     * Builds one multipart form with xUtils RequestParams from the screen state and posts it. It
     * relies on checkContent having passed, since selectUser and leafDatas are read without null
     * checks, and on getMinImage having set minPaths.
     */
    private void addTest() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        for (int i = 0; i < minPaths.size(); i++) {
            // Files are numbered from 0 as files[0], files[1] and so on, in minPaths order.
            params.addBodyParameter("files[" + i + "]", new File(minPaths.get(i)));
        }
        params.addBodyParameter("type", type + "");
        // Check point leaves are sent only if some were chosen. Each becomes an object with id and
        // name inside one JSON array string.
        if (leafs != null && leafs.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            try {
                JSONObject object = null;
                for (int i = 0; i < leafs.size(); i++) {
                    object = new JSONObject();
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
        // Mobile, company id and team id are optional and are left out when the chosen person has
        // none.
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
        // Completion date and request are sent only when the rectification result is checked. For
        // any other result they are left out of the form.
        if (resultRg.getCheckedRadioButtonId() == R.id.security_rectification) {
            params.addBodyParameter("correctiveCompletionDate", completeTimeTv.getText().toString());
            params.addBodyParameter("correctiveRequest", rectificationContentEtv.getEditableText().toString());
        }
        // The month goes out as the user sees it: plus one and unpadded.
        params.addBodyParameter("inspectDate", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        // Joins the leaf item ids and names with commas and no trailing comma. For example, ids 4,
        // 7 and 9 give "4,7,9".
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
        String idstr = idSb.toString();
        params.addBodyParameter("itemsId", idstr);
        String namestr = nameSb.toString();
        // items appends the free text to the names with a trailing space: names "A,B" and text "C"
        // give "A,B,C ". With empty text, items is just the names.
        if (!Utils.isEmpty(itemEtv.getEditableText().toString())) {
            params.addBodyParameter("items", namestr + "," + itemEtv.getEditableText().toString() + " ");
        } else {
            params.addBodyParameter("items", namestr);
        }
        // otherItems always carries the text plus a space, so an empty field sends a single space.
        params.addBodyParameter("otherItems", itemEtv.getEditableText().toString() + " ");
        // Starts at index 1 to skip the placeholder. With only the placeholder, the array is empty
        // and "[]" is still sent.
        if (noticedPersons != null && noticedPersons.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            try {
                JSONObject object = null;
                for (int i = 1; i < noticedPersons.size(); i++) {
                    object = new JSONObject();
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
        // The same leaf items again, this time as a JSON array of id and name objects.
        if (leafDatas != null && leafDatas.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            try {
                JSONObject object = null;
                for (int i = 0; i < leafDatas.size(); i++) {
                    object = new JSONObject();
                    object.put("id", leafDatas.get(i).getId());
                    object.put("name", leafDatas.get(i).getName());
                    jsonArray.put(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.addBodyParameter("resultsList", jsonArray.toString());
        }
        params.addBodyParameter("results", resultEtv.getEditableText().toString());
        params.addBodyParameter("createBy", SPUtil.getString(this, "userId"));

        // Sends 1, 2 or 3 for the checked result, or -1 when nothing is checked, which
        // checkContent allows only for type 5.
        params.addBodyParameter("processingOpinion", getSecurityTestIndexById(resultRg.getCheckedRadioButtonId()) + "");
        // Posts to the save path with the stored "uuid" appended. A reply status of 0 shows the
        // server message and keeps the screen open. Any other status shows success, sets result
        // code 1 and closes. A reply that is not JSON with those keys is only logged.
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
     * Photo strip taps. The marker opens the multi-image selector, capped at 9 and preloaded with
     * the current photos minus the marker, answering to request 1. In view mode a tap opens the
     * full-screen browser at that position; otherwise the tapped photo is removed.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (paths.get(position).equals("addpic")) {
            List<String> tempStrings = new ArrayList<>();
            tempStrings.addAll(paths);
            tempStrings.remove(tempStrings.size() - 1);
            MultiImageSelector.create().showCamera(true).count(9).multi().origin((ArrayList<String>) tempStrings).start(this, 1);
        } else if (security != null) {
            ImageBrowseActivity.startActivity(this, (ArrayList<String>) paths,
                    position);
        } else {
            paths.remove(position);
            aualityTestAddPicAdapter.notifyDataSetChanged();
        }
    }

    private boolean checkContent() {
        // Checks run in order, and only the first failure is shown before returning false. The
        // order is: date, processing result (skipped for type 5), completion date (for type 5 or
        // rectification), responsible person, at least one check item, then non-empty results
        // text.
        if (year == 0) {
            showToast("请选择日期");
        } else if (type != 5 && getSecurityTestIndexById(resultRg.getCheckedRadioButtonId()) == -1) {
            showToast("请选择处理意见");
        } else if ((type == 5 || resultRg.getCheckedRadioButtonId() == R.id.security_rectification) && Utils.isEmpty(completeTimeTv.getText().toString())) {
            showToast("请选择整改完成时间");
        } else if (selectUser == null) {
            showToast("请选择责任人");
        } else if (leafDatas == null || leafDatas.size() <= 0) {
            showToast("请选择检查项目");
        } else if (Utils.isEmpty(resultEtv.getEditableText().toString())) {
            showToast("请填写检查结果");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Receives picks delivered as new intents. Each extra is handled on its own, so one intent can
     * carry several. A new company first clears the company, team, person and phone texts;
     * leafDatas is only stored, not drawn.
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
            leafDatas = (List<SafetyBean>) intent.getSerializableExtra("leafDatas");
        }
    }

    /**
     * Posts constructionId and projectStructureId as a UTF-8 JSON body. A non-empty reply replaces
     * company and, if the reply holds one, shows it through processCompany. Failures are ignored.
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
     * A null data intent, such as from a cancelled picker, is ignored, and resultCode is not
     * consulted. Request 1 carries selector paths, 4 the responsible person and 5 further people
     * to notify.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // The selector returns only real paths, so the marker is appended again to
                    // keep it last.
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
                    List<User> temp = (List<User>) data.getSerializableExtra("selectNoticers");
                    for (User user : temp) {
                        // Adds only people not already in the list according to User.isInUsers,
                        // then refreshes the count, which excludes the placeholder.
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
     * Shows the chosen person's name and reveals the phone, company and team rows only for values
     * present. Rows already visible are not hidden again here.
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
     * Sends constructionId and inspectionId as a UTF-8 JSON body. Status 1 draws the returned
     * structures, any other status shows the server message, and transport failures are ignored.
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
     * Replaces the contents of structureRl with a fresh tree, so repeated calls do not stack
     * trees.
     */
    private void processProjectStructure(List<Structure> structures) {
        MyStructureTreeView mySelectTreeView = new MyStructureTreeView(this);
        mySelectTreeView.setDatas(structures);
        structureRl.removeAllViews();
        structureRl.addView(mySelectTreeView);
    }

    /**
     * The form fixes type to "3" whatever the screen's type, and the record id travels in the
     * query string. Status 1 leads to processResults; any other status shows the message.
     */
    private void getResultList(String securityId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        params.addBodyParameter("type", "3");
        Utils.requestData(null, this, "/inspection/constructionSafe/queryResultByInspectionId/" + SPUtil.getString(this, "uuid") + "?id=" + securityId
                , params, new Utils.ListenerJson() {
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
     * With a non-empty list, a fresh tree replaces the old one in resultRl. In view mode the
     * other-items field is then filled from otherItems if present, or else derived from items. An
     * empty list instead hides securityLl and shows the raw items text.
     */
    private void processResults(List<SafetyBean> resultList) {
        if(resultList != null && resultList.size() > 0) {
            MyTreeView myTreeView = new MyTreeView(this);
            myTreeView.setDatas(resultList);
            resultRl.removeAllViews();
            resultRl.addView(myTreeView);
            //回显其他检查项
            if (security != null) {
                if (!Utils.isEmpty(security.getOtherItems())) {
                    Utils.setEditTextViewUnable(security.getOtherItems(), itemEtv);
                } else {
                    if (!Utils.isEmpty(security.getItems())) {
                        String items[] = security.getItems().split(",");
                        // Only when items has more comma parts than the tree has leaves is the
                        // last part taken as extra text. For example, "A,B,C" with two leaves puts
                        // "C" in the field; with as many parts as leaves, or fewer, the field
                        // stays empty.
                        if (items.length <= getLeafCount(resultList)) {
                            Utils.setEditTextViewUnable("", itemEtv);
                        } else {
                            String item = items[items.length - 1];
                            Utils.setEditTextViewUnable(item, itemEtv);
                        }
                    } else {
                        Utils.setEditTextViewUnable("", itemEtv);
                    }
                }
            }
        }else{
            securityLl.setVisibility(View.GONE);
            Utils.setEditTextViewUnable(security.getItems(), itemEtv);
        }
        
    }

    /**
     * Running total for getLeafCount. Because it is a field that is not reset when getLeafCount
     * starts, each call returns the total of all counts made so far on this activity.
     */
    int count = 0;

    /**
     * Counts nodes whose data list is empty and descends into the others. The recursive calls add
     * to the shared field, so their return values are not needed. For example, two top nodes, one
     * a leaf and one with three leaf children, add 4.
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
     * Fetches the notified people with the record id in the query string and no parameters. Status
     * 1 shows them; any other status shows the message.
     */
    private void getUserList(String securityId) {
        Utils.requestData(null, this, "/inspection/queryNotifyByInspectionId/" + SPUtil.getString(this, "uuid") + "?id=" + securityId
                , null, new Utils.ListenerJson() {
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
     * An empty list just shows the no-notice text. Otherwise a read-only adapter with empty click
     * handlers replaces the entry-mode one, and the count uses the full size because this list has
     * no placeholder.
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
     * Returns a new horizontal manager on each call, because a LayoutManager may be attached to
     * one RecyclerView only.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * Shows the company name and, when it has teams, takes the first team as the current group.
     * Type 1 hides the team row, type 2 shows it, and other types leave it as it is.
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
     * Copies a team delivered as a Company into a DataBean, mapping projectCompanyId to companyId,
     * and shows its name, user and phone. A null argument is ignored.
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
     * Empties company and the four texts that depend on it, so no value from the previous company
     * remains when a new one arrives.
     */
    private void clearCompany() {
        company = null;
        companyTv.setText("");
        teamTv.setText("");
        personLiableTv.setText("");
        contactsMoblieTv.setText("");
    }

    /**
     * Builds the placeholder that heads the notified list. It is recognised by its "addpic"
     * portrait, and its user id "-1" is never sent because addTest skips index 0.
     */
    private User getAddUser() {
        User addUser = new User();
        addUser.setHeadPortrait("addpic");
        addUser.setUserId("-1");
        addUser.setName("");
        return addUser;
    }

    /**
     * Maps a radio button id to the processing result code 1, 2 or 3. Any other id, including -1
     * for no selection, gives -1. getSecurityTestResById below is its inverse.
     */
    private int getSecurityTestIndexById(int res) {
        int index = -1;
        switch (res) {
            case R.id.security_pass:
                index = 1;
                break;
            case R.id.security_warning:
                index = 2;
                break;
            case R.id.security_rectification:
                index = 3;
                break;
        }
        return index;
    }

    /**
     * Maps a stored status of 1, 2 or 3 back to its radio button id; any other value gives -1.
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
     * Opens at the current inspection date and writes the picked values back to the fields, so
     * addTest and the label use the same date.
     */
    private void showWheelViewDialog() {
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                DailySecurityTestActivity.this.year = year;
                DailySecurityTestActivity.this.monthOfYear = monthOfYear;
                DailySecurityTestActivity.this.dayOfMonth = dayOfMonth;
                dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, monthOfYear, dayOfMonth);
        dialog.show();
    }

    /**
     * Opens at today each time. Only the label is set, and addTest sends that text as it stands.
     */
    private void showDatePickerDialog() {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                completeTimeTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * PopupWindow设置
     */
    private void showSelectPop(String[] strings) {
        // Builds a new popup on each call, listing the given team names. Picking one takes the
        // team at that position from company and shows its name, user and phone. The popup is
        // shown at the bottom of mainSl.
        mSelectListPop = new SelectListPop(this,
                R.layout.dialog_select_sex, strings,
                new SelectListPop.OnDirListPopItemClicked() {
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
        mSelectListPop
                .setBackgroundDrawable(getResources().getDrawable(R.color.color_transparent));
        mSelectListPop.update();
        mSelectListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        if (mSelectListPop.isShowing()) {
            mSelectListPop.dismiss();
        }else {
            mSelectListPop.showAtLocation(mainSl,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    /**
     * Updates the result label and shows the rectification section only for the rectification
     * choice; the other two choices hide it.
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
                // out. Measured at once, the content height would not yet include that section.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainSl.smoothScrollTo(0, mainSl.getChildAt(0).getHeight());//滚动到底部
                    }
                });
                break;
        }
    }

}
