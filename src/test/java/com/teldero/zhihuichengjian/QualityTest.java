/*
 * Drives the quality and safety screens under Robolectric against the in-process server, asserting
 * on what its Store holds. It covers quality, safety and on-site checks that are saved and
 * reopened read-only, daily logs and issues sent to rectification, accidents, the rectify and
 * recheck loop, measurements with counts per point, and drills and trainings. Most add forms are
 * built through an ActivityController, so the location and item pickers can hand their answers
 * back with newIntent. The list's result is then handed back by hand through callOnActivityResult
 * or receiveResult. save and the first openRow tie a form to its list row by the orderNo the store
 * assigned. Waits poll because lists, trees and badges load asynchronously.
 */
package com.teldero.zhihuichengjian;

import static com.teldero.zhihuichengjian.Session.assertNotSent;
import static com.teldero.zhihuichengjian.Session.call;
import static com.teldero.zhihuichengjian.Session.choosePerson;
import static com.teldero.zhihuichengjian.Session.listsUnder;
import static com.teldero.zhihuichengjian.Session.openModule;
import static com.teldero.zhihuichengjian.Session.pickPerson;
import static com.teldero.zhihuichengjian.Session.rowTexts;
import static com.teldero.zhihuichengjian.Session.rowsOf;
import static com.teldero.zhihuichengjian.Session.showing;
import static com.teldero.zhihuichengjian.Session.started;
import static com.teldero.zhihuichengjian.Session.startedFromRow;
import static com.teldero.zhihuichengjian.Session.tapText;
import static com.teldero.zhihuichengjian.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldero.zhihuichengjian.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import server.Store;

/** Quality and safety: checks, accidents, rectification, measurement and training, from the site user's home menu. */
@RunWith(RobolectricTestRunner.class)
public class QualityTest {

    @Test
    public void qualityCheckIsSavedListedAndShownReadOnly() throws Exception {
        Activity list = openModule(300, 310);
        // The seeded check is awaited so the list is loaded before the add.
        Session.rowsShowing(list, R.id.quality_lv, "JC20250521");
        // add also returns the request code the list used, which save later needs.
        IntentForResult adding = add(list);
        ActivityController<Activity> form = form(adding.intent);
        // Point 1 of the first item is picked.
        fillCheck(form, 1, "钢筋间距合格");
        Session.click(form.get().findViewById(R.id.quality_pass));
        JsonObject saved = save(list, adding, form.get(), "钢筋间距合格");
        // itemsId p112 and the second floor show that the second location pick replaced the first.
        assertEquals("p112", Store.text(saved, "itemsId"));
        assertEquals("1号楼-2层", Store.text(saved, "projectStructureName"));
        assertEquals("5", Store.text(saved, "contactId"));
        assertEquals("1", Store.text(saved, "status"));
        Activity view = openRow(list, saved, "钢筋间距", "1号楼-2层");
        // The read-only view shows the liable person's name and hides the completion time.
        assertEquals("李质检", ((TextView) view.findViewById(R.id.contacts_tv)).getText().toString());
        assertFalse(view.findViewById(R.id.complete_time_tv).isShown());
    }

    @Test
    public void onSiteCheckIsSavedAndOpensFromItsList() throws Exception {
        // On-site checks are reached through 1500 and 1510 and pick point 0. They are stored with
        // site and type both 1.
        Activity list = openModule(1500, 1510);
        IntentForResult adding = add(list);
        ActivityController<Activity> form = form(adding.intent);
        fillCheck(form, 0, "现场钢筋合格");
        JsonObject saved = save(list, adding, form.get(), "现场钢筋合格");
        assertEquals("1", Store.text(saved, "site"));
        assertEquals("1", Store.text(saved, "type"));
        openRow(list, saved, "钢筋规格", "1号楼-2层");
    }

    @Test
    public void checkWithoutItemsIsNotSent() throws Exception {
        Activity form = Session.newRecord(300, 310);
        // Counted before the refused save, so assertNotSent can show that no inspection was added.
        int before = Session.rowCount("inspections");
        ((EditText) form.findViewById(R.id.test_result_etv)).setText("合格");
        Session.assertRefused(form, R.id.save_test, "请选择检查项目");
        assertNotSent(form, "inspections", before);
    }

