/*
 * Login screen that collects a username and password, signs in against the server and loads the
 * user's menu before opening the main screen. onCreateView inflates the layout once, caches it and
 * restores the saved username and server mode from preferences. onClick dispatches on view id to
 * toggle the server, clear the inputs, validate and log in, or open password recovery. A
 * successful login stores the user profile in preferences and then calls getMenuList. getMenuList
 * reads the stored uuid, saves the menu response and replaces the login activity with
 * MainActivity, so the profile must be stored before the menu request is made.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.UserInfo;
import com.teldero.zhihuichengjian.utils.MD5Util;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.GradientTextView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录 fragment
 */

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by the view binder; these fields are null until binding and again after unbind.
     */
    @Bind(R.id.et_username)
    EditText et_username;//用户名

    @Bind(R.id.close_rl)
    RelativeLayout closeRl;//关闭按钮 清空用户名

    @Bind(R.id.et_password)
    EditText et_password;//密码

    @Bind(R.id.tv_login)
    TextView tv_login;//登录

    @Bind(R.id.ll_forget)
    LinearLayout ll_forget;//忘记密码

    @Bind(R.id.title_tv)
    GradientTextView title_tv;

    @Bind(R.id.version_tv)
    HXTextView versionTv;//地址切换

    /**
     * Host activity cast once on first creation; hosting this fragment in any other activity type
     * throws ClassCastException.
     */
    private LoginActivity mainActivity;

    /**
     * The initial value is replaced from preferences in onCreateView and then flipped by each
     * version_tv click.
     */
    private boolean isTest = true;//是否为测试服务器

    /**
     * Kept across onCreateView calls so the layout and its state are inflated only once per
     * fragment instance.
     */
    private View rootView = null;//缓存Fragment view

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent; the container attaches it once the view is returned.
            rootView = inflater.inflate(R.layout.fragment_login, null);
            ButterKnife.bind(this, rootView);

            mainActivity = (LoginActivity) getActivity();

            // Start and end colours of the title's gradient.
            int start = getResources().getColor(R.color.color_lightblue);
            int end = getResources().getColor(R.color.color_darkblue);
            title_tv.setColor(start, end);

            //初始化用户名
            String userName = SPUtil.getString(mainActivity, "userName");
            // Prefills the name that a successful login saved under "userName".
            et_username.setText(userName);
            // Added only on first creation, so the watcher is never registered twice on the cached
            // view.
            et_username.addTextChangedListener(textWatcher);
            //是否使用测试环境
            isTest = SPUtil.getBoolean(getActivity(), "isTest");
            // The label reflects the mode last saved by the version_tv toggle.
            if (isTest){
                versionTv.setText("测试版本");
            }else{
                versionTv.setText("正式版本");
            }
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Runs on both paths, rebinding fields and click listeners to the cached view on every
        // call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    @OnClick({R.id.close_rl, R.id.tv_login, R.id.ll_forget, R.id.version_tv})
    public void onClick(View view) {
        // Only the forget-password branch uses this intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            // Each tap flips the mode, updates the label, points Utils at the other base URL and
            // persists the flag.
            case R.id.version_tv:
                //正式测试服务器切换
                if (isTest) {
                    versionTv.setText("正式版本");
                    Utils.setServerUrl("http://203.0.113.10:38083/escst_interface/");
                    isTest = false;
                } else {
                    versionTv.setText("测试版本");
                    Utils.setServerUrl("http://10.10.10.11:8089/escst_interface");
                    isTest = true;
                }
                // Saved under the same "isTest" key that onCreateView reads.
                SPUtil.put(getActivity(), "isTest", isTest);
                break;
            case R.id.close_rl://关闭按钮 点击清楚用户名以及密码
                et_username.setText("");
                et_password.setText("");
                break;
            case R.id.tv_login://登录
                // Each empty check shows a toast and breaks out of the switch, so initLogin runs
                // only when both fields have text; a value made only of spaces still passes
                // because isEmpty checks length.
                String userName = et_username.getText().toString();
                //非空验证
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(mainActivity, "用户名不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }

                String passWord = et_password.getText().toString();
                //非空验证
                if (TextUtils.isEmpty(passWord)) {
                    Toast.makeText(mainActivity, "密码不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }

                initLogin(userName, passWord);
                break;
            case R.id.ll_forget://忘记密码
                intent.setClass(mainActivity, ForgetActivity.class);
                startActivity(intent);
                break;
        }
    }

    //输入框文字改变监听
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Visibility depends on start and before: replacing empty text with "abc" gives start
            // 0 and before 0, so the button hides; typing "d" after "abc" gives start 3 and before
            // 0, so it shows.
            if (start != before) {
                closeRl.setVisibility(View.VISIBLE);
            } else {
                closeRl.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 请求登录接口
     */
    private void initLogin(String userName, String passWord) {
        // The request body is built as JSON and posted as the raw entity.
        JSONObject jsonObject = new JSONObject();
        try {
            // The password is never sent directly; for user "a" and password "b" the hashed input
            // is "ab".
            jsonObject.put("userName", userName);
            //提交用户名与密码拼接后的MD5
            jsonObject.put("userPassword", MD5Util.getMD5(userName + passWord));
        } catch (JSONException e) {
            // A put failure is only logged, and the request continues with whatever keys were
            // added.
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");

        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The path is relative to the base URL set through Utils, and the outcome arrives through
        // the ListenerJson callbacks.
        Utils.requestData("登录中 . . .", mainActivity, "/user/login", params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                try {
                    // 请求成功之后的数据处理
                    JSONObject object = new JSONObject(json);
                    // getString throws JSONException if "status" or "msg" is absent, which is
                    // caught below and shown as a failure toast.
                    String status = object.getString("status");
                    String msg = object.getString("msg");
                    // Status "1" stores the profile, "0" shows the server message, and any other
                    // status does nothing.
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        // Gson parses the same response into UserInfo, whose value field carries
                        // the user data.
                        UserInfo userInfo = gson.fromJson(json, UserInfo.class);
                        SPUtil.put(mainActivity, "userId", userInfo.value.getUserId());
                        SPUtil.put(mainActivity, "level", userInfo.value.getLevel());
                        // The level decides which extra keys are written: level 1 stores cityId,
                        // level 2 stores areaName and areaId.
                        if (userInfo.value.getLevel() == 1) {
                            SPUtil.put(mainActivity, "cityId", userInfo.value.getLevelId());
                        } else if (userInfo.value.getLevel() == 2) {
                            SPUtil.put(mainActivity, "areaName", userInfo.value.getLevelName());
                            SPUtil.put(mainActivity, "areaId", userInfo.value.getLevelId());
                        } else if (userInfo.value.getLevel() == 3) {
                        }
                        SPUtil.put(mainActivity, "levelName", userInfo.value.getLevelName());

                        SPUtil.put(mainActivity, "userName", userInfo.value.getUserName());
                        SPUtil.put(mainActivity, "realName", userInfo.value.getRealName());

                        // getMenuList reads this uuid back from preferences to build its URL, so
                        // it must be written first.
                        SPUtil.put(mainActivity, "uuid", userInfo.value.getUuid());
                        SPUtil.put(mainActivity, "orgid", userInfo.value.getOrgId());
                        SPUtil.put(mainActivity, "constructionid", userInfo.value.getLevelId());
                        // The whole raw response is also kept under "json".
                        SPUtil.put(mainActivity, "json", json);
                        getMenuList(userInfo.value.getUserId());//获取目录信息
                    } else if ("0".equals(status)) {
                        Toast.makeText(mainActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mainActivity, "登录失败:" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String json) {
                try {
                    // Expects a JSON error body containing "msg"; a non-JSON or incomplete body
                    // lands in the catch and shows the exception text.
                    JSONObject object = new JSONObject(json);
                    object.getString("status");
                    String msg = object.getString("msg");
                    Toast.makeText(mainActivity, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mainActivity, "登录失败:" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取目录的列表
     */
    private void getMenuList(String userId) {
        // Posts the user id as a JSON body, in the same way as initLogin.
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
        // The URL path ends with the uuid stored by the successful login.
        Utils.requestData(getResources().getString(R.string.loading), mainActivity, "/authority/queryMenuList/" + SPUtil.getString(mainActivity, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // The raw menu response is stored under "authority", and the login activity is
                // finished so Back does not return to it.
                SPUtil.put(mainActivity, "authority", json);
                Intent intent = new Intent();
                intent.setClass(mainActivity, MainActivity.class);
                startActivity(intent);
                mainActivity.finish();
            }
            // On failure nothing happens here, and the user stays on the login screen.
            @Override
            public void onFailure(String json) {
            }
        });
    }
}
