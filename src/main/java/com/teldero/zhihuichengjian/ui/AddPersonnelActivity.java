/*
 * Shows a form for adding a person, or, in detail mode, a read-only view of an existing person
 * where only the head portrait can be replaced. onCreate picks the mode from the "type" extra. Add
 * mode loads certificate types and wires the two switches; detail mode fetches the record and
 * fills disabled views. Picker screens hand back company, team, work type, certificate type,
 * avatar and certificate images through onActivityResult, keyed by request code. Saving goes
 * through getMinImage, which compresses the chosen certificate images off the main thread and then
 * calls addPersonnel. That posts to the same endpoint in both modes and finishes with result code
 * 1 on success.
 */
package com.teldero.zhihuichengjian.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.AualityTestAddPicAdapter;
import com.teldero.zhihuichengjian.bean.AuthorType;
import com.teldero.zhihuichengjian.bean.AuthorTypeRes;
import com.teldero.zhihuichengjian.bean.Company;
import com.teldero.zhihuichengjian.bean.PersonnelRes;
import com.teldero.zhihuichengjian.bean.Team;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.bean.WorkType;
import com.teldero.zhihuichengjian.picturebrowser.view.ImageBrowseActivity;
import com.teldero.zhihuichengjian.ui.engineering.task.ServiceCompanyActivity;
import com.teldero.zhihuichengjian.utils.FileUtil;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;
import com.teldero.zhihuichengjian.widget.view.SelectPositionPop;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加人员界面
 */

public class AddPersonnelActivity extends BaseActivity implements View.OnClickListener, AualityTestAddPicAdapter.OnRecyclerViewClickListener {