    @Test
    public void safetyCheckIsSavedListedAndShownReadOnly() throws Exception {
        Activity list = openModule(400, 410);
        IntentForResult adding = add(list);
        ActivityController<Activity> form = form(adding.intent);
        Activity check = form.get();
        // pickFoundation sets the location, which the reopened row shows as 2号楼-基础.
        Session.pickFoundation(form);
        TextView company = (TextView) check.findViewById(R.id.company_tv);
        // The company field fills in after the location pick, and the test waits for it before
        // going on.
        waitUntil(() -> "示例建设集团".equals(company.getText().toString()));
        pickItems(form, 0);
        ((EditText) check.findViewById(R.id.result_etv)).setText("立杆间距合格");
        Session.tap(check.findViewById(R.id.security_pass));
        pickPerson(check, R.id.contacts_tv, "王安全");
        JsonObject saved = save(list, adding, check, "立杆间距合格");
        assertEquals("2", Store.text(saved, "type"));
        // Point 0 of the first safety item is stored as itemsId p211, and safety checks as type 2.
        assertEquals("p211", Store.text(saved, "itemsId"));
        Activity view = openRow(list, saved, "立杆间距", "2号楼-基础");
        // On the read-only view, tapping another result does not move the choice: the pass button
        // stays checked and the result reads 通过.
        Session.tap(view.findViewById(R.id.security_warning));
        assertTrue(((RadioButton) view.findViewById(R.id.security_pass)).isChecked());
        assertEquals("通过", Session.text(view, R.id.result_tv));
        assertFalse(view.findViewById(R.id.complete_time_tv).isShown());
    }

    @Test
    public void dailyLogWithRectificationIsSavedAndClosedInSafetyRectification() throws Exception {
        Activity list = openModule(400, 460);
        IntentForResult adding = add(list);
        ActivityController<Activity> form = form(adding.intent);
        Activity log = form.get();
        fillIssue(form, "漏电保护失效", "王安全");
        Session.tap(log.findViewById(R.id.security_rectification));
        // The month is zero-based, so 5 means June. The date is stored as 2025-6-30, without zero
        // padding.
        tapDate(log.findViewById(R.id.complete_time_tv), 2025, 5, 30);
        JsonObject saved = save(list, adding, log, "漏电保护失效");
        assertEquals("3", Store.text(saved, "type"));
        // Choosing rectification stores correctiveStatus 1 with the completion date.
        assertEquals("1", Store.text(saved, "correctiveStatus"));
        assertEquals("2025-6-30", Store.text(saved, "correctiveCompletionDate"));
        assertEquals("1号楼-2层", Store.text(saved, "projectStructureName"));
        openRow(list, saved, "漏电保护", "1号楼-2层");

        // The log's rectification is the safety rectification's (430): its message opens that screen,
        // the liable person rectifies, the creator rechecks it to done.
        assertEquals("2", Store.text(Session.server().store.find("messages", "billId", Store.text(saved, "id")), "type"));
        String orderNo = Store.text(saved, "orderNo");
        // Opens entry 430 under 400 from the home screen reached by the "anquan" key.
        Activity toRectify = Session.open(Session.menuEntry(Session.open(Session.menuEntry(Session.home("anquan"), 400)), 430));
        // Page 0 of the rectification pager lists records to rectify, and page 1 lists records to
        // recheck.
        Activity step = Session.open(openRow(toRectify, orderNo, 0));
        waitUntil(() -> "安全整改详情".equals(Session.text(step, R.id.tv_title_name)) && step.findViewById(R.id.save_test).isShown());
        Session.submit(step, R.id.save_test);
        // The recheck is reached through openModule, and the save button is awaited before the
        // pass result is chosen.
        Activity recheck = Session.open(openRow(openModule(400, 430), orderNo, 1));
        waitUntil(() -> recheck.findViewById(R.id.save_test).isShown());
        Session.click(recheck.findViewById(R.id.pass));
        Session.submit(recheck, R.id.save_test);
        // The rechecked log is expected to read correctiveStatus 4.
        assertEquals("4", Store.text(saved, "correctiveStatus"));
    }

    @Test
    public void qualityAndSafetyIssuesAreSavedForRectification() throws Exception {
        Activity home = Session.home("xiangmu");
        // Each row holds the menu, the entry and the expected stored type: 350 under 300 saves
        // type 1, and 470 under 400 saves type 3.
        int[][] menus = {{300, 350, 1}, {400, 470, 3}};
        for (int[] menu : menus) {
            Activity list = Session.open(Session.menuEntry(Session.open(Session.menuEntry(home, menu[0])), menu[1]));
            IntentForResult adding = add(list);
            ActivityController<Activity> form = form(adding.intent);
            // The result text is built from the entry code, for example 问题350, and is also how
            // save finds the stored record.
            fillIssue(form, "问题" + menu[1], "王安全");
            JsonObject saved = save(list, adding, form.get(), "问题" + menu[1]);
            assertEquals(String.valueOf(menu[2]), Store.text(saved, "type"));
            // Issues are stored with status 3 and correctiveStatus 1.
            assertEquals("3", Store.text(saved, "status"));
            assertEquals("1", Store.text(saved, "correctiveStatus"));
            openRow(list, saved, "1号楼-2层");
        }
    }

