/*
 * Shows a form for a safety training (type 1) or a safety drill (type 2) and submits it to the
 * server. When a Safety record is passed in the intent, it shows that record read-only instead.
 * onCreate reads type and safety before binding views, and initView then picks the mode. In edit
 * mode two lists each keep a placeholder entry at their end: the "addpic" path in paths and the
 * getAddUser entry in joinInUsers. Clicking a placeholder opens a picker whose result returns
 * through onActivityResult. Saving runs checkContent, then getMinImage, which compresses photos in
 * the background, then addTest, which posts the form.
 */
package com.teldero.zhihuichengjian.ui.security;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.AccidentAddPersonAdapter;
import com.teldero.zhihuichengjian.adapter.AualityTestAddPicAdapter;
import com.teldero.zhihuichengjian.bean.Safety;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.picturebrowser.view.ImageBrowseActivity;
import com.teldero.zhihuichengjian.ui.AddPersonnelActivity;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.SearchPersonActivity;
import com.teldero.zhihuichengjian.utils.FileUtil;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Use    安全培训与安全演习  1：培训  2：演习
 */

public class SafetyDrillActivity extends BaseActivity implements AualityTestAddPicAdapter.OnRecyclerViewClickListener {

    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_test)
    HXTextView saveTest;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.theme_etv)
    HXEditTextView themeEtv;
    @Bind(R.id.starttime_tv)
    HXTextView starttimeTv;
    @Bind(R.id.position_rl)
    RelativeLayout positionRl;
    @Bind(R.id.endtime_etv)
    HXTextView endtimeEtv;
    @Bind(R.id.profession_rl)
    RelativeLayout professionRl;
    @Bind(R.id.charger_tv)
    HXTextView chargerTv;
    @Bind(R.id.charger_rl)
    RelativeLayout chargerRl;
    @Bind(R.id.lecturer_etv)
    HXEditTextView lecturerEtv;
    @Bind(R.id.lecturer_rl)
    RelativeLayout lecturerRl;
    @Bind(R.id.address_title_tv)
    HXTextView addressTitleTv;
    @Bind(R.id.address_etv)
    HXEditTextView addressEtv;
    @Bind(R.id.injured_title)
    HXTextView injuredTitle;
    @Bind(R.id.no_injured_tv)
    HXTextView noInjuredTv;
    @Bind(R.id.join_person_rv)
    RecyclerView joinPersonRv;
    @Bind(R.id.no_pic_tv)
    HXTextView noPicTv;
    @Bind(R.id.add_pic_rv)
    RecyclerView addPicRv;
    @Bind(R.id.remark_etv)
    HXEditTextView remarkEtv;

    private AlertDialog dialog;

    private AualityTestAddPicAdapter aualityTestAddPicAdapter;

    /**
     * Form kind, read from the intent extra "type": 1 is training and 2 is drill. It sets the
     * titles, hides the lecturer row for drills and is sent as the "type" body parameter.
     */
    private int type = 1;

    /**
     * Photo paths shown in addPicRv. In edit mode the last entry is the "addpic" placeholder; in
     * read-only mode the list is the record's picture list.
     */
    private List<String> paths;
    /**
     * Compressed copies of the real photos in paths. getMinImage fills it and addTest uploads it
     * as files[i].
     */
    private List<String> minPaths;
    private AccidentAddPersonAdapter joinInAdapter;
    /**
     * Participants in edit mode, with the getAddUser placeholder kept last. It stays null in
     * read-only mode, which addTest checks for.
     */
    private List<User> joinInUsers;
    private Safety safety;
    private String interfaceString;

    /**
     * Request code for choosing the single charger; codes 1 and 2 are used for photos and
     * participants.
     */
    private final int SELECTPERSON = 1001;
    /**
     * Set only from a one-person SELECTPERSON result. For drills, addTest sends the charger name
     * only when this is non-null.
     */
    private String personId;// 负责人id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_drill);
        // Both extras are read before initView, which depends on them. A missing type defaults to
        // 1, training.
        type = getIntent().getIntExtra("type", 1);
        safety = (Safety) getIntent().getSerializableExtra("safety");
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        switch (type) {
            case 1:
                tvTitleName.setText("安全培训");
                addressTitleTv.setText("培训地点");
                break;
            case 2:
                tvTitleName.setText("安全演习");
                addressTitleTv.setText("演习地点");
                lecturerRl.setVisibility(View.GONE);
                break;
        }

        // A passed-in record switches the screen to read-only mode: fields are filled and disabled
        // through Utils.setEditTextViewUnable, and the save button is hidden so the form cannot be
        // submitted.
        if (safety != null) {
            //设置不可编辑
            Utils.setEditTextViewUnable(safety.getTheme(), themeEtv);
            Utils.setEditTextViewUnable(safety.getStartDate(), starttimeTv);
            Utils.setEditTextViewUnable(safety.getEndDate(), endtimeEtv);
            // contactPerson fills the lecturer field for both types. For drills that row is hidden
            // and the value is shown as the charger instead.
            Utils.setEditTextViewUnable(safety.getContactPerson(), lecturerEtv);
            Utils.setEditTextViewUnable(safety.getPlace(), addressEtv);
            Utils.setEditTextViewUnable(safety.getRemark(), remarkEtv);
            if (type == 2) {
                Utils.setEditTextViewUnable(safety.getContactPerson(), chargerTv);
            }
            saveTest.setVisibility(View.GONE);

            // 设置图片
            if (safety.getPicList().size() == 0) {
                // An empty picture list shows the no-photo text and gives addPicRv no adapter, so
                // aualityTestAddPicAdapter stays null and onActivityResult skips it.
                noPicTv.setVisibility(View.VISIBLE);
            } else {
                paths = safety.getPicList();
                // The last argument is false here and true in edit mode. This activity is the
                // click listener, and because safety is non-null, onItemClick opens the image
                // browser.
                aualityTestAddPicAdapter = new AualityTestAddPicAdapter(SafetyDrillActivity.this, paths, this, false);
                addPicRv.setLayoutManager(getLinearLayoutManager());
                addPicRv.setAdapter(aualityTestAddPicAdapter);
            }

            // 设置参与人
            if (safety.getPersonList().size() == 0) {
                noInjuredTv.setVisibility(View.VISIBLE);
            } else {
                joinInAdapter = new AccidentAddPersonAdapter(SafetyDrillActivity.this, safety.getPersonList(), new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Clicking a participant opens AddPersonnelActivity with type 2 and that
                        // person's id. This list has no placeholder, so each position is a real
                        // person.
                        Intent intent = new Intent(SafetyDrillActivity.this, AddPersonnelActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("personId", safety.getPersonList().get(position).getPersonId());
                        startActivity(intent);

                    }

                    @Override
                    public void onClick(View view) {

                    }
                }, false);
                joinPersonRv.setLayoutManager(getLinearLayoutManager());
                joinPersonRv.setAdapter(joinInAdapter);
            }
        } else {
            // Edit mode starts both lists with only their placeholder, so each adapter begins with
            // just the add item.
            paths = new ArrayList<>();
            paths.add("addpic");
            aualityTestAddPicAdapter = new AualityTestAddPicAdapter(SafetyDrillActivity.this, paths, this, true);
            addPicRv.setLayoutManager(getLinearLayoutManager());
            addPicRv.setAdapter(aualityTestAddPicAdapter);

            joinInUsers = new ArrayList<>();
            joinInUsers.add(getAddUser());
            joinInAdapter = new AccidentAddPersonAdapter(SafetyDrillActivity.this, joinInUsers, new AccidentAddPersonAdapter.OnRecyclerViewClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The placeholder is recognized by its headPortrait "addpic". Clicking it
                    // opens the person search with the current list, placeholder included, under
                    // request code 2. Clicking any other person removes them.
                    if (joinInUsers.get(position).getHeadPortrait() != null && "addpic".equals(joinInUsers.get(position).getHeadPortrait())) {
                        Intent intent = new Intent(SafetyDrillActivity.this, SearchPersonActivity.class);
                        intent.putExtra("selectUsers", (Serializable) joinInUsers);
                        startActivityForResult(intent, 2);
                    } else {
                        joinInUsers.remove(position);
                        joinInAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onClick(View view) {

                }
            }, true);
            joinPersonRv.setLayoutManager(getLinearLayoutManager());
            joinPersonRv.setAdapter(joinInAdapter);
        }


    }


    @Override
    @OnClick({R.id.iv_back, R.id.save_test, R.id.starttime_tv, R.id.endtime_etv, R.id.charger_rl})
    public void onClick(View view) {
        // Receives the clicks that the binder forwards for the five ids listed. The save case only
        // starts validation and upload.
        switch (view.getId()) {
            case R.id.iv_back:
                // 回退
                finish();
                break;
            case R.id.save_test:
                // 保存
                getMinImage();
                break;
            case R.id.starttime_tv:
                // The argument 1 or 2 tells the date and time dialogs which field receives the
                // result.
                showDatePickerDialog(1);
                break;
            case R.id.endtime_etv:
                showDatePickerDialog(2);
                break;
            case R.id.charger_rl:
                Intent intent = new Intent(this, SearchPersonActivity.class);
                // isone asks the search screen for a single person. onActivityResult accepts the
                // result only when exactly one user comes back.
                intent.putExtra("isone", true);
                startActivityForResult(intent, SELECTPERSON);
                break;
        }
    }


    // 显示选日期dialog
    private void showDatePickerDialog(final int timeType) {
        // The picker opens on today's date. Picking a date opens the time picker instead of
        // writing a field.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(SafetyDrillActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                // 再设置时间
                showTimePickerDialog(timeType, i + "-" + (i1 + 1) + "-" + i2);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showTimePickerDialog(final int timeType, final String date) {
        Calendar c = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                // 设置
                if (timeType == 1) {
                    // Hour and minute are appended without padding, so 9 and 5 give "9:5". addTest
                    // sends this text as it stands.
                    starttimeTv.setText(date + " " + i + ":" + i1);
                } else {
                    endtimeEtv.setText(date + " " + i + ":" + i1);
                }

            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);//Yes 24 hour time
        timePickerDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the image selector. Its result replaces paths entirely, because the
        // selector was started with the current photos as origin. "addpic" is then appended again
        // to keep the placeholder last.
        if (requestCode == 1 && data != null) {
            paths = data.getStringArrayListExtra("select_result");
            paths.add("addpic");
            if (aualityTestAddPicAdapter != null) {
                aualityTestAddPicAdapter.setPaths(paths);
            }


        } else if (requestCode == 2 && data != null) {
            // New users are inserted at index 0 so the placeholder stays at the end. isInUsers
            // skips anyone already listed, so picking the same person twice adds them once.
            List<User> temp = (List<User>) data.getSerializableExtra("selectUsers");
            for (int i = 0; i < temp.size(); i++) {
                User user = temp.get(i);
                if (!user.isInUsers(joinInUsers)) {
                    joinInUsers.add(0, user);
                }
            }
            joinInAdapter.notifyDataSetChanged();
        } else if (requestCode == SELECTPERSON) {
            if (null != data) {
                List<User> temp = (List<User>) data.getSerializableExtra("selectUsers");
                // Any other count, including zero, leaves the charger unchanged.
                if (temp.size() == 1) {
                    personId = temp.get(0).getPersonId();
                    chargerTv.setText(temp.get(0).getName());
                }
            }
        }

    }

    private void getMinImage() {
        // Only a form that passes checkContent goes on; a failing form has already shown its
        // toast.
        if (checkContent()) {
            // More than one entry means at least one real photo besides the trailing placeholder.
            // For example, three entries hold two photos, which are compressed at indexes 0 and 1.
            if (paths.size() > 1) {
                Utils.startDownload(getResources().getString(R.string.loading), this);
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // Runs off the main thread. Each photo is compressed by handleUploadImg
                        // and written under imageDir1, named from the current milliseconds.
                        // minPaths keeps the new paths in the same order.
                        minPaths = new ArrayList<String>();
                        for (int i = 0; i < paths.size() - 1; i++) {
                            String path = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";
                            FileUtil.writeByteArrayToPath(path, FileUtil.handleUploadImg(paths.get(i)));
                            minPaths.add(path);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // onPostExecute runs on the main thread, so addTest starts only after
                        // every compressed file is written.
                        addTest();
                    }
                }.execute(new Void[0]);
            } else {
                // With no photos minPaths is empty, so addTest sends no files parameters.
                minPaths = new ArrayList<String>();
                addTest();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The placeholder opens the multi-image selector with the camera and a limit of 9 images.
        // The current photos, minus the placeholder, are passed as origin so they appear already
        // selected. The result comes back as request code 1.
        if (paths.get(position).equals("addpic")) {
            List<String> tempStrings = new ArrayList<>();
            tempStrings.addAll(paths);
            tempStrings.remove(tempStrings.size() - 1);

            MultiImageSelector.create()
                    .showCamera(true)
                    .count(9)
                    .multi()
                    .origin((ArrayList<String>) tempStrings)
                    .start(this, 1);
        } else {
            // In read-only mode a click opens the browser at that photo. In edit mode it removes
            // the photo from paths and refreshes the list.
            if (safety != null) {
                ImageBrowseActivity.startActivity(SafetyDrillActivity.this, (ArrayList<String>) paths, position);
            } else {
                paths.remove(position);
                aualityTestAddPicAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 添加
     */
    private void addTest() {
        // Values are sent as body parameters. constructionid and uuid come from SPUtil, and uuid
        // becomes the last segment of the save path.
        RequestParams params = new RequestParams();
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        // The type is sent as "1" or "2"; contactPerson carries the lecturer for training, matching
        // the lecturer check in checkContent, and the chosen charger's name for drills.
        params.addBodyParameter("type", "" + type);
        params.addBodyParameter("startDate", starttimeTv.getText().toString());
        params.addBodyParameter("endDate", endtimeEtv.getText().toString());
        params.addBodyParameter("theme", themeEtv.getEditableText().toString());
        params.addBodyParameter("place", addressEtv.getEditableText().toString());
        if (type == 1) {
            params.addBodyParameter("contactPerson", lecturerEtv.getEditableText().toString());
        } else if (type == 2 && personId != null) {
            params.addBodyParameter("contactPerson", chargerTv.getText().toString());
        }
        params.addBodyParameter("remark", remarkEtv.getEditableText().toString());
        // Files are indexed files[0], files[1] and so on, in minPaths order.
        for (int i = 0; i < minPaths.size(); i++) {
            params.addBodyParameter("files[" + i + "]", new File(minPaths.get(i)));
        }
        if (joinInUsers != null && joinInUsers.size() != 0) {
            // The loop stops at size - 1 to leave out the placeholder user, which stays last. With
            // only the placeholder in the list, no personIds are sent.
            for (int i = 0; i < joinInUsers.size() - 1; i++) {
                params.addBodyParameter("personIds[" + i + "]", joinInUsers.get(i).getPersonId());
            }
        }
        Utils.requestData(getResources().getString(R.string.loading), this, "/safeStudy/save/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                showToast("提交成功");
                setResult(1);
                finish();
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * 验证
     */
    private boolean checkContent() {
        // Checks run in form order and stop at the first empty field with one toast. The lecturer
        // is required only for training; remark, charger, photos and participants are not checked.
        if (Utils.isEmpty(themeEtv.getEditableText().toString())) {
            showToast("请填写主题");
        } else if (Utils.isEmpty(starttimeTv.getText().toString())) {
            showToast("请选择开始时间");
        } else if (Utils.isEmpty(endtimeEtv.getText().toString())) {
            showToast("请选择结束时间");
        } else if (type == 1 && Utils.isEmpty(lecturerEtv.getEditableText().toString())) {
            showToast("请填写讲师姓名");
        } else if (Utils.isEmpty(addressEtv.getEditableText().toString())) {
            showToast("请填写地点");
        } else {
            return true;
        }
        return false;
    }

    private User getAddUser() {
        // The placeholder participant: headPortrait "addpic" marks it for the click handler, and
        // personId "-1" sets it apart from real persons.
        User addUser = new User();
        addUser.setHeadPortrait("addpic");
        addUser.setPersonId("-1");
        addUser.setName("");
        return addUser;
    }

    private LinearLayoutManager getLinearLayoutManager() {
        // Each RecyclerView gets its own horizontal manager, since one LayoutManager cannot be
        // shared between two RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SafetyDrillActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }


}
