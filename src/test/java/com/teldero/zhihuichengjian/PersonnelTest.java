/*
 * Robolectric tests that drive the site user's company, team, personnel, trail, vehicle and
 * quality-check screens with real view clicks through the Session helpers, against a local server
 * whose Store the tests both seed and read. A typical test opens a module, fills a form, submits
 * it, checks the row the server stored, then passes the form's result back to the list screen and
 * waits for the list to show the new row. Some tests insert or change store rows before the
 * screens ask for them, so the app's requests see that data. The private helpers at the end find
 * rows in recycler lists and dialog buttons by their text, and turn wheel pickers by dragging
 * them.
 */
package com.teldero.zhihuichengjian;

import static com.teldero.zhihuichengjian.Session.assertNotSent;
import static com.teldero.zhihuichengjian.Session.openModule;
import static com.teldero.zhihuichengjian.Session.pick;
import static com.teldero.zhihuichengjian.Session.pickDate;
import static com.teldero.zhihuichengjian.Session.rowIndex;
import static com.teldero.zhihuichengjian.Session.rowTexts;
import static com.teldero.zhihuichengjian.Session.rowsOf;
import static com.teldero.zhihuichengjian.Session.started;
import static com.teldero.zhihuichengjian.Session.startedFromRow;
import static com.teldero.zhihuichengjian.Session.text;
import static com.teldero.zhihuichengjian.Session.waitAfter;
import static com.teldero.zhihuichengjian.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.utils.FileUtil;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import server.Store;

/** Companies, teams, personnel, GPS trail and vehicles, from the home menu of the site user. */
@RunWith(RobolectricTestRunner.class)
public class PersonnelTest {

    @Test
    public void addsACompanyAndListsIt() throws Exception {
        Activity list = openModule(200, 210);
        // Waiting for a seeded row first means the list has finished its first load, so the wait
        // at the end of the test can only pass after a reload.
        ListView rows = Session.rowsShowing(list, R.id.company_lv, "宏达劳务有限公司");
        Intent adding = started(list, R.id.add);
        Activity form = Session.open(adding);
        ((EditText) form.findViewById(R.id.name_etv)).setText("顺发租赁公司");
        pick(form, R.id.companytype_tv, (picker) -> click((ListView) picker.findViewById(R.id.menu_lv), 2));
        Session.submit(form, R.id.submit);
        JsonObject saved = Session.server().store.find("companies", "name", "顺发租赁公司");
        assertEquals("3", Store.text(saved, "type"));
        // "101" is the construction id that the xiangmu login stores (see StartTest), so the new
        // company is tied to the logged-in site.
        assertEquals("101", Store.text(saved, "constructionId"));
        // The list only learns of the save through its result handling, so the form's own result
        // code is fed back for the adding intent.
        shadowOf(list).receiveResult(adding, shadowOf(form).getResultCode(), null);
        waitUntil(() -> rowTexts(rows).contains("顺发租赁公司"));
    }

    @Test
    public void companyWithoutNameIsNotSent() throws Exception {
        Activity form = Session.newRecord(200, 210);
        // The count is taken before anything is submitted, so assertNotSent can tell whether a new
        // companies row appeared.
        int before = Session.rowCount("companies");
        // A type is chosen so that the name is the only empty field, which makes the name prompt
        // the expected refusal.
        pick(form, R.id.companytype_tv, (picker) -> click((ListView) picker.findViewById(R.id.menu_lv), 0));
        Session.assertRefused(form, R.id.submit, "请填写公司名称");
        assertNotSent(form, "companies", before);
    }

