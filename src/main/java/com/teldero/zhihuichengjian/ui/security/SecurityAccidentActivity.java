/*
 * Records a new safety accident report, or shows an existing one read-only, depending on whether a
 * "securityaccident" extra is present. A "type" extra of 1 hides the injured and death person
 * lists, and 2 shows them. In entry mode the user picks a date, a structure and a responsible
 * person, writes the details and first treatment, chooses a level and adds photos and people.
 * Saving compresses the photos on a background thread and then posts a multipart form. Picker
 * results come back through onActivityResult request codes 1 to 4, and through extras delivered to
 * onNewIntent. The photo and person lists keep an "addpic" placeholder as their last entry, which
 * acts as the add button, so loops that send data stop one short of the end.
 */
package com.teldero.zhihuichengjian.ui.security;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.teldero.zhihuichengjian.bean.Company;
import com.teldero.zhihuichengjian.bean.OneCompanyRes;
import com.teldero.zhihuichengjian.bean.SecurityAccident;
import com.teldero.zhihuichengjian.bean.Structure;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.picturebrowser.view.ImageBrowseActivity;
import com.teldero.zhihuichengjian.ui.AddPersonnelActivity;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.PersonLiableListActivity;
import com.teldero.zhihuichengjian.ui.SearchPersonActivity;
import com.teldero.zhihuichengjian.ui.engineering.task.StructureActivity;
import com.teldero.zhihuichengjian.utils.FileUtil;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全事故
 */
