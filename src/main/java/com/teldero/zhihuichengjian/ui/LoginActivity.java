/*
 * Drives the login screen. It picks the server base URL by build type, restores the saved user
 * name, and checks that name and password are non-empty. It then posts a JSON login request. When
 * the status is "1", it stores the user's profile in SPUtil and asks mHandler to set the JPush
 * alias to the user id. It then fetches the menu authority list and opens MainActivity. mHandler
 * and mAliasCallback work together to set the alias and to retry it after a timeout. A logout
 * intent clears the alias with an empty string, and two back presses within two seconds close
 * every activity and end the process.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.UserInfo;
import com.teldero.zhihuichengjian.utils.ActivityController;
import com.teldero.zhihuichengjian.utils.MD5Util;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.GradientTextView;
import com.lidroid.xutils.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Set;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends JPush's InstrumentedActivity, and onResume and onPause also report to JPushInterface.
 */
public class LoginActivity extends InstrumentedActivity {
    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.close_rl)
    RelativeLayout closeRl;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.ll_try_use)
    LinearLayout llTryUse;

    @Bind(R.id.title_tv)
    GradientTextView title_tv;

    @Bind(R.id.version_tv)//版本
            HXTextView versionTv;

    /**
     * Holds this activity as the Context for SPUtil, toasts, intents and request callbacks; it is
     * set in onCreate before initViewPager, which already reads SPUtil with it.
     */
    private LoginActivity loginActivity;
    private boolean isTest = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registration here is paired with removeActivity in onDestroy; finishAll in exit works on
        // this list.
        ActivityController.addActivity(this);
        // Binding must happen before initViewPager, which uses title_tv, et_username and versionTv
        // and would hit null fields otherwise.
        ButterKnife.bind(this);
        loginActivity = this;
        initViewPager();
        // The base URL is stored before any request, because requests later pass only relative
        // paths such as "/user/login/". Debug builds also let a tap on the logo open
        // ChangeIPActivity.
        if (Utils.isDebugVersion(LoginActivity.this)) {
            Utils.setServerUrl(loginActivity, "http://10.10.10.11:8089/escst_interface");
        } else {
            Utils.setServerUrl(loginActivity, "http://203.0.113.10:81/escst_interface");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks this screen as the current activity in ActivityController each time it becomes
        // visible.
        ActivityController.setCurrentActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(getApplicationContext());
    }


    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityController.removeActivity(this);
    }

    /**
     * Sets up the views rather than a pager. It colours the title gradient, restores the last
     * saved user name and attaches the watcher. If the launching intent carries "logout" under the
     * key "logout", it queues MSG_SET_ALIAS with an empty alias.
     */
    private void initViewPager() {
        int lightBlue = getResources().getColor(R.color.color_lightblue);
        int darkBlue = getResources().getColor(R.color.color_darkblue);
        title_tv.setColor(lightBlue, darkBlue);
        et_username.setText(SPUtil.getString(loginActivity, "userName"));
        et_username.addTextChangedListener(new MyTextWatcher());
        versionTv.setText("当前版本：" + Utils.getVersionName(LoginActivity.this));
        String loginOut = getIntent().getStringExtra("logout");
        // An intent with no such extra yields null here, so a normal launch leaves the push alias
        // untouched.
        if (loginOut != null && loginOut.equals("logout")) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
        }

    }

    /**
     * Shows or hides closeRl, which clears both input fields, by comparing the start and before
     * values of each text change in et_username.
     */
    private class MyTextWatcher implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (start != before) {
                closeRl.setVisibility(View.VISIBLE);
            } else {
                closeRl.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * lands in the toast branch.
     */
    private long currentTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and never reaches super, so a single press never finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: a press at t=10000 shows the toast and stores 10000. A press at 11500 differs
        // by 1500, which is not over 2000, so it calls finishAll and exits. A press at 12500
        // instead differs by 2500, so it shows the toast again and resets the time. A gap of
        // exactly 2000 counts as the second press.
        if (System.currentTimeMillis() - currentTime > 2000) {
            Toast.makeText(getApplicationContext(), "再次点击退出", Toast.LENGTH_SHORT).show();
            currentTime = System.currentTimeMillis();
        } else {
            ActivityController.finishAll();
            System.exit(0);
        }
    }

    @OnClick({R.id.close_rl, R.id.tv_login, R.id.ll_try_use, R.id.logo_img})
    public void onClick(View view) {
        // One Intent is shared by the branches; only logo_img and ll_try_use use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.logo_img:
                // In release builds a logo tap does nothing.
                if (Utils.isDebugVersion(LoginActivity.this)) {
                    intent.setClass(loginActivity, ChangeIPActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.close_rl:
                // Clearing et_username also fires MyTextWatcher, which updates closeRl's
                // visibility.
                et_username.setText("");
                et_password.setText("");
                break;
            case R.id.tv_login:
                String userName = et_username.getText().toString();
                // Only zero-length input is rejected, so a name made of spaces is still passed on
                // to initLogin.
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(loginActivity, "用户名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String passWord = et_password.getText().toString();
                if (TextUtils.isEmpty(passWord)) {
                    Toast.makeText(loginActivity, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                initLogin(userName, passWord);
                break;
            case R.id.ll_try_use:

                intent.setClass(loginActivity, TryUseActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the body {userName, userPassword}, where userPassword is MD5Util.getMD5 of the name
     * joined directly to the password. It posts the body as UTF-8 JSON to "/user/login/" through
     * Utils.requestData, which shows a progress message, and reports back through the ListenerJson
     * below.
     */
    private void initLogin(String userName, String passWord) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", userName);
            jsonObject.put("userPassword", MD5Util.getMD5(userName + passWord));
        } catch (JSONException e) {
            // A put failure is only printed, and the request is still sent with whatever keys were
            // added.
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // If the encoding is refused, the body entity stays unset and the request goes out
            // without it.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData("登录中 . . .", loginActivity, "/user/login/", params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws JSONException when "status" or "msg" is missing, which
                    // lands in the catch and shows the failure toast.
                    String status = object.getString("status");
                    String msg = object.getString("msg");
                    // "1" means success and "0" shows the server's msg; any other status value
                    // does nothing at all.
                    if ("1".equals(status)) {

                        Gson gson = new Gson();
                        UserInfo userInfo = gson.fromJson(result, UserInfo.class);

                        String useId = userInfo.value.getUserId();
                        SPUtil.put(loginActivity, "userId", userInfo.value.getUserId());
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, useId));
                        SPUtil.put(loginActivity, "level", userInfo.value.getLevel());
                        // The level decides the extra keys: 1 saves cityId, 2 saves areaName and
                        // areaId, and 3 or any other level saves nothing extra. levelId is also
                        // saved as "constructionid" for every level.
                        if (userInfo.value.getLevel() == 1) {
                            SPUtil.put(loginActivity, "cityId", userInfo.value.getLevelId());

                        } else if (userInfo.value.getLevel() == 2) {
                            SPUtil.put(loginActivity, "areaName", userInfo.value.getLevelName());
                            SPUtil.put(loginActivity, "areaId", userInfo.value.getLevelId());
                        } else if (userInfo.value.getLevel() == 3) {
                        }
                        SPUtil.put(loginActivity, "levelName", userInfo.value.getLevelName());
                        SPUtil.put(loginActivity, "userName", userInfo.value.getUserName());
                        SPUtil.put(loginActivity, "realName", userInfo.value.getRealName());
                        SPUtil.put(loginActivity, "uuid", userInfo.value.getUuid());
                        SPUtil.put(loginActivity, "orgId", userInfo.value.getOrgId());
                        SPUtil.put(loginActivity, "constructionid", userInfo.value.getLevelId());
                        // The whole raw login response is kept under "json" alongside the
                        // individual fields.
                        SPUtil.put(loginActivity, "json", result);
                        // This call runs only after "uuid" is saved, because getMenuList reads it
                        // from SPUtil to build its URL.
                        getMenuList(userInfo.value.getUserId());
                    } else if ("0".equals(status)) {
                        Toast.makeText(loginActivity, msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(loginActivity, "登录失败:" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String result) {
                // A failure body is expected to be JSON with status and msg, and its msg is shown.
                // Any other body shows a generic failure toast.
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    String msg = object.getString("msg");
                    Toast.makeText(loginActivity, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(loginActivity, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //获取菜单权限并保存，成功后进入主页
    private void getMenuList(String useId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", useId);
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
        // The path is "/authority/queryMenuList/" followed by the uuid saved during login.
        Utils.requestData(getResources().getString(R.string.loading), loginActivity, "/authority/queryMenuList/" + SPUtil.getString(loginActivity, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String result) {
                // The raw menu response is stored under "authority" before MainActivity starts.
                // finish then removes the login screen, so back does not return to it.
                SPUtil.put(loginActivity, "authority", result);

                Intent intent = new Intent();
                intent.setClass(loginActivity, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String result) {
            }
        });
    }

    private static final int MSG_SET_ALIAS = 1001;
    String TAG = "JPush";
    /**
     * Receives the result of setAliasAndTags. Code 0 is only logged, and 6002 queues the same
     * alias to be set again after 60000 ms (1000 * 60). Every other code is only logged, with no
     * retry.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    Logger.d("Set tag and alias success!" + "code=" + code + "alias=" + alias + "tags=" + tags);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // The retry goes back through mHandler, so it calls setAliasAndTags again and
                    // repeats each minute for as long as the result stays 6002.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    /**
     * Serialises alias changes from login, logout and the timeout retry through one handler, which
     * is created on the thread that builds the activity.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // 调用 JPush 接口设置别名：登录时为用户 id，注销时为空串
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;

                default:
                    // Any other message code is only logged.
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
}