    @Test
    public void teamMembersAreShownRemovedAndOpened() throws Exception {
        Activity teams = openModule(200, 220);
        ListView rows = Session.rowsShowing(teams, R.id.group_lv, "混凝土班");
        Activity team = Session.open(startedFromRow(teams, rows, "混凝土班"));
        final GridView grid = (GridView) team.findViewById(R.id.personnel_gv);
        // The adapter is null until the members load, so the wait checks that first and then waits
        // for exactly one member.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // getView builds a detached row for position 0, and the delete control's listener is bound
        // to that position.
        Session.click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.avatar_del_tv));
        Session.click(buttonOf(ShadowDialog.getLatestDialog(), "确定"));
        waitUntil(() -> grid.getAdapter().getCount() == 0);
        // The removal leaves the person row in the store and only empties its teamId.
        assertEquals("", Store.text(Session.server().store.find("persons", "name", "孙混凝土"), "teamId"));

        Activity rebar = Session.open(startedFromRow(teams, rows, "钢筋班"));
        final GridView grid2 = (GridView) rebar.findViewById(R.id.personnel_gv);
        // Child views are counted here instead of adapter items, because the tap below needs a
        // child that is laid out.
        waitUntil(() -> grid2.getChildCount() == 2);
        Rect whole = new Rect();
        // The second child counts as fully visible when its global visible rect is as tall as the
        // view itself, so the tap lands on the whole item.
        assertTrue(grid2.getChildAt(1).getGlobalVisibleRect(whole) && whole.height() == grid2.getChildAt(1).getHeight());
        Session.tap(grid2.getChildAt(1));
        ShadowActivity.IntentForResult opened = shadowOf(rebar).getNextStartedActivityForResult();
        // It is opened for its result, which reloads the team.
        assertTrue(opened.requestCode >= 0);
        Intent editing = opened.intent;
        Activity detail = Session.open(editing);
        // The ID card field is filled by an asynchronous load, so the other fields are read only
        // after it appears.
        waitUntil(() -> "110101198502020022".equals(text(detail, R.id.idcard_ev)));
        assertEquals("钢筋班", text(detail, R.id.team_tv));
        assertEquals("示例建设集团", text(detail, R.id.company_tv));
        // A portrait saved there shows in the team, and the team list is told to reload too.
        Session.picture("face.jpg");
        File portraits = new File(FileUtil.imageDir1);
        // The count is 0 while the directory does not exist yet, so the wait below also covers the
        // first portrait ever written.
        int before = portraits.exists() ? portraits.list().length : 0;
        // The gallery shows as its own window, so the list is looked up under that window's decor
        // view and its row 0 is clicked.
        pick(detail, R.id.add_avater_ll, (gallery) -> Session.listsUnder(gallery.getWindow().getDecorView()).get(0).performItemClick(null, 0, 0));
        waitUntil(() -> portraits.exists() && portraits.list().length > before);
        Session.submit(detail, R.id.save_tv);
        // The detail screen's result is handed back to the team screen for the intent that opened
        // it, which triggers the reload checked next.
        Session.deliver(rebar, editing, detail);
        // Item 1 is the member tapped above, and its portrait field is set only after the team
        // data has been reloaded.
        waitUntil(() -> ((User) grid2.getAdapter().getItem(1)).getHeadPortrait() != null);
        assertEquals(1, shadowOf(rebar).getResultCode());
    }

    @Test
    public void addsTeamsInABatch() throws Exception {
        Activity teams = openModule(200, 220);
        ListView rows = Session.rowsShowing(teams, R.id.group_lv, "钢筋班");
        Intent adding = started(teams, R.id.add);
        Activity form = Session.open(adding);
        pick(form, R.id.name_etv, (picker) -> {
            ListView names = rowsOf(picker, R.id.company_lv);
            names.performItemClick(null, 7, 0);
            names.performItemClick(null, 8, 0);
            Session.click(picker.findViewById(R.id.submit));
        });
        // Ten companies fill the picker's first page; a pull up lists none of them twice.
        for (int i = 1; i <= 7; i++) {
            JsonObject company = new JsonObject();
            company.addProperty("name", "劳务公司" + i);
            company.addProperty("constructionId", "101");
            company.addProperty("type", 2);
            Session.server().store.insert("companies", company);
        }
        pick(form, R.id.company_tv, (picker) -> {
            // The picker's first page is ready once the seventh inserted company shows, and only
            // then is a second page pulled up.
            ListView companies = Session.rowsShowing(picker, R.id.company_lv, "劳务公司7");
            Session.pullUp(companies);
            // The count below would be taken mid-load without waiting for the refresh to end.
            waitUntil(() -> !((PullToRefreshListView) picker.findViewById(R.id.company_lv)).isRefreshing());
            // Header and footer views are subtracted so that only company rows are counted;
            // exactly 10 shows that the second page added no repeats.
            assertEquals(10, companies.getAdapter().getCount() - companies.getHeaderViewsCount() - companies.getFooterViewsCount());
            chooseCompany(picker);
        });
        Session.submit(form, R.id.submit);
        JsonObject welders = Session.server().store.find("teams", "name", "电焊工");
        assertEquals("2", Store.text(welders, "projectCompanyId"));
        assertEquals("8", Store.text(welders, "value"));
        assertNotNull(Session.server().store.find("teams", "name", "水电工"));
        // Result code 1 is passed directly, without reading the form's own code.
        shadowOf(teams).receiveResult(adding, 1, null);
        waitUntil(() -> rowTexts(rows).contains("电焊工"));
    }

    @Test
    public void addsAWorkerAndFindsHimInTheList() throws Exception {
        // An avatar address with no dot is loaded as it is.
        Session.server().store.find("persons", "name", "赵木工").addProperty("headPortrait", "portrait");
        Activity list = openModule(200, 230);
        ListView rows = Session.rowsShowing(list, R.id.personnel_lv, "赵木工");
        Intent adding = started(list, R.id.add);
        // An 18-digit ID card passes the form's format check, unlike the 14-digit one used in the
        // refusal test.
        Activity form = fillWorker(Session.open(adding), "410101199606060066");
        Session.picture("worker.jpg");
        File portraits = new File(FileUtil.imageDir1);
        int before = portraits.exists() ? portraits.list().length : 0;
        pick(form, R.id.add_avater_ll, (gallery) -> Session.listsUnder(gallery.getWindow().getDecorView()).get(0).performItemClick(null, 0, 0));
        waitUntil(() -> portraits.exists() && portraits.list().length > before);
        // The switch starts on 男; turned off, the worker is stored as 女.
        Session.tap(form.findViewById(R.id.switch_sex));
        ViewGroup pics = (ViewGroup) form.findViewById(R.id.add_pic_rv);
        // One picture is added, and the wait for two children shows it has joined the strip.
        Session.addPicture(form);
        waitUntil(() -> pics.getChildCount() == 2);
        Session.submit(form, R.id.save_tv);
        JsonObject saved = Session.server().store.find("persons", "idCard", "410101199606060066");
        // Sex is stored as "2" once the switch has been turned off.
        assertEquals("2", Store.text(saved, "sex"));
        assertEquals(1, saved.getAsJsonArray("picList").size());
        // The single listed picture must be a different file from the portrait, so the two uploads
        // are kept apart.
        assertFalse(saved.getAsJsonArray("picList").get(0).getAsString().equals(Store.text(saved, "headPortrait")));
        // The list asks for the portrait's thumbnail (name_100x100.jpg) at the link the stand-in gave.
        HttpURLConnection served = (HttpURLConnection) new URL(Store.text(saved, "headPortrait").replace(".jpg", "_100x100.jpg")).openConnection();
        // File.compareTo orders files by their path name, so after sorting, the last file is the
        // one whose name sorts highest in the portrait directory.
        File[] written = portraits.listFiles();
        Arrays.sort(written);
        assertEquals(200, served.getResponseCode());
        // The thumbnail link serves exactly as many bytes as that portrait file has on disk.
        assertEquals(written[written.length - 1].length(), served.getContentLength());
        assertEquals("周电工", Store.text(saved, "name"));
        // Team "3" is the team picked by text in fillWorker.
        assertEquals("3", Store.text(saved, "teamId"));
        assertEquals("电焊工", Store.text(saved, "positionWorktype"));
        assertEquals("安全生产考核合格证", Store.text(saved, "type"));
        // The concatenation is empty only when both the issue date and the valid date are empty.
        assertEquals("", Store.text(saved, "issueDate") + Store.text(saved, "validDate"));
        shadowOf(list).receiveResult(adding, 1, null);
        waitUntil(() -> rowTexts(rows).contains("周电工"));

        ((EditText) list.findViewById(R.id.et_project)).setText("周");
        // The check runs after a 600 ms delay, and 3 is the adapter's whole count, including any
        // header or footer views, not only data rows.
        waitAfter(600, () -> rows.getAdapter().getCount() == 3 && rowTexts(rows).contains("周电工"));
    }

    @Test
    public void workerWithABadIdCardIsRefused() throws Exception {
        // The 14-digit ID card fails the format check, so nothing is saved and the form stays
        // open.
        Activity form = fillWorker(Session.newRecord(200, 230), "41010119960606");
        Session.click(form.findViewById(R.id.save_tv));
        waitUntil(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertNull(Session.server().store.find("persons", "idCard", "41010119960606"));
    }

    @Test
    public void workerWithoutTeamIsNotSent() throws Exception {
        Activity form = Session.newRecord(200, 230);
        ((EditText) form.findViewById(R.id.name_ev)).setText("吴普工");
        // Tapping the team row before a company is chosen is refused with the company prompt.
        Session.assertRefused(form, R.id.team_rl, "请先选择公司");
        // Every intent started so far is drained, to show that the refused tap never opened the
        // team picker.
        for (Intent i = shadowOf(form).getNextStartedActivity(); i != null; i = shadowOf(form).getNextStartedActivity()) {
            assertFalse(String.valueOf(i.getComponent()).contains("TeamSelectListActivity"));
        }
        // The name is filled, so the save is refused next for the missing ID card.
        Session.assertRefused(form, R.id.save_tv, "请填写身份证号");
        assertFalse(form.isFinishing());
    }

    @Test
    public void trailOfADayShowsItsSightings() throws Exception {
        // An avatar address with no dot is loaded as it is.
        Session.server().store.find("persons", "name", "赵木工").addProperty("headPortrait", "portrait");
        Activity people = openModule(200, 260);
        ListView rows = Session.rowsShowing(people, R.id.personnel_lv, "赵木工");
        Activity trail = Session.open(startedFromRow(people, rows, "赵木工"));
        // The screen first shows the current day, which has no sightings, so the empty-day toast
        // comes before a date is picked.
        waitUntil(() -> "当天无足迹数据".equals(ShadowToast.getTextOfLatestToast()));
        // The month argument is zero-based, as in DatePicker: 4 here gives the 2024-05-06 date
        // that the bubble text shows.
        pickDate(trail, R.id.date_tv, 2024, 4, 6);
        final ViewGroup map = (ViewGroup) trail.findViewById(R.id.mc_map);
        waitUntil(() -> map.getChildCount() == 4);
        // Child 2 of the map opens the bubble for the third sighting, whose company, label and
        // time fill the bottom panel.
        Session.click(map.getChildAt(2));
        assertEquals("宏达劳务有限公司\n3号足迹\n2024-05-06 17:31:05\n", Session.texts(trail.findViewById(R.id.bottom_rl)));
    }

    @Test
    public void vehiclePassesOfAPickedRange() throws Exception {
        Activity cars = openModule(280);
        ListView rows = rowsOf(cars, R.id.data_lv);
        // The first refresh has to end before the times are set, so that the search is not raced
        // by the initial load.
        waitAfter(600, () -> !((PullToRefreshListView) cars.findViewById(R.id.data_lv)).isRefreshing());
        Session.click(cars.findViewById(R.id.start_time));
        // The values are year, month, day, hour and minute, with the month one-based here because
        // the month wheel starts at 1.
        turn(ShadowDialog.getLatestDialog(), 2024, 5, 1, 0, 0);
        Session.click(cars.findViewById(R.id.end_time));
        turn(ShadowDialog.getLatestDialog(), 2024, 5, 10, 23, 59);
        // Only a prefix is compared, because the wheels set nothing finer than minutes.
        assertTrue(text(cars, R.id.start_time).startsWith("2024-05-01 00:00:"));
        Session.click(cars.findViewById(R.id.search_bt));
        waitAfter(600, () -> rowTexts(rows).contains("2024-05-06 18:20:00"));
        // Subtracting 2 for the list's header and footer leaves exactly two passes in the range.
        assertEquals(2, rows.getAdapter().getCount() - 2);
        // The row with this plate is not listed for the chosen range.
        assertFalse(rowTexts(rows).contains("京B67890"));
    }

    @Test
    public void qualityCheckFormPicksNoticedPersons() throws Exception {
        Activity form = Session.newRecord(300, 310);
        ViewGroup strip = (ViewGroup) form.findViewById(R.id.add_notice_rv);
        // The strip needs at least one child before its first item can be clicked.
        waitUntil(() -> strip.getChildCount() > 0);
        // Ten copies of a seeded worker, each with a new id, userId and name, give the person
        // picker more than one page.
        for (int i = 1; i <= 10; i++) {
            JsonObject worker = Session.server().store.find("persons", "name", "张工").deepCopy();
            worker.addProperty("id", 100 + i);
            worker.addProperty("userId", "w" + i);
            worker.addProperty("name", "工人" + i);
            Session.server().store.insert("persons", worker);
        }
        // The first item of the strip opens the person picker.
        strip.getChildAt(0).findViewById(R.id.item_imageview).performClick();
        Intent people = shadowOf(form).getNextStartedActivity();
        Activity picker = Session.open(people);
        ListView persons = Session.rowsShowing(picker, R.id.personnel_lv, "工人5");
        Session.pullUp(persons);
        // The last inserted worker only shows up after the pull-up loads the next page.
        waitUntil(() -> rowTexts(persons).contains("工人10"));
        Session.choosePerson(picker, "王安全");
        // Only after the picker's result is delivered does the form update its count and the
        // strip.
        Session.deliver(form, people, picker);
        assertEquals("已选择1人", text(form, R.id.person_number));
        waitUntil(() -> strip.getChildCount() == 2 && Session.texts(strip).contains("王安全"));
    }

    // ---- going there as a user would ----

    /** Fills the new-worker form, picking company, team, trade and certificate type. */
    private static Activity fillWorker(Activity form, String idCard) throws Exception {
        ((EditText) form.findViewById(R.id.name_ev)).setText("周电工");
        ((EditText) form.findViewById(R.id.idcard_ev)).setText(idCard);
        ((EditText) form.findViewById(R.id.mobile_ev)).setText("13900000066");
        // The same company choice as in the batch test, so the team picker below offers that
        // company's teams.
        pick(form, R.id.company_rl, PersonnelTest::chooseCompany);
        // The team and trade pickers are recycler lists, so their rows are found by text through
        // recyclerRow.
        pick(form, R.id.team_rl, (picker) -> recyclerRow(picker, "混凝土班").performClick());
        pick(form, R.id.position_rl, (picker) -> recyclerRow(picker, "电焊工").performClick());
        // Row 1 of the certificate menu is stored as the type text checked in the add-worker test.
        pick(form, R.id.card_type_rl, (picker) -> click((ListView) picker.findViewById(R.id.menu_lv), 1));
        return form;
    }

    /** In the company picker: chooses the seeded labour company. */
    private static void chooseCompany(Activity picker) throws Exception {
        ListView companies = Session.rowsShowing(picker, R.id.company_lv, "宏达劳务有限公司");
        // rowIndex gives the adapter position of the row, so the click reaches that company even
        // when a header comes before it.
        companies.performItemClick(null, rowIndex(companies, "宏达劳务有限公司"), 0);
        Session.click(picker.findViewById(R.id.submit));
    }

    /**
     * The position is passed as the row id as well, so a listener reading either one gets the same
     * number.
     */
    private static void click(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    /**
     * Waits for the list to have children, lays it out at a fixed 720 by 2000 size so its rows are
     * bound and placed, and returns the first child whose texts contain the given text, or fails
     * with every text the list shows.
     */
    private static View recyclerRow(Activity picker, String text) throws Exception {
        final ViewGroup list = (ViewGroup) picker.findViewById(R.id.list_rv);
        waitUntil(() -> list.getChildCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Session.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + Session.texts(list));
    }

    /**
     * findViewsWithText matches any view that contains the text, so the loop keeps only an exact
     * match and fails when the dialog has none.
     */
    private static View buttonOf(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError(text);
    }

    /** Turns the picker's wheels (year to minute) to the values by dragging, then confirms. */
    private static void turn(Dialog picker, int... values) {
        // The wheels are expected in the second child of the dialog content's first child, one
        // wheel for each value.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        // The value each wheel shows once it has been dragged to its top: 1970 for the year, 1 for
        // month and day, 0 for hour and minute.
        int[] mins = {1970, 1, 1, 0, 0};
        for (int i = 0; i < values.length; i++) {
            View wheel = wheels.getChildAt(i);
            wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // One item is a fifth of the wheel's height, since the wheel measures as five rows.
            float item = wheel.getMeasuredHeight() / 5f;
            // A large downward drag takes the wheel to its minimum, so the next drag always starts
            // from a known value.
            drag(wheel, 100000);
            // Dragging up by value minus minimum items reaches the value; for example, year 2024
            // moves 54 items and month 5 moves 4.
            drag(wheel, -(values[i] - mins[i]) * item);
        }
        Session.click(buttonOf(picker, "确定"));
    }

    /**
     * DOWN, MOVE and UP are sent at x 0 with a single shared timestamp, and the wheel scrolls by
     * dy.
     */
    private static void drag(View wheel, float dy) {
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, dy, 0));
    }
}
