// Stand-in for support-v4's NotificationCompat: the platform Notification.Builder does the work.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

    public static class Builder extends Notification.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
