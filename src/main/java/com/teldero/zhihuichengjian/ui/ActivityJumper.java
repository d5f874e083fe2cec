/*
 * Static helpers that build Intents and start other screens from a given Activity. Menu taps go
 * through jumpByURL, which first looks the menu id up in Constants.indexHashMap: a fixed set of
 * ids opens WebViewActivity with a relative path built from the "uuid" and "constructionid" values
 * read through SPUtil, and other ids open the mapped Activity class with extras. jumpToMenu opens
 * MenuActivity for an entry that has a submenu. Results come back to the caller's onActivityResult
 * under request code 1, which every startActivityForResult call here uses.
 */
package com.teldero.zhihuichengjian.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.teldero.zhihuichengjian.bean.IntentBean;
import com.teldero.zhihuichengjian.bean.JumpBean;
import com.teldero.zhihuichengjian.bean.MenuBean;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.utils.Constants;
import com.teldero.zhihuichengjian.utils.SPUtil;

import java.io.Serializable;

/**
 * 用于Activity中需要跳转的地方，跳转逻辑写在本类
 */
public class ActivityJumper {
    /**
     * 人员的添加修改
     */
    public static void toAddPersonnelActivity(int type, Activity activity, User user) {
        // Only type 2 attaches the passed user; for any other type the screen opens without one,
        // so user may be null then.
        Intent modIntent = new Intent(activity, AddPersonnelActivity.class);
        modIntent.putExtra("type", type);
        if (type == 2) {
            modIntent.putExtra("user", user);
        }
        // Request code 1 lets the calling Activity pick this result out in its onActivityResult.
        activity.startActivityForResult(modIntent, 1);
    }

    /**
     * 群组的添加修改
     */
    public static void toAddGroupActivity(int type, Activity activity, String teamId, String teamName) {
        // As with personnel, the team id and name are put only when type is 2.
        Intent addIntent = new Intent(activity, AddGroupActivity.class);
        addIntent.putExtra("type", type);
        if (type == 2) {
            addIntent.putExtra("teamId", teamId);
            addIntent.putExtra("teamName", teamName);
        }
        activity.startActivityForResult(addIntent, 1);
    }

    /**
     * Opens the screen for a menu entry; an id with no entry in indexHashMap does nothing at all,
     * even one of the web ids below.
     */
    public static void jumpByURL(MenuBean menuBean, Activity activity) {
        Intent addIntent = new Intent();
        JumpBean jumpBean = Constants.indexHashMap.get(menuBean.getId());
        if (jumpBean != null) {
            // Both values are read from shared preferences. For id 610 with uuid "ab" and
            // constructionid "7", the loaded path is
            // "/materialBudget/toBudget/ab?constructionId=7".
            String uuid = SPUtil.getString(activity, "uuid");
            String constructionid = SPUtil.getString(activity, "constructionid");
            if (menuBean.getId() == 610) {
                jumpToWebView("/materialBudget/toBudget/" + uuid + "?constructionId=" + constructionid, menuBean, activity);
            } else if (menuBean.getId() == 640) {
                jumpToWebView("/material/toStatistics/" + uuid + "?constructionId=" + constructionid, menuBean, activity);
            } else if (menuBean.getId() == 840) {
                jumpToWebView("/construction/toProjectInfo/" + uuid + "?constructionId=" + constructionid, menuBean, activity);
            } else if (menuBean.getId() == 560) {
                // Ids 560, 700, 1310 and 1320 use the title-only overload, so WebViewActivity gets
                // no "authority" extra for them.
                jumpToWebView("/equipmentRegister/toReport/" + uuid + "?constructionId=" + constructionid, menuBean.getName(), activity);
            } else if (menuBean.getId() == 700) {
                jumpToWebView("/environment/toReport/" + uuid + "?constructionId=" + constructionid, menuBean.getName(), activity);
            } else if (menuBean.getId() == 240) {
                jumpToWebView("/person/toAttendance/" + uuid + "?constructionId=" + constructionid, menuBean, activity);
            } else if (menuBean.getId() == 250) {
                jumpToWebView("/attendance/toAttendanceCount/" + uuid + "?constructionId=" + constructionid, menuBean, activity);
            } else if (menuBean.getId() == 270) {
                jumpToWebView("/person/toSearch/" + uuid + "?constructionId=" + constructionid, menuBean, activity);
            } else if (menuBean.getId() == 1310) {
                // The menu's auth object is dereferenced here, so id 1310 needs a non-null auth.
                jumpToWebView("/highformwork/toSet/" + uuid + "?constructionId=" + constructionid + "&add=" + menuBean.getAuth().getAdd(), menuBean.getName(), activity);
            } else if (menuBean.getId() == 1320) {
                jumpToWebView("/highformwork/toIndex/" + uuid + "?constructionId=" + constructionid, menuBean.getName(), activity);
            } else if (jumpBean.getJumpClass() == null) {
                Toast.makeText(activity, "功能开发中", Toast.LENGTH_SHORT).show();
            } else {
                addIntent.setClass(activity, jumpBean.getJumpClass());
                addIntent.putExtra("title", menuBean.getName());
                addIntent.putExtra("authority", menuBean.getAuth());
                // Each IntentBean is put after title and authority, so one with the same name
                // replaces those extras.
                for (IntentBean intentBean : jumpBean.getIntentBeanList()) {
                    addIntent.putExtra(intentBean.getName(), intentBean.getValue());
                }
                // With hasNew set, the caller gets a result under request code 1; otherwise no
                // result is delivered.
                if (menuBean.isHasNew()) {
                    activity.startActivityForResult(addIntent, 1);
                } else {
                    activity.startActivity(addIntent);
                }
            }
        }
    }

    public static void jumpToMenu(MenuBean menuBean, Activity activity) {
        // A null or empty submenu list opens nothing.
        if (menuBean.getData() != null && menuBean.getData().size() != 0) {
            Intent intent = new Intent(activity, MenuActivity.class);
            intent.putExtra("title", menuBean.getName());
            intent.putExtra("menu", menuBean);
            // The cast requires the runtime list to be Serializable, or putExtra fails.
            intent.putExtra("list", (Serializable) menuBean.getData());
            if (menuBean.isHasNew()) {
                activity.startActivityForResult(intent, 1);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Starts without a result, so the caller is not told when the page closes.
     */
    public static void jumpToWebView(String url, String title, Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void jumpToWebView(String url, MenuBean menu, Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", menu.getName());
        // menu must be non-null, and its auth travels as the "authority" extra.
        intent.putExtra("authority", menu.getAuth());
        activity.startActivity(intent);
    }

}
