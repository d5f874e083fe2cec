package com.teldero.zhihuichengjian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldero.zhihuichengjian.bean.MenuBean;
import com.teldero.zhihuichengjian.ui.quality.QualityTestActivity;
import com.teldero.zhihuichengjian.ui.security.SecurityTestActivity;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Store;

/** Quality and safety: checks, accidents, rectification, measurement and training, from the site user's home menu. */
@RunWith(RobolectricTestRunner.class)
public class QualityTest {

    @Test
    public void qualityCheckIsSavedListedAndShownReadOnly() throws Exception {
        Activity list = openMenu(300, 310);
        ListView rows = rowsOf(list, R.id.quality_lv);
        waitFor(() -> texts(rows).contains("JC20250521"));
        Intent adding = started(list, R.id.add);
        ActivityController<QualityTestActivity> form = Robolectric.buildActivity(QualityTestActivity.class, adding).setup();
        QualityTestActivity check = form.get();

        Activity where = Session.open(started(check, R.id.structure_tv));
        waitFor(() -> !found(where, "1号楼").isEmpty());
        tap(where, "1号楼");
        tap(where, "1号楼-2层");
        form.newIntent(started(where, R.id.save_tv));

        Activity items = Session.open(started(check, R.id.test_project_tv));
        ListView second = (ListView) items.findViewById(R.id.second_lv);
        waitFor(() -> second.getAdapter() != null && second.getAdapter().getCount() == 2);
        second.performItemClick(null, 0, 0);
        Activity points = Session.open(started(items, R.id.submit));
        ExpandableListView tree = (ExpandableListView) points.findViewById(R.id.results_lv);
        waitFor(() -> tree.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = tree.getExpandableListAdapter();
        ViewGroup leaves = (ViewGroup) adapter.getChildView(0, 0, false, null, tree).findViewById(R.id.third_ll);
        leaves.getChildAt(1).performClick();
        form.newIntent(started(points, R.id.tv_detail));

        ((EditText) check.findViewById(R.id.test_result_etv)).setText("钢筋间距合格");
        click(check, R.id.quality_pass);
        pickPerson(check, R.id.contacts_tv, "李质检");
        click(check, R.id.save_test);
        waitFor(check::isFinishing);

        JsonObject saved = Session.server().store.find("inspections", "results", "钢筋间距合格");
        assertEquals("p112", Store.text(saved, "itemsId"));
        assertEquals("1号楼-2层", Store.text(saved, "projectStructureName"));
        assertEquals("5", Store.text(saved, "contactId"));
        assertEquals("1", Store.text(saved, "status"));
        ((PullToRefreshListView) list.findViewById(R.id.quality_lv)).setRefreshing();
        waitFor(() -> texts(rows).contains(Store.text(saved, "orderNo")));

        rows.performItemClick(null, indexOf(rows, Store.text(saved, "orderNo")), 0);
        Activity view = Session.open(next(list));
        waitFor(() -> !found(view, "钢筋间距").isEmpty() && !found(view, "1号楼-2层").isEmpty());
        assertEquals(View.GONE, view.findViewById(R.id.save_test).getVisibility());
        assertEquals("李质检", ((TextView) view.findViewById(R.id.contacts_tv)).getText().toString());
    }

    @Test
    public void checkWithoutItemsIsNotSent() throws Exception {
        Activity form = Session.open(started(openMenu(300, 310), R.id.add));
        int before = Session.server().store.rows("inspections").size();
        ((EditText) form.findViewById(R.id.test_result_etv)).setText("合格");
        click(form, R.id.save_test);
        assertEquals("请选择检查项目", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, Session.server().store.rows("inspections").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void safetyCheckLocationBringsItsCompany() throws Exception {
        Intent adding = started(openMenu(400, 410), R.id.add);
        ActivityController<SecurityTestActivity> form = Robolectric.buildActivity(SecurityTestActivity.class, adding).setup();
        Activity top = Session.open(started(form.get(), R.id.structure_tv));
        ListView nodes = (ListView) top.findViewById(R.id.structure_lv);
        waitFor(() -> nodes.getAdapter() != null && texts(nodes).contains("2号楼"));
        nodes.performItemClick(null, indexOf(nodes, "2号楼"), 0);
        Activity floor = Session.open(next(top));
        ListView leaves = (ListView) floor.findViewById(R.id.structure_lv);
        leaves.performItemClick(null, indexOf(leaves, "2号楼-基础"), 0);
        form.newIntent(started(floor, R.id.save_tv));
        TextView company = (TextView) form.get().findViewById(R.id.company_tv);
        waitFor(() -> "示例建设集团".equals(company.getText().toString()));
        assertEquals("2号楼-基础", ((TextView) form.get().findViewById(R.id.structure_tv)).getText().toString());
    }

    @Test
    public void safetyAccidentIsReportedWithItsInjured() throws Exception {
        Activity list = openMenu(400, 420);
        ListView rows = rowsOf(list, R.id.quality_lv);
        waitFor(() -> texts(rows).contains("王安全"));
        Activity form = Session.open(started(list, R.id.add));
        ((EditText) form.findViewById(R.id.test_project_etv)).setText("脚手架坠物砸伤");
        ((EditText) form.findViewById(R.id.test_result_etv)).setText("送医救治");
        click(form, R.id.serious);
        pickPerson(form, R.id.contacts_tv, "王安全");
        Intent people = parceled(clickedRow(form, R.id.injured_person_rv));
        Activity picker = Session.open(people);
        ListView persons = rowsOf(picker, R.id.personnel_lv);
        waitFor(() -> texts(persons).contains("李质检"));
        persons.performItemClick(null, indexOf(persons, "李质检"), 0);
        click(picker, R.id.save_tv);
        shadowOf(form).receiveResult(people, shadowOf(picker).getResultCode(), parceled(shadowOf(picker).getResultIntent()));
        click(form, R.id.save_test);
        waitFor(form::isFinishing);
        JsonObject saved = Session.server().store.find("accidents", "items", "脚手架坠物砸伤");
        assertEquals("2", Store.text(saved, "status"));
        assertEquals("2", Store.text(saved, "type"));
        assertTrue(Store.text(saved, "injuredPersons").contains("李质检"));
    }

    @Test
    public void rectificationGoesThroughRecheckToDone() throws Exception {
        Activity list = openMenu(300, 330);
        TextView waiting = (TextView) list.findViewById(R.id.daizhenggai_tv);
        TextView rechecks = (TextView) list.findViewById(R.id.daifujian_tv);
        waitFor(() -> "1".equals(waiting.getText().toString()) && waiting.isShown());
        Intent open = openRow(list, "JC20250522", 0);
        Activity step = Session.open(open);
        waitFor(() -> !found(step, "钢筋间距").isEmpty());
        click(step, R.id.save_test);
        waitFor(step::isFinishing);
        assertEquals("2", Store.text(Session.server().store.find("inspections", "id", "q2"), "correctiveStatus"));
        shadowOf(list).receiveResult(open, shadowOf(step).getResultCode(), null);
        waitFor(() -> "1".equals(rechecks.getText().toString()) && !waiting.isShown());

        Intent again = openRow(list, "JC20250522", 1);
        Activity recheck = Session.open(again);
        click(recheck, R.id.pass);
        click(recheck, R.id.save_test);
        waitFor(recheck::isFinishing);
        assertEquals("4", Store.text(Session.server().store.find("inspections", "id", "q2"), "correctiveStatus"));
        assertEquals(3, Session.server().store.where("correctiveProcesses", call("inspectionId", "q2"), "inspectionId").size());
        shadowOf(list).receiveResult(again, 1001, null);
        waitFor(() -> !rechecks.isShown());
    }

    @Test
    public void measurementIsSavedWithItsPoints() throws Exception {
        Activity list = openMenu(300, 340);
        Activity form = Session.open(started(list, R.id.add_tv));
        ListView points = (ListView) form.findViewById(R.id.measure_point_lv);
        waitFor(() -> points.getChildCount() == 2);
        fillPoints(points, "10", "9");
        pickPerson(form, R.id.person_liable_tv, "李质检");
        click(form, R.id.submit_tv);
        waitFor(form::isFinishing);
        JsonObject saved = Session.server().store.find("measures", "totalQty", "20");
        assertEquals("18", Store.text(saved, "passQty"));
        assertEquals("5", Store.text(saved, "contactId"));
    }

    @Test
    public void measurementWithMorePassedThanMeasuredIsRefused() throws Exception {
        Activity form = Session.open(started(openMenu(300, 340), R.id.add_tv));
        int before = Session.server().store.rows("measures").size();
        ListView points = (ListView) form.findViewById(R.id.measure_point_lv);
        waitFor(() -> points.getChildCount() == 2);
        fillPoints(points, "5", "6");
        pickPerson(form, R.id.person_liable_tv, "李质检");
        click(form, R.id.submit_tv);
        waitFor(() -> "合格数不能大于实测数".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, Session.server().store.rows("measures").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void drillIsSavedWithItsParticipants() throws Exception {
        Activity list = openMenu(400, 450);
        ListView rows = rowsOf(list, R.id.safety_lv);
        waitFor(() -> texts(rows).contains("消防疏散演习"));
        Intent adding = started(list, R.id.add);
        Activity form = Session.open(adding);
        ((EditText) form.findViewById(R.id.theme_etv)).setText("防汛应急演习");
        ((EditText) form.findViewById(R.id.address_etv)).setText("基坑");
        for (int id : new int[]{R.id.starttime_tv, R.id.endtime_etv}) {
            click(form, id);
            confirm(ShadowDialog.getLatestDialog());
            confirm(ShadowDialog.getLatestDialog());
        }
        Intent people = parceled(clickedRow(form, R.id.join_person_rv));
        Activity picker = Session.open(people);
        ListView persons = rowsOf(picker, R.id.personnel_lv);
        waitFor(() -> texts(persons).contains("李质检"));
        persons.performItemClick(null, indexOf(persons, "李质检"), 0);
        click(picker, R.id.save_tv);
        shadowOf(form).receiveResult(people, shadowOf(picker).getResultCode(), parceled(shadowOf(picker).getResultIntent()));
        click(form, R.id.save_test);
        waitFor(form::isFinishing);
        JsonObject saved = Session.server().store.find("safeStudies", "theme", "防汛应急演习");
        assertEquals("2", Store.text(saved, "type"));
        assertTrue(Store.text(saved, "personList").contains("李质检"));
        shadowOf(list).receiveResult(adding, 1, null);
        waitFor(() -> texts(rows).contains("防汛应急演习"));
    }

    private static Activity openMenu(int group, int id) throws Exception {
        Activity main = Session.open(Session.logIn(Session.start(), "xiangmu", "123456"));
        ListView menu = (ListView) main.findViewById(R.id.menu_lv);
        clickMenu(menu, group);
        Activity sub = Session.open(shadowOf(main).getNextStartedActivity());
        clickMenu((ListView) sub.findViewById(R.id.menu_lv), id);
        return Session.open(shadowOf(sub).getNextStartedActivity());
    }

    private static void clickMenu(ListView menu, int id) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuBean) menu.getAdapter().getItem(i)).getId() == id) {
                menu.performItemClick(null, i, i);
            }
        }
    }

