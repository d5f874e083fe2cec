/*
 * Shows a reservation form for one of the two device types in devices. onCreate picks one of two
 * modes by whether a Reservation extra was passed. In a new reservation, the form is filled from
 * the cached login JSON, the user picks structure, device, time and handler, and save posts it
 * through addReservation once checkContent passes. In an existing one, the fields are locked,
 * getHistoryInfo loads the history rows, and save moves the status through updateState (1 to 3, 2
 * to 1 or 4, 3 to 5). Picks come back by different routes: structure through onNewIntent, handler
 * through onActivityResult, device and time through local dialogs.
 */
package com.teldero.zhihuichengjian.ui.engineering.reservation;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Company;
import com.teldero.zhihuichengjian.bean.Reservation;
import com.teldero.zhihuichengjian.bean.ReservationListRes;
import com.teldero.zhihuichengjian.bean.Structure;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.bean.UserInfo;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.PersonLiableListActivity;
import com.teldero.zhihuichengjian.ui.engineering.task.StructureActivity;
import com.teldero.zhihuichengjian.utils.Constants;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.SelectListPop;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class AddReservationActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_tv)
    HXTextView saveTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.urgent_tv)
    HXTextView urgentTv;
    @Bind(R.id.urgent_checkbox)
    CheckBox urgentCheckbox;
    @Bind(R.id.switch_bt)
    Switch switchBt;
    @Bind(R.id.structure_tv)
    HXTextView structureTv;
    @Bind(R.id.position_rl)
    RelativeLayout positionRl;
    @Bind(R.id.reservation_device_tv)
    HXTextView reservationDeviceTv;
    @Bind(R.id.profession_rl)
    RelativeLayout professionRl;
    @Bind(R.id.reservation_time_tv)
    HXTextView reservationTimeTv;
    @Bind(R.id.handle_person_tv)
    HXTextView handlePersonTv;
    @Bind(R.id.description_etv)
    HXEditTextView descriptionEtv;
    @Bind(R.id.company_tv)
    HXTextView companyTv;
    @Bind(R.id.team_tv)
    HXTextView teamTv;
    @Bind(R.id.username_tv)
    HXTextView usernameTv;
    @Bind(R.id.usermobile_tv)
    HXTextView usermobileTv;
    @Bind(R.id.histroy_ll)
    LinearLayout histroyLl;
    @Bind(R.id.main_sv)
    ScrollView mainSv;
    @Bind(R.id.result_tv)
    HXTextView resultTv;
    @Bind(R.id.pass)
    RadioButton pass;
    @Bind(R.id.notpass)
    RadioButton notpass;
    @Bind(R.id.result_rg)
    RadioGroup resultRg;
    @Bind(R.id.result_ll)
    LinearLayout resultLl;
    @Bind(R.id.title_tv)
    HXTextView title_tv;
    /**
     * Built anew by showSelectPop on every tap on the device label.
     */
    private SelectListPop mSelectListPop;
    /**
     * An index into this array is equipmentType minus 1, and the same array feeds the picker, so
     * its order must stay matched to equipmentType codes 1 and 2.
     */
    public static final String[] devices = {"塔吊", "升降机"};
    private Company mCompany;

    /**
     * Set only in onNewIntent; while it is null, addReservation sends no projectStructureId.
     */
    private Structure structure;
    private UserInfo userInfo;
    /**
     * Holds only the last history row built; each row gets its own fresh holder in getHistoryInfo.
     */
    private ViewHolder viewHolder;
    /**
     * Stays -1 until onCreate sets it. It is used as an index into devices and, plus 1, as the
     * equipmentType sent.
     */
    private int deviceSelectPosition = -1;
    private boolean isOnlyRead = false;
    /**
     * Filled by onActivityResult. checkContent refuses to save while this id is empty, and
     * handlePersonName is only echoed into handlePersonTv.
     */
    private String handlePersonId;
    private String handlePersonName;
    private int workType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addreservation);
        ButterKnife.bind(this);

        // The caller's equipmentType of 1 or 2 becomes index 0 or 1; with no extra, the default 1
        // gives index 0. Any index other than 0 takes the else branch, so 2 gives position 1, the
        // second title and the second work type.
        deviceSelectPosition = getIntent().getIntExtra("equipmentType", 1) - 1;//当前传过来是塔吊还是升降机
        if (deviceSelectPosition == 0) {
            workType = Constants.workTypeHashMap.get("司索工");
            title_tv.setText("塔吊预约");
        } else {
            workType = Constants.workTypeHashMap.get("升降机司机");
            title_tv.setText("升降机预约");
        }


        // In edit mode this label and deviceSelectPosition are overwritten further down from the
        // reservation's own equipmentType.
        reservationDeviceTv.setText(devices[deviceSelectPosition]);
        // A non-null reservation extra switches the screen to edit mode; isOnlyRead then also
        // hides every action control.
        reservation = (Reservation) getIntent().getSerializableExtra("reservation");
        isOnlyRead = getIntent().getBooleanExtra("isOnlyRead", false);
        if (reservation == null) {//说明是新增
            // The logged-in user's record is read from the JSON cached under the key "json".
            // userInfo is assigned only on this branch, so it stays null in edit mode, where save
            // never calls addReservation.
            String json = SPUtil.getString(this, "json");
            // The time starts as the current time, so the time check in checkContent passes even
            // if no time is picked.
            reservationTimeTv.setText(Utils.geNowTime());
            userInfo = new Gson().fromJson(json, UserInfo.class);
            // Each nested null check lets a partial profile still fill in what it has; missing
            // parts leave those labels as the layout set them.
            if (userInfo.getValue() != null) {
                usernameTv.setText(userInfo.getValue().getRealName());
                if (userInfo.getValue().getPerson() != null) {//可能为空
                    if (userInfo.getValue().getPerson().getProjectCompanyName() != null) {
                        companyTv.setText(userInfo.getValue().getPerson().getProjectCompanyName());
                    }

                    if (userInfo.getValue().getPerson().getTeamName() != null) {
                        teamTv.setText(userInfo.getValue().getPerson().getTeamName());
                    }
                    if (userInfo.getValue().getPerson().getMobile() != null) {
                        usermobileTv.setText(userInfo.getValue().getPerson().getMobile());
                    }
                }
            }
        } else {//说明是修改

            // The save button's label and visibility depend on the status string and on the
            // BaseActivity checks. Statuses 1 and 3 need hasSubmit(), and status 2 needs
            // hasAudit() and also reveals the pass/not-pass choice. 4 and 5 hide save, and any
            // other status leaves it visible with its layout text.
            if ("1".equals(reservation.getStatus())) {

                if (hasSubmit()) {
                    saveTv.setText("开始处理");
                } else {
                    saveTv.setVisibility(View.GONE);
                }

            } else if ("2".equals(reservation.getStatus())) {
                if (hasAudit()) {
                    saveTv.setText("提交");
                    resultTv.setVisibility(View.VISIBLE);
                    resultLl.setVisibility(View.VISIBLE);

                } else {
                    saveTv.setVisibility(View.GONE);
                }
            } else if ("3".equals(reservation.getStatus())) {

                if (hasSubmit()) {
                    saveTv.setText("确认完成");
                } else {
                    saveTv.setVisibility(View.GONE);
                }
            } else if ("4".equals(reservation.getStatus())) {
                saveTv.setVisibility(View.GONE);
            } else if ("5".equals(reservation.getStatus())) {
                saveTv.setVisibility(View.GONE);
            }

            // Runs after the status checks so that it overrides whatever they made visible.
            if (isOnlyRead) {
                saveTv.setVisibility(View.GONE);
                resultLl.setVisibility(View.GONE);
                resultTv.setVisibility(View.GONE);
            }
            // Recomputed from the stored record, e.g. equipmentType 2 gives index 1, so the device
            // shown matches the reservation rather than the launch extra.
            deviceSelectPosition = reservation.getEquipmentType() - 1;
            // The urgent switch is disabled and only mirrors the saved flag, where 1 means urgent.
            switchBt.setEnabled(false);
            switchBt.setChecked(reservation.getIsUrgentTask() == 1);
            Utils.setEditTextViewUnable(reservation.getScheduledPlanName(), structureTv);
            Utils.setEditTextViewUnable(devices[deviceSelectPosition], reservationDeviceTv);
            Utils.setEditTextViewUnable(reservation.getScheduledPlanName(), structureTv);
            Utils.setEditTextViewUnable(reservation.getRemark(), descriptionEtv);
            Utils.setEditTextViewUnable(reservation.getAppointmentDate(), reservationTimeTv);
            Utils.setEditTextViewUnable(reservation.getHandleName(), handlePersonTv);
            companyTv.setText(reservation.getProjectCompanyName());
            teamTv.setText(reservation.getTeamName());
            usernameTv.setText(reservation.getAppointmentName());
            usermobileTv.setText(reservation.getMobile());
            // History is fetched only in edit mode, because the request needs reservation.getId().
            getHistoryInfo();
        }


    }

    /**
     * Request code that ties the handler picker launched in onClick to its reply in
     * onActivityResult.
     */
    private final int SELECTPERSON = 1001;
    private Reservation reservation;

    @OnClick({R.id.iv_back, R.id.save_tv, R.id.structure_tv, R.id.reservation_device_tv, R.id.reservation_time_tv, R.id.handle_person_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_tv:
                // With no reservation, save creates one. Otherwise it requests the next status: 1
                // goes to 3; 2 goes to 1 if pass is checked or to 4 if notpass is; and 3 goes to
                // 5. Any other status sends nothing.
                if (reservation == null) {
                    addReservation();
                } else {
                    if ("1".equals(reservation.getStatus())) {
                        updateState("3");
                    } else if ("2".equals(reservation.getStatus())) {
                        // getCheckedRadioButtonId returns -1 when neither button is checked, which
                        // falls through to the toast and sends nothing.
                        if (resultRg.getCheckedRadioButtonId() == R.id.pass) {
                            updateState("1");
                        } else if (resultRg.getCheckedRadioButtonId() == R.id.notpass) {
                            updateState("4");
                        } else {
                            showToast("请选择审核结果");
                        }

                    } else if ("3".equals(reservation.getStatus())) {
                        updateState("5");
                    }

                }
                break;
            case R.id.structure_tv:
                // The static StructureActivity.FROM is set to 2 before launching. The chosen
                // structure is not read here but in onNewIntent.
                StructureActivity.FROM = 2;
                Intent intent = new Intent(AddReservationActivity.this, StructureActivity.class);
                startActivity(intent);
                break;
            case R.id.reservation_device_tv:
                showSelectPop();
                break;
            case R.id.reservation_time_tv:
                showDatePickerDialog();
                break;
            case R.id.handle_person_tv:
                Intent intent2 = new Intent(AddReservationActivity.this, PersonLiableListActivity.class);
                // Passes type 1 to the person list; the request code SELECTPERSON lets
                // onActivityResult recognise the reply.
                intent2.putExtra("type", 1);
                startActivityForResult(intent2, SELECTPERSON);
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent replaces structure, so one without a "struct" extra sets it to null
        // while structureTv keeps the old name; addReservation then leaves out projectStructureId.
        structure = (Structure) intent.getSerializableExtra("struct");
        if (structure != null) {
            structureTv.setText(structure.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data are checked, not resultCode. The "selectUser"
        // extra supplies the id kept for saving and the name shown.
        if (requestCode == SELECTPERSON && data != null) {
            User selectPerson = (User) data.getSerializableExtra("selectUser");
            handlePersonId = selectPerson.getUserId();
            handlePersonName = selectPerson.getName();
            handlePersonTv.setText(handlePersonName);
        }
    }

    /**
     * Builds a fresh popup listing devices on each tap and shows it at the bottom centre over
     * mainSv. Picking an entry updates both deviceSelectPosition and the label, e.g. position 1
     * later sends equipmentType 2.
     */
    private void showSelectPop() {
        mSelectListPop = new SelectListPop(this, R.layout.dialog_select_sex, devices, new SelectListPop.OnDirListPopItemClicked() {
            @Override
            public void onPopItemClick(int position, String name) {
                deviceSelectPosition = position;
                reservationDeviceTv.setText(devices[position]);

            }
        });
        mSelectListPop.setFocusable(true);
        mSelectListPop.setOutsideTouchable(true);
        // Focusable and outside-touchable, together with a transparent background, let a tap
        // outside close the popup; on older Android releases PopupWindow needs a background for
        // outside taps to dismiss it.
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
            mSelectListPop.showAtLocation(mainSv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Opens on today's date. The chosen date is not stored but handed as text to
     * showTimePickerDialog, so the time field changes only after both dialogs are confirmed.
     */
    private void showDatePickerDialog() {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months count from zero, hence the +1. The parts are joined without
                // zero padding, e.g. monthOfYear 2 and day 7 give "…-3-7".
                showTimePickerDialog(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Fetches the status history of the open reservation, appends one row per entry to histroyLl
     * and then shows that container. It passes a null loading text, unlike the two save requests.
     */
    private void getHistoryInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // put throws only for a null key or a non-finite number, so with this string key the
            // catch is not reached.
            jsonObject.put("taskAppointmentId", reservation.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");

        try {
            // Every Java platform must support UTF-8, so the encoding exception cannot happen
            // here.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The session uuid from SPUtil is appended as the last path segment, as in the other two
        // requests. onFailure does nothing, so histroyLl stays as it was.
        Utils.requestData(null, this, "/taskAppointment/queryListDetial/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    ReservationListRes reservationListRes = gson.fromJson(json, ReservationListRes.class);
                    List<Reservation> reservationList = reservationListRes.getValue();
                    // Rows are appended in the order the server returns them. getHistoryInfo runs
                    // only once, from onCreate, so rows are not duplicated.
                    for (Reservation item : reservationList) {
                        View view = LayoutInflater.from(AddReservationActivity.this).inflate(R.layout.item_reservation_task, null, false);
                        viewHolder = new ViewHolder(view);
                        viewHolder.data.setText(item.getCreateTime());
                        viewHolder.name.setText(item.getAppointmentName());
                        // Each entry's taskStatus chooses its label, colour and icon. The label
                        // for status 1 depends on whether the open reservation, not the row, is
                        // urgent. Only status 4 uses color_f1636a and the canceled icon, and any
                        // status outside 1 to 4 falls to the last label.
                        if ("1".equals(item.getTaskStatus())) {
                            if (reservation.getIsUrgentTask() == 1) {
                                viewHolder.stateTv.setText("审核通过");
                            } else {
                                viewHolder.stateTv.setText("新增预约");
                            }
                            viewHolder.stateTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                            viewHolder.stateIv.setImageResource(R.mipmap.already_confirmed);
                        } else if ("2".equals(item.getTaskStatus())) {
                            viewHolder.stateTv.setText("新增紧急预约");
                            viewHolder.stateIv.setImageResource(R.mipmap.already_confirmed);
                            viewHolder.stateTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                        } else if ("3".equals(item.getTaskStatus())) {
                            viewHolder.stateTv.setText("开始处理");
                            viewHolder.stateTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                            viewHolder.stateIv.setImageResource(R.mipmap.already_confirmed);
                        } else if ("4".equals(item.getTaskStatus())) {
                            viewHolder.stateTv.setText("审核不通过");
                            viewHolder.stateTv.setTextColor(getResources().getColor(R.color.color_f1636a));
                            viewHolder.stateIv.setImageResource(R.mipmap.canceled);
                        } else {
                            viewHolder.stateTv.setText("处理完成");
                            viewHolder.stateTv.setTextColor(getResources().getColor(R.color.color_71e5a2));
                            viewHolder.stateIv.setImageResource(R.mipmap.already_confirmed);
                        }
                        histroyLl.addView(view);
                    }
                    histroyLl.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * Binds the four views of one item_reservation_task row through ButterKnife; a new holder is
     * made for each history entry.
     */
    class ViewHolder {
        @Bind(R.id.state_iv)
        ImageView stateIv;
        @Bind(R.id.state_tv)
        HXTextView stateTv;
        @Bind(R.id.name)
        HXTextView name;
        @Bind(R.id.data)
        HXTextView data;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens on the current time in 24-hour mode and writes the date plus the time into
     * reservationTimeTv. Hour and minute are not padded, e.g. 9:05 is written as "9:5", and
     * addReservation sends this text unchanged as appointmentDate.
     */
    private void showTimePickerDialog(final String date) {
        final Calendar c = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                reservationTimeTv.setText(date + " " + hourOfDay + ":" + minute);
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        dialog.show();
    }


    /**
     * Checks in a fixed order and stops at the first failure, showing its toast and returning
     * false: first the user profile, then the time text, then the handler id.
     */
    private boolean checkContent() {
        if (userInfo == null) {
            showToast("个人信息有误，请重新登录");
        } else if (Utils.isEmpty("" + reservationTimeTv.getText())) {
            showToast("请选择预约时间");
        } else if (Utils.isEmpty(handlePersonId)) {
            showToast("请选择处理人");
        } else {
            return true;
        }
        return false;
    }


    /**
     * Sends the new reservation as form fields, only after checkContent passes.
     */
    private void addReservation() {
        if (checkContent()) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
            if (structure != null) {
                params.addBodyParameter("projectStructureId", structure.getId());
            }
            // The switch stays enabled in create mode, so its state sets the flag: checked sends
            // "1", unchecked sends "0".
            params.addBodyParameter("isUrgentTask", switchBt.isChecked() ? "1" : "0");
            params.addBodyParameter("equipmentType", "" + (deviceSelectPosition + 1));//默认1是塔吊,2是升降机(设备类型)
            // Company and team ids come from the person record, which onCreate also treats as
            // possibly missing, so they are sent only when it exists.
            boolean hasPerson = userInfo.getValue() != null && userInfo.getValue().getPerson() != null;
            if (hasPerson) {
                params.addBodyParameter("projectCompanyId", userInfo.getValue().getPerson().getProjectCompanyId());
            }
            params.addBodyParameter("appointmentDate", "" + reservationTimeTv.getText());
            params.addBodyParameter("appointmentId", SPUtil.getString(this, "userId"));//提交人的id
            params.addBodyParameter("handlePerson", handlePersonId);
            // teamId is also skipped when it is empty, whereas projectCompanyId is sent whenever a
            // person record exists.
            if (hasPerson && !Utils.isEmpty(userInfo.getValue().getPerson().getTeamId())) {
                params.addBodyParameter("teamId", userInfo.getValue().getPerson().getTeamId());
            }

            // getEditableText reads the typed description, so an empty field sends an empty
            // remark.
            params.addBodyParameter("remark", descriptionEtv.getEditableText().toString());
            params.addBodyParameter("createBy", SPUtil.getString(this, "userId"));//提交人
            Utils.requestData(getResources().getString(R.string.loading), this, "/taskAppointment/insertTaskAppointmnet/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
                @Override
                public void onSuccess(String json) {
                    if (!Utils.isEmpty(json)) {
                        showToast("预约成功");
                        // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK (-1), so
                        // a caller comparing with RESULT_OK would not match. An empty success body
                        // leaves the screen open with no toast.
                        setResult(1);
                        finish();
                    }
                }

                @Override
                public void onFailure(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    /**
     * Posts one status change for the open reservation and records the current user as
     * appointmentId; the target status comes from the save branch in onClick.
     */
    private void updateState(String taskStatus) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("taskAppointmentId", reservation.getId());
        params.addBodyParameter("taskStatus", taskStatus);
        params.addBodyParameter("appointmentId", SPUtil.getString(this, "userId"));
        Utils.requestData(getResources().getString(R.string.loading), this, "/taskAppointment/insertTaskAppointmnetProcess/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    showToast("提交成功");
                    setResult(1);
                    finish();
                }
            }

            @Override
            public void onFailure(String json) {
                // A failure shows a toast but keeps the screen open, so the user can tap save
                // again.
                showToast("提交失败");
            }
        });
    }

}
