/*
 * Screen for creating a construction task. The user writes a description, picks a project
 * structure, a processing person and optionally an examiner, then saves to send the task to the
 * server. onCreate prefills the examiner row from the stored login profile. onClick launches the
 * pickers, whose choices come back either through onActivityResult (people, matched by request
 * code) or through onNewIntent (structures), and are kept in fields. createTask reads those fields
 * only after checkContent has confirmed that a description and a processing person exist. A
 * successful submit sets result 1001 and closes the screen.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Company;
import com.teldero.zhihuichengjian.bean.Structure;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.bean.UserInfo;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.PersonLiableListActivity;
import com.teldero.zhihuichengjian.ui.security.StructureMenuActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.MyStructureTreeView;
import com.teldero.zhihuichengjian.widget.view.SelectListPop;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class TaskCreateActivity extends BaseActivity {


    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_tv)
    HXTextView saveTv;
    @Bind(R.id.main_sv)
    ScrollView mainSv;
    @Bind(R.id.structure_tv)
    HXTextView structureTv;
    @Bind(R.id.structure_rl)
    RelativeLayout structureRl;
    @Bind(R.id.unit_etv)
    HXEditTextView unitEtv;
    @Bind(R.id.quantity_etv)
    HXEditTextView quantityEtv;
    @Bind(R.id.task_description_etv)
    HXEditTextView taskDescriptionEtv;
    @Bind(R.id.switch_bt)
    Switch switchBt;
    @Bind(R.id.processing_people_rl)
    RelativeLayout processingPeopleRl;
    @Bind(R.id.processing_people_tv)
    HXTextView processingPeopleTv;
    @Bind(R.id.tel_rl)
    RelativeLayout telRl;
    @Bind(R.id.contacts_moblie_tv)
    HXTextView contactsMoblieTv;
    @Bind(R.id.team_rl)
    RelativeLayout teamRl;
    @Bind(R.id.team_tv)
    HXTextView teamTv;
    @Bind(R.id.company_rl)
    RelativeLayout companyRl;
    @Bind(R.id.service_company_tv)
    HXTextView serviceCompanyTv;
    @Bind(R.id.examiner_tv)
    HXTextView examinerTv;
    @Bind(R.id.examiner_tel_tv)
    HXTextView examinerTelTv;
    private SelectListPop mSelectListPop;
    /**
     * Request codes for the pickers. onClick passes the same numbers as literals, so changing a
     * value here means changing the matching literal there.
     */
    private final int SELECTPERSON_EXAMINER = 1001;
    private final int SELECTPERSON_PROCESSING = 1002;
    private final int SELECTCOMPANY = 1003;
    /**
     * Last structure delivered through onNewIntent. When it is null, no projectStructureId is
     * sent.
     */
    private Structure structure;
    private List<Structure> selectedStructures;
    private Company company;
    /**
     * Set by the processing-person picker. checkContent refuses to submit while it is null, and
     * createTask relies on that when it reads the field without its own check.
     */
    private User processingPeople;
    /**
     * Stays null unless the examiner picker returns a user. In that case createTask sends the
     * logged-in user's id, which matches the name prefilled in onCreate.
     */
    private User examiner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_task);
        ButterKnife.bind(this);

        switchBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // The login profile is kept as a JSON string in shared preferences. The examiner row shows
        // the stored real name and, when the profile has a person, that person's mobile, so an
        // untouched examiner row describes the current user.
        String json = SPUtil.getString(TaskCreateActivity.this, "json");
        UserInfo userInfo = new Gson().fromJson(json, UserInfo.class);
        if(userInfo.value != null){
            examinerTv.setText(SPUtil.getString(this,"realName"));
            if(userInfo.getValue().getPerson() != null){
                examinerTelTv.setText(userInfo.value.getPerson().getMobile());
            }
        }

    }

    @OnClick({R.id.iv_back, R.id.save_tv, R.id.structure_tv, R.id.processing_people_tv, R.id.examiner_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_tv:
                createTask();
                break;
            // Lists the chosen company's team names in a popup. A missing or empty team list shows
            // nothing.
            case R.id.team_tv:
                if (company != null && company.getData() != null && company.getData().size() != 0) {
                    String[] teams = new String[company.getData().size()];
                    for (int i = 0; i < company.getData().size(); i++) {
                        teams[i] = company.getData().get(i).getName();
                    }
                    showSelectPop(teams);
                }

                break;
            case R.id.structure_tv:
                // The structure picker is started without a result request. Its choice comes back
                // through onNewIntent in the extras struct and selectedStructures.
                Intent intent = new Intent(this, StructureMenuActivity.class);
                intent.putExtra("type", 6);
                startActivity(intent);
                break;
            case R.id.processing_people_tv:
                Intent process = new Intent(this, PersonLiableListActivity.class);
                process.putExtra("type", 1);
                // The logged-in user's id goes to the picker as unableUserId. 1002 equals
                // SELECTPERSON_PROCESSING.
                String unableUserId = SPUtil.getString(this, "userId");
                process.putExtra("unableUserId", unableUserId);
                startActivityForResult(process, 1002);
                break;
            case R.id.service_company_tv:
                Intent i = new Intent(this, ServiceCompanyActivity.class);
                i.putExtra("type", ServiceCompanyActivity.SERVICECOMPANY);
                startActivityForResult(i, 1003);
                break;
            case R.id.examiner_tv:
                // Examiner picker with type 0. Request code 1001 equals SELECTPERSON_EXAMINER.
                Intent e = new Intent(this, PersonLiableListActivity.class);
                e.putExtra("type", 0);
                startActivityForResult(e, 1001);
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both extras are read on every new intent, so an intent without struct resets structure
        // to null. A missing list leaves the drawn tree as it was.
        structure = (Structure) intent.getSerializableExtra("struct");
        selectedStructures = (List<Structure>) intent.getSerializableExtra("selectedStructures");
        if (selectedStructures != null) {
            processProjectStructure(selectedStructures);
        }
    }

    private void processProjectStructure(List<Structure> selectedStructures) {
        MyStructureTreeView myStructureTreeView = new MyStructureTreeView(this);
        myStructureTreeView.setDatas(selectedStructures);
        // Clearing first keeps exactly one tree in the container, so a second pick replaces the
        // first instead of stacking below it.
        structureRl.removeAllViews();
        structureRl.addView(myStructureTreeView);
    }


    private boolean checkContent() {
            // The checks run in order. An empty description is reported first, and the processing
            // person is checked only once a description exists. The method returns true only when
            // both are present.
            String remark = taskDescriptionEtv.getEditableText().toString();
            if (Utils.isEmpty(remark)) {
                showToast("请填写任务说明");
                return false;
            } else {
                if(processingPeople == null){
                    showToast("请选择处理人");
                    return false;
                }
                return true;
            }

    }


    private void createTask() {
        if (checkContent()) {
                // Optional ids (structure, project company, team) are added only when non-null, so
                // the server receives no key rather than an empty value.
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("createBy", SPUtil.getString(this, "userId"));
                requestParams.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
                if(structure != null ){
                    requestParams.addBodyParameter("projectStructureId", structure.getId());
                }

            if(processingPeople.getProjectCompanyId()!=null){
                requestParams.addBodyParameter("projectCompanyId", processingPeople.getProjectCompanyId());
            }
                requestParams.addBodyParameter("personId", processingPeople.getUserId());
                if(processingPeople.getTeamId()!=null){
                    requestParams.addBodyParameter("teamId", processingPeople.getTeamId());
                }
                // With no examiner picked, the logged-in user's id is sent as the examiner.
                if(examiner == null){
                    requestParams.addBodyParameter("userId", SPUtil.getString(this,"userId"));
                }else{
                    requestParams.addBodyParameter("userId",examiner.getUserId());
                }
                requestParams.addBodyParameter("remark", taskDescriptionEtv.getEditableText().toString());
                // The endpoint path ends with the stored uuid. Only a non-empty response counts as
                // success: it shows a toast, sets result 1001 for the caller and closes the
                // screen. An empty response or a failure leaves the screen open.
                Utils.requestData(getResources().getString(R.string.loading), this, "/taskDistribution/insertTask/" + SPUtil.getString(this, "uuid"), requestParams, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String s) {
                        if (!Utils.isEmpty(s)) {
                            showToast("提交成功");
                            setResult(1001);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String s) {

                    }
                });

        }
    }

    private void clearProcessingPeople(){
        // Resets every row that setProcessingPeople may fill. This is needed because
        // setProcessingPeople only writes and shows rows whose values are non-empty. For example,
        // if person A had team X and person B has no team, then without this reset B would still
        // show team X.
        processingPeopleTv.setText("");
        contactsMoblieTv.setText("");
        telRl.setVisibility(View.GONE);

        teamTv.setText("");
        teamRl.setVisibility(View.GONE);

        serviceCompanyTv.setText("");
        companyRl.setVisibility(View.GONE);
    }
    private void setProcessingPeople(User u) {
        processingPeopleTv.setText(u.getName());
        // Each optional row (mobile, team, company) becomes visible only when its value is
        // non-empty. No row is hidden here.
        if (u.getMobile() != null && !Utils.isEmpty(u.getMobile())) {
            contactsMoblieTv.setText(u.getMobile());
            telRl.setVisibility(View.VISIBLE);
        }

        if (u.getTeamName() != null && !Utils.isEmpty(u.getTeamName())) {
            teamTv.setText(u.getTeamName());
            teamRl.setVisibility(View.VISIBLE);
        }
        if (u.getProjectCompanyName() != null && !Utils.isEmpty(u.getProjectCompanyName())) {
            serviceCompanyTv.setText(u.getProjectCompanyName());
            companyRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data, such as when a picker is closed without a choice, changes nothing. resultCode
        // is not checked. Only the examiner and processing-person request codes are handled.
        if (data != null) {
            if (requestCode == SELECTPERSON_EXAMINER) {
                examiner = (User) data.getSerializableExtra("selectUser");
                examinerTv.setText(examiner.getName());
                examinerTelTv.setText(examiner.getMobile());
            }else if (requestCode == SELECTPERSON_PROCESSING) {
                processingPeople = (User) data.getSerializableExtra("selectUser");
                // Clearing runs before filling so that rows left over from the previous person do
                // not survive.
                clearProcessingPeople();
                setProcessingPeople(processingPeople);
            }

        }
    }


    /**
     * Builds a new list popup from the given labels on every call.
     */
    private void showSelectPop(String[] datasource) {
        mSelectListPop = new SelectListPop(this, R.layout.dialog_select_sex, datasource, new SelectListPop.OnDirListPopItemClicked() {
            @Override
            public void onPopItemClick(int currentPositions, String currentDir) {

            }
        });
        // Focusable and outside-touchable, together with a background drawable, let the back key
        // or a touch outside the popup dismiss it. Older Android versions need the background for
        // outside touches to dismiss at all.
        mSelectListPop.setFocusable(true);
        mSelectListPop.setOutsideTouchable(true);
        mSelectListPop.setBackgroundDrawable(getResources().getDrawable(R.color.color_transparent));
        mSelectListPop.update();
        mSelectListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        if (mSelectListPop.isShowing()) {
            mSelectListPop.dismiss();// 关闭
        } else {
            // Shown in the window of mainSv at bottom centre with no offset.
            mSelectListPop.showAtLocation(mainSv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 显示
        }
    }

}
