/*
 * Fetches the check items for the type passed in "type" as categories that each hold their own
 * items, and shows a category list beside the items of the chosen category. Tapping an item flips
 * a selected flag on the item object itself, so ticks survive switching categories. Submit gathers
 * every ticked item from all categories and sends them on together with the type.
 */
package com.teldero.zhihuichengjian.ui.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.SafetyTreeAdapter;
import com.teldero.zhihuichengjian.adapter.SafetyTreeFirstAdapter;
import com.teldero.zhihuichengjian.bean.SafetyBean;
import com.teldero.zhihuichengjian.bean.SafetyResultsRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 检查项目: the check items of "type" by category (left); the items ticked on the right go to
 * SafetyCheckResultsActivity, where their check points are chosen.
 */
public class SafetyCheckItemsActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.submit)
    HXTextView submit;
    @Bind(R.id.first_lv)
    ListView firstLv;
    @Bind(R.id.second_lv)
    ListView secondLv;

    /**
     * Check type from the caller, 1 when the extra is missing; sent to the server and passed on to
     * the results screen.
     */
    private int type;
    /**
     * Categories from the server; each category's getData() holds its items, and the selected
     * flags on those items are the screen's selection state.
     */
    private List<SafetyBean> mDatas;
    private SafetyTreeAdapter firstAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_check_items);
        ButterKnife.bind(this);
        titleTv.setText("检查项目");
        type = getIntent().getIntExtra("type", 1);
        firstLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showItems(position);
            }
        });
        secondLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SafetyBean item = (SafetyBean) parent.getItemAtPosition(position);
                // The flag is stored on the bean in mDatas, not in the adapter, so it is still set
                // after another category is shown.
                item.setSelected(!item.isSelected());
                ((SafetyTreeFirstAdapter) secondLv.getAdapter()).notifyDataSetChanged();
            }
        });
        getSafetyItems();
    }

    private void getSafetyItems() {
        RequestParams params = new RequestParams();
        // The type goes as a form field; the saved uuid goes in the path.
        params.addBodyParameter("type", String.valueOf(type));
        Utils.requestData(getResources().getString(R.string.loading), this, "/inspection/constructionSafe/querySafetyCheckResults/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String result) {
                if (!Utils.isEmpty(result)) {
                    mDatas = new Gson().fromJson(result, SafetyResultsRes.class).getValue();
                    // With no categories the empty view shows and firstAdapter stays null;
                    // showItems is not called.
                    if (mDatas.size() == 0) {
                        showEmptyView(firstLv);
                        return;
                    }
                    firstAdapter = new SafetyTreeAdapter(mDatas, SafetyCheckItemsActivity.this);
                    firstLv.setAdapter(firstAdapter);
                    // The first category is shown right away so the right-hand list is not blank.
                    showItems(0);
                }
            }

            @Override
            public void onFailure(String result) {
                // A failed request shows the empty view without any message.
                showEmptyView(firstLv);
            }
        });
    }

    /**
     * Needs firstAdapter and mDatas set and position within mDatas; each call builds a new
     * right-hand adapter over that category's item list.
     */
    private void showItems(int position) {
        firstAdapter.setSelect(position);
        secondLv.setAdapter(new SafetyTreeFirstAdapter(mDatas.get(position).getData(), this));
    }

    @OnClick({R.id.iv_back, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.submit:
                List<SafetyBean> selected = new ArrayList<>();
                if (mDatas != null) {
                    for (SafetyBean category : mDatas) {
                        // Example: two ticks in one category and one in another send three items,
                        // in category order.
                        for (SafetyBean item : category.getData()) {
                            if (item.isSelected()) {
                                selected.add(item);
                            }
                        }
                    }
                }
                if (selected.size() == 0) {
                    showToast("请至少选择一项");
                    return;
                }
                Intent intent = new Intent(this, SafetyCheckResultsActivity.class);
                // The list goes as Serializable, so SafetyBean must be serializable for the extra
                // to be written.
                intent.putExtra("safetyBeanList", (Serializable) selected);
                intent.putExtra("type", type);
                // This screen is not finished, so back from the results returns here with the
                // ticks kept.
                startActivity(intent);
                break;
        }
    }
}
