/*
 * Drives the engineering screens end to end under Robolectric against an in-process server whose
 * Store each test reads back. Tasks go through create, accept, handle and check. Crane bookings go
 * through add, audit, handling and history. The schedule, structure and progress trees are
 * expanded and edited. Screens built on their own are not linked to the list that started them, so
 * each result is handed back by hand through receiveResult or a reflective onActivityResult call.
 * Waits poll until asynchronous loads show up. openBooking stores the started intent in the
 * booking field, and answer reuses it, so answer must follow the openBooking whose screen it
 * submits.
 */
package com.teldero.zhihuichengjian;

import static com.teldero.zhihuichengjian.Session.assertNotSent;
import static com.teldero.zhihuichengjian.Session.call;
import static com.teldero.zhihuichengjian.Session.choosePerson;
import static com.teldero.zhihuichengjian.Session.listsUnder;
import static com.teldero.zhihuichengjian.Session.openModule;
import static com.teldero.zhihuichengjian.Session.pick;
import static com.teldero.zhihuichengjian.Session.pickPerson;
import static com.teldero.zhihuichengjian.Session.rowIndex;
import static com.teldero.zhihuichengjian.Session.rowTexts;
import static com.teldero.zhihuichengjian.Session.rowsOf;
import static com.teldero.zhihuichengjian.Session.showing;
import static com.teldero.zhihuichengjian.Session.started;
import static com.teldero.zhihuichengjian.Session.tapText;
import static com.teldero.zhihuichengjian.Session.text;
import static com.teldero.zhihuichengjian.Session.waitAfter;
import static com.teldero.zhihuichengjian.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldero.zhihuichengjian.treeview.Node;
import com.teldero.zhihuichengjian.ui.engineering.reservation.AddReservationActivity;
import com.teldero.zhihuichengjian.ui.engineering.task.TaskCreateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/** Engineering: tasks, crane and hoist bookings, schedule plan, structure and progress, from the site user's home menu. */
@RunWith(RobolectricTestRunner.class)
public class EngineeringTest {

    @Test
    public void taskIsCreatedAndListedAsPending() throws Exception {
        Activity list = openModule(800, 810);
        TextView pending = (TextView) list.findViewById(R.id.daishouli_tv);
        // Counts the stored tasks whose status field is 1 before anything is added, so the pending
        // badge can later be checked for a rise of exactly one.
        int before = Session.server().store.where("tasks", call("status", "1"), "status").size();
        Intent adding = started(list, R.id.add);
        // Built through a controller rather than Session.open so that each location pick below can
        // be fed back into this same form instance with newIntent.
        ActivityController<TaskCreateActivity> form = Robolectric.buildActivity(TaskCreateActivity.class, adding).setup();
        TaskCreateActivity create = form.get();
        // The examiner field is already filled when the form opens, before any pick is made.
        assertEquals("张工", text(create, R.id.examiner_tv));

        // Picks two floors in turn. The form must keep the second one, and the saved
        // scheduledPlanName of 1号楼-2层 checks that.
        for (String floor : new String[]{"1号楼-1层", "1号楼-2层"}) {
            Activity where = Session.open(started(create, R.id.structure_tv));
            // The location tree loads asynchronously, so the building row is awaited before it is
            // tapped.
            waitUntil(() -> !showing(where, "1号楼").isEmpty());
            tapText(where, "1号楼");
            tapText(where, floor);
            // The location screen's next started activity carries the pick back to the form;
            // newIntent delivers it to the existing form instead of building a new one.
            form.newIntent(shadowOf(where).getNextStartedActivity());
        }
        pick(create, R.id.processing_people_tv, (picker) -> {
            // The person list must leave out the examiner and the other seeded person before the
            // processor is chosen.
            ListView persons = Session.rowsShowing(picker, R.id.personnel_lv, "李质检");
            assertFalse(rowTexts(persons).contains("张工"));
            assertFalse(rowTexts(persons).contains("王安全"));
            choosePerson(picker, "李质检");
        });
        // Checked only after the processor pick: by then the service company field has been
        // filled.
        assertEquals("示例建设集团", text(create, R.id.service_company_tv));
        ((EditText) create.findViewById(R.id.task_description_etv)).setText("2层楼板浇水养护");
        Session.submit(create, R.id.save_tv);

        // The new record is found by its remark, which holds the typed description. The ids and
        // names are compared with fixture values.
        JsonObject saved = Session.server().store.find("tasks", "remark", "2层楼板浇水养护");
        assertEquals("1", Store.text(saved, "status"));
        assertEquals("5", Store.text(saved, "processorId"));
        assertEquals("3", Store.text(saved, "inspectId"));
        assertEquals("1号楼-2层", Store.text(saved, "scheduledPlanName"));
        assertEquals("钢筋班", Store.text(saved, "teamName"));
        // Request code 1 is the one the list used for its add. deliverUnder explains why
        // receiveResult cannot look it up here.
        deliverUnder(1, list, create);
        // The badge must rise by one from the count taken before, for example from 2 to 3.
        waitUntil(() -> pending.getText().toString().equals(String.valueOf(before + 1)));
        // The pager drops the first page's view while 已完成 shows; built again, it lists the task anew.
        Session.tap(list.findViewById(R.id.yiwancheng));
        Session.settle(list.findViewById(R.id.task_vp));
        Session.tap(list.findViewById(R.id.daishouli));
        Session.settle(list.findViewById(R.id.task_vp));
        // Finally the task row, found by the order number the store assigned, must show on the
        // rebuilt pending page.
        rowOf(list, Store.text(saved, "orderNo"), "待受理");
    }

