package com.teldero.zhihuichengjian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldero.zhihuichengjian.bean.MenuBean;
import com.teldero.zhihuichengjian.ui.ChangeIPActivity;
import com.teldero.zhihuichengjian.ui.LoginActivity;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

/** Drives the app as a user would: the stand-in backend, the server setting, logging in, and the taps, picks and reads tests share. */
public final class Session {
    /**
     * The application object stands for the test: Robolectric builds a new one for each test, so a
     * different application means a new test has begun.
     */
    private static BackendServer server;
    private static Object serverApp;

    /** The stand-in backend of the current test: each test gets one, freshly seeded. */
    public static synchronized BackendServer server() throws Exception {
        // Compared by identity. The previous test's server is stopped before the next one starts,
        // so this class keeps at most one running; synchronized keeps two callers from both
        // starting one.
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
        // The deadline is on the wall clock, 30 seconds from now. fail throws, so a condition that
        // never holds ends the test instead of looping forever.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The main clock keeps pace with the wait, so delayed posts and layout frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // idleFor only moves the paused main clock; the sleep gives the network thread real
            // time to answer.
            Thread.sleep(10);
        }
        // Runs whatever the last answer posted, so the caller sees its effects and not only the
        // condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the main looper run (ButterKnife ignores a second tap until it has). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Brings the view into the screen as a user's swipe would and taps its middle there; fails if it can't be seen. */
    public static void tap(View view) {
        // The first idle lets layout give the view its size; the second lets the scroll the
        // request causes finish before the visible part is measured.
        idle(100);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(100);
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when the view is wholly clipped; isShown also requires
        // every parent to be visible.
        assertTrue(view + " is not on the screen", view.isShown() && view.getGlobalVisibleRect(shown));
        // A single distance of 0 makes a tap: DOWN, then UP at the same point.
        touch(view, shown.exactCenterX(), shown.exactCenterY(), 0);
    }

    /** Runs a pager's page change to its end, as the frames a device draws would (no frame is drawn here). */
    public static void settle(View pager) {
        // 100 frames of 16 ms, about 1.6 s of main clock; computeScroll moves the pager one step
        // per frame.
        for (int i = 0; i < 100; i++) {
            idle(16);
            pager.computeScroll();
        }
    }

    /** Pulls the view down from its top by 200dp, as a finger would. */
    public static void pull(View view) {
        // With density 2 the finger goes down at 5 px below the top, moves 60 px and lifts 400 px
        // lower.
        drag(view, 1);
    }

    /** Scrolls the list to its end and drags it up from there, as a user does to load the next page. */
    public static void pullUp(ListView list) {
        // Bounded by the row count, so a list that stops scrolling still ends the loop. Each step
        // scrolls half a screen.
        for (int i = 0; i < list.getCount() && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
            idle(50);
        }
        // Starts 5 px above the bottom and moves up, with the same distances as a pull.
        drag(list, -1);
    }

    private static void drag(View view, int direction) {
        Rect shown = new Rect();
        assertTrue(view + " is not on the screen", view.isShown() && view.getGlobalVisibleRect(shown));
        float dp = view.getResources().getDisplayMetrics().density;
        touch(view, shown.exactCenterX(), direction > 0 ? shown.top + 5 : shown.bottom - 5, (int) (30 * dp * direction), (int) (200 * dp * direction));
    }

