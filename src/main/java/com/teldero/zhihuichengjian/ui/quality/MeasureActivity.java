/*
 * Creates a new measurement record or shows an existing one, depending on whether the launching
 * intent carries a "measure" extra. In create mode it loads the check points for the given type
 * and offers a date, a structure that comes back through onNewIntent, a person liable (request 1)
 * and a list of people to notify (request 2). On submit, checkContent copies the typed quantities
 * into measurePoints and addMeasure posts everything as form fields. In detail mode it hides
 * submit, shows the saved values read-only, and loads the saved notify list and results. Callbacks
 * fill the date fields, structure, selectUser, noticedPersons and measurePoints, and submit reads
 * them all.
 */
package com.teldero.zhihuichengjian.ui.quality;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.AccidentAddPersonAdapter;
import com.teldero.zhihuichengjian.adapter.MeasurePointAdapter;
import com.teldero.zhihuichengjian.bean.AddGroupPersonnelListRes;
import com.teldero.zhihuichengjian.bean.Measure;
import com.teldero.zhihuichengjian.bean.MeasurePoint;
import com.teldero.zhihuichengjian.bean.MeasurePointRes;
import com.teldero.zhihuichengjian.bean.Structure;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.PersonLiableListActivity;
import com.teldero.zhihuichengjian.ui.SearchNoticedPersonActivity;
import com.teldero.zhihuichengjian.ui.engineering.task.StructureActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.NotScrollListview;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeasureActivity extends BaseActivity {
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.back_tv)
    HXTextView backTv;
    @Bind(R.id.submit_tv)
    HXTextView submitTv;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.check_date_rl)
    RelativeLayout checkDateRl;
    @Bind(R.id.date_tv)
    HXTextView dateTv;
    @Bind(R.id.structure_tv)
    HXTextView structureTv;
    @Bind(R.id.person_liable_tv)
    HXTextView personLiableTv;
    @Bind(R.id.mobile_rl)
    RelativeLayout mobileRl;
    @Bind(R.id.moblie_tv)
    HXTextView moblieTv;
    @Bind(R.id.company_rl)
    RelativeLayout companyRl;
    @Bind(R.id.company_tv)
    HXTextView companyTv;
    @Bind(R.id.team_rl)
    RelativeLayout teamRl;
    @Bind(R.id.team_tv)
    HXTextView teamTv;
    @Bind(R.id.person_number)
    HXTextView personNumber;
    @Bind(R.id.no_notice_tv)
    HXTextView noNoticeTv;
    @Bind(R.id.add_notice_rv)
    RecyclerView addNoticeRv;
    @Bind(R.id.measure_point_lv)
    NotScrollListview measurePointLv;
    private MeasurePointAdapter measurePointAdapter;
    /**
     * Measurement kind, 1 to 5. It picks the title, is the type parameter of the point query and
     * is sent as "type" on save. It defaults to 1 when the extra is missing.
     */
    private int type;
    /**
     * Stays null until the point list request succeeds in create mode, and is never set in detail
     * mode.
     */
    private List<MeasurePoint> measurePoints;
    /**
     * In create mode, index 0 is the placeholder from getAddUser and real people follow it.
     * Counting and serialising therefore start at 1.
     */
    private List<User> noticedPersons;
    private AccidentAddPersonAdapter noticedAdapter;
    /**
     * Stays null until request 1 returns a user; checkContent refuses to submit without it.
     */
    private User selectUser;
    /**
     * The chosen check date. The month is zero-based, as Calendar and DatePicker give it, and 1 is
     * added only when it is displayed or sent.
     */
    private int year = 0;
    private int monthOfYear = 0;
    private int dayOfMonth = 0;
    /**
     * Set only in onNewIntent. It is optional at submit, where projectStructureId is left out
     * while it is null.
     */
    private Structure structure;//结构对象
    /**
     * A non-null value from the intent switches initView to read-only detail mode.
     */
    private Measure measure;

    /**
     * ButterKnife.bind must run before initView, which writes to the bound views. The extras are
     * read before initView for the same reason: they choose its branch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure);
        ButterKnife.bind(this);
        measure=(Measure) getIntent().getSerializableExtra("measure");
        type = getIntent().getIntExtra("type", 1);
        initView();
    }

    /**
     * Two branches. The create branch wires the editable inputs and fetches the point template.
     * The detail branch fills the views from measure and fetches the saved data. A type outside 1
     * to 5 leaves the title text unchanged in either branch.
     */
    private void initView() {
        if (measure == null) {
            switch (type) {
                case 1:
                    titleTv.setText("模板实测实量新增");
                    break;
                case 2:
                    titleTv.setText("钢筋实测实量新增");
                    break;
                case 3:
                    titleTv.setText("砼实测实量新增");
                    break;
                case 4:
                    titleTv.setText("砌筑实测实量新增");
                    break;
                case 5:
                    titleTv.setText("抹灰实测实量新增");
                    break;
                default:
                    break;
            }
            // Defaults the date to today. Calendar.MONTH is zero-based, so a monthOfYear of 3 with
            // a dayOfMonth of 7 is shown as year-4-7, without zero padding.
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            monthOfYear = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
            dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            noticedPersons = new ArrayList<User>();
            // Seeds the list with the "add" placeholder, so the adapter always has a tile that
            // opens the person search.
            noticedPersons.add(getAddUser());
            noticedAdapter = new AccidentAddPersonAdapter(this, noticedPersons, new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void onItemClick(View view, int position) {
                    // The "addpic" head-portrait marker identifies the placeholder. Tapping it
                    // opens the search with the current list as request 2. Tapping any other tile
                    // removes that person in place.
                    if ("addpic".equals(noticedPersons.get(position).getHeadPortrait())) {
                        Intent i = new Intent(MeasureActivity.this, SearchNoticedPersonActivity.class);
                        i.putExtra("noticedPersons", (Serializable) noticedPersons);
                        startActivityForResult(i, 2);
                    } else {
                        noticedPersons.remove(position);
                        noticedAdapter.notifyDataSetChanged();
                    }
                }
            }, true);
            addNoticeRv.setLayoutManager(getLinearLayoutManager());
            addNoticeRv.setAdapter(noticedAdapter);
            // Subtracts one for the placeholder. With the placeholder plus two people the list
            // size is 3, so the label shows 2.
            personNumber.setText("已选择" + (noticedPersons.size() - 1) + "人");
            // Only create mode loads the point template. Detail mode loads saved results instead.
            getMesasurePointsList(type);
        }else {
            switch (type) {
                case 1:
                    titleTv.setText("模板实测实量详情");
                    break;
                case 2:
                    titleTv.setText("钢筋实测实量详情");
                    break;
                case 3:
                    titleTv.setText("砼实测实量详情");
                    break;
                case 4:
                    titleTv.setText("砌筑实测实量详情");
                    break;
                case 5:
                    titleTv.setText("抹灰实测实量详情");
                    break;
                default:
                    break;
            }
            // Detail mode is read-only, so there is nothing to submit.
            submitTv.setVisibility(View.GONE);
            Utils.setEditTextViewUnable(measure.getInspectDate(),dateTv);
            Utils.setEditTextViewUnable(measure.getProjectStructureName(),structureTv);
            Utils.setEditTextViewUnable(measure.getContactName(),personLiableTv);
            // Company, team and mobile rows stay in their layout state unless the saved record has
            // a non-null value for them.
            if (measure.getProjectCompanyName() != null) {
                companyRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(measure.getProjectCompanyName(),companyTv);
            }
            if (measure.getTeamName() != null) {
                teamRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(measure.getTeamName(),teamTv);
            }
            if (measure.getContactMobile() != null) {
                mobileRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(measure.getContactMobile(),moblieTv);
            }
            // These two requests run independently and fill different views, so the order in which
            // their responses arrive does not matter.
            getUserList(measure.getId());
            getMeasureResultsList(measure.getId());
        }
    }

    /**
     * One handler serves every clickable view and branches on the view id. The ViewBinder routes
     * all five listeners here.
     */
    @OnClick({R.id.structure_tv, R.id.check_date_rl, R.id.person_liable_tv, R.id.back_tv, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.structure_tv:
                // Launched without a request code. The chosen structure comes back as a new intent
                // handled in onNewIntent, not in onActivityResult.
                Intent intent = new Intent(this, StructureActivity.class);
                // Passed through a static field instead of an intent extra. The value stays on
                // StructureActivity after this screen closes.
                StructureActivity.FROM = 7;
                startActivity(intent);
                break;
            case R.id.check_date_rl:
                showWheelViewDialog();
                break;
            case R.id.person_liable_tv:
                Intent intent1 = new Intent(this, PersonLiableListActivity.class);
                intent1.putExtra("type", 0);
                // Request code 1 is matched in onActivityResult, which reads the "selectUser"
                // extra.
                startActivityForResult(intent1, 1);
                break;
            case R.id.back_tv:
                finish();
                break;
            case R.id.submit_tv:
                addMeasure();
                break;

        }

    }

    /**
     * Copies the two quantities typed into each visible point row back into measurePoints, in the
     * same position. Row i of the list view must match measurePoints entry i, because it is read
     * by child index rather than through the adapter. Fails when the point list has not loaded, on
     * the first row with an empty field, or when no person liable is chosen.
     */
    private boolean checkContent() {
        // Guards against submitting before the point list has loaded, or after it failed to load.
        if (measurePoints == null) {
            showToast("请填写完毕所有检查要点信息");
            return false;
        }
        //循环遍历listview的每个条目view
        for (int i = 0; i < measurePointLv.getChildCount(); i++) {
            //根据索引返回view，强转为线性布局
            LinearLayout ll = (LinearLayout) measurePointLv.getChildAt(i);
            //实测总数
            HXEditTextView checked_count_etv = (HXEditTextView) ll.findViewById(R.id.checked_count_etv);
            String totalQty = checked_count_etv.getText().toString();
            //合格数
            HXEditTextView passed_count_etv = (HXEditTextView) ll.findViewById(R.id.passed_count_etv);
            String passQty = passed_count_etv.getText().toString();

            // Stops at the first row with either field blank. Rows written before that point keep
            // their new values in measurePoints.
            if (totalQty == null || Utils.isEmpty(totalQty) || passQty == null || Utils.isEmpty(passQty)) {
                showToast("请填写完毕所有检查要点信息");
                return false;
            } else {
                MeasurePoint measurePoint = measurePoints.get(i);
                measurePoint.setPassQty(passQty);
                measurePoint.setTotalQty(totalQty);

            }
        }
        // Checked after the loop, so an unfilled point row is reported before a missing person
        // liable.
        if (selectUser == null) {
            showToast("请选择责任人");
            return false;
        }
        return true;
    }

    /**
     * Does nothing unless checkContent succeeds. That check guarantees measurePoints and
     * selectUser are non-null for the rest of the method.
     */
    private void addMeasure() {
        if (checkContent()) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
            params.addBodyParameter("type", type + "");
            // Uses the same format as dateTv. The zero-based month is shifted up by one and no
            // field is padded.
            params.addBodyParameter("inspectDate", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            if (structure != null) {
                params.addBodyParameter("projectStructureId", structure.getId());
            }
            params.addBodyParameter("contactId", selectUser.getUserId());
            if (selectUser.getMobile() != null) {
                params.addBodyParameter("contactMobile", selectUser.getMobile());
            }
            // Optional contact fields are sent only when the chosen user has them, matching the
            // rows processUser shows.
            if (selectUser.getProjectCompanyId() != null) {
                params.addBodyParameter("projectCompanyId", selectUser.getProjectCompanyId());
            }
            if (selectUser.getTeamId() != null) {
                params.addBodyParameter("teamId", selectUser.getTeamId());
            }
            // The loop starts at 1 to skip the placeholder. With only the placeholder present,
            // userList is still sent, as an empty array.
            if (noticedPersons != null && noticedPersons.size() > 0) {
                JSONArray userArray = new JSONArray();
                try {
                    for (int i = 1; i < noticedPersons.size(); i++) {
                        JSONObject object = new JSONObject();
                        object.put("userId", noticedPersons.get(i).getUserId());
                        object.put("projectCompanyId", noticedPersons.get(i).getProjectCompanyId());
                        object.put("teamId", noticedPersons.get(i).getTeamId());
                        object.put("mobile", noticedPersons.get(i).getMobile());
                        userArray.put(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.addBodyParameter("userList", userArray.toString());
            }
            // One entry per loaded point, carrying the totals that checkContent has just copied in
            // from the rows.
            JSONArray measurePointArray = new JSONArray();
            try {
                for (int i = 0; i < measurePoints.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("measurePointId", measurePoints.get(i).getId());
                    object.put("totalQty", measurePoints.get(i).getTotalQty());
                    object.put("passQty", measurePoints.get(i).getPassQty());
                    measurePointArray.put(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.addBodyParameter("measureResultsList", measurePointArray.toString());
            // The endpoint path ends with the stored uuid. The loading string is shown while the
            // request runs.
            Utils.requestData(this.getResources().getString(R.string.loading), this, "/inspection/measure/save/"+SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject object = new JSONObject(data);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        // A status of 1 means the record was saved. setResult(1) lets the
                        // launching screen react before this one finishes. Any other status shows
                        // the server's msg and keeps the form open.
                        if (status == 1) {
                            showToast("提交成功");
                            setResult(1);
                            finish();
                        } else {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Failure bodies are expected to be JSON with a msg field. If parsing fails, only
                // the stack trace is printed.
                @Override
                public void onFailure(String data) {
                    try {
                        JSONObject object = new JSONObject(data);
                        String msg = object.getString("msg");
                        showToast(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The structure chosen in StructureActivity arrives here as a new intent carrying a "struct"
     * extra. Intents without that extra leave structure unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getSerializableExtra("struct") != null) {
            structure = (Structure) intent.getSerializableExtra("struct");
            structureTv.setText(structure.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent is ignored whatever its resultCode, so backing out of a
        // picker changes nothing.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    selectUser = new User();
                    selectUser = (User) data.getSerializableExtra("selectUser");
                    // Shows the chosen person's name and any contact rows, so the screen matches
                    // what addMeasure will send.
                    processUser(selectUser);
                    break;
                case 2:
                    // Merges the returned people into noticedPersons. Users that isInUsers reports
                    // as already present are skipped, so picking someone twice adds them once.
                    List<User> temp = (List<User>) data.getSerializableExtra("selectNoticers");
                    for (int i = 0; i < temp.size(); i++) {
                        User user = temp.get(i);
                        if (!user.isInUsers(noticedPersons)) {
                            noticedPersons.add(user);
                        }
                    }
                    noticedAdapter.notifyDataSetChanged();
                    // Subtracts one for the placeholder, as in initView.
                    personNumber.setText("已选择" + (noticedPersons.size() - 1) + "人");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a row only when its value is present. The company and team rows need both an id and a
     * name.
     */
    private void processUser(User selectUser) {
        personLiableTv.setText(selectUser.getName());
        if (selectUser.getMobile() != null) {
            mobileRl.setVisibility(View.VISIBLE);
            moblieTv.setText(selectUser.getMobile());
        }
        if (selectUser.getProjectCompanyId() != null && selectUser.getProjectCompanyName() != null) {
            companyRl.setVisibility(View.VISIBLE);
            companyTv.setText(selectUser.getProjectCompanyName());
        }
        if (selectUser.getTeamId() != null && selectUser.getTeamName() != null) {
            teamRl.setVisibility(View.VISIBLE);
            teamTv.setText(selectUser.getTeamName());
        }
    }

    /**
     * Opens the picker on the current date fields. DatePicker's month is zero-based too, so the
     * fields can be reused without conversion.
     */
    private void showWheelViewDialog() {
        new DatePickerDialog(MeasureActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker dp, int y, int m, int d) {
                        year = y;
                        monthOfYear = m;
                        dayOfMonth = d;
                        dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                    }

                }, year, monthOfYear, dayOfMonth).show();
    }

    /**
     * The "addpic" head portrait is the marker that onItemClick checks to tell this tile apart
     * from real people.
     */
    private User getAddUser() {
        User addUser = new User();
        addUser.setHeadPortrait("addpic");
        addUser.setUserId("-1");
        addUser.setName("");
        return addUser;
    }
    /**
     * Horizontal, so the person tiles scroll sideways in a single row.
     */
    private LinearLayoutManager getLinearLayoutManager(){
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }
    /**
     * Loads a saved record's results for detail mode. The list goes only to the adapter, with mode
     * 0, and measurePoints stays null.
     */
    private void getMeasureResultsList(String id){
        String url = "/inspection/measure/queryMeasureResultsList/"+SPUtil.getString(this, "uuid")+"?id="+id;
        Utils.requestData(null, this, url, null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String data) {
                // An empty response or a failure leaves the list blank without any message.
                if (!Utils.isEmpty(data)) {
                    Gson gson = new Gson();
                    MeasurePointRes measurePointRes = gson.fromJson(data, MeasurePointRes.class);
                    if (measurePointRes.getStatus() == 1) {
                        measurePointAdapter =new MeasurePointAdapter(measurePointRes.getValue(),MeasureActivity.this, 0,mainLl);
                        measurePointLv.setAdapter(measurePointAdapter);
                    } else {
                        showToast(measurePointRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String data) {

            }
        });
    }
    /**
     * Loads the point template for a measurement type in create mode.
     */
    private void getMesasurePointsList(int type) {
        //   /inspection/measure/queryMeasurePointList/{uuid}?type={1=模板, 2=钢筋, 3=砼, 4=砌筑, 5=抹灰}
        String url = "/inspection/measure/queryMeasurePointList/"+SPUtil.getString(this, "uuid")+"?type="+type;
        Utils.requestData(null, this, url, null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String data) {
                if (!Utils.isEmpty(data)) {
                    Gson gson = new Gson();
                    MeasurePointRes measurePointRes = gson.fromJson(data, MeasurePointRes.class);
                    if (measurePointRes.getStatus() == 1) {
                        // The same list reference is kept here and passed to the adapter, and
                        // checkContent writes the typed quantities into this list by index.
                        measurePoints = measurePointRes.getValue();
                        measurePointAdapter =new MeasurePointAdapter(measurePoints,MeasureActivity.this,1,mainLl);
                        measurePointLv.setAdapter(measurePointAdapter);
                    } else {
                        showToast(measurePointRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String data) {

            }
        });
    }

    /**
     * Loads the people notified for a saved record in detail mode.
     */
    private void getUserList(String id) {
        String url = "/inspection/queryNotifyByInspectionId/"+SPUtil.getString(this, "uuid")+"?id=" + id;
        Utils.requestData(null, this, url, null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String data) {
                if (!Utils.isEmpty(data)) {
                    Gson gson = new Gson();
                    AddGroupPersonnelListRes personnelListRes = gson.fromJson(data, AddGroupPersonnelListRes.class);
                    if (personnelListRes.getStatus() == 1) {
                        processNoticers(personnelListRes.getValue());
                    } else {
                        showToast(personnelListRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String data) {

            }
        });
    }

    /**
     * Builds a read-only notify strip for detail mode. It has no placeholder, so the count is the
     * full list size.
     */
    private void processNoticers(List<User> noticers) {
        // An empty list shows the no-notice label and leaves the strip without an adapter.
        if(noticers.size()==0){
            noNoticeTv.setVisibility(View.VISIBLE);
        }else{
            // Replaces noticedAdapter. The false flag and the empty item handler keep the tiles
            // from being edited.
            noticedAdapter = new AccidentAddPersonAdapter(this, noticers, new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void onItemClick(View view, int position) {

                }
            }, false);
            addNoticeRv.setLayoutManager(getLinearLayoutManager());
            addNoticeRv.setAdapter(noticedAdapter);
            personNumber.setText("已选择"+noticers.size()+"人");
        }
    }

    /**
     * ButterKnife.unbind reaches the ViewBinder's unbind, which nulls the bound view fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
