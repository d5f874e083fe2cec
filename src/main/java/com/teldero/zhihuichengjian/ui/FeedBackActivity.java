/*
 * Collects a written suggestion and posts it to the server. A text watcher keeps content as the
 * trimmed input and shows its length against 256. The confirm button sends content through
 * Utils.requestData to a save path keyed by the stored uuid. The reply's status decides whether
 * the screen closes, and its msg is shown as a toast either way.
 */
package com.teldero.zhihuichengjian.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.CustomEditText;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.tv_title)
    HXTextView tvTitle;
    @Bind(R.id.tv_confirm)
    HXTextView tvConfirm;
    @Bind(R.id.et_content)
    CustomEditText etContent;
    @Bind(R.id.tv_size)
    HXTextView tvSize;
    /**
     * Null until the first edit, then the trimmed text after each change; feedBack reads this
     * instead of querying the field.
     */
    private String content;
    private FeedBackActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        mActivity = this;
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counted after trimming, so "  ab " shows 2/256; the counter text is only
                // rewritten while the trimmed text is non-empty.
                content = s.toString().trim();
                if(content.length()>0) {
                    tvSize.setText(content.length()+"/256");
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                feedBack();
                break;
            default:
                break;
        }
    }

    private void feedBack() {
        // The null check covers a user who never typed; whitespace-only input trims to empty and
        // gets the same prompt.
        if(content!=null&&content.length()>0){
            RequestParams params = new RequestParams();
            params.addBodyParameter("description", content);
            // The uuid saved under "uuid" is appended to the endpoint path, while the text goes in
            // the body as description.
            Utils.requestData("",mActivity,"/userFeedback/save/"+SPUtil.getString(mActivity,"uuid"),params,new Utils.ListenerJson() {
                @Override
                public void onSuccess(String jsonStr) {
                    if (Utils.isEmpty(jsonStr)) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        int status = jsonObject.getInt("status");
                        String msg = jsonObject.getString("msg");
                        // Status 1 means saved: the server's msg is shown and the screen closes;
                        // any other status shows msg and leaves the text in place for another try.
                        if (1 == status) {
                            showToast(msg);
                            finish();
                        } else {
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    showToast("提交失败，请稍后重试");
                }
            });
        } else {
            showToast("请输入您的意见或者建议");
        }
    }

}
