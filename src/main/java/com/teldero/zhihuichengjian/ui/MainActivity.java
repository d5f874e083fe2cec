/*
 * Hosts the app's three bottom-tab pages (home, news, mine) in one container and switches between
 * them by showing one fragment and hiding the rest. initFragment picks the home page from the
 * stored user level, adds all three fragments, and builds a parallel list of tabs for the tab bar.
 * Tab clicks come back through onClick and go to exchangePage, which keeps fragments and tab marks
 * in step. At start the activity also asks for missing permissions and runs two update checks: a
 * query to the app's server and the Pgy update library. A back press shows a hint, and a second
 * one within two seconds exits the whole app.
 */
package com.teldero.zhihuichengjian.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.HomeTabAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.HomeTab;
import com.teldero.zhihuichengjian.bean.VersionInfo;
import com.teldero.zhihuichengjian.fragment.EnterpriseFragment;
import com.teldero.zhihuichengjian.fragment.GovernmentHomeFragment;
import com.teldero.zhihuichengjian.fragment.HomeFragment;
import com.teldero.zhihuichengjian.fragment.MyFragment;
import com.teldero.zhihuichengjian.fragment.NewsFragment;
import com.teldero.zhihuichengjian.treeview.RecyclerAdapter;
import com.teldero.zhihuichengjian.utils.ActivityController;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.view.CustomPatient;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets tab clicks from HomeTabAdapter through RecyclerAdapter.OnClickListener, so each tab press
 * lands in onClick below.
 */
public class MainActivity extends BaseActivity implements RecyclerAdapter.OnClickListener {

    /**
     * Each label is used three ways: as a fragment tag in initFragment, as the HomeTab name shown
     * in the bar, and as a switch case in onClick, so all three must stay equal.
     */
    public static final String HOME = "首页";
    public static final String NEWS = "资讯";
    public static final String MY = "我的";

    @Bind(R.id.main_root_fragment)
    FrameLayout mainRootFragment;
    @Bind(R.id.tab_rv)
    RecyclerView tabRv;
    /**
     * fragmentList and tabList are parallel: entry i of one belongs to entry i of the other, and
     * exchangePage relies on that; index 0 is always the home page.
     */
    private List<BaseFragment> fragmentList;
    private FragmentManager fragmentManager = null;
    private FragmentTransaction fragmentTransaction = null;
    /**
     * Time of the last back press that showed the exit hint. At 0 the gap to now is far over 2000
     * ms, so the first press always shows the hint.
     */
    private long currentTime = 0;
    private String hJson;

    private HomeTabAdapter tabAdapter;
    private List<HomeTab> tabList;

    private String vedio_password;
    private int vedio_port;
    private String vedio_username;
    private String vedio_ip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initFragment builds the tabs afresh, so no saved fragments are brought back beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, because it sets the adapter on tabRv, which is only filled
        // in by the bind.
        initFragment();