    @Test
    public void safetyAccidentIsReportedWithItsInjured() throws Exception {
        Activity list = openModule(400, 420);
        // The seeded accident row is awaited before the add.
        ListView rows = Session.rowsShowing(list, R.id.quality_lv, "王安全");
        Activity form = Session.open(started(list, R.id.add));
        ((EditText) form.findViewById(R.id.test_project_etv)).setText("脚手架坠物砸伤");
        ((EditText) form.findViewById(R.id.test_result_etv)).setText("送医救治");
        // R.id.serious is chosen as the severity, and the saved accident holds status 2 and type
        // 2.
        Session.click(form.findViewById(R.id.serious));
        pickPerson(form, R.id.contacts_tv, "王安全");
        // The injured person is added through the strip's add tile, and the saved injuredPersons
        // text must name them.
        addPerson(form, R.id.injured_person_rv, "李质检");
        Session.submit(form, R.id.save_test);
        JsonObject saved = Session.server().store.find("accidents", "items", "脚手架坠物砸伤");
        assertEquals("2", Store.text(saved, "status"));
        assertEquals("2", Store.text(saved, "type"));
        assertTrue(Store.text(saved, "injuredPersons").contains("李质检"));
    }

    @Test
    public void rectificationGoesThroughRecheckToDone() throws Exception {
        Activity list = openModule(300, 330);
        TextView waiting = (TextView) list.findViewById(R.id.daizhenggai_tv);
        TextView rechecks = (TextView) list.findViewById(R.id.daifujian_tv);
        // Exactly one record waits to be rectified, so the badge must read 1 and be shown.
        waitUntil(() -> "1".equals(waiting.getText().toString()) && waiting.isShown());
        Intent open = openRow(list, "JC20250522", 0);
        Activity step = Session.open(open);
        waitUntil(() -> !showing(step, "钢筋间距").isEmpty());
        // The rectify step offers save but no pass choice.
        assertTrue(step.findViewById(R.id.save_test).isShown());
        assertFalse(step.findViewById(R.id.pass).isShown());
        // Tapping the info header folds it and hides the state row.
        Session.tap(step.findViewById(R.id.info_rl));
        assertFalse(step.findViewById(R.id.state_tv).isShown());
        // Session.picture provides the named picture, and addPicture attaches it to the step.
        Session.picture("rebar.jpg");
        Session.addPicture(step);
        EditText remark = (EditText) step.findViewById(R.id.correct_remark_etv);
        // The remark is tapped before typing, as a user would do.
        Session.tap(remark);
        remark.setText("间距已按图纸调整");
        Session.submit(step, R.id.save_test);
        // After rectifying, q2 holds correctiveStatus 2, and the new process record keeps the one
        // picture.
        assertEquals("2", Store.text(Session.server().store.find("inspections", "id", "q2"), "correctiveStatus"));
        JsonObject done = Session.server().store.find("correctiveProcesses", "remark", "间距已按图纸调整");
        assertEquals(1, done.getAsJsonArray("picList").size());
        shadowOf(list).receiveResult(open, shadowOf(step).getResultCode(), null);
        // The badges move on: the recheck badge reads 1 and the waiting badge is hidden.
        waitUntil(() -> "1".equals(rechecks.getText().toString()) && !waiting.isShown());

        Intent again = openRow(list, "JC20250522", 1);
        Activity recheck = Session.open(again);
        ViewGroup history = (ViewGroup) recheck.findViewById(R.id.histroy_ll);
        // The history entries carry a delete icon, which stays hidden on the recheck step.
        waitUntil(() -> history.findViewById(R.id.del_iv) != null);
        assertFalse(history.findViewById(R.id.del_iv).isShown());
        Session.tap(recheck.findViewById(R.id.pass));
        Session.submit(recheck, R.id.save_test);
        // A passed recheck leaves q2 at correctiveStatus 4 with three process records.
        assertEquals("4", Store.text(Session.server().store.find("inspections", "id", "q2"), "correctiveStatus"));
        assertEquals(3, Session.server().store.where("correctiveProcesses", call("inspectionId", "q2"), "inspectionId").size());
        // Result code 1001 is handed back under the intent that opened the recheck.
        shadowOf(list).receiveResult(again, 1001, null);
        waitUntil(() -> !rechecks.isShown());
    }

