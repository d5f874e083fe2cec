/*
 * Robolectric tests that open monitoring screens by menu number through Session and check what
 * they show against a server Store the tests seed. The camera tests read fields of the list and
 * video screens by reflection, through field and popup, to get the recorder login id, the login
 * flag and the type popup. The chart tests read hellocharts line and column data through last,
 * label and columns. count recomputes the expected inspection totals from the Store rows.
 */
package com.teldero.zhihuichengjian;

import static com.teldero.zhihuichengjian.Session.call;
import static com.teldero.zhihuichengjian.Session.idle;
import static com.teldero.zhihuichengjian.Session.openModule;
import static com.teldero.zhihuichengjian.Session.rowsOf;
import static com.teldero.zhihuichengjian.Session.text;
import static com.teldero.zhihuichengjian.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.sdk.consts.Constant;
import com.google.gson.JsonParser;
import com.teldero.zhihuichengjian.bean.Video;
import com.teldero.zhihuichengjian.fragment.EnergyFragment;
import com.teldero.zhihuichengjian.nvr_video.PlaySurfaceView;
import com.teldero.zhihuichengjian.ui.NVRVideoActivity;
import com.teldero.zhihuichengjian.ui.PlatformVideoActivity;
import com.teldero.zhihuichengjian.ui.VideoListActivity;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;
import server.Store;

/** Video monitoring, energy, crane hooks and the statistics report, from the site user's home menu. */
@RunWith(RobolectricTestRunner.class)
public class MonitoringTest {

    @Test
    public void nvrCameraPlaysSwitchesAndCaptures() throws Exception {
        ListView rows = cameras(openModule(100));
        // Position 0 is the pull header, so the first camera sits at 1.
        assertEquals("大门口", ((Video) rows.getAdapter().getItem(1)).getName());
        rows.performItemClick(null, 1, 1);
        Intent intent = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        ActivityController<NVRVideoActivity> controller = Robolectric.buildActivity(NVRVideoActivity.class, intent).setup();
        NVRVideoActivity nvr = controller.get();
        assertEquals("大门口", text(nvr, R.id.tv_project_name));
        // A non-negative preview handle means real play started, and this camera shows its
        // direction and zoom buttons.
        assertTrue(((PlaySurfaceView) nvr.findViewById(R.id.playSurfaceView)).m_iPreviewHandle >= 0);
        assertTrue(nvr.findViewById(R.id.iv_up).isShown() && nvr.findViewById(R.id.iv_small).isShown());

        Session.tap(nvr.findViewById(R.id.iv_next));
        assertEquals("塔吊区", text(nvr, R.id.tv_project_name));
        // The second camera has no PTZ: its direction and zoom buttons go with the hidden panel.
        assertFalse(nvr.findViewById(R.id.iv_up).isShown() || nvr.findViewById(R.id.iv_small).isShown());
        Session.tap(nvr.findViewById(R.id.iv_snap));
        assertEquals("图片捕获成功，请在相册中查看！", ShadowToast.getTextOfLatestToast());
        // Snapping broadcasts an intent whose data is the saved picture's file, and that file must
        // not be empty.
        List<Intent> sent = shadowOf(nvr.getApplication()).getBroadcastIntents();
        assertTrue(new File(sent.get(sent.size() - 1).getData().getPath()).length() > 0);
        controller.destroy();
    }

    @Test
    public void recorderSessionsEndWhenReplacedAndWhenTheListCloses() throws Exception {
        ActivityController<VideoListActivity> screen = Robolectric.buildActivity(VideoListActivity.class, Session.moduleIntent(100)).setup();
        VideoListActivity list = screen.get();
        cameras(list);
        // The recorder login id, read by reflection.
        int first = (Integer) field(list, "iLogID");
        Session.click(list.findViewById(R.id.type_tv));
        Session.click(popup(list).findViewById(R.id.tv_high));
        // Choosing tv_high in the type popup logs in again and gives a new id.
        waitUntil(() -> (Integer) field(list, "iLogID") != first);
        // Logging out the old id now fails, so the list had already ended that session; the same
        // check after destroy covers the last session.
        assertFalse(HCNetSDK.getInstance().NET_DVR_Logout_V30(first));
        int second = (Integer) field(list, "iLogID");
        screen.pause().stop().destroy();
        assertFalse(HCNetSDK.getInstance().NET_DVR_Logout_V30(second));
    }