    @Bind(R.id.main_ll)
    LinearLayout mainLl;

    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_tv)
    HXTextView saveTv;

    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.add_avater_ll)
    LinearLayout addAvaterLl;
    @Bind(R.id.avater_iv)
    CircleImageView avaterIv;
    @Bind(R.id.update_head_portrait)
    HXTextView updateHeadPortrait;


    @Bind(R.id.name_ev)
    HXEditTextView nameEv;
    @Bind(R.id.switch_sex)
    Switch switch_sex;
    @Bind(R.id.sex_rl)
    RelativeLayout sexRl;

    @Bind(R.id.idcard_ev)
    HXEditTextView idcardEv;
    @Bind(R.id.mobile_ev)
    HXEditTextView mobileEv;

    @Bind(R.id.team_tv)
    HXTextView teamTv;
    @Bind(R.id.team_rl)
    RelativeLayout teamRl;
    @Bind(R.id.company_tv)
    HXTextView companyTv;
    @Bind(R.id.company_rl)
    RelativeLayout companyRl;
    @Bind(R.id.position_tv)
    HXTextView positionTv;
    @Bind(R.id.position_rl)
    RelativeLayout positionRl;
    @Bind(R.id.switch_group)
    Switch switch_group;

    @Bind(R.id.card_type_rl)
    RelativeLayout cardTypeRl;
    @Bind(R.id.card_type_et)
    HXTextView cardTypeEt;
    @Bind(R.id.card_num_et)
    HXEditTextView cardNumEt;
    @Bind(R.id.card_date_rl)
    RelativeLayout cardDateRl;
    @Bind(R.id.card_date_et)
    HXTextView cardDateEt;
    @Bind(R.id.card_efect_rl)
    RelativeLayout cardEfectRl;
    @Bind(R.id.card_efect_et)
    HXTextView cardEfectEt;
    @Bind(R.id.card_department_et)
    HXEditTextView cardDepartmentEt;

    @Bind(R.id.no_pic_tv)
    HXTextView noPicTv;
    @Bind(R.id.add_pic_rv)
    RecyclerView addPicRv;


    private SelectPositionPop mSelectListPop;
    private AualityTestAddPicAdapter aualityTestAddPicAdapter;
    private Gson gson;
    /**
     * Set from the detail response; it is non-null only in detail mode. onClick and onItemClick
     * test it to choose browsing over editing.
     */
    private User modUser;
    /**
     * Read from the intent in detail mode and sent both to the detail request and as "id" when
     * saving a new portrait.
     */
    private String personId;
    /**
     * ADDTYPE or MODTYPE. A missing extra defaults to 1, which is add mode.
     */
    private int type;
    /**
     * Certificate image paths shown in the strip. In add mode the last element is always the
     * "addpic" marker for the add cell, so the real images are every entry before it. In detail
     * mode the list is replaced by the server's picture list, which carries no marker.
     */
    private List<String> paths;

    /**
     * "-1" means no certificate type has been picked yet; addPersonnel then omits the type
     * parameter.
     */
    private String cetificationType = "-1";
    private Company company;
    private Team team;
    /**
     * Must be set through the work-type picker before checkInformation lets an add go through.
     */
    private String workTypeId = null;
    /**
     * The sex and isLeader strings start in step with the switches' start states (sex checked,
     * leader unchecked) and are only updated through the listeners set in add mode. The server
     * codes are "1" for checked sex, "2" for unchecked, and "1"/"0" for leader.
     */
    private String sex = "1";
    private String isLeader = "0";
    /**
     * Passed to the certificate-type menu. It stays null if getCardType has not answered yet or
     * its request failed.
     */
    private List<AuthorType> authorTypeList;
    private boolean isMod = false;

    /**
     * Request codes for the pickers: AVATER for the portrait, while the others use literals (1
     * company, 2 work type, 3 certificate type, 4 team, 9 certificate images).
     */
    public static final int ADDTYPE = 1;
    public static final int MODTYPE = 2;
    public static final int AVATER = 5;

    /**
     * Compressed copies of the certificate images, one per real entry in paths. getMinImage must
     * build this list before addPersonnel reads it.
     */
    private List<String> minPaths;
    /**
     * The compressed portrait for a new person; modAvaterFile holds the replacement portrait in
     * detail mode. loadFile fills whichever one matches the mode.
     */
    private File avaterFile;
    private File modAvaterFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addpersonnel);
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("type", 1);
        paths = new ArrayList<>();
        // Seeds the add-cell marker so the adapter shows it; onItemClick, getMinImage and the
        // image-result handler all rely on it being last.
        paths.add("addpic");

        if (type == MODTYPE) {
            personId = getIntent().getStringExtra("personId");
            getPersonnelInfo();
            tvTitleName.setText("人员详情");
            // Save stays hidden in detail mode until a new portrait is picked, and
            // onActivityResult shows it at that point.
            saveTv.setVisibility(View.GONE);
        } else {
            // Certificate types are fetched up front so the card-type row can hand the list to the
            // menu screen.
            getCardType("");
            aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, true);
            addPicRv.setLayoutManager(getLinearLayoutManager());
            addPicRv.setAdapter(aualityTestAddPicAdapter);

            // Seeds the shared date fields with today, so the first date dialog opens on the
            // current day.
            final Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            monthOfYear = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            // The listeners are attached only in add mode. setChecked calls in initModView
            // therefore leave isLeader and sex at their defaults.
            switch_group.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        isLeader = "1";
                    } else {
                        isLeader = "0";
                    }
                }
            });
            switch_sex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        sex = "1";
                    } else {
                        sex = "2";
                    }
                }
            });
        }
    }

    /**
     * Posts personId to the detail endpoint, with the stored uuid appended to the path. Status 1
     * fills the views; any other status shows the server message. An empty body is ignored, and a
     * failure body is parsed for "msg", with parse errors only logged.
     */
    private void getPersonnelInfo() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("personId", personId);
        Utils.requestData(getResources().getString(R.string.loading), this, "/person/detailInfo/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    gson = new Gson();
                    PersonnelRes personnel = gson.fromJson(json, PersonnelRes.class);
                    // Assigned before the status check, so modUser holds whatever value the
                    // response carried even when status is not 1.
                    modUser = personnel.getValue();
                    if (personnel.getStatus() == 1) {
                        initModView(modUser);
                    } else {
                        showToast(personnel.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String msg = jsonObject.getString("msg");
                    showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fills every view from the record and locks the switches. The change-portrait link appears
     * when hasEdit() is true or when the record's userId equals the logged-in user's stored
     * "userId".
     */
    private void initModView(User user) {
        if (!Utils.isEmpty(user.getHeadPortrait())) {
            Glide.with(this).load(user.getHeadPortrait()).placeholder(R.mipmap.icon_avater_defalut).dontAnimate().error(R.mipmap.icon_avater_defalut).into(avaterIv);
        }
        String userId = SPUtil.getString(this, "userId");
        if (hasEdit() || (user.getUserId() != null && user.getUserId().equals(userId))) {
            updateHeadPortrait.setVisibility(View.VISIBLE);
        }

        Utils.setEditTextViewUnable(user.getName(), nameEv);
        // A sex value of "男" checks the switch; any other value, including null, leaves it
        // unchecked.
        if ("男".equals(user.getSex())) {
            switch_sex.setChecked(true);
        } else {
            switch_sex.setChecked(false);
        }
        switch_sex.setEnabled(false);
        Utils.setEditTextViewUnable(user.getIdCard(), idcardEv);
        Utils.setEditTextViewUnable(user.getMobile(), mobileEv);
        Utils.setEditTextViewUnable(user.getProjectCompanyName(), companyTv);
        Utils.setEditTextViewUnable(user.getTeamName(), teamTv);
        Utils.setEditTextViewUnable(user.getPositionWorktype(), positionTv);
        if ("1".equals(user.getIsLeader())) {
            switch_group.setChecked(true);
        } else {
            switch_group.setChecked(false);
        }
        switch_group.setEnabled(false);
        Utils.setEditTextViewUnable(user.getType(), cardTypeEt);
        Utils.setEditTextViewUnable(user.getNumber(), cardNumEt);
        Utils.setEditTextViewUnable(user.getIssueDate(), cardDateEt);
        Utils.setEditTextViewUnable(user.getValidDate(), cardEfectEt);
        Utils.setEditTextViewUnable(user.getIssueOrgans(), cardDepartmentEt);

        // An empty picture list only shows the no-picture label, and the adapter stays null.
        // Otherwise the server list becomes paths without the add marker, and the adapter gets
        // false where add mode passes true.
        if (user.getPicList().size() == 0) {
            noPicTv.setVisibility(View.VISIBLE);
        } else {
            paths = user.getPicList();
            aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, false);
            addPicRv.setLayoutManager(getLinearLayoutManager());
            addPicRv.setAdapter(aualityTestAddPicAdapter);
        }
    }

    /**
     * Lays the picture strip out horizontally.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * Checks the required fields in a fixed order and toasts only the first one missing. For
     * example, a filled name with an empty ID card shows the ID-card prompt and returns false
     * without looking further. Returns true only when name, ID card, work type, mobile, company
     * and team are all present; certificate fields are optional.
     */
    private boolean checkInformation() {
        if (Utils.isEmpty(nameEv.getEditableText().toString())) {
            showToast("请填写名字");
        } else if (Utils.isEmpty(idcardEv.getEditableText().toString())) {
            showToast("请填写身份证号");
        } else if (Utils.isEmpty(workTypeId)) {
            showToast("请选择工种岗位");
        } else if (Utils.isEmpty(mobileEv.getEditableText().toString())) {
            showToast("请填写电话");
        } else if (company == null) {
            showToast("请选择所属公司");
        } else if (team == null) {
            showToast("请选择所属班组");
        } else {
            return true;
        }
        return false;
    }


    private void getMinImage() {
        //1.预处理图片  异步
        if (type != ADDTYPE || checkInformation()) {
            // size > 1 means at least one real image sits before the marker.
            if(type == ADDTYPE && paths.size()>1) {
                Utils.startDownload(getResources().getString(R.string.loading), this);
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        minPaths = new ArrayList<>();
                        // Stops one short of the end to skip the marker. For example, [a, b,
                        // "addpic"] has size 3, so i runs 0 and 1 and writes two compressed files
                        // named by the current time.
                        for (int i = 0; i < paths.size()-1; i++) {
                            String path = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";
                            FileUtil.writeByteArrayToPath(path, FileUtil.handleUploadImg(paths.get(i)));
                            minPaths.add(path);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // Runs on the main thread once every file is written, so addPersonnel sees
                        // the complete minPaths.
                        addPersonnel();
                    }
                }.execute();
            }else{
                // No images to compress, but minPaths still has to be a list because addPersonnel
                // iterates over it.
                minPaths = new ArrayList<>();
                addPersonnel();
            }
        }
    }


    /**
     * Builds the request for the current mode and posts it to /person/addPerson with the stored
     * uuid appended. Detail mode sends only the id and, if picked, the new portrait. Status 1
     * shows a toast, sets result 1 and closes the screen; any other status or a failure shows the
     * server message.
     */
    private void addPersonnel() {
        // 2.判断类型 请求网络
        RequestParams params = new RequestParams();
        if (type == MODTYPE) {
            params.addBodyParameter("id", personId);
            if (modAvaterFile != null && modAvaterFile.exists()) {
                params.addBodyParameter("headFile", modAvaterFile);
            }
        } else {
            // Validates again because the form can change while images compress; a failure returns
            // without sending anything.
            if (checkInformation()) {
                params.addBodyParameter("name", nameEv.getEditableText().toString());
                params.addBodyParameter("sex", sex);
                params.addBodyParameter("positionWorkId", workTypeId);
                params.addBodyParameter("idCard", idcardEv.getEditableText().toString());
                params.addBodyParameter("mobile", mobileEv.getEditableText().toString());
                if (avaterFile != null && avaterFile.exists()) {
                    params.addBodyParameter("headFile", avaterFile);
                }
                params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
                params.addBodyParameter("isLeader", isLeader);

                // Each compressed file goes under an indexed key, qualificationCertificateFile[0]
                // up to [n-1], in the order of paths.
                for (int i = 0; i < minPaths.size(); i++) {
                    params.addBodyParameter("qualificationCertificateFile[" + i + "]", new File(minPaths.get(i)));
                }
                params.addBodyParameter("orgId", SPUtil.getString(this, "orgId"));
                params.addBodyParameter("projectCompanyId", company.getId());
                params.addBodyParameter("teamId", team.getId());
                // Optional certificate fields are added only when set, so an untouched field is
                // left out of the request rather than sent empty.
                if (!cetificationType.equals("-1")) {
                    params.addBodyParameter("type", cetificationType);
                }
                if (!Utils.isEmpty(cardNumEt.getEditableText().toString())) {
                    params.addBodyParameter("number", cardNumEt.getEditableText().toString());
                }
                if (!Utils.isEmpty(cardDateEt.getText().toString())) {
                    params.addBodyParameter("issueDate", cardDateEt.getText().toString());
                }
                if (!Utils.isEmpty(cardEfectEt.getText().toString())) {
                    params.addBodyParameter("validDate", cardEfectEt.getText().toString());
                }
                if (!Utils.isEmpty(cardDepartmentEt.getEditableText().toString())) {
                    params.addBodyParameter("IssueOrgans", cardDepartmentEt.getEditableText().toString());
                }
            } else {
                return;
            }
        }
        Utils.requestData("加载中 . . .", this, "/person/addPerson/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // A reply without an int "status" or a "msg" lands in the catch and is only
                // logged, so the screen stays open.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");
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

            @Override
            public void onFailure(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String msg = jsonObject.getString("msg");
                    showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends no body, and msg is passed through as the first argument to Utils.requestData. A
     * failure is ignored and authorTypeList stays as it was.
     */
    private void getCardType(String msg) {
        Utils.requestData(msg, this, "/person/queryQualification/" + SPUtil.getString(this, "uuid"), null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    gson = new Gson();
                    AuthorTypeRes cetificatio = gson.fromJson(json, AuthorTypeRes.class);
                    authorTypeList = cetificatio.getValue();
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without returning data is ignored for every request code.
        if (data != null) {
            switch (requestCode) {
                case 2:
                    // The work type is accepted only when resultCode is 0; the other codes take
                    // the returned extra without checking resultCode.
                    if (resultCode == 0) {
                        WorkType workType = (WorkType) data.getSerializableExtra("workType");
                        workTypeId = workType.getId();
                        positionTv.setText(workType.getName());
                    }
                    break;
                case 1:
                    // Changing company clears a team chosen under the previous company.
                    company = (Company) data.getSerializableExtra("company");
                    companyTv.setText(company.getName());
                    // Changing company clears the team, because a team is chosen within the
                    // current company.
                    team = null;
                    teamTv.setText("");
                    break;
                case 3:
                    AuthorType cetificationBean = (AuthorType) data.getSerializableExtra("type");
                    cetificationType = cetificationBean.getValue();
                    cardTypeEt.setText(cetificationBean.getName());
                    break;
                case 4:
                    team = (Team) data.getSerializableExtra("team");
                    teamTv.setText(team.getName());
                    break;
                case AVATER:
                    // Only the first selected path is used. Save is shown so that detail mode can
                    // submit the new portrait.
                    List<String> path = data.getStringArrayListExtra("select_result");
                    if (path != null && path.size() != 0) {
                        loadFile(requestCode, path.get(0));
                        saveTv.setVisibility(View.VISIBLE);
                    }
                    break;
                case 9:
                    // The selector was started with the current images, so the returned list is
                    // the full selection. Re-appending the marker keeps the add cell last: [a,
                    // "addpic"] plus a returned [a, b] becomes [a, b, "addpic"].
                    paths = data.getStringArrayListExtra("select_result");
                    paths.add("addpic");
                    // The adapter is null in detail mode when the record had no pictures.
                    if (aualityTestAddPicAdapter != null) {
                        aualityTestAddPicAdapter.setPaths(paths);
                    }
                    break;
            }
        }
    }

    /**
     * Compresses the picked image into a file named by the current time, off the main thread. It
     * then stores the file in avaterFile or modAvaterFile according to the mode and shows it in
     * the avatar view. Only the AVATER request code does anything.
     */
    private void loadFile(final int requestCode, final String path) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                String miniPath = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";
                FileUtil.writeByteArrayToPath(miniPath, FileUtil.handleUploadImg(path));
                switch (requestCode) {
                    case AVATER:
                        if (type == ADDTYPE) {
                            avaterFile = new File(miniPath);
                        } else {
                            modAvaterFile = new File(miniPath);
                        }
                        break;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                switch (requestCode) {
                    case AVATER:
                        if (type == ADDTYPE) {
                            Glide.with(AddPersonnelActivity.this).load(avaterFile).into(avaterIv);
                        } else {
                            Glide.with(AddPersonnelActivity.this).load(modAvaterFile).into(avaterIv);
                        }
                }
            }
        }.execute();

    }

    /**
     * The last date chosen in either date dialog, shared by both fields, so the second dialog
     * opens on the date picked in the first. They stay 0 unless onCreate seeds them in add mode.
     */
    private int year = 0;
    private int monthOfYear = 0;
    private int dayOfMonth = 0;

    /**
     * Writes the picked date into the given label as year-month-day without zero padding. The
     * month gets one added because the picker counts months from 0, so monthOfYear 0 and
     * dayOfMonth 5 become "<year>-1-5".
     */
    private void showWheelViewDialog(final HXTextView tv) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                AddPersonnelActivity.this.year = year;
                AddPersonnelActivity.this.monthOfYear = monthOfYear;
                AddPersonnelActivity.this.dayOfMonth = dayOfMonth;
                tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, monthOfYear, dayOfMonth).show();
    }

    @Override
    @OnClick({R.id.save_tv, R.id.card_date_rl, R.id.card_efect_rl, R.id.position_rl, R.id.company_rl, R.id.team_rl, R.id.card_type_rl, R.id.iv_back, R.id.add_avater_ll, R.id.update_head_portrait})
    public void onClick(View v) {
        // Back closes the screen without saving. The company, team, position and card-type rows
        // open pickers only in add mode; the date rows open in either mode.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_tv:
                getMinImage();
                break;
            case R.id.add_avater_ll:
                // In detail mode with a portrait URL, tapping the avatar opens it in the image
                // browser. Otherwise it opens a single-image picker whose result returns under
                // AVATER.
                if (type == MODTYPE && modUser != null && modUser.getHeadPortrait() != null) {
                    // A local list holding only the portrait URL, separate from the certificate
                    // paths field.
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(modUser.getHeadPortrait());
                    ImageBrowseActivity.startActivity(this, paths, 0);
                } else {
                    MultiImageSelector.create().showCamera(true).count(1).single().start(this, AVATER);
                }
                break;
            case R.id.update_head_portrait:
                MultiImageSelector.create().showCamera(true).count(1).single().start(this, AVATER);
                break;
            case R.id.company_rl:
                if (type != MODTYPE) {
                    Intent i = new Intent(this, ServiceCompanyActivity.class);
                    i.putExtra("companyType", ServiceCompanyActivity.FROMPERSON);
                    i.putExtra("type", ServiceCompanyActivity.SERVICECOMPANY);
                    startActivityForResult(i, 1);
                }
                break;
            case R.id.team_rl:
                if (type != MODTYPE) {
                    // A team is picked within a company, so the team picker needs the company id
                    // first.
                    if (company == null) {
                        showToast("请先选择公司");
                        return;
                    }
                    Intent intent = new Intent(this, TeamSelectListActivity.class);
                    intent.putExtra("title", "选择班组");
                    intent.putExtra("projectCompanyId", company.getId());
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.position_rl:
                if (type != MODTYPE) {
                    Intent intent = new Intent(this, WorktypeListActivity.class);
                    intent.putExtra("title", "岗位工种");
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.card_type_rl:
                if (type != MODTYPE) {
                    Intent intent = new Intent(this, MenuActivity.class);
                    intent.putExtra("title", "证书类别");
                    // The list is cast to Serializable to travel in the intent; it may still be
                    // null if getCardType has not answered.
                    intent.putExtra("list", (Serializable) authorTypeList);
                    startActivityForResult(intent, 3);
                }
                break;

            case R.id.card_date_rl:
                showWheelViewDialog(cardDateEt);
                break;
            case R.id.card_efect_rl:
                showWheelViewDialog(cardEfectEt);
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {

        if (paths.get(position).equals("addpic")) {
            List<String> tempStrings = new ArrayList<>();
            tempStrings.addAll(paths);
            tempStrings.remove(tempStrings.size() - 1);
            MultiImageSelector.create().showCamera(true).count(5).multi().origin((ArrayList<String>) tempStrings).start(this, 9);
        } else if (modUser != null) {
            ImageBrowseActivity.startActivity(this, (ArrayList<String>) paths, position);
        } else {
            paths.remove(position);
            aualityTestAddPicAdapter.notifyDataSetChanged();
        }
    }

}