    @Test
    public void taskMovesOnUntilDone() throws Exception {
        Activity list = openModule(800, 810);
        TextView pending = (TextView) list.findViewById(R.id.daishouli_tv);
        TextView checking = (TextView) list.findViewById(R.id.daijiancha_tv);
        // The badge is first matched against the stored count, so the drop after accepting is
        // measured from a loaded value.
        int waiting = Session.server().store.where("tasks", call("status", "1"), "status").size();
        waitUntil(() -> pending.getText().toString().equals(String.valueOf(waiting)));

        // The pending task's action button must read 确认.
        Activity task = advance(list, "RW202505201", "待受理", "确认", null);
        assertEquals("待受理详情", text(task, R.id.title_tv));
        // When the only pending task is accepted the badge is hidden instead of showing 0;
        // otherwise it falls by one, for example from 3 to 2.
        waitUntil(() -> waiting == 1 ? pending.getVisibility() == View.GONE
                : pending.getText().toString().equals(String.valueOf(waiting - 1)));
        advance(list, "RW202505201", "处理中", "提交", null);
        // The checking tab's badge shows once a task waits to be checked. Clicking the tab builds
        // that page, so rowOf can find the row there.
        waitUntil(() -> checking.getVisibility() == View.VISIBLE);
        Session.click(list.findViewById(R.id.daijiancha));
        // The check passes R.id.pass as the result, which is tapped before the submit.
        Activity check = advance(list, "RW202505201", "待检查", "提交", R.id.pass);
        assertEquals("待检查详情", text(check, R.id.title_tv));
        // After the check, task t1 is expected to hold status 5, four process records and one
        // message.
        waitUntil(() -> Store.text(Session.server().store.find("tasks", "id", "t1"), "status").equals("5"));
        assertEquals(4, Session.server().store.where("taskProcesses", call("taskId", "t1"), "taskId").size());
        assertEquals(1, Session.server().store.where("messages", call("billId", "t1"), "billId").size());

        Activity done = Session.open(rowOf(list, "RW202505201", "已完成"));
        assertEquals("已完成详情", text(done, R.id.title_tv));
        // The finished task's view hides the save button and every input the earlier steps
        // offered.
        assertEquals(View.GONE, done.findViewById(R.id.save_tv).getVisibility());
        for (int offered : new int[]{R.id.add_pic_rv, R.id.remarks_etv, R.id.pass}) {
            assertFalse(done.findViewById(offered).isShown());
        }
        ListView steps = (ListView) done.findViewById(R.id.task_lv);
        // Process rows load asynchronously, so the check step is awaited before the accept step is
        // looked for.
        waitUntil(() -> rowTexts(steps).contains("检查通过"));
        assertTrue(rowTexts(steps).contains("受理任务"));
        // Tapping the info header folds the basic info: the examiner row hides and the header
        // switches to its folded text.
        Session.tap(done.findViewById(R.id.info_tv));
        assertFalse(done.findViewById(R.id.examiner_tv).isShown());
        assertEquals("基本信息（信息已折叠，点击展开）", text(done, R.id.info_tv));
    }