    /** Opens the liable-person picker, chooses the person and hands the answer back. */
    private static void pickPerson(Activity form, int viewId, String name) throws Exception {
        Intent intent = started(form, viewId);
        Activity picker = Session.open(intent);
        ListView persons = rowsOf(picker, R.id.personnel_lv);
        waitFor(() -> texts(persons).contains(name));
        persons.performItemClick(null, indexOf(persons, name), 0);
        click(picker, R.id.save_tv);
        shadowOf(form).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void fillPoints(ListView points, String total, String passed) {
        for (int i = 0; i < points.getChildCount(); i++) {
            ((EditText) points.getChildAt(i).findViewById(R.id.checked_count_etv)).setText(total);
            ((EditText) points.getChildAt(i).findViewById(R.id.passed_count_etv)).setText(passed);
        }
    }

    /** Taps the rectification row showing the order number on any built page, returning what it started. */
    private static Intent openRow(Activity host, String orderNo, int page) throws Exception {
        List<View> lists = new ArrayList<>();
        waitFor(() -> {
            lists.clear();
            collect(host.findViewById(R.id.rectification_vp), lists);
            return lists.size() > page && texts((ListView) lists.get(page)).contains(orderNo);
        });
        ListView rows = (ListView) lists.get(page);
        rows.performItemClick(null, indexOf(rows, orderNo), 0);
        return next(host);
    }

    private static void collect(View view, List<View> lists) {
        if (view instanceof PullToRefreshListView) {
            lists.add(((PullToRefreshListView) view).getRefreshableView());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    /** Taps the first row of a person strip (the "add" tile) and returns what it started. */
    private static Intent clickedRow(Activity form, int id) throws Exception {
        ViewGroup strip = (ViewGroup) form.findViewById(id);
        waitFor(() -> strip.getChildCount() > 0);
        strip.getChildAt(0).findViewById(R.id.item_imageview).performClick();
        return next(form);
    }

    /** The intent as the system hands it over: its extras copied, not shared with the sender. */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> found(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        List<View> exact = new ArrayList<>();
        for (View v : views) {
            if (text.equals(((TextView) v).getText().toString())) {
                exact.add(v);
            }
        }
        return exact;
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    private static void tap(Activity activity, String text) {
        View v = found(activity, text).get(0);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static Intent started(Activity activity, int viewId) {
        click(activity, viewId);
        return next(activity);
    }

    /** Taps a view once the previous tap's click guard (ButterKnife's) has been lifted. */
    private static void click(Activity activity, int viewId) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(viewId).performClick();
    }

    /** The next activity started by name (the queue is the app's; other starts are skipped). */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            System.out.println("skipped start: " + intent);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    private static ListView rowsOf(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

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

    private static server.BackendServer.Call call(String field, String value) {
        server.BackendServer.Call call = new server.BackendServer.Call();
        call.fields.addProperty(field, value);
        return call;
    }

    /** Like Session.waitUntil, but lets the clock run too (lists load from a delayed refresh). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        Session.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }
}
