/*
 * Gives the activities that extend it shared lifecycle handling. Each one registers with
 * ActivityController on create, becomes the current activity on start, and deregisters on destroy,
 * while JAnalytics gets page start and end and JPush gets resume and pause. It reads an Authority
 * object from the launching intent for the has* permission checks, and it builds a single
 * MyDynamicBox on first use to show or hide an empty-data placeholder. showPopwindow turns a
 * message and a JSON payload into a confirm dialog that can open a list screen chosen by the
 * payload's type.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Authority;
import com.teldero.zhihuichengjian.ui.engineering.reservation.ReservationListActivity;
import com.teldero.zhihuichengjian.ui.engineering.task.TaskListActivity;
import com.teldero.zhihuichengjian.ui.quality.RectificationListActivity;
import com.teldero.zhihuichengjian.utils.ActivityController;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.view.CustomPatient;
import com.teldero.zhihuichengjian.widget.view.MyDynamicBox;
import com.teldero.zhihuichengjian.widget.view.StatusBarCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

    /* 空数据占位符 */
    protected MyDynamicBox myDynamicBox;

    protected Authority authority;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityController.addActivity(this);

        //顶部状态栏颜色
        StatusBarCompat.compat(this, getResources().getColor(R.color.main_color));

        // If the intent has no "authority" extra, this stays null and every has* check below
        // returns false.
        authority = (Authority) getIntent().getSerializableExtra("authority");

        // The canonical class name is the page key, and onDestroy passes the same key to onPageEnd
        // so the start and end calls pair up.
        JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, so the controller always holds
        // the most recently started activity.
        ActivityController.setCurrentActivity(this);
    }


    protected void showEmptyView(View view) {
        // The box is created once and tied to the first view passed in. Later calls reuse it even
        // if a different view is given.
        if (myDynamicBox == null) {
            myDynamicBox = new MyDynamicBox(this, view);
        }
        myDynamicBox.showCustomView("empty");
    }

    protected void dismissEmptyView() {
        // Does nothing if the placeholder was never shown.
        if (myDynamicBox != null) {
            myDynamicBox.hideAll();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // JPush gets the application context here and in onPause, not the activity.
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
        JAnalyticsInterface.onPageEnd(this, this.getClass().getCanonicalName());
        ActivityController.removeActivity(this);
    }


    public void showToast(String toastString) {
        Toast.makeText(this, toastString, Toast.LENGTH_SHORT).show();
    }


    public void showToast(int toastId) {
        Toast.makeText(this, toastId, Toast.LENGTH_SHORT).show();
    }


    /**
     * 判断是否有上报的权限
     */
    protected boolean hasSubmit() {
        // Permission is granted only when the flag is exactly 1. A value of 0 or any other number
        // denies it, and each check below follows the same rule.
        return authority != null && authority.getSubmit() == 1;
    }

	/**
     * 判断是否有整改的权限
     */
    protected boolean hasAction() {
        return authority != null && authority.getAction() == 1;
    }

    /**
     * 判断是否有删除的权限
     */
    protected boolean hasDelete() {
        return authority != null && authority.getDelete() == 1;
    }

    /**
     * 判断是否有修改的权限
     */
    protected boolean hasEdit() {
        return authority != null && authority.getEdit() == 1;
    }

    /**
     * 判断是否有审核的权限
     */
    protected boolean hasAudit() {
        return authority != null && authority.getAudit() == 1;
    }

    /**
     * 判断是否有列表查询的权限
     */
    protected boolean hasList() {
        return authority != null && authority.getList() == 1;
    }

    /**
     * 判断是否有添加的权限
     */
    protected boolean hasAdd() {
        return authority != null && authority.getAdd() == 1;
    }

    /**
     * 判断是否有打印的权限
     */
    protected boolean hasPrint() {
        return authority != null && authority.getPrint() == 1;
    }

    /**
     * 判断是否有更新的权限
     */
    protected boolean hasUpdate() {
        return authority != null && authority.getUpdate() == 1;
    }

    /**
     * 判断是否有确认的权限
     */
    protected boolean hasAffirm() {
        return authority != null && authority.getAffirm() == 1;
    }

    /**
     * map must be JSON with integer "type" and "status". For example, {"type":3,"status":0} leads
     * to TaskListActivity with status 0. A non-JSON map or a missing or non-integer key throws
     * JSONException before any dialog is built, so nothing is shown.
     */
    public  void showPopwindow(String title,String message,String map){
        try {
            JSONObject json = new JSONObject(map);
            final int type = json.getInt("type");
            final int status = json.getInt("status");
            CustomPatient.Builder builder = new CustomPatient.Builder(this);
            Typeface lantypeFace = Utils.getTypeface(this);
            Typeface typeFace = Utils.getTypeface(this);
            builder.setTitle(title);
            builder.setContent(message,lantypeFace,typeFace);
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = null;
                    // Types 1 and 2 open RectificationListActivity carrying type and status, and
                    // type 3 opens TaskListActivity carrying status. Type 4 opens
                    // ReservationListActivity with equipmentType 1 and type 5 opens it with type
                    // 2, and neither of these carries status.
                    switch (type){
                        case 1:
                            intent = new Intent(BaseActivity.this, RectificationListActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("status",status);
                            break;
                        case 2:
                            intent = new Intent(BaseActivity.this, RectificationListActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("status",status);
                            break;
                        case 3:
                            intent = new Intent(BaseActivity.this,TaskListActivity.class);
                            intent.putExtra("status",status);
                            break;
                        case 4:
                            intent = new Intent(BaseActivity.this,ReservationListActivity.class);
                            intent.putExtra("equipmentType",1);
                            break;
                        case 5:
                            intent = new Intent(BaseActivity.this,ReservationListActivity.class);
                            intent.putExtra("type",2);
                            break;
                    }
                    // 未知的消息类型不跳转
                    if (intent == null) {
                        return;
                    }
                    // With CLEAR_TOP, if the target activity is already in the back stack, the
                    // activities above it are closed and it comes to the front.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            CustomPatient customDialog = builder.create();
            customDialog.show();

            Window window = customDialog.getWindow();
            WindowManager wm = this.getWindowManager();
            Display display = wm.getDefaultDisplay();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dialog takes 23% of the display height and 85% of its width. For a 1920x1080
            // display that gives 441 x 918, truncated by the int cast.
            attributes.height = (int) (display.getHeight() * 0.23);
            attributes.width = (int) (display.getWidth() * 0.85);
            window.setAttributes(attributes);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
