/*
 * Builds the floating notification view from its layout and records the layout's declared width
 * and height in static fields. A tap on the view opens the message screen in a new task and then
 * removes the floating window.
 */
package com.teldero.zhihuichengjian.nitification;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.floatwindow.MyWindowManager;
import com.teldero.zhihuichengjian.ui.MessageActivity;

public class NotificationWindow extends RelativeLayout {

    /**
     * 悬浮窗的宽度。
     */
    public static int viewWidth;

    /**
     * 悬浮窗的高度。
     */
    public static int viewHeight;

    public NotificationWindow(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.notification_layout, this);
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        viewWidth = mainLayout.getLayoutParams().width;
        viewHeight = mainLayout.getLayoutParams().height;
        mainLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageActivity.class);
                // Starting an activity from a context that is not an activity requires this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                MyWindowManager.removeWindow(context);
            }
        });
    }
}
