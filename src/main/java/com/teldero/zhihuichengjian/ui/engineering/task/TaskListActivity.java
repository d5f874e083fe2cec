/*
 * Shows a four-page task list in a ViewPager, with a MyRadioGroup tab bar kept in step with it,
 * plus count badges for three of the tabs. `onCreate` binds the views and calls `initView`. That
 * method rewrites the stored "authority" menu JSON to clear the hasNew flags on menu 800 and its
 * entry 810. It then shows the add button if `hasAdd()` allows, builds the pager and requests the
 * counts. Checking a tab moves the pager, and selecting a page checks the matching tab. Creating a
 * task through `TaskCreateActivity` with result `UPDATE` reloads every page and the counts.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.MyFragmentPagerAdapter;
import com.teldero.zhihuichengjian.bean.MenuBean;
import com.teldero.zhihuichengjian.bean.MenuListRes;
import com.teldero.zhihuichengjian.bean.TaskCountRes;
import com.teldero.zhihuichengjian.fragment.TaskFragment;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.MyRadioGroup;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "TaskListActivity";
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.daishouli)
    RadioButton daishouli;
    @Bind(R.id.daishouli_tv)
    HXTextView daishouliTv;
    @Bind(R.id.daijiancha)
    RadioButton daijiancha;
    @Bind(R.id.daijiancha_tv)
    HXTextView daijianchaTv;
    @Bind(R.id.chulizhong)
    RadioButton chulizhong;
    @Bind(R.id.chulizhong_tv)
    HXTextView chulizhongTv;
    @Bind(R.id.yiwancheng)
    RadioButton yiwancheng;
    @Bind(R.id.myradiogroup)
    MyRadioGroup myradiogroup;
    @Bind(R.id.task_vp)
    ViewPager taskVp;
    @Bind(R.id.add)
    HXTextView add;
    /**
     * List order fixes the page indices 0 to 3, which both the radio listener and `onPageSelected`
     * depend on.
     */
    private List<Fragment> fragments;
    private TaskFragment daishouliFragment, chulizhongFragment, daijianchaFragment, yiwanchengFragment;
    /**
     * Status codes passed to `TaskFragment.newInstance`. The pages hold 1, 2, 3 and 5 at indices
     * 0, 1, 2 and 3, and no page uses 4.
     */
    public static final int DAI_SHOU_LI = 1;
    public static final int CHU_LI_ZHONG = 2;
    public static final int DAI_JIAN_CHA = 3;
    public static final int YI_WAN_CHENG = 5;
    private List<MenuBean> menuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // If parsing fails, the error is only logged and `menuList` stays null. The block below
        // then replaces it with an empty list.
        String authority = SPUtil.getString(this, "authority");
        if (!Utils.isEmpty(authority)) {
            try {
                Gson gson = new Gson();
                MenuListRes menuListRes = gson.fromJson(authority, MenuListRes.class);
                menuList = menuListRes.getValue();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage().toString());
            }
        }
        // This guarantees a non-null list, so the loop and the save below always run, even with no
        // stored menu.
        if (menuList == null) {
            menuList = new ArrayList<>();
        }
        // Clear the "new" marker on the task menu (800) and its entry 810, then save it back
        for (MenuBean menu : menuList) {
            if (menu.getId() == 800) {
                menu.setHasNew(false);
                List<MenuBean> subList = menu.getData();
                for (MenuBean sMenu : subList) {
                    if (sMenu.getId() == 810) {
                        sMenu.setHasNew(false);
                    }
                }
            }
        }
        // The list is always saved back. When nothing was stored or parsing failed, this writes a
        // MenuListRes whose value is an empty list.
        MenuListRes res = new MenuListRes();
        res.setValue(menuList);
        Gson gson = new Gson();
        authority = gson.toJson(res);
        SPUtil.put(this, "authority", authority);
        // There is no else branch, so without permission the button keeps whatever visibility the
        // layout gives it.
        if (hasAdd()) {
            add.setVisibility(View.VISIBLE);
        }
        // This runs before the change listener is attached, so it checks the first tab without
        // moving the pager.
        myradiogroup.check(R.id.daishouli);
        initViewPager();
        getTaskCount();
        // Maps each tab to its page: daishouli to 0, chulizhong to 1, daijiancha to 2 and
        // yiwancheng to 3.
        myradiogroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.chulizhong:
                        taskVp.setCurrentItem(1);
                        break;
                    case R.id.daishouli:
                        taskVp.setCurrentItem(0);
                        break;
                    case R.id.yiwancheng:
                        taskVp.setCurrentItem(3);
                        break;
                    case R.id.daijiancha:
                        taskVp.setCurrentItem(2);
                        break;
                }
            }
        });
    }

    /**
     * Request code 1 is the value `onActivityResult` checks before reloading.
     */
    @OnClick({R.id.iv_back, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                Intent intent = new Intent(this, TaskCreateActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the screen with `RESULT_CANCELED`, like the back arrow, and the event
        // is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // Each fragment is created only while its field is null, so a second call would reuse the
        // existing instances and just rebuild the list and adapter.
        if (daishouliFragment == null) {
            daishouliFragment = TaskFragment.newInstance(DAI_SHOU_LI);
        }
        fragments.add(daishouliFragment);
        if (chulizhongFragment == null) {
            chulizhongFragment = TaskFragment.newInstance(CHU_LI_ZHONG);
        }
        fragments.add(chulizhongFragment);
        if (daijianchaFragment == null) {
            daijianchaFragment = TaskFragment.newInstance(DAI_JIAN_CHA);
        }
        fragments.add(daijianchaFragment);
        if (yiwanchengFragment == null) {
            yiwanchengFragment = TaskFragment.newInstance(YI_WAN_CHENG);
        }
        fragments.add(yiwanchengFragment);
        taskVp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        taskVp.setCurrentItem(0);
        taskVp.addOnPageChangeListener(this);

    }

    /**
     * Builds a JSON body with constructionId, and adds userId only when `hasList()` is false. For
     * example, without list rights the body is {"constructionId":…,"userId":…}. It then posts the
     * body to "/taskDistribution/queryCount/" followed by the stored uuid.
     */
    public void getTaskCount() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            if (!hasList()) {
                jsonObject.put("userId", SPUtil.getString(this, "userId"));
            }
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
        Utils.requestData(null, this, "/taskDistribution/queryCount/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // A count of zero hides its badge; any other count shows it as text, so pending 3
                // shows "3" on daishouliTv. The yiwancheng tab has no badge and no count is read
                // for it.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    TaskCountRes taskCountRes = gson.fromJson(json, TaskCountRes.class);
                    if (taskCountRes.getValue().getPending() != 0) {
                        daishouliTv.setVisibility(View.VISIBLE);
                        daishouliTv.setText(taskCountRes.getValue().getPending() + "");
                    } else {
                        daishouliTv.setVisibility(View.GONE);
                    }
                    if (taskCountRes.getValue().getPendingInspection() != 0) {
                        daijianchaTv.setVisibility(View.VISIBLE);
                        daijianchaTv.setText(taskCountRes.getValue().getPendingInspection() + "");
                    } else {
                        daijianchaTv.setVisibility(View.GONE);
                    }
                    if (taskCountRes.getValue().getInTreatment() != 0) {
                        chulizhongTv.setVisibility(View.VISIBLE);
                        chulizhongTv.setText(taskCountRes.getValue().getInTreatment() + "");
                    } else {
                        chulizhongTv.setVisibility(View.GONE);
                    }
                }
            }

            // On failure the badges keep their previous visibility and text.
            @Override
            public void onFailure(String json) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // All four fragments reload before the counts are requested again, so the lists and
            // the badges reflect the new task together.
            if (resultCode == UPDATE) {
                for (Fragment fragment : fragments) {
                    ((TaskFragment) fragment).reLoad();
                }
                getTaskCount();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This is the inverse of the radio mapping in `initView`, so a swipe updates the checked
        // tab.
        switch (position) {
            case 0:
                myradiogroup.check(R.id.daishouli);
                break;
            case 1:
                myradiogroup.check(R.id.chulizhong);
                break;
            case 2:
                myradiogroup.check(R.id.daijiancha);
                break;
            case 3:
                myradiogroup.check(R.id.yiwancheng);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Result code that `onActivityResult` treats as a change that needs a reload.
     */
    public static final int UPDATE = 1001;
}
