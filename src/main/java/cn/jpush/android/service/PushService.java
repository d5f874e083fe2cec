/*
 * Runs as an Android Service that gates its work on JCoreInterface.init(this, false): onCreate and
 * onStartCommand both call it and skip the rest of their setup when it returns false. A successful
 * onCreate records the creating thread's id in b_3, builds the binder object kept in field a, and
 * makes a chain of calls into other library classes. onBind later returns that same object, so it
 * is null when init failed. onStartCommand passes an intent's action and extras on to m.a().a only
 * when both are present, and onDestroy ends with e.a().c().
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.b.b.e;
import cn.jiguang.b.b.g;
import cn.jiguang.b.d.m;
import cn.jiguang.e.a_2;
import cn.jiguang.e.k;
import cn.jiguang.e.l;

public class PushService extends Service {
    /**
     * Table of strings filled by the static block; z[0] is the first argument of every call in
     * this class that takes these strings.
     */
    private static final String[] z;
    /**
     * Id of the thread that ran a successful onCreate; it stays at zero when init failed.
     */
    private long b_3;
    private cn.jiguang.android.b a = null;

    static {
        // Decodes the obfuscated strings used in the log calls with a rotating five-value XOR key.
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[14];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            do {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 87;
                        break;
                    case 1:
                        key = 10;
                        break;
                    case 2:
                        key = 56;
                        break;
                    case 3:
                        key = 64;
                        break;
                    default:
                        key = 75;
                        break;
                }
                chars[position] = (char) (key ^ chars[position]);
                position++;
            } while (position < chars.length);
            decoded[index] = new String(chars).intern();
        }
        z = decoded;
    }

    @Override
    public IBinder onBind(Intent intent) {
        cn.jiguang.c.d.c(z[0], z[7]);
        cn.jiguang.b.b.b.a(this);
        return this.a;
    }

    @Override
    public void onCreate() {
        cn.jiguang.c.d.e(z[0], z[3]);
        cn.jiguang.c.d.a(z[0], z[4] + Thread.currentThread().getId());
        k logger = new k();
        if (!JCoreInterface.init(this, false)) {
            cn.jiguang.c.d.h(z[0], z[5]);
            return;
        }
        cn.jiguang.b.b.b.a(this);
        this.b_3 = Thread.currentThread().getId();
        this.a = new cn.jiguang.e.a.a();
        a_2.l(getApplicationContext());
        e.a().a((Context) this);
        e.a().a(this);
        try {
            l.a(getApplicationContext(), 0L);
        } catch (OutOfMemoryError e) {
            cn.jiguang.c.d.g(z[0], z[2]);
        }
        logger.a(z[0], z[6]);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cn.jiguang.c.d.c(z[0], z[1] + android.os.Process.myPid());
        e instance = e.a();
        getApplicationContext();
        instance.c();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras;
        String str = null;
        cn.jiguang.c.d.d(z[0], z[12] + intent + z[13] + cn.jiguang.b.a_2.c_3 + z[10] + g.a_3.get());
        cn.jiguang.b.b.b.a(this);
        if (!JCoreInterface.init(this, false)) {
            cn.jiguang.c.d.h(z[0], z[9]);
        } else {
            // With the START_STICKY return below, the system may restart the service with a null
            // intent, so both action and extras fall back to null.
            if (intent != null) {
                str = intent.getAction();
                extras = intent.getExtras();
            } else {
                extras = null;
            }
            if (extras != null) {
                cn.jiguang.c.d.a(z[0], z[11] + extras.toString());
            }
            if (!(str == null || extras == null)) {
                m.a().a(this, str, extras);
            }
        }
        // 1 is Service.START_STICKY, which asks the system to recreate the service after it is
        // killed.
        return 1;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        cn.jiguang.c.d.i(z[0], z[8]);
        return super.onUnbind(intent);
    }
}