    @Test
    public void platformCameraPlaysSwitchesAndCaptures() throws Exception {
        ListView rows = cameras(openModule(100));
        Activity list = (Activity) rows.getContext();
        // Cleared first, so the address checked below can only come from choosing tv_sub.
        Constant.LOGINADDRESS = "";
        Session.click(list.findViewById(R.id.type_tv));
        Session.click(popup(list).findViewById(R.id.tv_sub));
        assertEquals("https://192.168.1.80:443", Constant.LOGINADDRESS);
        rows.performItemClick(null, 1, 1);
        Activity video = Session.open(shadowOf(list).getNextStartedActivity());
        assertEquals(PlatformVideoActivity.class, video.getClass());
        // ll_beijing is hidden once playback is under way.
        waitUntil(() -> video.findViewById(R.id.ll_beijing).getVisibility() == View.GONE);
        assertEquals("大门口", text(video, R.id.tv_project_name));

        Session.tap(video.findViewById(R.id.iv_camera_right));
        assertEquals("塔吊区", text(video, R.id.tv_project_name));
        // The second camera's stream must report success before a capture is tried.
        waitUntil(() -> video.getString(R.string.rtsp_success).equals(ShadowToast.getTextOfLatestToast()));
        Session.tap(video.findViewById(R.id.iv_camera_camera));
        assertEquals(video.getString(R.string.capture_success), ShadowToast.getTextOfLatestToast());
        Session.tap(video.findViewById(R.id.tv_video_quality));
        Session.tap(shown(popup(video), "流畅"));
        assertEquals("流畅", text(video, R.id.tv_video_quality));
    }

