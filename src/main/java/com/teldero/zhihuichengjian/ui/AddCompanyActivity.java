/*
 * Screen for entering a company name and choosing its type, then saving it to the server. onCreate
 * builds the type list, the type label opens MenuActivity with that list, and the choice returned
 * under request code 1 fills both the label and the type value. Submit checks both inputs and
 * posts them with the stored construction id to a path ending in the stored uuid. On success it
 * sets result 1 and closes.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.AuthorType;
import com.teldero.zhihuichengjian.utils.Constants;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.SelectListPop;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddCompanyActivity extends BaseActivity {

    //==============绑定控件=====================================================================
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.submit)
    HXTextView submit;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.name_etv)
    HXEditTextView nameEtv;
    @Bind(R.id.companytype_tv)
    HXTextView companytypeTv;
    @Bind(R.id.type_rl)
    RelativeLayout typeRl;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    //==============变量========================================================================
    private SelectListPop mSelectListPop;
    /**
     * Name/value pairs built by getList and handed to MenuActivity as the selectable types.
     */
    private List<AuthorType> typeList;
    /**
     * Stays null until a type comes back from MenuActivity, and addCompany refuses to submit while
     * it is empty.
     */
    private String type = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcompany);
        // Binding needs the views created by setContentView, so it must come after it.
        ButterKnife.bind(this);
        // typeList has to exist before the type label can be tapped, or MenuActivity would receive
        // null.
        getList();
    }

    /**
     * 添加
     */
    private void addCompany() {
        // The name is checked before the type, so an empty form reports the missing name first.
        if (Utils.isEmpty(nameEtv.getEditableText().toString())) {
            showToast("请填写公司名称");
            return;
        }
        if (Utils.isEmpty(type)) {
            showToast("请选择公司类型");
            return;
        }
        RequestParams params = new RequestParams();
        // The construction id is read from preferences and sent as a body parameter; the uuid goes
        // into the URL path.
        params.addBodyParameter("constructionId", SPUtil.getString(AddCompanyActivity.this, "constructionid"));
        params.addBodyParameter("type", type);
        params.addBodyParameter("name", nameEtv.getEditableText().toString());
        Utils.requestData(getResources().getString(R.string.loading), AddCompanyActivity.this, "/projectCompany/save/" + SPUtil.getString(AddCompanyActivity.this, "uuid"),
                params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        showToast("提交成功");
                        // Result code 1 tells the opener that a company was saved.
                        setResult(1);
                        finish();
                    }

                    // Nothing is done on failure, so the screen stays open with the input kept.
                    @Override
                    public void onFailure(String json) {

                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.submit, R.id.companytype_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.submit:
                addCompany();
                break;
            case R.id.companytype_tv:
                Intent intent = new Intent(this, MenuActivity.class);
                intent.putExtra("title", "公司类型");
                // The ArrayList built in getList is Serializable, which this cast relies on.
                intent.putExtra("list", (Serializable) typeList);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without data, for example leaving MenuActivity without choosing, changes
        // nothing.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // The chosen item is expected under the "type" extra; its value, not its name,
                    // is what gets submitted.
                    AuthorType bean = (AuthorType) data.getSerializableExtra("type");
                    companytypeTv.setText(bean.getName());
                    type = bean.getValue();
                    break;
            }
        }
    }

    /**
     * 获取列表
     */
    private void getList() {
        typeList = new ArrayList<>();
        // Values start at 1: the item at index 0 of companyString gets "1", index 1 gets "2", and
        // so on.
        for (int i = 0; i < Constants.companyString.length; i++) {
            AuthorType bean = new AuthorType();
            bean.setName(Constants.companyString[i]);
            bean.setValue(String.valueOf(i + 1));
            typeList.add(bean);
        }
    }
    /**
     * Builds a popup from the given strings and shows it at the bottom centre of mainLl, or
     * dismisses it if it is already showing.
     */
    private void showSelectPop(final String[] strings) {
        mSelectListPop = new SelectListPop(AddCompanyActivity.this, R.layout.dialog_select_sex,
                strings, new SelectListPop.OnDirListPopItemClicked() {

            @Override
            public void onPopItemClick(int position, String folderName) {
                // Only the label is updated here; the type field keeps its previous value.
                companytypeTv.setText(strings[position]);
            }
        }
        );
        // Being focusable and touchable outside, with a background drawable set, lets a tap
        // outside the popup close it.
        mSelectListPop.setFocusable(true);
        mSelectListPop.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        mSelectListPop.setBackgroundDrawable(getResources().getDrawable(
                R.color.color_transparent));
        // 刷新状态
        mSelectListPop.update();
        mSelectListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        if (mSelectListPop.isShowing()) {
            mSelectListPop.dismiss();
        } else {
            // 设置pop窗体显示的位置,显示在parent的底部居中
            mSelectListPop.showAtLocation(mainLl,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
