/*
 * Screen that either fills in a new material use request or approves an existing one, depending on
 * whether the launching intent carries a material. With no material, the user picks a material and
 * a recipient on two child screens whose results arrive in onActivityResult, and picks a date kept
 * in three int fields. The save button then runs checkContent and posts form parameters. With a
 * material, the fields are filled from it and the save button sends a JSON status update built
 * from the radio group. On success, either request sets result 1 and closes the screen.
 */
package com.teldero.zhihuichengjian.ui.material;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Material;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.PersonLiableListActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领用申请/领用审批
 */
public class MaterialUseActivity extends BaseActivity {

    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_test)
    HXTextView saveTest;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.name_tv)
    HXTextView nameTv;
    @Bind(R.id.model_tv)
    HXTextView modelTv;
    @Bind(R.id.unit_tv)
    HXTextView unitTv;
    @Bind(R.id.manufacturer_tv)
    HXTextView manufacturerTv;
    @Bind(R.id.count_canuse_tv)
    HXTextView countCanuseTv;
    @Bind(R.id.use_count_etv)
    HXEditTextView useCountEtv;
    @Bind(R.id.used_date_tv)
    HXTextView usedDateTv;
    @Bind(R.id.used_person_tv)
    HXTextView usedPersonTv;
    @Bind(R.id.tel_tv)
    HXTextView telTv;
    @Bind(R.id.company_tv)
    HXTextView companyTv;
    @Bind(R.id.remark_etv)
    HXEditTextView remarkEtv;
    @Bind(R.id.check_pass)
    RadioButton checkPass;
    @Bind(R.id.check_rectification)
    RadioButton checkRectification;
    @Bind(R.id.check_rg)
    RadioGroup checkRg;
    @Bind(R.id.check_ll)
    LinearLayout checkLl;

    /**
     * Set only in onActivityResult. useMaterial refuses to submit until both are non-null, and
     * their ids go into the request.
     */
    private Material selectMaterial;
    private User selectUser;
    private AlertDialog dialog;
    /**
     * The chosen date, with a zero-based month as Calendar and DatePicker supply it. In approval
     * mode initView skips filling these, so they stay 0, which is harmless because only
     * useMaterial sends them.
     */
    private int year = 0;
    private int monthOfYear = 0;
    private int dayOfMonth = 0;
    /**
     * Non-null means approval mode. It decides both what initView shows and which request the save
     * button sends.
     */
    private Material material;

    /**
     * Request codes that tell the two child-screen results apart in onActivityResult.
     */
    private final int SELECTMATERIAL = 10001;
    private final int SELECTPERSON = 10002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_use);
        ButterKnife.bind(this);
        // Must be read before initView, which branches on it. A missing extra gives null, which
        // means the new-request form.
        material = (Material) getIntent().getSerializableExtra("material");
        initView();
    }

    private void initView() {
        if (material != null) {
            // In approval mode the save button approves, while the application waits for it.
            saveTest.setVisibility(material.getStatus() == 1 ? View.VISIBLE : View.GONE);
            Utils.setEditTextViewUnable(material.getName(), nameTv);
            Utils.setEditTextViewUnable(material.getModel(), modelTv);
            Utils.setEditTextViewUnable(material.getUnit(), unitTv);
            Utils.setEditTextViewUnable(material.getManufacturer(), manufacturerTv);
            Utils.setEditTextViewUnable(material.getAvailableQuantity(), countCanuseTv);
            // The quantity is turned into text by concatenation before it is shown.
            Utils.setEditTextViewUnable(material.getQuantity() + "", useCountEtv);
            Utils.setEditTextViewUnable(material.getRecipientsDate(), usedDateTv);
            Utils.setEditTextViewUnable(material.getUsePerson(), usedPersonTv);
            Utils.setEditTextViewUnable(material.getMobile(), telTv);
            Utils.setEditTextViewUnable(material.getProjectCompanyName(), companyTv);
            Utils.setEditTextViewUnable(material.getRemark(), remarkEtv);
        } else {
            // Seeds the date with today, so the picker opens on it and a request sent without
            // touching the date still carries one. The month is zero-based, hence the +1: month
            // index 2 with day 5 shows as Y-3-5, without zero padding.
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            monthOfYear = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
            usedDateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        }

    }

    private LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * Only the request code and the presence of data are checked. A child screen closed without
     * data leaves the earlier selection and the fields as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTMATERIAL) {
            if (data != null) {
                // Replaces any earlier choice. The available quantity shown here is the same value
                // checkContent later compares against.
                selectMaterial = (Material) data.getSerializableExtra("material");
                modelTv.setText(selectMaterial.getModel());
                nameTv.setText(selectMaterial.getName());
                manufacturerTv.setText(selectMaterial.getManufacturer());
                countCanuseTv.setText(selectMaterial.getAvailableQuantity());
                unitTv.setText(selectMaterial.getUnit());
            }
        } else if (requestCode == SELECTPERSON) {
            if (data != null) {
                selectUser = (User) data.getSerializableExtra("selectUser");
                usedPersonTv.setText(selectUser.getName());
                telTv.setText(selectUser.getMobile());
                companyTv.setText(selectUser.getProjectCompanyName());
            }
        }
    }

    /**
     * Checks in a fixed order and toasts only the first problem: material chosen, quantity filled,
     * quantity numeric and not above the available amount, then recipient chosen. For example,
     * 12.5 against 10 available is rejected, while 10 against 10 passes, because only a strictly
     * greater amount fails.
     */
    private boolean checkContent() {
        boolean result = false;
        if (selectMaterial == null) {
            showToast("请选择材料");
            return result;
        } else if (Utils.isEmpty(useCountEtv.getEditableText().toString())) {
            showToast("请填写领用数量");
            return result;
        } else {
            try {
                if (Float.parseFloat(useCountEtv.getEditableText().toString()) > Float.parseFloat(selectMaterial.getAvailableQuantity())) {
                    showToast("领用数量不能大于可领数量");
                    return result;
                }
            } catch (NumberFormatException e) {
                showToast("数量不合法");
                return result;
            }
        }
        if (selectUser == null) {
            showToast("请选择领用人");
            return result;
        }
        result = true;
        return result;
    }

    /**
     * 提交领用申请
     */
    private void useMaterial() {
        // Validation runs first, so every field used below is non-null. The request is sent as
        // form body parameters. The construction id and the uuid in the path come from SPUtil
        // storage, and the date comes from the three fields, not from the date view's text.
        if (!checkContent()) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(MaterialUseActivity.this, "constructionid"));

        params.addBodyParameter("approachId", selectMaterial.getApproachId());

        params.addBodyParameter("materialId", selectMaterial.getMaterialId());

        // Rebuilds the same unpadded text that the date view shows, so the default date and a
        // picked date are sent exactly as displayed.
        params.addBodyParameter("recipientsDate", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

        params.addBodyParameter("quantity", useCountEtv.getEditableText().toString());

        params.addBodyParameter("personId", selectUser.getPersonId());

        params.addBodyParameter("remark", remarkEtv.getEditableText().toString());

        // On success the caller receives result code 1 and the screen closes. Nothing is done on
        // failure, so the form stays open with its input.
        Utils.requestData(getResources().getString(R.string.loading), MaterialUseActivity.this, "/material/addAcquisition/" + SPUtil.getString(MaterialUseActivity.this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String response) {
                showToast("提交成功");
                setResult(1);
                finish();
            }

            @Override
            public void onFailure(String response) {
            }
        });
    }

    /**
     * Opens a DatePickerDialog on the stored date. Confirming updates the three fields and the
     * date view together, so the request matches what is shown; cancelling leaves them unchanged.
     */
    private void showWheelViewDialog() {
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The listener's parameters shadow the fields, so the outer instance is named
                // explicitly.
                MaterialUseActivity.this.year = year;
                MaterialUseActivity.this.monthOfYear = monthOfYear;
                MaterialUseActivity.this.dayOfMonth = dayOfMonth;
                usedDateTv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, this.year, this.monthOfYear, this.dayOfMonth);

        dialog.show();

    }

    @OnClick({R.id.iv_back, R.id.save_test, R.id.name_tv, R.id.used_date_tv, R.id.used_person_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_test:
                // Save branches on mode: it approves when a material was passed in and submits a
                // new request otherwise.
                if (material != null) {// 审核
                    useExamine();
                } else {
                    useMaterial();
                }
                break;
            case R.id.name_tv:
                Intent intent = new Intent(MaterialUseActivity.this, MaterialCanUseListActivity.class);
                startActivityForResult(intent, SELECTMATERIAL);
                break;
            case R.id.used_date_tv:
                showWheelViewDialog();
                break;
            case R.id.used_person_tv:
                Intent intentUser = new Intent(MaterialUseActivity.this, PersonLiableListActivity.class);
                intentUser.putExtra("type", 0);
                startActivityForResult(intentUser, SELECTPERSON);
                break;
            default:
                break;
        }
    }

    /**
     * 领用审批
     */
    private void useExamine() {
        // Builds a JSON body from the passed material's acquisition id, its stored quantity (not
        // the edit field) and a status string. The status is 4 when pass is checked and 2 when
        // rectification is checked. With neither checked, getCheckedRadioButtonId returns -1, so
        // the method returns before any request is made.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", material.getAcquisitionId());
            jsonObject.put("quantity", material.getQuantity());
            if (checkRg.getCheckedRadioButtonId() == R.id.check_pass) //通过
                jsonObject.put("status", "4");
            else if (checkRg.getCheckedRadioButtonId() == R.id.check_rectification)//整改
                jsonObject.put("status", "2");
            else
                return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The JSON is sent raw as a UTF-8 string entity with a JSON content type, unlike the form
        // parameters in useMaterial.
        params.addHeader("Content-type", "application/json");
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            params.setBodyEntity(stringEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The same endpoint pattern with the stored uuid. Success returns result 1 and closes the
        // screen; failure leaves it open.
        Utils.requestData(getResources().getString(R.string.loading), MaterialUseActivity.this, "/material/updateUseMaterialStatus/" + SPUtil.getString(MaterialUseActivity.this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String response) {
                showToast("修改成功");
                setResult(1);
                finish();
            }

            @Override
            public void onFailure(String response) {
            }
        });
    }
}