    @Test
    public void taskWithoutDescriptionIsNotSent() throws Exception {
        // newRecord opens the add form straight away. The two refusals come in order: the
        // description is checked before the processor, so filling the description moves the
        // refusal on to the next missing field.
        Activity create = Session.newRecord(800, 810);
        int before = Session.rowCount("tasks");
        Session.assertRefused(create, R.id.save_tv, "请填写任务说明");
        ((EditText) create.findViewById(R.id.task_description_etv)).setText("清理场地");
        Session.assertRefused(create, R.id.save_tv, "请选择处理人");
        // assertNotSent compares the table's row count with the one taken before any save was
        // tried.
        assertNotSent(create, "tasks", before);
    }

    @Test
    public void craneIsBookedAndListed() throws Exception {
        Activity list = openModule(800, 820);
        ListView rows = rowsOf(list, R.id.reservation_lv);
        // Waits for the seeded booking so the list is loaded before anything is added.
        waitAfter(1000, () -> rowTexts(rows).contains("吊运钢筋两捆"));
        Session.click(list.findViewById(R.id.add));
        // Add opens a popup menu, not a screen. Item 0 of its list starts the booking form, and
        // item 1 (see historyOf) starts the history list.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView().findViewById(R.id.dialog_imgdir_name_lv);
        items.performItemClick(null, 0, 0);
        Intent adding = shadowOf(list).getNextStartedActivity();
        ActivityController<AddReservationActivity> form = Robolectric.buildActivity(AddReservationActivity.class, adding).setup();
        AddReservationActivity book = form.get();
        // The form reached through item 0 has the tower crane preset as its device and offers no
        // audit choice.
        assertEquals("塔吊", text(book, R.id.reservation_device_tv));
        assertFalse(book.findViewById(R.id.pass).isShown());

        // pickFoundation sets the location, which is saved as 2号楼-基础.
        Session.pickFoundation(form);
        pickPerson(book, R.id.handle_person_tv, "李质检");
        ((EditText) book.findViewById(R.id.description_etv)).setText("吊运脚手架钢管");
        Session.submit(book, R.id.save_tv);

        JsonObject saved = Session.server().store.find("appointments", "remark", "吊运脚手架钢管");
        assertEquals("1", Store.text(saved, "status"));
        assertEquals("1", Store.text(saved, "equipmentType"));
        assertEquals("李质检", Store.text(saved, "handleName"));
        assertEquals("2号楼-基础", Store.text(saved, "scheduledPlanName"));
        // Request code 1001 is the one the list used for this add.
        deliverUnder(1001, list, book);
        waitAfter(1000, () -> rowTexts(rows).contains("吊运脚手架钢管"));
    }

