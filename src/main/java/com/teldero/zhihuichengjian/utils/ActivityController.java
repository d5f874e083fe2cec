/*
 * Keeps a static, registration-ordered list of activities plus a current one, shared by every
 * caller; removing an activity clears current when it matches, and finishAll clears both.
 */
package com.teldero.zhihuichengjian.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理运行中的 Activity
 */
public class ActivityController {

    private static final List<Activity> activities = new ArrayList<>();
    private static Activity currentActivity;

    public static void addActivity(Activity activity) {
        // An activity already in the list is not added twice, so it keeps its first position.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Returns the live list itself, so callers see later changes.
     */
    public static List<Activity> getActivities() {
        return activities;
    }

    /**
     * Finishes the activities registered so far; one started just before this call registers
     * later and stays.
     */
    public static void finishAll() {
        // Copying and clearing first means any removeActivity calls made while finishing act on
        // the emptied list, not on the copy being looped over.
        List<Activity> list = new ArrayList<>(activities);
        activities.clear();
        currentActivity = null;
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