        //判断是否是marhmallow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // One request for all: a request made while another is showing is cancelled.
            List<String> permissions = new ArrayList<>();
            if (!Utils.hasPermission(this, Manifest.permission.CAMERA)) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (!Utils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!Utils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!Utils.hasPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                permissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
            }
            if (!Utils.hasPermission(this, Manifest.permission.VIBRATE)) {
                permissions.add(Manifest.permission.VIBRATE);
            }
            if (!Utils.hasPermission(this, Manifest.permission.INTERNET)) {
                permissions.add(Manifest.permission.INTERNET);
            }
            // Only missing permissions are asked for; if every one is already held, no request is
            // made.
            if (!permissions.isEmpty()) {
                this.requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
            }
        }


        //检测版本
        initVersion();
        //蒲公英自动更新
        pgyerVersionUpdate();
    }

    /**
     * Adds all three fragments in one transaction with only the home page visible, and builds one
     * tab entry for each, with home checked.
     */
    private void initFragment() {
        fragmentList = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        tabList = new ArrayList<>();


        // The stored level chooses the home page: 1 or 2 gives GovernmentHomeFragment, 3 gives
        // HomeFragment, and any other value gives EnterpriseFragment.
        int level = SPUtil.getInt(this, "level");
        BaseFragment homeFragment;
        switch (level) {
            case 1:
            case 2:
                homeFragment = new GovernmentHomeFragment();
                break;
            case 3:
                homeFragment = new HomeFragment();
                break;
            default:
                homeFragment = new EnterpriseFragment();
        }
        fragmentTransaction.add(R.id.main_root_fragment, homeFragment, HOME);
        fragmentList.add(homeFragment);
        tabList.add(new HomeTab(R.drawable.icon_tab_home, HOME, true));


        BaseFragment newsFragment = new NewsFragment();
        fragmentTransaction.add(R.id.main_root_fragment, newsFragment, NEWS);
        // Added and hidden in the same transaction, so the news page is created but stays out of
        // view until exchangePage(1) shows it.
        fragmentTransaction.hide(newsFragment);
        fragmentList.add(newsFragment);
        tabList.add(new HomeTab(R.drawable.icon_tab_news, NEWS, false));

        BaseFragment myFragment = new MyFragment();
        fragmentTransaction.add(R.id.main_root_fragment, myFragment, MY);
        fragmentTransaction.hide(myFragment);
        fragmentList.add(myFragment);
        tabList.add(new HomeTab(R.drawable.icon_tab_my, MY, false));

        // commit schedules the transaction instead of running it at once, so the fragments attach
        // shortly after this method returns.
        fragmentTransaction.commit();


        tabAdapter = new HomeTabAdapter(this, tabList);
        tabAdapter.setOnClickListener(this);
        tabRv.setAdapter(tabAdapter);
        tabRv.setItemAnimator(new DefaultItemAnimator());
        // One grid column per tab puts all tabs in a single row: with three tabs, three equal
        // columns.
        tabRv.setLayoutManager(new GridLayoutManager(this, tabList.size()));
    }

    public String gethJson() {
        return hJson;
    }

    /**
     * Always switches to the home tab first. Only when the home page is a HomeFragment (level 3)
     * does type reach updateMenu; for the other home pages the call just changes tabs.
     */
    public void setNotRead(int type) {
        exchangePage(0);
        BaseFragment fragment = fragmentList.get(0);
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).updateMenu(type);
        }
    }


    /**
     * Back is always consumed and handed to exit, so the default back action of finishing this
     * activity never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 点击回退键
            exit();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void exit() {
        // Example: a hint at t=10000 and a press at t=11500 are 1500 ms apart, so the app exits. A
        // press at t=12500 would be 2500 ms apart, which shows the hint again and restarts the
        // timer. A gap of exactly 2000 exits.
        if ((System.currentTimeMillis() - currentTime) > 2000) { // 如果两次按键时间间隔大于2秒，则不退出
            Toast.makeText(getApplicationContext(), "再次点击退出", Toast.LENGTH_SHORT).show();
            currentTime = System.currentTimeMillis();// 更新currentTime
        } else {
            // 停止悬浮服务
            if (FloatSwitchActivity.floatService != null) {
                stopService(FloatSwitchActivity.floatService);
                FloatSwitchActivity.floatService = null;
                SPUtil.put(MainActivity.this, "service", 0);
            }
            // finishAll closes the activities tracked by ActivityController; System.exit then ends
            // the process itself.
            ActivityController.finishAll();// 否则关闭应用程序
            System.exit(0);
        }
    }

    /**
     * Asks the user to confirm logging out. The cancel label sits on the positive button and only
     * dismisses. The confirm label sits on the negative button and logs out through
     * Utils.loginOut. The size is set after show(): on a 1080x1920 screen it is 756 wide by 384
     * high.
     */
    private void showDialog() {
        Typeface lantypeFace = Utils.getTypeface(MainActivity.this);
        Typeface typeFace = Utils.getTypeface(MainActivity.this);
        CustomPatient.Builder builder = new CustomPatient.Builder(this);
        builder.setContent("退出登录", lantypeFace, typeFace);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Utils.loginOut(MainActivity.this);
                Toast.makeText(MainActivity.this, "退出成功", Toast.LENGTH_SHORT).show();
            }
        });
        CustomPatient customDialog = builder.create();
        customDialog.show();
        Window window = customDialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值

        p.height = (int) (d.getHeight() * 0.20);   //高度设置为屏幕的0.2
        p.width = (int) (d.getWidth() * 0.70);    //宽度设置为屏幕的0.7
        window.setAttributes(p);
    }

    /**
     * 蒲公英的版本更新
     */
    private void pgyerVersionUpdate() {
        // Registers with the Pgy update library. When it finds an update, the raw result string is
        // parsed into an AppBean whose download URL feeds the confirm button. The registration is
        // undone in onDestroy.
        PgyUpdateManager.register(MainActivity.this, "com.teldero.zhihuigongdi.provider_paths", new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(final String s) {
                final AppBean appBean = getAppBeanFromString(s);
                CustomPatient.Builder builder = new CustomPatient.Builder(MainActivity.this);
                Typeface lantypeFace = Utils.getTypeface(MainActivity.this);
                Typeface typeFace = Utils.getTypeface(MainActivity.this);
                builder.setTitle("更新");
                builder.setContent("发现新版本，是否更新？", lantypeFace, typeFace);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpdateManagerListener.startDownloadTask(MainActivity.this, appBean.getDownloadURL());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                CustomPatient customDialog = builder.create();
                customDialog.show();
                Window window = customDialog.getWindow();
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值

                // The int cast drops the fraction: on a 1080x1920 screen, 1920 × 0.23 = 441.6
                // gives 441 high, and 1080 × 0.85 gives 918 wide.
                p.height = (int) (d.getHeight() * 0.23);   //高度设置为屏幕的0.23
                p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
                window.setAttributes(p);
            }

            @Override
            public void onNoUpdateAvailable() {

            }
        });
    }

    /**
     * 检测版本
     */
    private void initVersion() {
        // The stored uuid is appended to the query path. The first argument passes the loading
        // text "checking version…" to Utils.requestData.
        String path = "/versionUpdate/query/" + SPUtil.getString(this, "uuid");
        Utils.requestData("检测版本中…", this, path, null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // An empty reply is dropped silently: it shows neither a result nor the failure
                // toast. A reply counts as success only when its status is 1.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    VersionInfo info = gson.fromJson(json, VersionInfo.class);
                    if (1 == info.status) {
                        processVersion(info);
                    } else {
                        showToast("版本检测失败，请稍后重试。");
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                showToast("版本检测失败，请稍后重试。");
            }
        });
    }

    /**
     * Compares the server's versionNo with the installed version code, and only a strictly greater
     * number counts as new. Example: server 12 against installed 11 saves hasNewVersion true and
     * the apk path, then offers the download. Server 11 against 11 saves false and shows nothing.
     */
    private void processVersion(VersionInfo info) {
        int newVersionCode = info.value.versionNo;
        int currentVersionCode = Utils.getVersionCode(this) ;

        if (newVersionCode > currentVersionCode) {
            // The flag and the apk path are saved in SPUtil, so they stay readable after this
            // dialog is gone.
            SPUtil.put(this, "hasNewVersion", true);
            final String filePath = info.value.filePath;
            SPUtil.put(this, "apkPath", filePath);

            CustomPatient.Builder builder = new CustomPatient.Builder(this);
            Typeface lantypeFace = Utils.getTypeface(this);
            Typeface typeFace = Utils.getTypeface(this);
            builder.setTitle("版本更新");
            builder.setContent("检测到新版本，立即更新吗？", lantypeFace, typeFace);
            builder.setPositiveButton("稍后更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The "update now" label sits on the negative button. It closes the dialog, then
            // downloads the file at the saved filePath through Utils.downFile.
            builder.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Utils.downFile(filePath, MainActivity.this);
                }
            });
            CustomPatient customDialog = builder.create();
            customDialog.show();
            Window window = customDialog.getWindow();
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            p.height = (int) (d.getHeight() * 0.23);   //高度设置为屏幕的0.23
            p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
            window.setAttributes(p);
        }else{
            SPUtil.put(this, "hasNewVersion", false);
        }
    }

    //jpush
    @Override
    protected void onResume() {
        super.onResume();
        // The push library is told of each resume, paired with the pause call in onPause.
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
        // Undoes the register call made in pgyerVersionUpdate.
        PgyUpdateManager.unregister();

    }

    /**
     * Turns a clicked tab into its page index by name. A null item or an unknown name changes
     * nothing.
     */
    @Override
    public void onClick(Object item) {
        HomeTab tab = (HomeTab) item;
        if (tab != null) {
            switch (tab.getName()) {
                case HOME:
                    exchangePage(0);
                    break;
                case NEWS:
                    exchangePage(1);
                    break;
                case MY:
                    exchangePage(2);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Shows the fragment at index and hides every other one in a single transaction, and checks
     * only the matching tab. An index outside 0 to 2 hides every page and unchecks every tab.
     */
    private void exchangePage(int index) {

        fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            BaseFragment fragment = fragmentList.get(i);
            HomeTab tab = tabList.get(i);
            if (i == index) {
                tab.setChecked(true);
                fragmentTransaction.show(fragment);
            } else {
                tab.setChecked(false);
                fragmentTransaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss does not throw when state has already been saved. A switch made
        // then may be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();

        // Passes the same list back to the adapter, so the tab bar redraws with the new checked
        // marks.
        tabAdapter.setDataList(tabList);
    }
}
