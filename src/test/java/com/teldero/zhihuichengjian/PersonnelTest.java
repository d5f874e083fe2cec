package com.teldero.zhihuichengjian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.teldero.zhihuichengjian.bean.MenuBean;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.Store;

/** Companies, teams, personnel, GPS trail and vehicles, from the home menu of the site user. */
@RunWith(RobolectricTestRunner.class)
public class PersonnelTest {

    @Test
    public void addsACompanyAndListsIt() throws Exception {
        Activity list = openMenu(200, 210);
        ListView rows = rowsOf(list, R.id.company_lv);
        waitFor(() -> texts(rows).contains("宏达劳务有限公司"));
        Intent adding = started(list, R.id.add);
        Activity form = Session.open(adding);
        ((EditText) form.findViewById(R.id.name_etv)).setText("顺发租赁公司");
        pick(form, R.id.companytype_tv, (picker) -> click((ListView) picker.findViewById(R.id.menu_lv), 2));
        Session.click(form.findViewById(R.id.submit));
        waitFor(form::isFinishing);
        JsonObject saved = Session.server().store.find("companies", "name", "顺发租赁公司");
        assertEquals("3", Store.text(saved, "type"));
        assertEquals("101", Store.text(saved, "constructionId"));
        shadowOf(list).receiveResult(adding, shadowOf(form).getResultCode(), null);
        waitFor(() -> texts(rows).contains("顺发租赁公司"));
    }

    @Test
    public void companyWithoutNameIsNotSent() throws Exception {
        Activity form = Session.open(started(openMenu(200, 210), R.id.add));
        int before = Session.server().store.rows("companies").size();
        pick(form, R.id.companytype_tv, (picker) -> click((ListView) picker.findViewById(R.id.menu_lv), 0));
        Session.click(form.findViewById(R.id.submit));
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, Session.server().store.rows("companies").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void teamMembersAreShownRemovedAndOpened() throws Exception {
        Activity teams = openMenu(200, 220);
        ListView rows = rowsOf(teams, R.id.group_lv);
        waitFor(() -> texts(rows).contains("混凝土班"));
        Activity team = Session.open(clicked(teams, rows, "混凝土班"));
        final GridView grid = (GridView) team.findViewById(R.id.personnel_gv);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        Session.click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.avatar_del_tv));
        Session.click(buttonOf(ShadowDialog.getLatestDialog(), "确定"));
        waitFor(() -> grid.getAdapter().getCount() == 0);
        assertEquals("", Store.text(Session.server().store.find("persons", "name", "孙混凝土"), "teamId"));

