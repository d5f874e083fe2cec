/*
 * Shows one rectification category as four tabs: a radio group above a ViewPager of four list
 * fragments, with a count badge over three of the buttons. At creation it reads the intent's
 * `type` and `status`. It then clears "has new" flags in the cached menu JSON, builds the pager
 * and asks the server for per-tab counts. The radio group and the pager each drive the other
 * through their listeners, which are attached only after the starting tab is set. A result equal
 * to `UPDATE` from a launched screen reloads all four fragments and the counts.
 */
package com.teldero.zhihuichengjian.ui.quality;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.teldero.zhihuichengjian.bean.RectificationCountRes;
import com.teldero.zhihuichengjian.fragment.RectificationListFragment;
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

public class RectificationListActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    private static final String TAG = "RectificationList";
    /**
     * A result code, not a request code. `onActivityResult` compares `resultCode` with this value
     * whatever request was made.
     */
    public static final  int UPDATE = 1001;
    /**
     * The bound fields are package-private because the generated `$$ViewBinder` in this package
     * writes them directly.
     */
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.daizhenggai)
    RadioButton daizhenggai;
    @Bind(R.id.daizhenggai_tv)
    HXTextView daizhenggaiTv;
    @Bind(R.id.daifujian)
    RadioButton daifujian;
    @Bind(R.id.daifujian_tv)
    HXTextView daifujianTv;
    @Bind(R.id.nopass)
    RadioButton nopass;
    @Bind(R.id.nopass_tv)
    HXTextView nopassTv;
    @Bind(R.id.yizhenggai)
    RadioButton yizhenggai;
    @Bind(R.id.myradiogroup)
    MyRadioGroup myradiogroup;
    @Bind(R.id.rectification_vp)
    ViewPager rectification_vp;

    private List<Fragment> fragments;
    /**
     * Holds a 1-based tab number while the pager is built, but `onPageSelected` stores the pager's
     * 0-based index in it.
     */
    private int currentpageItem = 1;

    /**
     * These four fragments are kept in fields so `initViewPager` can reuse them if they already
     * exist. The pager receives them in this order, and `onActivityResult` casts every entry back
     * to `RectificationListFragment`.
     */
    private RectificationListFragment daizhenggaiFragment;
    private RectificationListFragment daifujianFragment;
    private RectificationListFragment butongguoFragment;
    private RectificationListFragment yizhenggaiFragment;

    private int type;
    private List<MenuBean> menuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectification_list);
        ButterKnife.bind(this);
        // Defaults to 1 when the intent carries no `type`. `initView` may rewrite it before the
        // fragments and the count request use it.
        type = getIntent().getIntExtra("type", 1);
        initView();
    }
    private void initView(){
        // The menu is stored as a JSON string. If it is absent or fails to parse, `menuList` ends
        // up as an empty list, and that empty list is what gets written back below.
        String authority = SPUtil.getString(this,"authority");
        if (!Utils.isEmpty(authority)) {
            try {
                Gson gson = new Gson();
                MenuListRes res = gson.fromJson(authority,MenuListRes.class);
                menuList = res.getValue();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage().toString());
            }
        }
        if (menuList == null) {
            menuList = new ArrayList<MenuBean>();
        }
        switch (type) {
            // Value -1 gets its own title and menu ids, but `type` becomes 1 here. The fragments
            // and the count request therefore receive 1, the same as case 1. Any other value
            // matches no case: the title is left unset and no flags change.
            case -1:    //现场整改
                type = 1;
                titleTv.setText("现场整改列表");
                // Only a top-level entry with the given id and, inside it, a child with the paired
                // id are marked as not new. Other entries are kept as they are.
                for (MenuBean menu : menuList) {
                    if (menu.getId() == 1500) {
                        menu.setHasNew(false);
                        for (MenuBean sMenu : menu.getData()) {
                            if (sMenu.getId() == 1520) {
                                sMenu.setHasNew(false);
                            }
                        }
                    }
                }
                break;
            case 1:     //质量整改
                titleTv.setText("质量整改列表");
                for (MenuBean menu : menuList) {
                    if (menu.getId() == 300) {
                        menu.setHasNew(false);
                        for (MenuBean sMenu : menu.getData()) {
                            if (sMenu.getId() == 330) {
                                sMenu.setHasNew(false);
                            }
                        }
                    }
                }
                break;
            case 2:     //安全整改
                titleTv.setText("安全整改列表");
                for (MenuBean menu : menuList) {
                    if (menu.getId() == 400) {
                        menu.setHasNew(false);
                        for (MenuBean sMenu : menu.getData()) {
                            if (sMenu.getId() == 430) {
                                sMenu.setHasNew(false);
                            }
                        }
                    }
                }
                break;
        }
        // The whole list is serialized and stored again under `authority`, so the cleared flags
        // persist for later readers of that key.
        MenuListRes res = new MenuListRes();
        res.setValue(menuList);
        Gson gson1 = new Gson();
        String authority2 = gson1.toJson(res);
        SPUtil.put(RectificationListActivity.this,"authority",authority2);
        // The first button is checked before any listener is attached. It stays checked only if
        // `initViewPager` maps `status` to no tab.
        myradiogroup.check(R.id.daizhenggai);
        initViewPager();
        getRectificationCount();
        // Attached after `initViewPager`, so the `check` calls made there do not move the pager.
        // From here on, a button press selects the matching page index 0 to 3.
        myradiogroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId){
                switch (checkedId) {
                    case R.id.daizhenggai:      //待整改
                        rectification_vp.setCurrentItem(0);
                        break;
                    case R.id.daifujian:      //待复检
                        rectification_vp.setCurrentItem(1);
                        break;
                    case R.id.nopass:      //复检未通过
                        rectification_vp.setCurrentItem(2);
                        break;
                    case R.id.yizhenggai:      //已整改
                        rectification_vp.setCurrentItem(3);
                        break;
                }
            }
        });
    }

    /**
     * The adapter is set before `setCurrentItem`, and the page listener is added last. The initial
     * page change therefore does not reach `onPageSelected`.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        // `type` is the same for all four fragments. The second argument picks the list each
        // fragment shows, "1" to "4" in tab order.
        if (daizhenggaiFragment == null) {
            daizhenggaiFragment = RectificationListFragment.newInstance(type,"1");
        }
        fragments.add(daizhenggaiFragment);
        if (daifujianFragment == null) {
            daifujianFragment = RectificationListFragment.newInstance(type,"2");
        }
        fragments.add(daifujianFragment);
        if (butongguoFragment == null) {
            butongguoFragment = RectificationListFragment.newInstance(type,"3");
        }
        fragments.add(butongguoFragment);
        if (yizhenggaiFragment == null) {
            yizhenggaiFragment = RectificationListFragment.newInstance(type,"4");
        }
        fragments.add(yizhenggaiFragment);
        rectification_vp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // Maps `status` to a 1-based tab: 4 maps to 1 and 5 maps to 4, while other values are used
        // as given. For example, status 3 gives page index 2 and the third button. Status 5 gives
        // index 3 and the last button, and a missing status gives index 0.
        currentpageItem = getIntent().getIntExtra("status",1);
        if (currentpageItem == 4) {
            currentpageItem = 1;
        }else if(currentpageItem == 5){
            currentpageItem = 4;
        }
        rectification_vp.setCurrentItem(currentpageItem - 1);
        // A value outside 0 to 3 matches no case here, so the radio group keeps the button checked
        // earlier.
        switch (currentpageItem -1) {
            case 0:      //待整改
                myradiogroup.check(R.id.daizhenggai);
                break;
            case 1:      //待复检
                myradiogroup.check(R.id.daifujian);
                break;
            case 2:      //复检未通过
                myradiogroup.check(R.id.nopass);
                break;
            case 3:      //已整改
                myradiogroup.check(R.id.yizhenggai);
                break;
        }
        rectification_vp.addOnPageChangeListener(this);
    }
    /**
     * Back leaves with result 0, which differs from `UPDATE`.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(0);
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key finishes with result 0. The call still falls through to
        // `super.onKeyDown` for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(0);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 查有整改的数量
     */
    public void getRectificationCount(){
        // The body always carries `constructionId` and `type`. `contactId` is added only when
        // `hasList()` is false.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId",SPUtil.getString(this, "constructionid"));
            if (!hasList()) {
                jsonObject.put("contactId",SPUtil.getString(this,"userId"));
            }
            jsonObject.put("type",type);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type","application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(),"UTF-8"));
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        // The path ends with the stored `uuid`. An empty response, or a call to `onFailure`,
        // leaves the badges as they were.
        Utils.requestData(null, this, "/inspection/queryCount/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)){
                    Gson gson = new Gson();
                    RectificationCountRes rectificationCountRes = gson.fromJson(json,RectificationCountRes.class);
                    // The parsed result goes through `handler`, so the badge views are updated on
                    // the handler's thread rather than in the callback.
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = rectificationCountRes;
                    msg.sendToTarget();
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * Built with the no-argument constructor as a field initializer, so it is tied to the looper
     * of the thread that creates the activity. Only `what` 0 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    RectificationCountRes rectificationCountRes = (RectificationCountRes)msg.obj;
                    //待整改
                    if(rectificationCountRes.getValue().getWaitCorrectiveCount() != 0){
                        daizhenggaiTv.setVisibility(View.VISIBLE);
                        //未读消息数大于99显示99+
                        if (rectificationCountRes.getValue().getWaitCorrectiveCount()>99){
                            daizhenggaiTv.setText("99+");
                        }else {
                            daizhenggaiTv.setText(rectificationCountRes.getValue().getWaitCorrectiveCount()+"");
                        }
                    }else {
                        daizhenggaiTv.setVisibility(View.GONE);
                    }
                    //待复检数量
                    if(rectificationCountRes.getValue().getWaitCheckCount() != 0){
                        daifujianTv.setVisibility(View.VISIBLE);
                        //未读消息数大于99显示99+
                        if (rectificationCountRes.getValue().getWaitCheckCount()>99){
                            daifujianTv.setText("99+");
                        }else {
                            daifujianTv.setText(rectificationCountRes.getValue().getWaitCheckCount()+"");
                        }
                    }else {
                        daifujianTv.setVisibility(View.GONE);
                    }
                    //复检不通过数量
                    if(rectificationCountRes.getValue().getCheckNoPassCount() != 0){
                        nopassTv.setVisibility(View.VISIBLE);
                        //未读消息数大于99显示99+
                        if (rectificationCountRes.getValue().getCheckNoPassCount()>99){
                            nopassTv.setText("99+");
                        }else {
                            nopassTv.setText(rectificationCountRes.getValue().getCheckNoPassCount()+"");
                        }
                    }else {
                        nopassTv.setVisibility(View.GONE);
                    }
                    //已整改数量无
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast is valid because `initViewPager` puts only `RectificationListFragment`
        // instances into `fragments`.
        if (resultCode == UPDATE) {
            for (Fragment fragment : fragments) {
                ((RectificationListFragment)fragment).reLoad();
            }
            getRectificationCount();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the radio group in step with swipes, mirroring the radio listener's page mapping
        // in reverse.
        switch (position) {
            case 0:      //待整改
                myradiogroup.check(R.id.daizhenggai);
                break;
            case 1:      //待复检
                myradiogroup.check(R.id.daifujian);
                break;
            case 2:      //复检未通过
                myradiogroup.check(R.id.nopass);
                break;
            case 3:      //已整改
                myradiogroup.check(R.id.yizhenggai);
                break;
        }
        // Stores the 0-based index, unlike the 1-based value set in `initViewPager`.
        currentpageItem = rectification_vp.getCurrentItem();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
