package com.teldero.zhihuichengjian.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.ui.MainActivity;
import com.teldero.zhihuichengjian.ui.MessageActivity;
import com.teldero.zhihuichengjian.utils.ActivityController;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Shared by every notification this receiver posts, so each new one replaces the previous one
     * instead of stacking.
     */
    private static int NOTIFY_ID = 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // A custom message and a shown notification both carry the same "type" extra and both only
        // refresh the unread marker. Opening a notification launches the message screen.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
            JSONObject extraObj = null;
            try {
                // A missing or malformed extra JSON lands in the catch, so no menu update happens.
                // A non-numeric "type" throws NumberFormatException, which this catch does not
                // handle.
                extraObj = new JSONObject(extraJson);
                int type = Integer.parseInt(extraObj.getString("type"));
                updateMenu(type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            bundle.getString(JPushInterface.EXTRA_ALERT);
            String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
            JSONObject extraObj = null;
            try {
                extraObj = new JSONObject(extraJson);
                int type = Integer.parseInt(extraObj.getString("type"));
                updateMenu(type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.d("ACTION_NOTIFICATION_OPENED");
            Intent openIntent = new Intent(context, MessageActivity.class);
            openIntent.putExtras(bundle);
            // NEW_TASK is required because a receiver Context has no activity task. CLEAR_TOP
            // reuses an already open MessageActivity rather than stacking another copy.
            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openIntent);
        }

    }

    /**
     * Only running MainActivity instances are updated. If none is tracked by ActivityController,
     * the type is silently dropped.
     */
    private void updateMenu(int type) {
        List<Activity> list = ActivityController.getActivities();
        for (Activity activity : list) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).setNotRead(type);
            }
        }

    }

    private void sendJPushNotification(Context context, String title, String message) {
    }

    private void sendNotification(Context context, String notifyStr, String message, int type) {
        // 获取通知管理器
        NotificationManager notifyMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 构建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(
                        context.getResources(), R.mipmap.ic_launcher))
                .setDefaults(Notification.DEFAULT_ALL).setTicker("智慧城建")
                .setContentTitle(notifyStr)
                .setWhen(System.currentTimeMillis())
                .setContentText(message)
                .setContentIntent(pi);
        // Lock-screen visibility and full-screen intent exist only from Lollipop on, so older
        // devices get a plain notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            builder.setFullScreenIntent(pi, true);
        }

        // 发起通知
        Notification notify = builder.build();
        // Assigning the flags field replaces any flags build() set, leaving only auto-cancel, so
        // tapping the notification dismisses it.
        notify.flags = Notification.FLAG_AUTO_CANCEL;
        notifyMgr.notify(NOTIFY_ID, notify);
        updateMenu(type);
    }

}