    @Test
    public void urgentBookingIsAuditedHandledAndKept() throws Exception {
        Activity list = openModule(800, 820);
        ListView rows = rowsOf(list, R.id.reservation_lv);
        // Booking r2 is reopened from the same list row at every state. At the audit step the
        // result area is shown, and saving without a result is refused.
        Activity audit = openBooking(list, rows, "紧急吊运模板", "待审核");
        assertEquals(View.VISIBLE, audit.findViewById(R.id.result_ll).getVisibility());
        Session.assertRefused(audit, R.id.save_tv, "请选择审核结果");
        Session.click(audit.findViewById(R.id.pass));
        answer(list, audit);
        // After the audit pass, r2 holds status 1.
        assertEquals("1", Store.text(Session.server().store.find("appointments", "id", "r2"), "status"));

        // Handling takes two more saves, 开始处理 and then 确认完成. Neither step offers an audit choice.
        Activity start = openBooking(list, rows, "紧急吊运模板", "待处理");
        assertEquals("开始处理", text(start, R.id.save_tv));
        assertFalse(start.findViewById(R.id.pass).isShown());
        answer(list, start);
        Activity finish = openBooking(list, rows, "紧急吊运模板", "处理中");
        // The last step's history block must already list the audit pass.
        waitUntil(() -> Session.texts(finish.findViewById(R.id.histroy_ll)).contains("审核通过"));
        assertEquals("确认完成", text(finish, R.id.save_tv));
        answer(list, finish);
        // Once confirmed, r2 holds status 5 and leaves the live list.
        assertEquals("5", Store.text(Session.server().store.find("appointments", "id", "r2"), "status"));
        waitAfter(1000, () -> !rowTexts(rows).contains("紧急吊运模板"));

        // It is kept in the history list that popup item 1 opens.
        Activity history = Session.open(historyOf(list));
        ListView kept = rowsOf(history, R.id.reservation_lv);
        waitAfter(1000, () -> rowTexts(kept).contains("紧急吊运模板"));
    }

    @Test
    public void schedulePlanExpandsAndCollapses() throws Exception {
        Activity plan = openModule(800, 850);
        ListView nodes = (ListView) plan.findViewById(R.id.project_list);
        // At first only the two top-level nodes show.
        waitUntil(() -> nodes.getAdapter().getCount() == 2);
        // Clicking a parent toggles its children in place: two children bring the list to 4 rows,
        // and a second click takes it back to 2.
        nodes.performItemClick(null, rowIndex(nodes, "主体结构施工"), 0);
        assertEquals(4, nodes.getAdapter().getCount());
        // The 121 days match an inclusive count from 1 March to 29 June: 31 + 30 + 31 + 29.
        assertTrue(rowTexts(nodes).contains("2025-03-01 至 2025-06-29  计划121(天)"));
        nodes.performItemClick(null, rowIndex(nodes, "主体结构施工"), 0);
        assertEquals(2, nodes.getAdapter().getCount());
    }

    @Test
    public void projectStructureShowsItsFloors() throws Exception {
        Activity structure = openModule(800, 860);
        ListView nodes = (ListView) structure.findViewById(R.id.project_list);
        waitUntil(() -> nodes.getAdapter().getCount() == 2);
        nodes.performItemClick(null, rowIndex(nodes, "1号楼"), 0);
        // Expanding the building adds a row whose text holds both of its floors.
        assertTrue(rowTexts(nodes).contains("1号楼-1层\n|1号楼-2层\n|"));
    }

    @Test
    public void progressIsEditedAndShown() throws Exception {
        Activity progress = openModule(800, 870);
        ListView nodes = (ListView) progress.findViewById(R.id.project_list);
        waitUntil(() -> nodes.getAdapter().getCount() == 2);
        int top = rowIndex(nodes, "主体结构施工");
        Node main = (Node) nodes.getAdapter().getItem(top);
        // Each poll builds the top row's view again and then checks whether the node holds its two
        // children.
        waitUntil(() -> {
            nodes.getAdapter().getView(top, null, nodes);
            return main.get_childrenList().size() == 2;
        });
        // Expands through the row layout's own click listener, not through performItemClick.
        nodes.getAdapter().getView(top, null, nodes).findViewById(R.id.item_layout).performClick();
        int row = rowIndex(nodes, "2号楼主体");
        Node second = (Node) nodes.getAdapter().getItem(row);

        // 150 lies outside 0 to 100, so it is refused with a toast.
        editPercent(nodes, row, "150");
        waitUntil(() -> "进度应在0到100之间".equals(ShadowToast.getTextOfLatestToast()));
        editPercent(nodes, row, "35");
        // 35 is kept on the node as a float, shown with one decimal as 35.0%, and stored as 35.0
        // on schedule p12.
        waitUntil(() -> second.get_percent() == 35f);
        assertTrue(Session.texts(nodes.getAdapter().getView(row, null, nodes)).contains("35.0%"));
        assertEquals("35.0", Store.text(Session.server().store.find("schedules", "id", "p12"), "percent"));
    }

