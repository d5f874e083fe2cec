/*
 * Lets a new user request a trial account. The phone field feeds an SMS code request that starts a
 * one-second countdown on the code button, and a job picker fills the job field from a fixed list.
 * The submit button validates the form and posts a registration. A successful registration chains
 * into a login with the returned credentials, which stores the user's profile in SPUtil, sets a
 * JPush alias through mHandler, then fetches the menu list and opens MainActivity. Each network
 * step goes through Utils.requestData with a JSON body, and each later step starts only from the
 * previous one's success callback.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Account;
import com.teldero.zhihuichengjian.bean.AccountRes;
import com.teldero.zhihuichengjian.bean.AuthorType;
import com.teldero.zhihuichengjian.bean.UserInfo;
import com.teldero.zhihuichengjian.utils.MD5Util;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.GradientTextView;
import com.lidroid.xutils.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class TryUseActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.app_name)
    GradientTextView appName;
    @Bind(R.id.et_phone)
    HXEditTextView phoneEt;
    @Bind(R.id.close_rl)
    RelativeLayout closeRl;
    @Bind(R.id.et_virifi_code)
    HXEditTextView virifiCodeEt;
    @Bind(R.id.et_name)
    HXEditTextView nameEt;
    @Bind(R.id.et_company)
    HXEditTextView companyEt;
    @Bind(R.id.et_job)
    HXTextView jobEt;
    @Bind(R.id.get_virifi_code)
    HXTextView getVirifiCode;

    /**
     * Holds the phone number captured when a code is requested. It stays null until then, and
     * checkContent reports that as no code requested.
     */
    private String phoneNumber = null;
    /**
     * Built once in onCreate and passed to MenuActivity as the picker's choices.
     */
    private List<AuthorType> jobList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_use);
        // Binding must follow setContentView so the required views exist; the listener and colors
        // below use the bound fields.
        ButterKnife.bind(this);

        phoneEt.addTextChangedListener(new MyTextWatcher());
        int lightBlue = getResources().getColor(R.color.color_lightblue);
        int darkBlue = getResources().getColor(R.color.color_darkblue);
        appName.setColor(lightBlue, darkBlue);
        initJobList();

    }


    @OnClick({R.id.get_virifi_code, R.id.try_use_bt, R.id.close_rl, R.id.job_select})
    @Override
    public void onClick(View v) {
        // One handler serves all four bound views, dispatched by view id.
        switch (v.getId()) {
            case R.id.close_rl:
                phoneEt.setText("");
                break;
            case R.id.get_virifi_code:
                if (Utils.isEmpty(phoneEt.getText().toString())) {
                    showToast("请输入手机号码");
                } else {
                    // time is 59 only when no countdown is running, because MyRunnable restores 59
                    // when it finishes. Any other value means a code was just sent.
                    if (time == 59) {
                        phoneNumber = phoneEt.getText().toString();
                        sendCode("请稍等…");
                    } else {
                        showToast("验证码已发送，请稍候");
                    }
                }
                break;
            case R.id.job_select:
                Intent nIntent = new Intent(this, MenuActivity.class);
                nIntent.putExtra("title", "职位列表");
                // The cast works because jobList is an ArrayList, which is Serializable. Request
                // code 1 is matched in onActivityResult.
                nIntent.putExtra("list", (Serializable) jobList);
                startActivityForResult(nIntent, 1);
                break;
            case R.id.try_use_bt:
                userRegister("请稍等…");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early on a null result, leaving the job field as it was. resultCode is not
        // checked, so any non-null data is used.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Expects the chosen AuthorType under the "type" extra and shows only its name.
                AuthorType authorType = (AuthorType) data.getSerializableExtra("type");
                jobEt.setText(authorType.getName());
                break;
            default:
                break;
        }
    }

    /**
     * Creates one AuthorType per title, setting only its name. The picker therefore always offers
     * the same ten titles in the order shown.
     */
    private void initJobList() {
        String[] job = {"管理负责人", "采购负责人", "项目经理", "技术负责人", "施工员", "安全员", "质量员", "材料员", "监理员", "其它"};
        jobList = new ArrayList<>();
        for (String j :
                job) {
            AuthorType authorType = new AuthorType();
            authorType.setName(j);
            jobList.add(authorType);
        }
    }

    /**
     * 监听文本内容的变化
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button's visibility depends only on whether the change's start offset
            // equals the number of replaced characters. For example, typing a second digit gives
            // start 1 and before 0, so the button shows. Typing the first digit into an empty
            // field gives start 0 and before 0, so it hides.
            if (start == before) {
                closeRl.setVisibility(View.GONE);
            } else {
                closeRl.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Seconds left in the code countdown. 59 means idle, and onClick uses that value to allow a
     * new code request.
     */
    private int time = 59;
    /**
     * Main-thread handler that runs MyRunnable once a second.
     */
    private Handler handler = new Handler();
    /**
     * Each tick shows the current value, then decrements it and reposts itself one second later.
     * Starting at 59, the button shows 59s, 58s … 0s. At 0 the value resets to 59 and the label
     * and color return to the request state, about a minute after the first tick.
     */
    private Runnable MyRunnable = new Runnable() {
        @Override
        public void run() {
            getVirifiCode.setText(time + "s");
            getVirifiCode.setTextColor(getResources().getColor(R.color.main_color));
            if (time > 0) {
                time--;
                handler.postDelayed(this, 1000);
            } else {
                time = 59;
                getVirifiCode.setText("获取验证码");
                getVirifiCode.setTextColor(getResources().getColor(R.color.thirty_transparent_black));
            }
        }
    };


    /**
     * Posts {"mobile": phone} to /user/sendCode. The countdown starts only when the response
     * status is 1, one second later. The server's msg is toasted whatever the status, and JSON
     * errors are only printed.
     */
    private void sendCode(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phoneEt.getText().toString());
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
        Utils.requestData(getResources().getString(R.string.loading), this, "/user/sendCode", params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int status = object.getInt("status");
                    if (status == 1) {
                        handler.postDelayed(MyRunnable, 1000);
                    }
                    String msg = object.getString("msg");
                    showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int status = object.getInt("status");
                    String msg = object.getString("msg");
                    showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs the checks in a fixed order and toasts the first one that fails, returning true only if
     * all pass. The order is: phone present and valid, a code requested for this same number, code
     * entered, no disallowed characters in name, company or job, then each of those three
     * non-empty.
     */
    private boolean checkContent() {
        boolean flag = false;
        if (Utils.isEmpty(phoneEt.getText().toString())) {
            showToast("请填写手机号码");
        } else {
            if (!Utils.isValidPhone(phoneEt.getText().toString())) {
                showToast("手机号码格式不正确");
            } else {
                if (Utils.isEmpty(phoneNumber)) {
                    showToast("请获取验证码");
                } else {
                    // Editing the phone after requesting a code makes it differ from phoneNumber,
                    // so the user must request a fresh code.
                    if (!phoneNumber.equals(phoneEt.getText().toString())) {
                        showToast("号码已更改，请重新获取验证码");
                    } else {
                        if (Utils.isEmpty(virifiCodeEt.getText().toString())) {
                            showToast("请填写验证码");
                        } else {
                            if (!Utils.isValidString(nameEt.getText().toString()) || !Utils.isValidString(companyEt.getText().toString()) || !Utils.isValidString(jobEt.getText().toString())) {
                                showToast("含有非法字符，请重新输入");
                            } else {
                                if (Utils.isEmpty(nameEt.getText().toString())) {
                                    showToast("请填写姓名");
                                } else {
                                    if (Utils.isEmpty(companyEt.getText().toString())) {
                                        showToast("请填写公司名称");
                                    } else {
                                        if (Utils.isEmpty(jobEt.getText().toString())) {
                                            showToast("请填写职位");
                                        } else {
                                            flag = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Sends only when checkContent passes. The body carries the phone, code, name, company and job
     * text under the keys shown.
     */
    private void userRegister(String alert) {
        if (checkContent()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mobile", phoneEt.getText().toString());
                jsonObject.put("code", virifiCodeEt.getText().toString());
                jsonObject.put("name", nameEt.getText().toString());
                jsonObject.put("company", companyEt.getText().toString());
                jsonObject.put("position", jobEt.getText().toString());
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
            Utils.requestData(getResources().getString(R.string.loading), this, "/user/userRegister", params, new Utils.ListenerJson() {

                @Override
                public void onSuccess(String json) {
                    // An empty success body is ignored. With status 1 the returned user name and
                    // password are toasted and used at once to log in; other statuses toast the
                    // server message.
                    if (!Utils.isEmpty(json)) {
                        AccountRes res = new Gson().fromJson(json, AccountRes.class);
                        if (res.getStatus() == 1) {
                            Account account = res.getValue();
                            showToast("您的用户名为：" + account.getUserName() + "\n您的密码为：" + account.getUserPassword());
                            initLogin(account.getUserName(), account.getUserPassword());
                        } else {
                            showToast(res.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int status = object.getInt("status");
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
     * Log tag for the alias messages below.
     */
    String TAG = "JPush";

    /**
     * Logs in with the credentials returned by registration. The body holds the MD5 of the user
     * name followed by the password instead of the password itself; for example, "u1" and "p1"
     * hash the string "u1p1".
     */
    private void initLogin(String userName, String passWord) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", userName);
            jsonObject.put("userPassword", MD5Util.getMD5(userName+passWord));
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
        Utils.requestData("登录中 . . .", this, "/user/login", params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // status is read as a string and compared with "1" and "0"; any other value
                    // does nothing.
                    String status = object.getString("status");
                    String msg = object.getString("msg");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        UserInfo userInfo = gson.fromJson(json, UserInfo.class);
                        String userId = userInfo.value.getUserId();
                        SPUtil.put(TryUseActivity.this, "userId", userInfo.value.getUserId());
                        // Sets the user id as the JPush alias through mHandler. mAliasCallback
                        // re-sends this same message when the call times out.
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userId));
                        SPUtil.put(TryUseActivity.this, "level", userInfo.value.getLevel());
                        // Level-specific keys: level 1 stores cityId, level 2 stores areaName and
                        // areaId, and level 3 adds nothing. levelId is also stored under
                        // constructionid below for every level.
                        if (userInfo.value.getLevel() == 1) {// 市级用户
                            // 保存城市id
                            SPUtil.put(TryUseActivity.this, "cityId", userInfo.value.getLevelId());
                        } else if (userInfo.value.getLevel() == 2) {// 区级用户
                            SPUtil.put(TryUseActivity.this, "areaName", userInfo.value.getLevelName());
                            SPUtil.put(TryUseActivity.this, "areaId", userInfo.value.getLevelId());
                        } else if (userInfo.value.getLevel() == 3) {
                        }
                        SPUtil.put(TryUseActivity.this, "levelName", userInfo.value.getLevelName());
                        SPUtil.put(TryUseActivity.this, "userName", userInfo.value.getUserName());
                        SPUtil.put(TryUseActivity.this, "realName", userInfo.value.getRealName());
                        // uuid must be stored before getMenuList runs, since that call reads it
                        // back from SPUtil to build its URL.
                        SPUtil.put(TryUseActivity.this, "uuid", userInfo.value.getUuid());
                        SPUtil.put(TryUseActivity.this, "orgId", userInfo.value.getOrgId());
                        SPUtil.put(TryUseActivity.this, "constructionid", userInfo.value.getLevelId());
                        // The whole login response is also kept as text under "json".
                        SPUtil.put(TryUseActivity.this, "json", json);


                        getMenuList(userInfo.value.getUserId());

                    } else if ("0".equals(status)) {
                        Toast.makeText(TryUseActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TryUseActivity.this, "登录失败:" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    String msg = object.getString("msg");
                    Toast.makeText(TryUseActivity.this, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TryUseActivity.this, "登录失败:" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the menu list for the logged-in user. The URL ends with the uuid saved by initLogin,
     * and the body holds the user id.
     */
    private void getMenuList(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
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

        Utils.requestData(getResources().getString(R.string.loading), this, "/authority/queryMenuList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The raw response is saved under "authority" before MainActivity starts. finish
                // then removes this screen, so back does not return to it.
                SPUtil.put(TryUseActivity.this, "authority", json);
                Intent intent = new Intent();
                intent.setClass(TryUseActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String json) {

            }
        });

    }


    /**
     * The what code for messages asking mHandler to set the JPush alias.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Handles the result of the alias call. Code 0 logs success. Code 6002, which the log text
     * treats as a timeout, schedules the same alias again after 60 seconds through mHandler. Any
     * other code is logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    Logger.d("Set tag and alias success"+code+alias+tags);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_SET_ALIAS, alias),
                            1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

        }
    };
    /**
     * Runs setAliasAndTags with the alias carried in msg.obj, which must be a String, and no tags.
     * It serves both the first request from initLogin and the delayed retries from mAliasCallback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

}
