package com.teldero.zhihuichengjian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.teldero.zhihuichengjian.bean.MenuBean;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;

import camera.QRCamera;
import server.Store;

/** Device query and QR print, in/out, repair and maintenance, install and dismantle, patrol inspection. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void printsTheQrCodeOfASiteDevice() throws Exception {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("票据打印机");
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(printer));
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        ShadowBluetoothSocket socket = Shadow.extract(printer.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        socket.setOutputStream(new PipedOutputStream() {
            @Override
            public void write(byte[] b, int off, int len) {
                printed.write(b, off, len);
            }
        });

        Activity search = Session.open(openMenu(510));
        ListView rows = rowsOf(search, R.id.device_lv);
        waitFor(() -> texts(rows).contains("施工升降机"));
        assertFalse(texts(rows).contains("混凝土泵车"));
        Activity qr = Session.open(clicked(search, rows, "塔式起重机"));
        assertEquals("张工", text(qr, R.id.personliable_etv));
        pick(qr, R.id.bluetooth_tv, (list) -> ((ListView) list.findViewById(R.id.menu_lv)).performItemClick(null, 1, 1));
        waitFor(() -> "票据打印机".equals(text(qr, R.id.bluetooth_tv)));
        Session.click(qr.findViewById(R.id.print_tv));
        assertEquals("03_1", decodePrinted(printed.toByteArray()));
    }

    @Test
    public void registersADeviceEnteringTheSiteByItsCode() throws Exception {
        Activity list = Session.open(openMenu(520));
        ListView rows = listOf(list, "塔式起重机");
        Intent adding = started(list, R.id.add);
        Activity form = Session.open(adding);
        scan(form, "03_2");
        waitFor(() -> "施工升降机".equals(text(form, R.id.name_etv)));
        pickPersonLiable(form, "王安全");
        ((EditText) form.findViewById(R.id.remarks_etv)).setText("进场检验合格");
        Session.click(form.findViewById(R.id.save_tv));
        waitFor(form::isFinishing);
        JsonObject saved = Session.server().store.find("equipmentRecords", "remark", "进场检验合格");
        assertEquals("2", Store.text(saved, "equipmentId"));
        assertEquals("1", Store.text(saved, "type"));
        assertEquals("王安全", Store.text(saved, "userName"));

        Activity detail = reloadedRow(list, rows, adding, "王安全");
        assertEquals("设备进场详情", text(detail, R.id.title_tv));
        assertEquals("进场检验合格", text(detail, R.id.remarks_etv));
        assertFalse(detail.findViewById(R.id.name_etv).isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.save_tv).getVisibility());
    }

    @Test
    public void anUnknownCodeRegistersANewDevice() throws Exception {
        Activity form = Session.open(started(Session.open(openMenu(520)), R.id.add));
        scan(form, "03_999");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> !Utils.isEmpty(text(form, R.id.number_etv)));
        assertEquals("", text(form, R.id.name_etv));
        ((EditText) form.findViewById(R.id.name_etv)).setText("钢筋切断机");
        pickPersonLiable(form, "张工");
        Session.click(form.findViewById(R.id.save_tv));
        waitFor(form::isFinishing);
        JsonObject device = Session.server().store.find("equipments", "name", "钢筋切断机");
        assertEquals("101", Store.text(device, "constructionId"));
        assertEquals("张工", Store.text(device, "userName"));
        assertEquals(Store.text(device, "id"), Store.text(Session.server().store.find("equipmentRecords", "name", "钢筋切断机"), "equipmentId"));
    }

    @Test
    public void deviceWithoutPersonLiableIsNotSent() throws Exception {
        Activity form = Session.open(started(Session.open(openMenu(520)), R.id.add));
        int before = Session.server().store.rows("equipmentRecords").size();
        Session.click(form.findViewById(R.id.save_tv));
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name_etv)).setText("钢筋弯曲机");
        Session.click(form.findViewById(R.id.save_tv));
        assertEquals("请选择责任人", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, Session.server().store.rows("equipmentRecords").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void recordsARepairOfAPickedDevice() throws Exception {
        Activity list = Session.open(openMenu(530));
        ListView rows = listOf(list, "2024-05-20");
        Intent adding = started(list, R.id.add);
        Activity form = Session.open(adding);
        pickDevice(form, "塔式起重机");
        assertEquals("QTZ80", ((TextView) form.findViewById(R.id.model_etv)).getHint().toString());
        pickDate(form, 2024, 5, 3);
        ((EditText) form.findViewById(R.id.remarks_etv)).setText("更换制动器");
        Session.click(form.findViewById(R.id.save_tv));
        waitFor(form::isFinishing);
        JsonObject saved = Session.server().store.find("equipmentMaintenances", "remark", "更换制动器");
        assertEquals("1", Store.text(saved, "equipmentId"));
        assertEquals("1", Store.text(saved, "type"));
        assertEquals("2024-06-03", Store.text(saved, "createTime"));

        Activity detail = reloadedRow(list, rows, adding, "2024-06-03");
        assertEquals("设备维修详情", text(detail, R.id.title_tv));
        assertEquals("2024-06-03", text(detail, R.id.date_tv));
        assertEquals("更换制动器", text(detail, R.id.remarks_etv));
    }

    @Test
    public void repairWithoutDeviceIsNotSent() throws Exception {
        Activity form = Session.open(started(Session.open(openMenu(530)), R.id.add));
        int before = Session.server().store.rows("equipmentMaintenances").size();
        ((EditText) form.findViewById(R.id.remarks_etv)).setText("无设备");
        Session.click(form.findViewById(R.id.save_tv));
        assertEquals("请扫描机器上的二维码或选择设备列表", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, Session.server().store.rows("equipmentMaintenances").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void recordsTheInstallationOfAScannedDevice() throws Exception {
        Activity list = Session.open(openMenu(540));
        ListView rows = listOf(list, "2024-05-08");
        Intent adding = started(list, R.id.add);
        Activity form = Session.open(adding);
        scan(form, "03_2");
        waitFor(() -> "施工升降机".equals(text(form, R.id.name_etv)));
        pickDate(form, 2024, 5, 10);
        Session.click(form.findViewById(R.id.save_tv));
        waitFor(form::isFinishing);
        JsonObject saved = Session.server().store.find("equipmentDisassemblies", "createTime", "2024-06-10");
        assertEquals("2", Store.text(saved, "equipmentId"));
        assertEquals("1", Store.text(saved, "type"));

        Activity detail = reloadedRow(list, rows, adding, "2024-06-10");
        assertEquals("设备安装详情", text(detail, R.id.title_tv));
        assertEquals("施工升降机", text(detail, R.id.name_etv));
        assertEquals("2024-06-10", text(detail, R.id.date_tv));
    }

    @Test
    public void inspectsADeviceWhereTheInspectorStands() throws Exception {
        AMapLocationClient.setLocation(39.91, 116.40, "3号塔吊旁");
        Intent opening = openMenu(550);
        ActivityController<Activity> list = Robolectric.buildActivity(screen(opening), opening).setup();
        ListView rows = rowsOf(list.get(), R.id.device_lv);
        waitFor(() -> texts(rows).contains("巡检合格"));
        Activity form = Session.open(started(list.get(), R.id.add));
        list.pause().stop();
        assertEquals("3号塔吊旁", text(form, R.id.location_tv));
        pickDevice(form, "塔式起重机");
        form.findViewById(R.id.notpass).performClick();
        ((EditText) form.findViewById(R.id.remarks_etv)).setText("限位器失灵");
        Session.click(form.findViewById(R.id.save_tv));
        waitFor(form::isFinishing);
        JsonObject saved = Session.server().store.find("equipmentInspections", "remark", "限位器失灵");
        assertEquals("1", Store.text(saved, "equipmentId"));
        assertEquals("2", Store.text(saved, "results"));
        assertEquals("3号塔吊旁", Store.text(saved, "currentLocation"));

        list.start().resume();
        waitFor(() -> texts(rows).contains("巡检不合格"));
        Activity detail = Session.open(clicked(list.get(), rows, "巡检不合格"));
        assertEquals("3号塔吊旁", text(detail, R.id.location_tv));
        assertTrue(((android.widget.RadioButton) detail.findViewById(R.id.notpass)).isChecked());
        assertEquals(View.GONE, detail.findViewById(R.id.save_tv).getVisibility());
    }

    @Test
    public void inspectionWithoutResultIsNotSent() throws Exception {
        Activity form = Session.open(started(Session.open(openMenu(550)), R.id.add));
        int before = Session.server().store.rows("equipmentInspections").size();
        pickDevice(form, "施工升降机");
        Session.click(form.findViewById(R.id.save_tv));
        assertEquals("请选择处理结果", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, Session.server().store.rows("equipmentInspections").size());
        assertFalse(form.isFinishing());
    }

    // ---- going there as a user would ----

    interface Step {
        void on(Activity picker) throws Exception;
    }

    /** Logs in as the site user, opens 设备管理 on the home menu and returns the intent of its entry id. */
    private static Intent openMenu(int id) throws Exception {
        Activity main = Session.open(Session.logIn(Session.start(), "xiangmu", "123456"));
        Activity menu = Session.open(menuItem(main, 500));
        return menuItem(menu, id);
    }

    private static Intent menuItem(Activity activity, int id) {
        ListView menu = (ListView) activity.findViewById(R.id.menu_lv);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuBean) menu.getAdapter().getItem(i)).getId() == id) {
                menu.performItemClick(null, i, i);
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> screen(Intent intent) throws Exception {
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** The records of a tabbed list (its first tab, all), once the row with the text has loaded. */
    private static ListView listOf(Activity list, String text) throws Exception {
        ListView rows = rowsOf(list, R.id.device_lv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> texts(rows).contains(text));
        return rows;
    }

    /** Hands the form's result back to the list, waits for the reloaded row and opens it. */
    private static Activity reloadedRow(Activity list, ListView rows, Intent adding, String text) throws Exception {
        shadowOf(list).receiveResult(adding, 1, null);
        listOf(list, text);
        return Session.open(clicked(list, rows, text));
    }

    /** Holds the QR code of the text in front of the camera and scans it from the form. */
    private static void scan(Activity form, String code) throws Exception {
        QRCamera.setPicture(Utils.createQRcodeImage(code));
        pick(form, R.id.scan_rl, (scanner) -> { });
        QRCamera.setPicture(null);
    }

    private static void pickDevice(Activity form, String name) throws Exception {
        pick(form, R.id.list_rl, (picker) -> {
            ListView devices = rowsOf(picker, R.id.device_lv);
            waitFor(() -> texts(devices).contains(name));
            devices.performItemClick(null, indexOf(devices, name), 0);
        });
    }

    private static void pickPersonLiable(Activity form, String name) throws Exception {
        pick(form, R.id.person_liable_etv, (picker) -> {
            ListView people = rowsOf(picker, R.id.personnel_lv);
            waitFor(() -> texts(people).contains(name));
            people.performItemClick(null, indexOf(people, name), 0);
            Session.click(picker.findViewById(R.id.save_tv));
        });
    }

    private static void pickDate(Activity form, int year, int month, int day) {
        Session.click(form.findViewById(R.id.date_tv));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        Session.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the view, opens the screen it starts, acts there and hands its answer back. */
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Reads the ESC/POS raster image the printer got back into a picture and decodes its QR code. */
    private static String decodePrinted(byte[] bytes) throws Exception {
        int at = 0;
        while (!(bytes[at] == 0x1D && bytes[at + 1] == 0x76 && bytes[at + 2] == 0x30)) {
            at++;
        }
        int width = ((bytes[at + 4] & 0xFF) | (bytes[at + 5] & 0xFF) << 8) * 8;
        int height = (bytes[at + 6] & 0xFF) | (bytes[at + 7] & 0xFF) << 8;
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (bytes[at + 8 + i / 8] & (0x80 >> (i % 8))) != 0 ? 0xFF000000 : 0xFFFFFFFF;
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        Session.waitUntil(condition);
    }
}