        Activity zhao = Session.open(clicked(teams, rows, "木工班"));
        final GridView grid2 = (GridView) zhao.findViewById(R.id.personnel_gv);
        waitFor(() -> grid2.getAdapter() != null && grid2.getAdapter().getCount() == 1);
        grid2.performItemClick(null, 0, 0);
        Activity detail = Session.open(shadowOf(zhao).getNextStartedActivity());
        waitFor(() -> "410101199004040044".equals(text(detail, R.id.idcard_ev)));
        assertEquals("木工班", text(detail, R.id.team_tv));
        assertEquals("宏达劳务有限公司", text(detail, R.id.company_tv));
    }

    @Test
    public void addsTeamsInABatch() throws Exception {
        Activity teams = openMenu(200, 220);
        ListView rows = rowsOf(teams, R.id.group_lv);
        waitFor(() -> texts(rows).contains("钢筋班"));
        Intent adding = started(teams, R.id.add);
        Activity form = Session.open(adding);
        pick(form, R.id.name_etv, (picker) -> {
            ListView names = rowsOf(picker, R.id.company_lv);
            names.performItemClick(null, 7, 0);
            names.performItemClick(null, 8, 0);
            Session.click(picker.findViewById(R.id.submit));
        });
        pick(form, R.id.company_tv, (picker) -> {
            ListView companies = rowsOf(picker, R.id.company_lv);
            waitFor(() -> texts(companies).contains("宏达劳务有限公司"));
            companies.performItemClick(null, indexOf(companies, "宏达劳务有限公司"), 0);
            Session.click(picker.findViewById(R.id.submit));
        });
        Session.click(form.findViewById(R.id.submit));
        waitFor(form::isFinishing);
        JsonObject welders = Session.server().store.find("teams", "name", "电焊工");
        assertEquals("2", Store.text(welders, "projectCompanyId"));
        assertEquals("8", Store.text(welders, "value"));
        assertNotNull(Session.server().store.find("teams", "name", "水电工"));
        shadowOf(teams).receiveResult(adding, 1, null);
        waitFor(() -> texts(rows).contains("电焊工"));
    }

    @Test
    public void addsAWorkerAndFindsHimInTheList() throws Exception {
        Activity list = openMenu(200, 230);
        ListView rows = rowsOf(list, R.id.personnel_lv);
        waitFor(() -> texts(rows).contains("赵木工"));
        Intent adding = started(list, R.id.add);
        Activity form = fillWorker(Session.open(adding), "410101199606060066");
        Session.click(form.findViewById(R.id.save_tv));
        waitFor(form::isFinishing);
        JsonObject saved = Session.server().store.find("persons", "idCard", "410101199606060066");
        assertEquals("周电工", Store.text(saved, "name"));
        assertEquals("3", Store.text(saved, "teamId"));
        assertEquals("电焊工", Store.text(saved, "positionWorktype"));
        assertEquals("安全生产考核合格证", Store.text(saved, "type"));
        shadowOf(list).receiveResult(adding, 1, null);
        waitFor(() -> texts(rows).contains("周电工"));

        ((EditText) list.findViewById(R.id.et_project)).setText("周");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> rows.getAdapter().getCount() == 3 && texts(rows).contains("周电工"));
    }

    @Test
    public void workerWithABadIdCardIsRefused() throws Exception {
        Activity form = fillWorker(Session.open(started(openMenu(200, 230), R.id.add)), "41010119960606");
        Session.click(form.findViewById(R.id.save_tv));
        waitFor(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertNull(Session.server().store.find("persons", "idCard", "41010119960606"));
    }

    @Test
    public void workerWithoutTeamIsNotSent() throws Exception {
        Activity form = Session.open(started(openMenu(200, 230), R.id.add));
        ((EditText) form.findViewById(R.id.name_ev)).setText("吴普工");
        Session.click(form.findViewById(R.id.team_rl));
        assertEquals("请先选择公司", ShadowToast.getTextOfLatestToast());
        for (Intent i = shadowOf(form).getNextStartedActivity(); i != null; i = shadowOf(form).getNextStartedActivity()) {
            assertFalse(String.valueOf(i.getComponent()).contains("TeamSelectListActivity"));
        }
        Session.click(form.findViewById(R.id.save_tv));
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void trailOfADayShowsItsSightings() throws Exception {
        Activity people = openMenu(200, 260);
        ListView rows = rowsOf(people, R.id.personnel_lv);
        waitFor(() -> texts(rows).contains("赵木工"));
        Activity trail = Session.open(clicked(people, rows, "赵木工"));
        waitFor(() -> "当天无足迹数据".equals(ShadowToast.getTextOfLatestToast()));
        Session.click(trail.findViewById(R.id.date_tv));
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        day.updateDate(2024, 4, 6);
        Session.click(day.getButton(DialogInterface.BUTTON_POSITIVE));
        final ViewGroup map = (ViewGroup) trail.findViewById(R.id.mc_map);
        waitFor(() -> map.getChildCount() == 4);
        Session.click(map.getChildAt(2));
        assertEquals("宏达劳务有限公司\n3号足迹\n2024-05-06 17:31:05\n", Session.texts(trail.findViewById(R.id.bottom_rl)));
    }

    @Test
    public void vehiclePassesOfAPickedRange() throws Exception {
        Activity cars = openMenu(280, 280);
        ListView rows = rowsOf(cars, R.id.data_lv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> !((PullToRefreshListView) cars.findViewById(R.id.data_lv)).isRefreshing());
        Session.click(cars.findViewById(R.id.start_time));
        turn(ShadowDialog.getLatestDialog(), 2024, 5, 1, 0, 0);
        Session.click(cars.findViewById(R.id.end_time));
        turn(ShadowDialog.getLatestDialog(), 2024, 5, 10, 23, 59);
        assertTrue(text(cars, R.id.start_time).startsWith("2024-05-01 00:00:"));
        Session.click(cars.findViewById(R.id.search_bt));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> texts(rows).contains("2024-05-06 18:20:00"));
        assertEquals(2, rows.getAdapter().getCount() - 2);
        assertFalse(texts(rows).contains("京B67890"));
    }

    @Test
    public void handlerPickerOffersTeamMembersButNotTheUser() throws Exception {
        Activity main = openMenu(280, 280);
        Intent intent = new Intent(main, com.teldero.zhihuichengjian.ui.PersonLiableListActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("unableUserId", "3");
        Activity picker = Session.open(intent);
        ListView rows = rowsOf(picker, R.id.personnel_lv);
        waitFor(() -> texts(rows).contains("李质检"));
        assertFalse(texts(rows).contains("张工"));
        assertFalse(texts(rows).contains("王安全"));
        rows.performItemClick(null, indexOf(rows, "李质检"), 0);
        Session.click(picker.findViewById(R.id.save_tv));
        User chosen = (User) shadowOf(picker).getResultIntent().getSerializableExtra("selectUser");
        assertEquals("5", chosen.getUserId());
    }

    // ---- going there as a user would ----

    interface Step {
        void on(Activity picker) throws Exception;
    }

    /** Logs in as the site user and opens menu id (under the home menu group, unless it is one). */
    private static Activity openMenu(int group, int id) throws Exception {
        Activity main = Session.open(Session.logIn(Session.start(), "xiangmu", "123456"));
        Activity at = main;
        ListView menu = (ListView) main.findViewById(R.id.menu_lv);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuBean) menu.getAdapter().getItem(i)).getId() == group) {
                menu.performItemClick(null, i, i);
            }
        }
        if (group != id) {
            at = Session.open(shadowOf(main).getNextStartedActivity());
            menu = (ListView) at.findViewById(R.id.menu_lv);
            for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                if (((MenuBean) menu.getAdapter().getItem(i)).getId() == id) {
                    menu.performItemClick(null, i, i);
                }
            }
        }
        return Session.open(shadowOf(at).getNextStartedActivity());
    }

    /** Fills the new-worker form, picking company, team, trade and certificate type. */
    private static Activity fillWorker(Activity form, String idCard) throws Exception {
        ((EditText) form.findViewById(R.id.name_ev)).setText("周电工");
        ((EditText) form.findViewById(R.id.idcard_ev)).setText(idCard);
        ((EditText) form.findViewById(R.id.mobile_ev)).setText("13900000066");
        pick(form, R.id.company_rl, (picker) -> {
            ListView companies = rowsOf(picker, R.id.company_lv);
            waitFor(() -> texts(companies).contains("宏达劳务有限公司"));
            companies.performItemClick(null, indexOf(companies, "宏达劳务有限公司"), 0);
            Session.click(picker.findViewById(R.id.submit));
        });
        pick(form, R.id.team_rl, (picker) -> recyclerRow(picker, "混凝土班").performClick());
        pick(form, R.id.position_rl, (picker) -> recyclerRow(picker, "电焊工").performClick());
        pick(form, R.id.card_type_rl, (picker) -> click((ListView) picker.findViewById(R.id.menu_lv), 1));
        return form;
    }

    /** Taps the view, opens the picker it starts, acts there and hands the picker's answer back. */
    private static void pick(Activity caller, int viewId, Step step) throws Exception {
        Intent intent = started(caller, viewId);
        Activity picker = Session.open(intent);
        step.on(picker);
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static Intent started(Activity activity, int viewId) {
        Session.click(activity.findViewById(viewId));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent clicked(Activity activity, ListView rows, String text) {
        rows.performItemClick(null, indexOf(rows, text), 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void click(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    private static ListView rowsOf(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    private static View recyclerRow(Activity picker, String text) throws Exception {
        final ViewGroup list = (ViewGroup) picker.findViewById(R.id.list_rv);
        waitFor(() -> list.getChildCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Session.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + Session.texts(list));
    }

    /** The texts the adapter's rows show, row by row. */
    private static String texts(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.append(Session.texts(adapter.getView(i, null, list))).append('|');
        }
        return out.toString();
    }

    private static int indexOf(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Session.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static View buttonOf(Dialog dialog, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((android.widget.TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError(text);
    }

    /** Turns the picker's wheels (year to minute) to the values by dragging, then confirms. */
    private static void turn(Dialog picker, int... values) {
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        int[] mins = {1970, 1, 1, 0, 0};
        for (int i = 0; i < values.length; i++) {
            View wheel = wheels.getChildAt(i);
            wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            float item = wheel.getMeasuredHeight() / 5f;
            drag(wheel, 100000);
            drag(wheel, -(values[i] - mins[i]) * item);
        }
        Session.click(buttonOf(picker, "确定"));
    }

    private static void drag(View wheel, float dy) {
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, dy, 0));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        Session.waitUntil(condition);
    }
}
