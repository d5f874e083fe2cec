/*
 * Shows one person's record fetched from the server. onCreate takes the Person passed in the
 * intent under person, sets the title and posts its id to the person-detail endpoint. The JSON
 * reply is parsed into PersonDetailRes, and on status 1 with a value, process copies the returned
 * Person into the bound views and loads the portrait. Other outcomes raise a toast or, for a
 * failed request, only a log line. The back icon finishes the screen.
 */
package com.teldero.zhihuichengjian.ui.safetystudy;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Person;
import com.teldero.zhihuichengjian.bean.PersonDetailRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CircleImageView;
import com.lidroid.xutils.http.RequestParams;

public class PersonDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PersonDetailActivity";

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.head_portrait_img)
    CircleImageView headPortraitImg;
    @Bind(R.id.name_tv)
    HXTextView nameTv;
    @Bind(R.id.sex_tv)
    HXTextView sexTv;
    @Bind(R.id.birth_day_tv)
    HXTextView birthDayTv;
    @Bind(R.id.card_type_tv)
    HXTextView cardTypeTv;
    @Bind(R.id.card_num_tv)
    HXTextView cardNumTv;
    @Bind(R.id.address_detail_tv)
    HXTextView addressDetailTv;
    @Bind(R.id.mobile_number_tv)
    HXTextView mobileNumberTv;
    @Bind(R.id.education_tv)
    HXTextView educationTv;
    @Bind(R.id.nation_tv)
    HXTextView nationTv;
    @Bind(R.id.native_place_tv)
    HXTextView nativePlaceTv;
    @Bind(R.id.employee_num_tv)
    HXTextView employeeNumTv;
    @Bind(R.id.unit_tv)
    HXTextView unitTv;
    @Bind(R.id.position_tv)
    HXTextView positionTv;
    @Bind(R.id.work_type_tv)
    HXTextView workTypeTv;
    @Bind(R.id.integral_tv)
    HXTextView integralTv;
    @Bind(R.id.level_tv)
    HXTextView levelTv;
    @Bind(R.id.health_tv)
    HXTextView healthTv;
    @Bind(R.id.guard_num_tv)
    HXTextView guardNumTv;
    @Bind(R.id.regist_date_tv)
    HXTextView registDateTv;
    @Bind(R.id.enter_date_tv)
    HXTextView enterDateTv;
    @Bind(R.id.is_leave_tv)
    HXTextView isLeaveTv;
    @Bind(R.id.study_time_tv)
    HXTextView studyTimeTv;
    @Bind(R.id.study_count_tv)
    HXTextView studyCountTv;

    /**
     * The Person from the launching intent; only its id is used, as the key for the detail
     * request, so it must be non-null before queryPersonDetail runs.
     */
    private Person person;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail);
        ButterKnife.bind(this);
        // The extra must be a Person stored under the key person, because queryPersonDetail reads
        // it right away.
        person = (Person) getIntent().getSerializableExtra("person");
        initView();
        queryPersonDetail();
    }

    private void initView() {
        titleTv.setText(R.string.person_detail);
    }

    private void queryPersonDetail() {
        RequestParams params = new RequestParams();
        // The id goes in the request body, while the path is completed with the uuid string kept
        // in SPUtil.
        params.addBodyParameter("id", person.getId());
        Utils.requestData("加载中…",
                this,
                "/thridPerson/queryPersonDetail/" + SPUtil.getString(
                        this, "uuid"),
                params,
                new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String j) {
                        // An empty reply is reported as a system error; otherwise status 1 means
                        // success, and any other status shows the server's msg.
                        if (!Utils.isEmpty(j)) {
                            Gson gson = new Gson();
                            PersonDetailRes personDetailRes = gson.fromJson(j, PersonDetailRes.class);
                            if (personDetailRes.getStatus() == 1) {
                                Person mPerson = personDetailRes.getValue();
                                // A success with no value is shown as an empty-person toast
                                // instead of filling the views.
                                if (mPerson == null) {
                                    showToast(R.string.empty_person);
                                } else {
                                    process(mPerson);

                                }
                            } else {
                                showToast(personDetailRes.getMsg());
                            }
                        } else {
                            showToast(R.string.system_erro);
                        }
                    }

                    @Override
                    public void onFailure(String j) {
                        // Failures are only logged, so the views keep whatever the layout shows.
                        Log.e(TAG, "CarManagementActivity===>>>" + j);
                    }
                }
        );

    }

    private void process(Person mPerson) {
        // The default portrait shows while the image loads and also replaces it if loading fails.
        Glide.with(this)
                .load(mPerson.getFileName())
                .placeholder(R.mipmap.default_head_portrait)
                .error(R.mipmap.default_head_portrait).into(headPortraitImg);
        nameTv.setText(mPerson.getPersonName());
        sexTv.setText(mPerson.getSex());
        birthDayTv.setText(mPerson.getBirthDay());
        cardTypeTv.setText(mPerson.getStandby7());
        cardNumTv.setText(mPerson.getIdentifyID());
        addressDetailTv.setText(mPerson.getAddress());
        mobileNumberTv.setText(mPerson.getTelPhone());
        educationTv.setText(mPerson.getDegrees());
        nationTv.setText(mPerson.getNation());
        nativePlaceTv.setText(mPerson.getNatives());
        employeeNumTv.setText(mPerson.getTraID());
        unitTv.setText(mPerson.getUnitID());
        positionTv.setText(mPerson.getStation());
        workTypeTv.setText(mPerson.getCategory());
        integralTv.setText(mPerson.getIntegral());
        levelTv.setText(mPerson.getCategoryLevel());
        healthTv.setText(mPerson.getHealthReport());
        guardNumTv.setText(mPerson.getReadCardId());
        registDateTv.setText(mPerson.getRegisterDate());
        enterDateTv.setText(mPerson.getEntranceDate());
        isLeaveTv.setText(mPerson.getIsOut());
        // The study count is set only when getTrainCount is non-empty, with 次 appended, so 12
        // becomes 12次; an empty count leaves the view's text from the layout.
        if (!Utils.isEmpty(mPerson.getTrainCount())) {
            studyCountTv.setText(mPerson.getTrainCount() + "次");
        }
        studyTimeTv.setText(mPerson.getTrainHour());


    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        // Only the back icon is routed here, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