    @Test
    public void offlineCameraOpensNothing() throws Exception {
        ListView rows = cameras(openModule(100));
        Activity list = (Activity) rows.getContext();
        // Item 3 is an offline camera.
        assertEquals("生活区", ((Video) rows.getAdapter().getItem(3)).getName());
        while (shadowOf(list).getNextStartedActivity() != null) {
            // drops what was started on the way here (the home screen asks for permissions)
        }
        rows.performItemClick(null, 3, 3);
        // Tapping it toasts and starts no screen.
        assertEquals("视频已离线", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void energyChartsTheStoredReadings() throws Exception {
        // The seeded readings are dated from the day the stand-in starts: today's and yesterday's.
        Activity energy = openModule(1000);
        assertTrue(((RadioButton) energy.findViewById(R.id.elec_rb)).isChecked());
        // The energy screen holds one fragment per period, found by their type argument, here 1
        // and 2.
        EnergyFragment day = page(energy, "1");
        EnergyFragment week = page(energy, "2");
        LineChartView dayChart = (LineChartView) day.getView().findViewById(R.id.line_chart);
        // Two meters give two lines, ending at 120.5 and 35.
        waitUntil(() -> dayChart.getLineChartData().getLines().size() == 2);
        assertEquals(120.5f, last(dayChart.getLineChartData().getLines().get(0)).getY(), 0.01);
        assertEquals(35f, last(dayChart.getLineChartData().getLines().get(1)).getY(), 0.01);
        assertEquals("生活区电表", text(day.getView(), R.id.tv2));
        assertEquals("kw·h", text(day.getView(), R.id.unit_tv));
        // After box2 a single line is left, ending at 35, the value of the meter named in tv2.
        Session.tap(day.getView().findViewById(R.id.box2));
        assertEquals(1, dayChart.getLineChartData().getLines().size());
        assertEquals(35f, last(dayChart.getLineChartData().getLines().get(0)).getY(), 0.01);
        LineChartView weekChart = (LineChartView) week.getView().findViewById(R.id.line_chart);
        waitUntil(() -> weekChart.getLineChartData().getLines().size() == 2);
        assertEquals(98f, weekChart.getLineChartData().getLines().get(0).getValues().get(5).getY(), 0.01);

        // Choosing tv_sub in the detail popup sums the meters: 120.5 + 35 gives 155.5, labelled
        // 总计.
        Session.click(energy.findViewById(R.id.tv_detail));
        Session.click(popup(energy).findViewById(R.id.tv_sub));
        assertEquals(155.5f, last(dayChart.getLineChartData().getLines().get(0)).getY(), 0.01);
        assertEquals("总计", text(day.getView(), R.id.tv1));

        // Water has one meter, 1号水表, measured in cubic metres.
        Session.tap(energy.findViewById(R.id.water_rb));
        waitUntil(() -> dayChart.getLineChartData().getLines().size() == 1 && "1号水表".equals(text(day.getView(), R.id.tv1)));
        assertEquals(8.2f, last(dayChart.getLineChartData().getLines().get(0)).getY(), 0.01);
        assertEquals("m³", text(day.getView(), R.id.unit_tv));
    }

    @Test
    public void hookShowsLatestReadingAndOpensItsCameras() throws Exception {
        Activity hooks = openModule(1100);
        // One tab per crane, their texts joined by newlines.
        waitUntil(() -> Session.texts(hooks.findViewById(R.id.magic_indicator)).equals("1号塔吊\n2号塔吊\n"));
        View first = hooks.getFragmentManager().getFragments().get(0).getView();
        waitUntil(() -> "28.0".equals(text(first, R.id.hook_height)));
        assertEquals("20.4", text(first, R.id.hook_range));

        // A reading dated far ahead is the newest, so after a pull the page shows it and stops
        // refreshing.
        JsonObject reading = JsonParser.parseString(
                "{\"hookId\":\"h1\",\"date\":\"2099-01-01 08:00:00\",\"height\":\"40.5\",\"extent\":\"12.0\"}").getAsJsonObject();
        Session.server().store.insert("hookReadings", reading);
        PullToRefreshScrollView refresh = (PullToRefreshScrollView) first.findViewById(R.id.hook_sv);
        Session.pull(refresh);
        waitUntil(() -> "40.5".equals(text(first, R.id.hook_height)));
        assertEquals("2099-01-01 08:00:00", text(first, R.id.hook_time));
        assertFalse(refresh.isRefreshing());

        ListView videos = (ListView) first.findViewById(R.id.video_lv);
        // Two cameras belong to the first crane; tapping the second opens the recorder view on
        // 塔吊区.
        assertEquals(2, videos.getAdapter().getCount());
        while (shadowOf(hooks).getNextStartedActivity() != null) {
            // drops what was started on the way here (the home screen asks for permissions)
        }
        Session.tap(videos.getChildAt(1));
        Intent intent = shadowOf(hooks).getNextStartedActivity();
        ActivityController<NVRVideoActivity> controller = Robolectric.buildActivity(NVRVideoActivity.class, intent).setup();
        assertEquals("塔吊区", text(controller.get(), R.id.tv_project_name));
        assertTrue(((PlaySurfaceView) controller.get().findViewById(R.id.playSurfaceView)).m_iPreviewHandle >= 0);
        controller.destroy();
    }

    @Test
    public void statisticsAreCountedFromTheStore() throws Exception {
        // An ISO date, so substring(0, 7) is the yyyy-MM month, for example 2025-09 from
        // 2025-09-08.
        String today = LocalDate.now().toString();
        Store store = Session.server().store;
        // A type-1 check today with correctiveStatus 1 counts both as a check and as a
        // rectification order.
        store.insert("inspections", JsonParser.parseString("{\"constructionId\":\"101\",\"type\":1,\"correctiveStatus\":1,"
                + "\"businessDate\":\"" + today + "\"}").getAsJsonObject());
        // The forms write dates unpadded: a check of a one-digit month.
        store.insert("inspections", JsonParser.parseString("{\"constructionId\":\"101\",\"type\":2,\"correctiveStatus\":0,"
                + "\"businessDate\":\"2025-9-8\"}").getAsJsonObject());
        store.insert("faceCaptures", JsonParser.parseString("{\"constructionId\":\"101\",\"personId\":\"5\","
                + "\"timeStr\":\"" + today + " 07:40:00\"}").getAsJsonObject());
        Activity report = openModule(1200);
        idle(500);
        LineChartView quality = (LineChartView) report.findViewById(R.id.quality_line);
        LineChartView safety = (LineChartView) report.findViewById(R.id.secury_line);
        ColumnChartView persons = (ColumnChartView) report.findViewById(R.id.person_column);
        ColumnChartView attend = (ColumnChartView) report.findViewById(R.id.attend_column);
        // The charts load asynchronously, so all four are awaited together.
        waitUntil(() -> quality.getLineChartData().getLines().size() == 2 && safety.getLineChartData().getLines().size() == 2
                && "混凝土工".equals(label(attend, 0)) && label(persons, 0) != null);
        List<PointValue> checks = quality.getLineChartData().getLines().get(0).getValues();
        List<AxisValue> months = quality.getLineChartData().getAxisXBottom().getValues();
        // The last quality month is the current one, and both its values must equal count over the
        // Store.
        assertEquals(today.substring(0, 7), new String(months.get(months.size() - 1).getLabelAsChars()));
        assertEquals(count(store, "1", today.substring(0, 7), false), checks.get(checks.size() - 1).getY(), 0.01);
        assertEquals(count(store, "1", today.substring(0, 7), true), last(quality.getLineChartData().getLines().get(1)).getY(), 0.01);
        // The safety axis starts at 2025-05, so index 4 is 2025-09. That value is fixed at 1
        // because count matches the padded prefix 2025-09 with startsWith, and the stored 2025-9-8
        // does not start with it.
        assertEquals("2025-05", new String(safety.getLineChartData().getAxisXBottom().getValues().get(0).getLabelAsChars()));
        assertEquals(count(store, "2", "2025-05", false), safety.getLineChartData().getLines().get(0).getValues().get(0).getY(), 0.01);
        assertEquals("2025-09", new String(safety.getLineChartData().getAxisXBottom().getValues().get(4).getLabelAsChars()));
        assertEquals(1f, safety.getLineChartData().getLines().get(0).getValues().get(4).getY(), 0.01);
        // Carpenters are persons of workType 3 on site 101; the 木工 column must equal that count
        // wherever it falls.
        int carpenters = store.where("persons", call("workType", "3", "constructionId", "101"), "workType", "constructionId").size();
        for (int i = 0; i < columns(persons); i++) {
            if ("木工".equals(label(persons, i))) {
                assertEquals(carpenters, persons.getColumnChartData().getColumns().get(i).getValues().get(0).getValue(), 0.01);
            }
        }
        // Today's single face capture gives one attendance column.
        assertEquals(1, columns(attend));

        // A new check with correctiveStatus 0 raises the check count only, and a pull refresh must
        // pick it up.
        store.insert("inspections", JsonParser.parseString("{\"constructionId\":\"101\",\"type\":1,\"correctiveStatus\":0,"
                + "\"businessDate\":\"" + today + "\"}").getAsJsonObject());
        Session.pull(report.findViewById(R.id.refresh_scroll));
        waitUntil(() -> last(quality.getLineChartData().getLines().get(0)).getY() == count(store, "1", today.substring(0, 7), false));

        Session.tap(report.findViewById(R.id.date_tv));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 4 is May, being zero-based, so the field reads 2024-05-06 and the attendance chart
        // reloads for that day.
        dialog.updateDate(2024, 4, 6);
        Session.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2024-05-06", text(report, R.id.date_tv));
        waitUntil(() -> "木工".equals(label(attend, 0)));
        assertEquals(1f, attend.getColumnChartData().getColumns().get(0).getValues().get(0).getValue(), 0.01);
    }

    /** The camera list once it has loaded (its pull header comes first) and the recorder is logged in. */
    private static ListView cameras(Activity list) throws Exception {
        idle(500);
        ListView rows = rowsOf(list, R.id.video_lv);
        // Waits until the adapter exists and holds five items.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        // The recorder's login answers on its own thread.
        waitUntil(() -> (Boolean) field(list, "isLogin"));
        return rows;
    }

    private static Object field(Activity activity, String name) throws Exception {
        // getDeclaredField searches only the activity's own class, so a field declared in a
        // superclass is not found.
        java.lang.reflect.Field field = activity.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    private static View popup(Activity activity) throws Exception {
        // pw is the screen's PopupWindow, and its content view holds the choices.
        return ((PopupWindow) field(activity, "pw")).getContentView();
    }

    /** The view of the popup showing exactly the text. */
    private static View shown(View popup, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        popup.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches substrings regardless of case, so only exact texts are kept;
        // get(0) throws when none match.
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        return found.get(0);
    }

    private static EnergyFragment page(Activity energy, String type) {
        for (Fragment f : energy.getFragmentManager().getFragments()) {
            // Returns null when no fragment has that type; a fragment without arguments would
            // throw here.
            if (type.equals(f.getArguments().getString("type"))) {
                return (EnergyFragment) f;
            }
        }
        return null;
    }

    private static PointValue last(Line line) {
        // The line's last point; an empty line throws.
        return line.getValues().get(line.getValues().size() - 1);
    }

    private static String label(ColumnChartView chart, int i) {
        Axis axis = chart.getColumnChartData().getAxisXBottom();
        // Null when the axis is not set yet or has fewer labels, so polling before the data loads
        // does not throw.
        return axis != null && i < axis.getValues().size() ? new String(axis.getValues().get(i).getLabelAsChars()) : null;
    }

    /** Checks of a type in a month on the seeded site, or those of them with a rectification order. */
    private static float count(Store store, String type, String month, boolean orders) {
        int n = 0;
        for (JsonObject row : store.where("inspections", call("type", type, "constructionId", "101"), "type", "constructionId")) {
            // Months are compared as prefixes, so 2025-09 matches 2025-09-08 but not 2025-9-8.
            // With orders set, any correctiveStatus other than "0" counts.
            if (Store.text(row, "businessDate").startsWith(month)
                    && (!orders || !"0".equals(Store.text(row, "correctiveStatus")))) {
                n++;
            }
        }
        return n;
    }

    private static int columns(ColumnChartView chart) {
        return chart.getColumnChartData().getColumns().size();
    }
}
