/*
 * Shows one person's details, fetched from the server for the personId carried by the launching
 * intent. onCreate binds the views, reads that id and starts the request. On success the parsed
 * User is stored in user and drawn by initView. onClick reads the stored user to show the avatar
 * in the image browser, open the edit screen or dial one of two numbers. Each click branch checks
 * user for null, so clicks that arrive before the response do nothing or show a toast.
 */
package com.teldero.zhihuichengjian.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.PersonnelRes;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.picturebrowser.view.ImageBrowseActivity;
import com.teldero.zhihuichengjian.utils.Constants;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class PersonnelActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.edit_tv)
    HXTextView editTv;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.avater_iv)
    CircleImageView avaterIv;
    @Bind(R.id.name_tv)
    HXTextView nameTv;
    @Bind(R.id.project_tv)
    HXTextView projectTv;
    @Bind(R.id.profession_tv)
    HXTextView professionTv;
    @Bind(R.id.mobile_tv)
    HXTextView mobileTv;
    @Bind(R.id.call_mobile)
    HXTextView callMobile;
    @Bind(R.id.emergency_contact_tv)
    HXTextView emergencyContactTv;
    @Bind(R.id.call_emergency_contact)
    HXTextView callEmergencyContact;

    /**
     * Read from the intent extra in onCreate, before the detail request that sends it.
     */
    private String personId;
    /**
     * Stays null until the detail request succeeds; every onClick branch that reads it checks for
     * null first.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnel);
        ButterKnife.bind(this);

        personId = getIntent().getStringExtra("personId");

        getPersonnelInfo();
    }


    @OnClick({R.id.iv_back, R.id.avater_iv, R.id.edit_tv, R.id.call_emergency_contact, R.id.call_mobile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.avater_iv:
                // Opens only when a portrait URL exists, passing a one-item list that starts at
                // index 0.
                if (user != null && user.getHeadPortrait() != null) {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(user.getHeadPortrait());
                    ImageBrowseActivity.startActivity(this, paths, 0);
                }
                break;
            case R.id.edit_tv:
                if (user != null) {
                    // Passes 2 and the loaded user to the edit screen.
                    ActivityJumper.toAddPersonnelActivity(2, this, user);
                }
                break;
            case R.id.call_emergency_contact:
                // A missing user and a number that fails isValidPhone both lead to the same toast.
                if (user != null && Utils.isValidPhone(user.getIceContactMobile())) {
                    Utils.call(user.getIceContactMobile(), this);
                } else {
                    showToast("无效电话号码");
                }
                break;
            case R.id.call_mobile:
                if (user != null && Utils.isValidPhone(user.getMobile())) {
                    Utils.call(user.getMobile(), this);
                } else {
                    showToast("无效电话号码");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取人员信息
     */
    private void getPersonnelInfo() {
        RequestParams params = new RequestParams();
        // Sent as a form body parameter, with the stored uuid appended to the path below.
        params.addBodyParameter("personId", personId);
        Utils.requestData(getResources().getString(R.string.loading), this, "/person/detailInfo/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String result) {
                if (!Utils.isEmpty(result)) {
                    Gson gson = new Gson();
                    PersonnelRes personnelRes = gson.fromJson(result, PersonnelRes.class);
                    // Stored before drawing so that onClick can use the same object.
                    user = personnelRes.getValue();
                    initView(user);
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    private void initView(User user) {
        // When the URL is empty the view keeps its layout image; otherwise Glide shows the default
        // avatar while loading and on error.
        if (!Utils.isEmpty(user.getHeadPortrait())) {
            Glide.with(this).load(user.getHeadPortrait()).placeholder(R.mipmap.icon_avater_defalut).dontAnimate().error(R.mipmap.icon_avater_defalut).into(avaterIv);
        }
        nameTv.setText(user.getName());
        if (!Utils.isEmpty(user.getProjectCompanyName())) {
            projectTv.setText(user.getProjectCompanyName());
        }
        // Title and workType are one-based codes, where 0 or less leaves the field blank; for
        // example, title 3 reads positionString[2].
        if (user.getTitle() > 0) {
            titleTv.setText(Constants.positionString[user.getTitle() - 1]);
        }
        if (user.getWorkType() > 0) {
            professionTv.setText(Constants.professionString[user.getWorkType() - 1]);
        }
        if (!Utils.isEmpty(user.getMobile())) {
            mobileTv.setText(user.getMobile());
        }
        if (!Utils.isEmpty(user.getIceContactMobile())) {
            // Appends a marker after the number to label it as the emergency contact.
            emergencyContactTv.setText(user.getIceContactMobile() + "(紧急联系人)");
        }
    }

}