public class SecurityAccidentActivity extends BaseActivity implements AualityTestAddPicAdapter.OnRecyclerViewClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Bound fields have no access modifier so the generated binder in the same package can assign
     * them. They are valid only after ButterKnife.bind in onCreate.
     */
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
    @Bind(R.id.test_project_etv)
    HXEditTextView testProjectEtv;
    @Bind(R.id.test_result_etv)
    HXEditTextView testResultEtv;
    @Bind(R.id.injured_title)
    HXTextView injuredTitle;
    @Bind(R.id.no_injured_tv)
    HXTextView noInjuredTv;
    @Bind(R.id.injured_person_rv)
    RecyclerView injuredPersonRv;
    @Bind(R.id.death_title)
    HXTextView deathTitle;
    @Bind(R.id.no_death_tv)
    HXTextView noDeathTv;
    @Bind(R.id.death_personnel_rv)
    RecyclerView deathPersonnelRv;
    @Bind(R.id.no_pic_tv)
    HXTextView noPicTv;
    @Bind(R.id.add_pic_rv)
    RecyclerView addPicRv;
    @Bind(R.id.commonly)
    RadioButton commonly;
    @Bind(R.id.serious)
    RadioButton serious;
    @Bind(R.id.major)
    RadioButton major;
    @Bind(R.id.bigness)
    RadioButton bigness;
    @Bind(R.id.accident_result_rg)
    RadioGroup accidentResultRg;
    @Bind(R.id.result_tv)
    HXTextView resultTv;
    @Bind(R.id.accident_ll)
    LinearLayout accidentLl;
    @Bind(R.id.main_sv)
    ScrollView mainSv;

    /**
     * A zero year means no date is set, and checkContent refuses to save in that state.
     * monthOfYear is zero-based like Calendar, so 0 is January and is shown and sent as 1.
     */
    private int year = 0;
    private int monthOfYear = 0;
    private int dayOfMonth = 0;
    /**
     * Photo paths in entry mode end with the "addpic" placeholder. In view mode they come straight
     * from the report's picture list with no placeholder.
     */
    private List<String> paths;
    private AualityTestAddPicAdapter aualityTestAddPicAdapter;

    /**
     * Report kind from the launching intent, 1 when the extra is missing. Only 1 and 2 change the
     * layout, and the value is sent to the server as "type".
     */
    private int type = 1;
    private int checked = -1;
    /**
     * A non-null report switches the whole screen into view mode. It is read once in initView.
     */
    private SecurityAccident securityAccident;

    private String interfaceString;
    private Structure structure;
    private Company company;
    private Company.DataBean group;

    /**
     * Person lists are created only when type is 2 in entry mode. Elsewhere they stay null, which
     * addTest checks for.
     */
    private AccidentAddPersonAdapter injuredAdapter;
    private List<User> injuredUsers;
    private AccidentAddPersonAdapter deathAdapter;
    private List<User> deathUsers;
    /**
     * The responsible person from the picker (request code 4). checkContent needs it to be
     * non-null, and addTest reads its id, phone, company and team.
     */
    private User selectUser;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_accident);
        // The extras are read before binding, but initView runs after bind because it uses the
        // bound views.
        type = getIntent().getIntExtra("type", 1);
        securityAccident = (SecurityAccident) getIntent().getSerializableExtra("securityaccident");
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets up view mode or entry mode, chosen by securityAccident. Within each mode, type decides
     * whether the injured and death lists appear.
     */
    private void initView() {
        // View mode hides save, locks the date row and shows stored values through
        // Utils.setEditTextViewUnable.
        if (securityAccident != null) {
            saveTest.setVisibility(View.GONE);
            checkDateRl.setEnabled(false);
            // The text boxes get wrap-content height so the stored text sets their size.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            testProjectEtv.setLayoutParams(params);
            testResultEtv.setLayoutParams(params);

            dateTv.setText(securityAccident.getBusinessDate());
            Utils.setEditTextViewUnable(securityAccident.getItems(), testProjectEtv);
            Utils.setEditTextViewUnable(securityAccident.getResults(), testResultEtv);
            Utils.setEditTextViewUnable(securityAccident.getProjectStructureName(), structureTv);
            // Company, team and phone rows appear only when the report has a value for them, so a
            // missing value leaves the row in its layout default state.
            if (securityAccident.getProjectCompanyName() != null) {
                companyRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(securityAccident.getProjectCompanyName(), companyTv);
            }
            if (securityAccident.getTeamName() != null) {
                teamRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(securityAccident.getTeamName(), teamTv);
            }
            Utils.setEditTextViewUnable(securityAccident.getContactName(), contactsTv);
            if (securityAccident.getContactMobile() != null) {
                telRl.setVisibility(View.VISIBLE);
                Utils.setEditTextViewUnable(securityAccident.getContactMobile(), contactsMoblieTv);
            }
            // No change listener is added in this mode, so the label below is set by hand from the
            // stored status.
            Utils.disableRadioGroup(accidentResultRg);
            // Status 1 to 4 maps to a radio button ID. Any other status gives -1, which
            // RadioGroup.check treats as clearing the selection.
            accidentResultRg.check(getAccidentResById(securityAccident.getStatus()));
            // This repeats the label and colour from onCheckedChanged for stored statuses. For
            // example, status 3 shows "重大" in color_f1636a, and a status outside 1 to 4 leaves the
            // label unchanged.
            switch (securityAccident.getStatus()) {
                case 1:
                    resultTv.setText("一般");
                    resultTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                    break;
                case 2:
                    resultTv.setText("较大");
                    resultTv.setTextColor(getResources().getColor(R.color.color_ffc065));
                    break;
                case 3:
                    resultTv.setText("重大");
                    resultTv.setTextColor(getResources().getColor(R.color.color_f1636a));
                    break;
                case 4:
                    resultTv.setText("特别重大");
                    resultTv.setTextColor(getResources().getColor(R.color.color_c9222a));
                    break;
                default:
                    break;
            }
            switch (type) {
                case 1:
                    injuredTitle.setVisibility(View.GONE);
                    injuredPersonRv.setVisibility(View.GONE);
                    deathTitle.setVisibility(View.GONE);
                    deathPersonnelRv.setVisibility(View.GONE);
                    // With no stored pictures, the "no picture" text is shown instead of the list.
                    // The last adapter argument is false, so the adapter gets no add tile.
                    if (securityAccident.getPicList().size() == 0) {
                        noPicTv.setVisibility(View.VISIBLE);
                    } else {
                        paths = securityAccident.getPicList();
                        aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, false);
                        addPicRv.setLayoutManager(getLinearLayoutManager());
                        addPicRv.setAdapter(aualityTestAddPicAdapter);
                    }
                    break;
                case 2:
                    if (securityAccident.getPicList().size() == 0) {
                        noPicTv.setVisibility(View.VISIBLE);
                    } else {
                        paths = securityAccident.getPicList();
                        aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, false);
                        addPicRv.setLayoutManager(getLinearLayoutManager());
                        addPicRv.setAdapter(aualityTestAddPicAdapter);
                    }
                    if (securityAccident.getDeathPersons().size() == 0) {
                        noDeathTv.setVisibility(View.VISIBLE);
                    } else {
                        deathAdapter = new AccidentAddPersonAdapter(this,
                                securityAccident.getDeathPersons(), new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // Tapping a stored person opens the personnel screen with type 2
                                // and that person's id taken from the report's list at the same
                                // position.
                                Intent intent = new Intent(SecurityAccidentActivity.this, AddPersonnelActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("personId", securityAccident.getDeathPersons().get(position).getPersonId());
                                startActivity(intent);
                            }

                            @Override
                            public void onClick(View v) {

                            }
                        }, false);
                        deathPersonnelRv.setLayoutManager(getLinearLayoutManager());
                        deathPersonnelRv.setAdapter(deathAdapter);
                    }
                    if (securityAccident.getInjuredPersons().size() == 0) {
                        noInjuredTv.setVisibility(View.VISIBLE);
                    } else {
                        injuredAdapter = new AccidentAddPersonAdapter(this,
                                securityAccident.getInjuredPersons(), new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                Intent intent = new Intent(SecurityAccidentActivity.this, AddPersonnelActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("personId", securityAccident.getInjuredPersons().get(position).getPersonId());
                                startActivity(intent);
                            }

                            @Override
                            public void onClick(View v) {

                            }
                        }, false);
                        injuredPersonRv.setLayoutManager(getLinearLayoutManager());
                        injuredPersonRv.setAdapter(injuredAdapter);
                    }
                    break;
            }
        } else {
            // Entry mode starts with today's date, so year is non-zero and the date check in
            // checkContent passes unless the picker changes it.
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            monthOfYear = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
            dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            // The listener is attached only in entry mode, so the level label follows what the
            // user picks.
            accidentResultRg.setOnCheckedChangeListener(this);
            // The placeholder is the only photo entry at first. It gives the adapter its add tile,
            // and the selector result handler puts it back at the end.
            paths = new ArrayList<>();
            paths.add("addpic");
            aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, true);
            addPicRv.setLayoutManager(getLinearLayoutManager());
            addPicRv.setAdapter(aualityTestAddPicAdapter);

            switch (type) {
                case 1:
                    injuredTitle.setVisibility(View.GONE);
                    injuredPersonRv.setVisibility(View.GONE);
                    deathTitle.setVisibility(View.GONE);
                    deathPersonnelRv.setVisibility(View.GONE);
                    break;
                case 2:
                    injuredPersonRv.setLayoutManager(getLinearLayoutManager());
                    injuredUsers = new ArrayList<>();
                    // Each person list starts with a placeholder user whose headPortrait is
                    // "addpic" and personId is "-1"; see getAddUser.
                    injuredUsers.add(getAddUser());
                    injuredAdapter = new AccidentAddPersonAdapter(this, injuredUsers, new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // A tap on the placeholder opens the person search and passes both
                            // lists, so the search knows who is already injured or dead. Result
                            // code 2 adds to the injured list. A tap on anyone else removes them.
                            if (injuredUsers.get(position).getHeadPortrait() != null && "addpic".equals(injuredUsers.get(position).getHeadPortrait())) {
                                Intent intent = new Intent(SecurityAccidentActivity.this, SearchPersonActivity.class);
                                intent.putExtra("selectUsers", (Serializable) injuredUsers);
                                intent.putExtra("deathUsers", (Serializable) deathUsers);
                                startActivityForResult(intent, 2);
                            } else {
                                injuredUsers.remove(position);
                                injuredAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onClick(View v) {

                        }
                    }, true);
                    injuredPersonRv.setAdapter(injuredAdapter);

                    deathUsers = new ArrayList<>();
                    deathUsers.add(getAddUser());
                    deathAdapter = new AccidentAddPersonAdapter(this, deathUsers, new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // Same as the injured list, but it sends the injured list as the other
                            // group and returns through request code 3.
                            if ("addpic".equals(deathUsers.get(position).getHeadPortrait())) {
                                Intent intent = new Intent(SecurityAccidentActivity.this, SearchPersonActivity.class);
                                intent.putExtra("selectUsers", (Serializable) deathUsers);
                                intent.putExtra("injuredUsers", (Serializable) injuredUsers);
                                startActivityForResult(intent, 3);
                            } else {
                                deathUsers.remove(position);
                                deathAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onClick(View v) {

                        }
                    }, true);
                    deathPersonnelRv.setLayoutManager(getLinearLayoutManager());
                    deathPersonnelRv.setAdapter(deathAdapter);
                    break;
            }
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getSerializableExtra("struct") != null) {
            structure = (Structure) intent.getSerializableExtra("struct");
            structureTv.setText(structure.getName());
        }
        if (intent.getSerializableExtra("company") != null) {
            // The old company, team and contact text is cleared before the new company is shown,
            // so values from the earlier company do not stay on screen.
            clearCompany();
            company = (Company) intent.getSerializableExtra("company");
            processCompany(company);
        }
        if (intent.getSerializableExtra("group") != null) {
            Company temp = (Company) intent.getSerializableExtra("group");
            processGroup(temp);
        }
    }

    /**
     * Only the five IDs listed here are wired by the binder. The company_tv and team_tv cases run
     * only if those views get this listener from elsewhere.
     */
    @OnClick({R.id.iv_back, R.id.save_test, R.id.check_date_rl, R.id.structure_tv, R.id.contacts_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.company_tv:
                Intent intent = new Intent(this, CompanyListActivity.class);
                CompanyListActivity.FROM = 2;
                CompanyListActivity.TYPE = 1;
                startActivity(intent);
                break;
            case R.id.team_tv:
                // The team picker opens only when the company has at least one team. The names are
                // copied in order, so a popup position matches the index in company.getData().
                if (company != null && company.getData() != null && company.getData().size() != 0) {
                    String[] teams = new String[company.getData().size()];
                    for (int i = 0; i < company.getData().size(); i++) {
                        teams[i] = company.getData().get(i).getName();
                    }
                    showSelectPop(teams);
                }
                break;
            case R.id.structure_tv:
                Intent in = new Intent(this, StructureActivity.class);
                // The static FROM value is set before the screen is started, so it is already in
                // place when that screen runs.
                StructureActivity.FROM = 4;
                startActivity(in);
                break;
            case R.id.save_test:
                // Saving starts with image preparation. getMinImage validates first and calls
                // addTest only after the compressed files exist.
                getMinImage();
                break;
            case R.id.check_date_rl:
                showWheelViewDialog();
                break;
            case R.id.contacts_tv:
                Intent personIntent = new Intent(this, PersonLiableListActivity.class);
                // The current user's id is passed as "unableUserId" to the picker, whose result
                // arrives as request code 4.
                String unableUserId = SPUtil.getString(this, "userId");
                personIntent.putExtra("unableUserId", unableUserId);
                startActivityForResult(personIntent, 4);
                break;
        }
    }

    /**
     * Validates, then compresses every selected photo except the trailing placeholder. When only
     * the placeholder exists (size 1), it skips the background task and submits with an empty file
     * list.
     */
    private void getMinImage() {
        if (checkContent()) {
            if (paths.size() > 1) {
                // Utils.startDownload shows the loading text before the background work begins.
                Utils.startDownload(getResources().getString(R.string.loading), this);
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // minPaths is rebuilt on every save attempt, so files left from a failed
                        // attempt are not sent again.
                        minPaths = new ArrayList<>();
                        for (int i = 0; i < paths.size() - 1; i++) {
                            // Each compressed copy is named with the current time in milliseconds
                            // under FileUtil.imageDir1. Its path is kept in the same order as the
                            // photos.
                            String path = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";
                            FileUtil.writeByteArrayToPath(path, FileUtil.handleUploadImg(paths.get(i)));
                            minPaths.add(path);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // onPostExecute runs on the main thread, so addTest can read the views and
                        // start the request there.
                        addTest();
                    }
                }.execute();
            } else {
                minPaths = new ArrayList<>();
                addTest();
            }
        }
    }

    /**
     * The picker opens on the stored date and writes back all three parts. The display adds 1 to
     * the zero-based month, the same as initView and addTest.
     */
    private void showWheelViewDialog() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                SecurityAccidentActivity.this.year = year;
                SecurityAccidentActivity.this.monthOfYear = monthOfYear;
                SecurityAccidentActivity.this.dayOfMonth = dayOfMonth;
                dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, monthOfYear, dayOfMonth).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null)
            switch (requestCode) {
                case 1:
                    // The selector returns only real image paths, so the placeholder is added back
                    // at the end before the adapter gets the new list.
                    paths = data.getStringArrayListExtra("select_result");
                    paths.add("addpic");
                    if (aualityTestAddPicAdapter != null) {
                        aualityTestAddPicAdapter.setPaths(paths);
                    }
                    break;
                case 2:
                    List<User> temp1 = (List<User>) data.getSerializableExtra("selectUsers");
                    for (int i = 0; i < temp1.size(); i++) {
                        User user = temp1.get(i);
                        // Picked users already in the list are skipped, and new ones go in at
                        // index 0 so the placeholder stays last. For example, [add] plus picks A
                        // and B becomes [B, A, add].
                        if (!user.isInUsers(injuredUsers)) {
                            injuredUsers.add(0, user);
                        }
                    }
                    injuredAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    List<User> temp2 = (List<User>) data.getSerializableExtra("selectUsers");
                    for (int i = 0; i < temp2.size(); i++) {
                        User user = temp2.get(i);
                        if (!user.isInUsers(deathUsers)) {
                            deathUsers.add(0, user);
                        }
                    }
                    deathAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    // The picked user replaces any earlier choice and then fills the contact,
                    // phone, company and team fields through processUser.
                    selectUser = new User();
                    selectUser = (User) data.getSerializableExtra("selectUser");
                    processUser(selectUser);
                    break;
            }
    }

    /**
     * Holds the compressed image paths written by getMinImage's background task. addTest reads
     * them after that task finishes.
     */
    private List<String> minPaths;

    @Override
    public void onItemClick(View v, int position) {
        if (paths.get(position).equals("addpic")) {
            List<String> tempStrings = new ArrayList<>();
            tempStrings.addAll(paths);
            // The placeholder is last, so removing the final entry gives the selector only the
            // real images to show as already selected.
            tempStrings.remove(tempStrings.size() - 1);
            MultiImageSelector.create()
                    .showCamera(true)
                    .count(9)
                    .multi()
                    .origin((ArrayList<String>) tempStrings)
                    .start(this, 1);
        } else {
            if (securityAccident != null) {
                ImageBrowseActivity.startActivity(this, (ArrayList<String>) paths, position);
            } else {
                paths.remove(position);
                aualityTestAddPicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends the report as a multipart form. It runs checkContent again, so the fields it reads are
     * set, including selectUser.
     */
    private void addTest() {
        if (checkContent()) {
            RequestParams params = new RequestParams();
            // Files are indexed in minPaths order, for example files[0] and files[1] for two
            // photos.
            for (int i = 0; i < minPaths.size(); i++) {
                params.addBodyParameter("files[" + i + "]", new File(minPaths.get(i)));
            }
            params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
            params.addBodyParameter("type", type + "");
            if (structure != null) {
                params.addBodyParameter("projectStructureId", structure.getId());
            }
            // Phone, company and team are sent only when the picked user has them, and the
            // structure only when one was chosen through onNewIntent.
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
            params.addBodyParameter("createBy", SPUtil.getString(this, "userId"));
            // The date goes out unpadded with the month moved from zero-based, so monthOfYear 0 is
            // sent as 1.
            params.addBodyParameter("accidentDate", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            params.addBodyParameter("resume", testProjectEtv.getEditableText().toString());
            params.addBodyParameter("firstTreatment", testResultEtv.getEditableText().toString());
            // The level is the 1 to 4 index of the checked button, which checkContent has already
            // confirmed is not -1.
            params.addBodyParameter("level", getAccidentIndexById(accidentResultRg.getCheckedRadioButtonId()) + "");
            if (injuredUsers != null && injuredUsers.size() != 0) {
                // The loop stops before the trailing placeholder. [A, B, add] has size 3, so i
                // runs 0 to 1 and sends injuredPersonIds[0] for A and injuredPersonIds[1] for B.
                // Users picked later come first because they are inserted at index 0.
                for (int i = 0; i < injuredUsers.size() - 1; i++) {
                    params.addBodyParameter("injuredPersonIds[" + i + "]", injuredUsers.get(i).getPersonId());
                }
            }
            if (deathUsers != null && deathUsers.size() != 0) {
                for (int i = 0; i < deathUsers.size() - 1; i++) {
                    params.addBodyParameter("deathPersonIds[" + i + "]", deathUsers.get(i).getPersonId());
                }
            }
            // The URL ends with the "uuid" stored in SPUtil. Utils.requestData shows the loading
            // text and reports through the listener.
            Utils.requestData(getResources().getString(R.string.loading), this, "/accidentReport/save/" + SPUtil.getString(SecurityAccidentActivity.this, "uuid"), params, new Utils.ListenerJson() {
                @Override
                public void onSuccess(String json) {
                    showToast("提交成功");
                    // Result code 1 tells the calling screen a report was saved before this screen
                    // closes. On failure nothing is done here and the screen stays open.
                    setResult(1);
                    finish();
                }

                @Override
                public void onFailure(String json) {

                }
            });
        }
    }

    /**
     * Checks the fields in a fixed order and shows a toast only for the first one that is missing.
     * It returns true only when the date, both text fields, the level and the responsible person
     * are all set.
     */
    private boolean checkContent() {
        boolean flag = false;
        if (year == 0) {
            showToast("请选择日期");
        } else if (Utils.isEmpty(testProjectEtv.getEditableText().toString())) {
            showToast("请填写事故详情");
        } else if (Utils.isEmpty(testResultEtv.getEditableText().toString())) {
            showToast("请填写初步处理意见");
        } else if (getAccidentIndexById(accidentResultRg.getCheckedRadioButtonId()) == -1) {
            showToast("请选择事故等级");
        } else if (selectUser == null) {
            showToast("请选择责任人");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Maps a radio button ID to the level sent to the server: commonly gives 1, serious 2, major 3
     * and bigness 4. Any other ID, including -1 when nothing is checked, gives -1.
     */
    private int getAccidentIndexById(int res) {
        int result = -1;
        switch (res) {
            case R.id.commonly:
                result = 1;
                break;
            case R.id.serious:
                result = 2;
                break;
            case R.id.major:
                result = 3;
                break;
            case R.id.bigness:
                result = 4;
                break;
        }
        return result;
    }

    /**
     * The reverse of getAccidentIndexById, used to check the stored level in view mode. Statuses
     * outside 1 to 4 give -1.
     */
    private int getAccidentResById(int res) {
        int result = -1;
        switch (res) {
            case 1:
                result = R.id.commonly;
                break;
            case 2:
                result = R.id.serious;
                break;
            case 3:
                result = R.id.major;
                break;
            case 4:
                result = R.id.bigness;
                break;
        }
        return result;
    }

    /**
     * Builds the placeholder person. The "addpic" headPortrait is what the item click handlers
     * test to tell the add tile apart from a real person.
     */
    private User getAddUser() {
        User addUser = new User();
        addUser.setHeadPortrait("addpic");
        addUser.setPersonId("-1");
        addUser.setName("");
        return addUser;
    }

    /**
     * All lists in this screen scroll horizontally, and each RecyclerView gets its own manager
     * instance.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * Copies person ids in list order. A placeholder in the list would be included as "-1".
     */
    private String[] getPersonIds(List<User> users) {
        String[] persons = new String[users.size()];
        for (int i = 0; i < persons.length; i++) {
            persons[i] = users.get(i).getPersonId();
        }
        return persons;
    }

    /**
     * Asks the server for the company linked to a structure, sending JSON with status "5". A JSON
     * build error is only logged, so the request still goes out with whatever fields were already
     * added.
     */
    private void getCompany(String projectStructureId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("projectStructureId", projectStructureId);
            jsonObject.put("status", "5");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(entity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(null, this, "/projectCompany/queryDetailByProjectStructionId/" + SPUtil.getString(SecurityAccidentActivity.this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // An empty response is ignored. Otherwise the parsed company replaces the current
                // one and is shown only when it is not null.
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
     * Shows the picked person's name. The phone, company and team rows are made visible only when
     * those values exist; otherwise the rows are left as they are.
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
     * The company's first team becomes the default group. Company type 1 hides the team row and
     * type 2 shows it, and this happens only when the company has at least one team.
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
     * Builds a team record from a Company-shaped result and shows its name, contact and phone. A
     * null input changes nothing.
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
     * Resets the company reference and the four text fields that depend on it. The group and
     * selectUser fields are left unchanged.
     */
    private void clearCompany() {
        company = null;
        companyTv.setText("");
        teamTv.setText("");
        contactsTv.setText("");
        contactsMoblieTv.setText("");
    }

    private int selectTeamPosition = -1;

    private SelectListPop mSelectListPop;

    /**
     * A new popup is built on each call. Picking an entry makes that team the current group and
     * fills the team, contact and phone fields from it.
     */
    private void showSelectPop(String[] strings) {
        mSelectListPop = new SelectListPop(this, R.layout.dialog_select_sex, strings, new SelectListPop.OnDirListPopItemClicked() {
            @Override
            public void onPopItemClick(int position, String name) {
                selectTeamPosition = position;
                // The position indexes company.getData() directly, because the names passed in
                // were built in that same order.
                group = company.getData().get(position);
                teamTv.setText(group.getName());
                contactsTv.setText(group.getUserName());
                contactsMoblieTv.setText(group.getMobile());
            }
        });
        mSelectListPop.setFocusable(true);
        mSelectListPop.setOutsideTouchable(true);
        mSelectListPop.setBackgroundDrawable(getResources().getDrawable(R.color.color_transparent));
        mSelectListPop.update();
        mSelectListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        // 显示或隐藏mPop
        if (mSelectListPop.isShowing()) {
            mSelectListPop.dismiss();
        } else {
            // The popup is anchored to the scroll view and sits at the bottom centre of the
            // window.
            mSelectListPop.showAtLocation(mainSv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Runs only in entry mode. It shows the chosen level's label and colour, matching the
     * stored-status switch in initView.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.commonly:
                resultTv.setText("一般");
                resultTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                break;
            case R.id.serious:
                resultTv.setText("较大");
                resultTv.setTextColor(getResources().getColor(R.color.color_ffc065));
                break;
            case R.id.major:
                resultTv.setText("重大");
                resultTv.setTextColor(getResources().getColor(R.color.color_f1636a));
                break;
            case R.id.bigness:
                resultTv.setText("特别重大");
                resultTv.setTextColor(getResources().getColor(R.color.color_c9222a));
                break;
        }
    }
}