    @Test
    public void safetyRecheckThatFailsGoesBackToRectify() throws Exception {
        Activity list = openModule(400, 430);
        TextView failed = (TextView) list.findViewById(R.id.nopass_tv);
        Intent open = openRow(list, "JC20250523", 1);
        Activity recheck = Session.open(open);
        // Waits until the recheck screen shows its 提交复检 text.
        waitUntil(() -> !showing(recheck, "提交复检").isEmpty());
        Session.picture("crack.jpg");
        Session.addPicture(recheck);
        // Saving without a result is refused with a toast, and no loading dialog is left showing.
        Session.click(recheck.findViewById(R.id.save_test));
        waitUntil(() -> "请选择处理结果".equals(ShadowToast.getTextOfLatestToast()));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading == null || !loading.isShowing());
        // Choosing notpass sends q3 back to correctiveStatus 3, and the list's failed badge then
        // reads 1.
        Session.click(recheck.findViewById(R.id.notpass));
        Session.submit(recheck, R.id.save_test);
        assertEquals("3", Store.text(Session.server().store.find("inspections", "id", "q3"), "correctiveStatus"));
        shadowOf(list).receiveResult(open, 1001, null);
        waitUntil(() -> "1".equals(failed.getText().toString()) && failed.isShown());
    }

    @Test
    public void measurementIsSavedWithItsPoints() throws Exception {
        Activity list = openModule(300, 340);
        Activity form = Session.open(started(list, R.id.add_tv));
        ListView points = (ListView) form.findViewById(R.id.measure_point_lv);
        // The form lists two measure points.
        waitUntil(() -> points.getChildCount() == 2);
        TextView link = (TextView) points.getChildAt(0).findViewById(R.id.position_standard_tv);
        assertEquals("检查标准", link.getText().toString());
        Session.click(link);
        // The standard link opens a web page. The file named by the last path segment of its URL
        // is read from the assets and must define setStandard.
        WebViewActivity page = Session.open(shadowOf(form).getNextStartedActivity());
        WebView web = (WebView) page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        try (Scanner in = new Scanner(page.getAssets().open(url.substring(url.lastIndexOf('/') + 1)), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("function setStandard(s)"));
        }
        // Once the page has finished, the point's standard is pushed into it as a javaScript: URL
        // calling setStandard.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals("javaScript:setStandard('5$尺量$±5mm')", shadowOf(web).getLastLoadedUrl());
        // Each of the two points gets 10 measured and 9 passed, so the record stores 20 in all and
        // 18 passed.
        fillPoints(points, "10", "9");
        // Month 4 is May, so the date is stored as 2025-5-20.
        tapDate(form.findViewById(R.id.date_tv), 2025, 4, 20);
        pickPerson(form, R.id.person_liable_tv, "李质检");
        Session.submit(form, R.id.submit_tv);
        JsonObject saved = Session.server().store.find("measures", "totalQty", "20");
        assertEquals("18", Store.text(saved, "passQty"));
        assertEquals("2025-5-20", Store.text(saved, "inspectDate"));
        assertEquals("5", Store.text(saved, "contactId"));
    }

    @Test
    public void measurementWithMorePassedThanMeasuredIsRefused() throws Exception {
        Activity form = Session.open(started(openModule(300, 340), R.id.add_tv));
        int before = Session.rowCount("measures");
        ListView points = (ListView) form.findViewById(R.id.measure_point_lv);
        waitUntil(() -> points.getChildCount() == 2);
        // 6 passed out of 5 measured is refused with a toast. No row is added and the form stays
        // open.
        fillPoints(points, "5", "6");
        pickPerson(form, R.id.person_liable_tv, "李质检");
        Session.click(form.findViewById(R.id.submit_tv));
        waitUntil(() -> "合格数不能大于实测数".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, Session.rowCount("measures"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void drillIsSavedWithItsParticipants() throws Exception {
        Activity list = openModule(400, 450);
        ListView rows = Session.rowsShowing(list, R.id.safety_lv, "消防疏散演习");
        Intent adding = started(list, R.id.add);
        Activity form = Session.open(adding);
        ((EditText) form.findViewById(R.id.theme_etv)).setText("防汛应急演习");
        ((EditText) form.findViewById(R.id.address_etv)).setText("基坑");
        // Each time field opens two dialogs in turn, and each is confirmed with its positive
        // button.
        for (int id : new int[]{R.id.starttime_tv, R.id.endtime_etv}) {
            Session.tap(form.findViewById(id));
            confirm(ShadowDialog.getLatestDialog());
            confirm(ShadowDialog.getLatestDialog());
        }
        addPerson(form, R.id.join_person_rv, "李质检");
        Session.submit(form, R.id.save_test);
        JsonObject saved = Session.server().store.find("safeStudies", "theme", "防汛应急演习");
        // Drills are stored with type 2, and personList must name the added participant.
        assertEquals("2", Store.text(saved, "type"));
        assertTrue(Store.text(saved, "personList").contains("李质检"));
        // Result code 1 is handed back, and the new drill must then show in the list.
        shadowOf(list).receiveResult(adding, 1, null);
        waitUntil(() -> rowTexts(rows).contains("防汛应急演习"));
    }

    @Test
    public void trainingNeedsItsLecturer() throws Exception {
        Activity list = openModule(400, 440);
        Session.rowsShowing(list, R.id.safety_lv, "高处作业安全培训");
        Activity form = Session.open(started(list, R.id.add));
        ((EditText) form.findViewById(R.id.theme_etv)).setText("塔吊安全培训");
        ((EditText) form.findViewById(R.id.address_etv)).setText("项目部");
        for (int id : new int[]{R.id.starttime_tv, R.id.endtime_etv}) {
            Session.click(form.findViewById(id));
            confirm(ShadowDialog.getLatestDialog());
            confirm(ShadowDialog.getLatestDialog());
        }
        int before = Session.rowCount("safeStudies");
        // The save is refused until the lecturer is filled. After that, trainings are stored with
        // type 1 and the lecturer as contactPerson.
        Session.assertRefused(form, R.id.save_test, "请填写讲师姓名");
        assertNotSent(form, "safeStudies", before);
        ((EditText) form.findViewById(R.id.lecturer_etv)).setText("王安全");
        Session.submit(form, R.id.save_test);
        JsonObject saved = Session.server().store.find("safeStudies", "theme", "塔吊安全培训");
        assertEquals("1", Store.text(saved, "type"));
        assertEquals("王安全", Store.text(saved, "contactPerson"));
    }

    /** Taps the list's add; returns what it started, with the request code. */
    private static IntentForResult add(Activity list) {
        Session.click(list.findViewById(R.id.add));
        return shadowOf(list).getNextStartedActivityForResult();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> form(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component, so any add screen can be built
        // through a controller. setup runs the activity through create, start and resume.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /** Picks 1号楼-1层, then again (a second pick replaces the first) 1号楼-2层, in the location tree behind the view. */
    private static void pickFloor(ActivityController<Activity> form, int viewId) throws Exception {
        for (String floor : new String[]{"1号楼-1层", "1号楼-2层"}) {
            Activity where = Session.open(started(form.get(), viewId));
            waitUntil(() -> !showing(where, "1号楼").isEmpty());
            tapText(where, "1号楼");
            tapText(where, floor);
            // The pick is carried back in the intent the location screen's save button started.
            form.newIntent(started(where, R.id.save_tv));
        }
    }

    /** Ticks the first item of the form's check items, then its point at the index, and hands them to the form. */
    private static void pickItems(ActivityController<Activity> form, int point) throws Exception {
        Activity items = Session.open(started(form.get(), R.id.test_project_tv));
        ListView second = (ListView) items.findViewById(R.id.second_lv);
        // Waits until the second-level list has rows, then clicks its first row.
        waitUntil(() -> second.getAdapter() != null && second.getAdapter().getCount() > 0);
        second.performItemClick(null, 0, 0);
        Activity points = Session.open(started(items, R.id.submit));
        ExpandableListView tree = (ExpandableListView) points.findViewById(R.id.results_lv);
        waitUntil(() -> tree.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = tree.getExpandableListAdapter();
        // The point tiles sit in third_ll of the first group's first child view, and the tile at
        // the given index is clicked.
        ViewGroup leaves = (ViewGroup) adapter.getChildView(0, 0, false, null, tree).findViewById(R.id.third_ll);
        leaves.getChildAt(point).performClick();
        // The points screen's tv_detail starts the form again with the picks, and newIntent
        // delivers them to the existing form.
        form.newIntent(started(points, R.id.tv_detail));
    }

    /** Fills a quality or on-site check: location, the first item's point at the index, the result and 李质检 liable (no opinion). */
    private static void fillCheck(ActivityController<Activity> form, int point, String result) throws Exception {
        pickFloor(form, R.id.structure_tv);
        pickItems(form, point);
        ((EditText) form.get().findViewById(R.id.test_result_etv)).setText(result);
        pickPerson(form.get(), R.id.contacts_tv, "李质检");
    }

    /** Fills a safety log or issue form: location, first item and point, the result and the liable person. */
    private static void fillIssue(ActivityController<Activity> form, String result, String liable) throws Exception {
        pickFloor(form, R.id.check_point_tv);
        pickItems(form, 0);
        ((EditText) form.get().findViewById(R.id.result_etv)).setText(result);
        pickPerson(form.get(), R.id.person_liable_tv, liable);
    }

    /** Saves the form; hands its result to the list, waits for the list to show the stored row and returns it. */
    private static JsonObject save(Activity list, IntentForResult adding, Activity form, String result) throws Exception {
        Session.submit(form, R.id.save_test);
        // The inspection is found by its result text. The list's result is handed back under the
        // request code the add used.
        JsonObject saved = Session.server().store.find("inspections", "results", result);
        shadowOf(list).callOnActivityResult(adding.requestCode, shadowOf(form).getResultCode(), null);
        // Waits until the list shows the stored orderNo.
        waitUntil(() -> rowTexts(rowsOf(list, R.id.quality_lv)).contains(Store.text(saved, "orderNo")));
        return saved;
    }

    /** Opens the list's row of the record; waits until it shows the texts, read-only. */
    private static Activity openRow(Activity list, JsonObject saved, String... texts) throws Exception {
        // The row is found by the orderNo, and the view must have no save button, which marks it
        // read-only.
        Activity view = Session.open(startedFromRow(list, rowsOf(list, R.id.quality_lv), Store.text(saved, "orderNo")));
        for (String text : texts) {
            waitUntil(() -> !showing(view, text).isEmpty());
        }
        assertEquals(View.GONE, view.findViewById(R.id.save_test).getVisibility());
        return view;
    }

    private static void fillPoints(ListView points, String total, String passed) {
        // Every point row the list has built as a child gets the same measured and passed counts.
        for (int i = 0; i < points.getChildCount(); i++) {
            ((EditText) points.getChildAt(i).findViewById(R.id.checked_count_etv)).setText(total);
            ((EditText) points.getChildAt(i).findViewById(R.id.passed_count_etv)).setText(passed);
        }
    }

    /** Taps the rectification row showing the order number on the built page; returns what it started. */
    private static Intent openRow(Activity host, String orderNo, int page) throws Exception {
        List<ListView> lists = new ArrayList<>();
        // The pager's lists are gathered again on each poll, until the page index exists and that
        // page shows the order number.
        waitUntil(() -> {
            lists.clear();
            lists.addAll(listsUnder(host.findViewById(R.id.rectification_vp)));
            return lists.size() > page && rowTexts(lists.get(page)).contains(orderNo);
        });
        return startedFromRow(host, lists.get(page), orderNo);
    }

    /** Taps the "add" tile of a person strip, picks the person and hands the answer back, both intents parceled. */
    private static void addPerson(Activity form, int stripId, String name) throws Exception {
        ViewGroup strip = (ViewGroup) form.findViewById(stripId);
        waitUntil(() -> strip.getChildCount() > 0);
        // Child 0 of the strip holds the add tile.
        strip.getChildAt(0).findViewById(R.id.item_imageview).performClick();
        Intent people = parceled(shadowOf(form).getNextStartedActivity());
        Activity picker = Session.open(people);
        choosePerson(picker, name);
        // The picker's result intent is parceled too, so the form reads its own copy of the
        // extras.
        shadowOf(form).receiveResult(people, shadowOf(picker).getResultCode(), parceled(shadowOf(picker).getResultIntent()));
    }

    /** The intent as the system hands it over: its extras copied, not shared with the sender. */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // Writes the intent, rewinds to position 0 and reads a new Intent back. The parcel is
        // recycled once it is read.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Taps the date view as a user does and sets the date dialog it opens (month from 0) to the day. */
    private static void tapDate(View view, int year, int month, int day) {
        Session.tap(view);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, and the positive button applies the date.
        dialog.updateDate(year, month, day);
        Session.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void confirm(Dialog dialog) {
        // Presses the positive button of the given dialog, which is cast to AlertDialog.
        Session.click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
