/*
 * Shows a change-password form, checks the entries locally and sends the change to the server.
 * onCreate inflates the layout and binds the fields, then onClick handles back by finishing and
 * handles submit with three checks in order, calling mofify only when all pass. mofify builds a
 * JSON body from the stored user name and MD5 hashes of user name plus old and new password. It
 * posts that body through Utils.requestData to a path ending in the stored uuid, and the callback
 * shows a toast, closing the screen on status "1".
 */
package com.teldero.zhihuichengjian.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.utils.MD5Util;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码界面
 */
public class ModifyActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.et_old_password)
    EditText et_old_password;
    @Bind(R.id.et_new_password)
    EditText et_new_password;
    @Bind(R.id.et_re_password)
    EditText et_re_password;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    /**
     * Used as the Context inside the request callback; it is set in onCreate, so mofify cannot run
     * earlier.
     */
    private ModifyActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        // Binding must follow setContentView because the lookups search the inflated layout.
        ButterKnife.bind(this);
        mActivity = this;
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Raw text is compared without trimming, and et_username is not read; the user
                // name sent later comes from SPUtil.
                String userPassword=  et_old_password.getText().toString();
                String newPassword= et_new_password.getText().toString();
                String rePassword= et_re_password.getText().toString();
                // The same-as-old check runs first, so an empty old and an empty new password show
                // this message, not the empty-password one.
                if(userPassword.equals(newPassword)){
                    showToast("新密码不能与原密码相同！");
                    return;
                }
                if(newPassword.isEmpty()){
                    showToast("新密码不能为空！");
                    return;
                }
                // For example, new "abc" with repeat "abd" shows the mismatch toast and sends
                // nothing.
                if(newPassword.equals(rePassword)){
                    mofify("正在提交…");
                }else{
                    showToast("两次输入密码不相同，请重新输入！");
                }
                break;
            default:
                break;
        }
    }

    private void mofify(String alert) {
        JSONObject jsonObject = new JSONObject();
        String userName = SPUtil.getString(mActivity, "userName") ;
        // The fields are read again rather than passed in, so the request uses their contents at
        // the moment mofify runs.
        String userPassword=  et_old_password.getText().toString();
        String newPassword= et_new_password.getText().toString();
        try {
            jsonObject.put("userName", userName);
            // The user name is prefixed before hashing: user "tom" with password "123" sends the
            // MD5 of "tom123".
            jsonObject.put("userPassword",  MD5Util.getMD5(userName+userPassword));
            jsonObject.put("newPassword", MD5Util.getMD5(userName+newPassword));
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
        Utils.requestData(alert, mActivity,"/user/modifyPassword/"  +  SPUtil.getString(mActivity, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    object.getString("msg");
                    // Status is compared as a string; any value other than "1" or "0" shows
                    // nothing and leaves the screen open, and a missing key is only logged.
                    if ("1".equals(status)) {
                        showToast("恭喜您，修改密码成功！");
                        finish();
                    } else if ("0".equals(status)) {
                        showToast("修改密码失败，请稍后重试。");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String json) {
                // The failure text from Utils is shown to the user unchanged.
                showToast(json);
            }
        });
    }
}