    /** Touches the window at x, y, moves the finger down (up when negative) by each distance in turn and lifts it. */
    private static void touch(View view, float x, float y, int... moves) {
        // All events share one down time; the event times step by 10 ms. The last distance is the
        // lift.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        // Sent to the root, so parents can intercept the gesture as they would for a finger.
        view.getRootView().dispatchTouchEvent(down);
        for (int i = 0; i < moves.length; i++) {
            int action = i == moves.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, x, y + moves[i], 0));
        }
        // Lets the click handlers, refresh callbacks and animations the gesture started run.
        idle(500);
    }

    /** Launches LoginActivity and points the server setting at the stand-in through ChangeIPActivity. */
    public static LoginActivity start() throws Exception {
        // ButterKnife ignores clicks until a posted runnable re-enables them; a test that ended
        // before the looper ran it would leave every later click ignored.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so no instance is passed.
        enabled.setBoolean(null, true);
        // getNextStartedActivity removes each intent it returns; the empty body just drains the
        // queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what was started before this login, so the next started is the login's own
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.logo_img));
        // The logo tap starts the server setting screen; its own intent is used so the screen gets
        // the same extras.
        Intent change = shadowOf(login).getNextStartedActivity();
        ActivityController<ChangeIPActivity> controller = Robolectric.buildActivity(ChangeIPActivity.class, change).setup();
        ChangeIPActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.ip_etv)).setText("127.0.0.1");
        ((EditText) activity.findViewById(R.id.port_etv)).setText(String.valueOf(server().getPort()));
        click(activity.findViewById(R.id.save_tv));
        // Closes the setting screen so it doesn't stay open behind the login screen.
        controller.pause().stop().destroy();
        return login;
    }

    /** Fills the login form and taps login; returns the intent LoginActivity started, or null. */
    public static Intent logIn(final LoginActivity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Clears earlier toasts, which would otherwise end the wait below at once.
        ShadowToast.reset();
        click(login.findViewById(R.id.tv_login));
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reading consumes the intent, so it is kept in the array for the return.
                started[0] = shadowOf(login).getNextStartedActivity();
                return started[0] != null || ShadowToast.getLatestToast() != null;
            }
        });
        // Null when a toast showed and no screen started.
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
        // Hidden and gone views are skipped with everything under them. The order is depth-first,
        // a parent's text before its children's.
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

    // ---- going to a module ----

    /** Logs the user (password 123456) in and returns the home screen. */
    public static <T extends Activity> T home(String user) throws Exception {
        return open(logIn(start(), user, "123456"));
    }

    /** Logs in as the site user and taps the menu entries with these ids in turn; returns the last one's intent. */
    public static Intent moduleIntent(int... ids) throws Exception {
        // The loop opens the screen each entry starts, except the last, whose intent is returned
        // unopened. With no ids the result is null.
        Activity at = home("xiangmu");
        Intent intent = null;
        for (int i = 0; i < ids.length; i++) {
            intent = menuEntry(at, ids[i]);
            if (i < ids.length - 1) {
                at = open(intent);
            }
        }
        return intent;
    }

    /** Opens the screen that {@link #moduleIntent} leads to. */
    public static <T extends Activity> T openModule(int... ids) throws Exception {
        return open(moduleIntent(ids));
    }

    /** Taps the entry with the id in the screen's module menu; returns the intent it started. */
    public static Intent menuEntry(Activity activity, int id) {
        ListView menu = (ListView) activity.findViewById(R.id.menu_lv);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuBean) menu.getAdapter().getItem(i)).getId() == id) {
                // Every row with the id is tapped, with its position also given as the row id.
                menu.performItemClick(null, i, i);
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen that {@link #moduleIntent} leads to, taps its add and returns the form it started. */
    public static <T extends Activity> T newRecord(int... ids) throws Exception {
        return open(started(openModule(ids), R.id.add));
    }

    // ---- time ----

    /** Runs the main clock forward (delayed posts such as a list's deferred reload run). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main clock forward, then waits until the condition holds. */
    public static void waitAfter(long millis, Callable<Boolean> condition) throws Exception {
        idle(millis);
        waitUntil(condition);
    }

    // ---- starting screens and handing answers back ----

    /** Taps the view; returns the intent that started. */
    public static Intent started(Activity activity, int viewId) {
        click(activity.findViewById(viewId));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the list row showing the text; returns the intent that started. */
    public static Intent startedFromRow(Activity activity, ListView rows, String text) {
        rows.performItemClick(null, rowIndex(rows, text), 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Hands the finished screen's result code and intent back to the caller that started it with the request. */
    public static void deliver(Activity caller, Intent request, Activity finished) {
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** An action on a picker screen. */
    public interface Step {
        void on(Activity picker) throws Exception;
    }

    /** Taps the view, opens the picker it starts, acts there and hands the picker's answer back. */
    public static void pick(Activity caller, int viewId, Step step) throws Exception {
        Intent intent = started(caller, viewId);
        Activity picker = open(intent);
        step.on(picker);
        // The picker must have finished, or its result code and intent would not be set yet.
        assertTrue(picker.isFinishing());
        deliver(caller, intent, picker);
    }

    /** Puts a picture of that name in the device's Pictures folder, where the picture picker finds it. */
    public static void picture(String name) throws Exception {
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        // The Pictures folder may not exist yet.
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 40×30 bitmap is enough for the picker to find a JPEG file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the add tile of the form's add_pic_rv, picks the gallery's first picture and hands it back. */
    public static void addPicture(Activity form) throws Exception {
        ViewGroup pics = (ViewGroup) form.findViewById(R.id.add_pic_rv);
        // The picture list fills after layout; its first tile is the add tile.
        waitUntil(() -> pics.getChildCount() > 0);
        tap(pics.getChildAt(0).findViewById(R.id.item_imageview));
        Intent picking = shadowOf(form).getNextStartedActivity();
        Activity gallery = open(picking);
        // The gallery's first list holds the pictures; its first row is chosen.
        ListView images = listsUnder(gallery.getWindow().getDecorView()).get(0);
        images.performItemClick(null, 0, 0);
        // The confirming view is the first child of the list's parent, so this depends on that
        // layout order.
        click(((ViewGroup) images.getParent()).getChildAt(0));
        deliver(form, picking, gallery);
    }

    /** In a person picker: waits for the person, chooses them and saves. */
    public static void choosePerson(Activity picker, String name) throws Exception {
        ListView persons = rowsShowing(picker, R.id.personnel_lv, name);
        persons.performItemClick(null, rowIndex(persons, name), 0);
        click(picker.findViewById(R.id.save_tv));
    }

    /** Picks the person in the person picker behind the view. */
    public static void pickPerson(Activity form, int viewId, String name) throws Exception {
        pick(form, viewId, (picker) -> choosePerson(picker, name));
    }

    /** In the structure picker behind structure_tv: 2号楼, then 2号楼-基础, handed to the form. */
    public static void pickFoundation(ActivityController<? extends Activity> form) throws Exception {
        Activity top = open(started(form.get(), R.id.structure_tv));
        ListView nodes = (ListView) top.findViewById(R.id.structure_lv);
        // The adapter is null until the first answer arrives.
        waitUntil(() -> nodes.getAdapter() != null && rowTexts(nodes).contains("2号楼"));
        Activity floor = open(startedFromRow(top, nodes, "2号楼"));
        ListView leaves = (ListView) floor.findViewById(R.id.structure_lv);
        // rowIndex matches by substring, so "2号楼" would also match "2号楼-基础"; the two names are
        // looked up in separate lists.
        leaves.performItemClick(null, rowIndex(leaves, "2号楼-基础"), 0);
        // The structure picker returns by starting the form again, so its intent reaches the form
        // through newIntent and not as a result.
        form.newIntent(started(floor, R.id.save_tv));
    }

    /** Taps the form's save view and waits until the form closes. */
    public static void submit(Activity form, int saveId) throws Exception {
        click(form.findViewById(saveId));
        // The form closes only after the server answers, so this polls for up to 30 seconds.
        waitUntil(form::isFinishing);
    }

    /** Taps the date view and sets the date dialog (month from 0) to the day. */
    public static void pickDate(Activity activity, int viewId, int year, int month, int day) {
        click(activity.findViewById(viewId));
        // The tap must open a DatePickerDialog; anything else fails the cast.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the view; the toast it shows is the refusal. */
    public static void assertRefused(Activity form, int viewId, String toast) {
        click(form.findViewById(viewId));
        // The latest toast text is null when nothing was shown.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The number of rows the stand-in backend holds in the table. */
    public static int rowCount(String table) throws Exception {
        // Reads the backend's store directly, not over the network.
        return server().store.rows(table).size();
    }

    /** After a refused save: a second later, the table holds as many rows as before and the form is still open. */
    public static void assertNotSent(Activity form, String table, int before) throws Exception {
        // idle moves only the main clock, a second in which a send would have reached the store.
        idle(1000);
        assertEquals(before, rowCount(table));
        assertFalse(form.isFinishing());
    }

    // ---- reading screens ----

    /** The text of a TextView of the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a TextView under the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list inside a pull-to-refresh list of the screen. */
    public static ListView rowsOf(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The list inside a pull-to-refresh list of the screen, once a row shows the text. */
    public static ListView rowsShowing(Activity activity, int id, String text) throws Exception {
        ListView rows = rowsOf(activity, id);
        waitUntil(() -> rowTexts(rows).contains(text));
        return rows;
    }

    /** The texts the adapter's rows show, each row ending with '|'. */
    public static String rowTexts(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        // A null adapter gives "". Each row is built fresh with no view to reuse, so two rows "A"
        // and "B" give "A\n|B\n|".
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.append(texts(adapter.getView(i, null, list))).append('|');
        }
        return out.toString();
    }

    /** The position of the first row showing the text. */
    public static int rowIndex(AdapterView<?> list, String text) {
        // The first row containing the text wins, so a shorter text matches any longer row that
        // includes it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not in " + rowTexts(list));
    }

    /** The lists under the view (e.g. the built pages of a pager, the picture picker), in order. */
    public static List<ListView> listsUnder(View view) {
        List<ListView> lists = new ArrayList<>();
        // Checked before ViewGroup, so its inner list is returned once and not searched again. A
        // list's rows are never searched.
        if (view instanceof PullToRefreshListView) {
            lists.add(((PullToRefreshListView) view).getRefreshableView());
        } else if (view instanceof ListView) {
            lists.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists.addAll(listsUnder(((ViewGroup) view).getChildAt(i)));
            }
        }
        return lists;
    }

    /** The TextViews of the screen whose text is exactly the text. */
    public static List<View> showing(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches any TextView containing the text, ignoring case; removeIf
        // keeps exact matches only.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        return views;
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    public static void tapText(Activity activity, String text) {
        // Fails with IndexOutOfBoundsException when nothing shows the text.
        View v = showing(activity, text).get(0);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        // Unlike click, the looper is not run afterwards.
        v.performClick();
    }

    /** A stand-in request carrying these field, value pairs (to select rows with Store.where). */
    public static BackendServer.Call call(String... pairs) {
        BackendServer.Call call = new BackendServer.Call();
        // Values are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on the
        // last field.
        for (int i = 0; i < pairs.length; i += 2) {
            call.fields.addProperty(pairs[i], pairs[i + 1]);
        }
        return call;
    }
}