    /**
     * Hands a finished screen's answer back under the request code its host used (the picker that
     * restarted the form with the same component took the code shadowOf(..).receiveResult looks up).
     */
    private static void deliverUnder(int requestCode, Activity host, Activity finished) {
        // onActivityResult is protected, so it is called by reflection. Only the result code is
        // passed, with a null data intent.
        ReflectionHelpers.callInstanceMethod(Activity.class, host, "onActivityResult",
                ClassParameter.from(int.class, requestCode), ClassParameter.from(int.class, shadowOf(finished).getResultCode()),
                ClassParameter.from(Intent.class, null));
    }

    /** Opens the task row on any built page, taps save (with the result chosen) and hands the answer back. */
    private static Activity advance(Activity list, String orderNo, String state, String action, Integer result) throws Exception {
        Intent opened = rowOf(list, orderNo, state);
        Activity task = Session.open(opened);
        // The save button's text names the action expected for the task's state.
        assertEquals(action, text(task, R.id.save_tv));
        // The loaded records come in a new adapter, which drops a tap made on the form just before.
        ListView steps = (ListView) task.findViewById(R.id.task_lv);
        // More than one process row means the loaded records have arrived.
        waitUntil(() -> steps.getCount() > 1);
        if (result != null) {
            Session.tap(task.findViewById(result));
        }
        Session.submit(task, R.id.save_tv);
        // Handing the result back under the intent rowOf returned lets receiveResult find the
        // matching request.
        shadowOf(list).receiveResult(opened, shadowOf(task).getResultCode(), null);
        return task;
    }

    /** Taps the task row showing the order number and state on any built page; returns what it started. */
    private static Intent rowOf(Activity host, String orderNo, String state) throws Exception {
        // The pager builds and drops its pages, so the ListViews under it are gathered again on
        // every poll, keeping only those that hold a matching row.
        List<ListView> lists = new ArrayList<>();
        waitUntil(() -> {
            lists.clear();
            lists.addAll(listsUnder(host.findViewById(R.id.task_vp)));
            lists.removeIf(v -> rowWith(v, orderNo, state) < 0);
            return !lists.isEmpty();
        });
        // The first list with a match takes the click, and the row index is looked up again on
        // that list.
        lists.get(0).performItemClick(null, rowWith(lists.get(0), orderNo, state), 0);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * The intent the last openBooking started. answer hands the booking screen's result back under
     * it.
     */
    private Intent booking;

    private Activity openBooking(Activity list, ListView rows, String remark, String state) throws Exception {
        // Waits for a row holding both the remark and the state, then clicks it and records what
        // it started.
        waitAfter(1000, () -> rowWith(rows, remark, state) >= 0);
        rows.performItemClick(null, rowWith(rows, remark, state), 0);
        booking = shadowOf(list).getNextStartedActivity();
        return Session.open(booking);
    }

    /** Taps the booking's save button and hands its answer back to the list. */
    private void answer(Activity list, Activity opened) throws Exception {
        Session.submit(opened, R.id.save_tv);
        shadowOf(list).receiveResult(booking, shadowOf(opened).getResultCode(), null);
    }

    private static Intent historyOf(Activity list) {
        // Popup item 1 starts the history list, while item 0 starts a new booking.
        Session.click(list.findViewById(R.id.add));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) menu.getContentView().findViewById(R.id.dialog_imgdir_name_lv)).performItemClick(null, 1, 1);
        return shadowOf(list).getNextStartedActivity();
    }

    private static void editPercent(ListView nodes, int row, String percent) {
        // Opens the row's update dialog, types the value and presses the positive button. The
        // latest dialog shown is taken to be the one just opened.
        nodes.getAdapter().getView(row, null, nodes).findViewById(R.id.btnUpdate).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(percent);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static int rowWith(ListView rows, String a, String b) {
        // Returns the index of the first row whose rendered texts contain both strings, or -1. A
        // list with no adapter yet counts as no match. Each row is built fresh with getView, so
        // rows off screen are searched too.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            String shown = Session.texts(rows.getAdapter().getView(i, null, rows));
            if (shown.contains(a) && shown.contains(b)) {
                return i;
            }
        }
        return -1;
    }
}
