package com.teldero.zhihuichengjian;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teldero.zhihuichengjian.ui.ChangeIPActivity;
import com.teldero.zhihuichengjian.ui.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.BackendServer;

/** Drives the app as a user would: the stand-in backend, the server setting, logging in. */
public final class Session {
    private static BackendServer server;
    private static Object serverApp;

    /** The stand-in backend of the current test: each test gets one, freshly seeded. */
    public static synchronized BackendServer server() throws Exception {
        if (serverApp != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            server = BackendServer.start();
            serverApp = RuntimeEnvironment.getApplication();
        }
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive from the network thread). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The main clock keeps pace with the wait, so delayed posts and layout frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the main looper run (ButterKnife ignores a second tap until it has). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches LoginActivity and points the server setting at the stand-in through ChangeIPActivity. */
    public static LoginActivity start() throws Exception {
        // ButterKnife ignores clicks until a posted runnable re-enables them; a test that ended
        // before the looper ran it would leave every later click ignored.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.logo_img));
        Intent change = shadowOf(login).getNextStartedActivity();
        ActivityController<ChangeIPActivity> controller = Robolectric.buildActivity(ChangeIPActivity.class, change).setup();
        ChangeIPActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.ip_etv)).setText("127.0.0.1");
        ((EditText) activity.findViewById(R.id.port_etv)).setText(String.valueOf(server().getPort()));
        click(activity.findViewById(R.id.save_tv));
        controller.pause().stop().destroy();
        return login;
    }

    /** Fills the login form and taps login; returns the intent LoginActivity started, or null. */
    public static Intent logIn(final LoginActivity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.tv_login));
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(login).getNextStartedActivity();
                return started[0] != null || org.robolectric.shadows.ShadowToast.getLatestToast() != null;
            }
        });
        return started[0];
    }

    /** Starts the activity that an intent names, as the system would. */
    public static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts a screen shows, in order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
