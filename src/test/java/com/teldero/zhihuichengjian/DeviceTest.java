/*
 * Robolectric tests that work the device screens as a user would, through the Session helpers and
 * a server whose Store they seed and then query for what was saved. Screens are opened by menu
 * number. Most tests fill a form by scanning or picking a device, person or date, submit it, hand
 * the result back to the list and open the reloaded row to check it is read-only. scan feeds
 * QRCamera a generated QR picture; touchToPick opens the picker a tap starts and delivers its
 * answer. decodePrinted reads the captured printer bytes back into QR text.
 */
package com.teldero.zhihuichengjian;

import static com.teldero.zhihuichengjian.Session.assertNotSent;
import static com.teldero.zhihuichengjian.Session.moduleIntent;
import static com.teldero.zhihuichengjian.Session.openModule;
import static com.teldero.zhihuichengjian.Session.pick;
import static com.teldero.zhihuichengjian.Session.pickDate;
import static com.teldero.zhihuichengjian.Session.pickPerson;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.teldero.zhihuichengjian.ui.device.QRCodeActivity;
import com.teldero.zhihuichengjian.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import camera.QRCamera;
import server.Store;

/** Device query and QR print, in/out, repair and maintenance, install and dismantle, patrol inspection. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void printsTheQrCodeOfASiteDevice() throws Exception {
        // A bonded, named printer gives the Bluetooth picker an entry to list and a name the form
        // can show once connected.
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("票据打印机");
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(printer));
        // The shadow socket's stream is replaced by one that copies every chunk into printed.
        // OutputStream's write(byte[]) reaches this override as write(b, 0, length), and flush on
        // the unconnected pipe does nothing.
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        BluetoothSocket connection = printer.createRfcommSocketToServiceRecord(UUID.randomUUID());
        ShadowBluetoothSocket socket = Shadow.extract(connection);
        socket.setOutputStream(new PipedOutputStream() {
            @Override
            public void write(byte[] b, int off, int len) {
                printed.write(b, off, len);
            }
        });

        Activity search = openModule(500, 510);
        // The query screen has no add button, and 混凝土泵车, though stored, must stay out of its rows.
        assertFalse(search.findViewById(R.id.add).isShown());
        ListView rows = Session.rowsShowing(search, R.id.device_lv, "施工升降机");
        assertFalse(rowTexts(rows).contains("混凝土泵车"));
        // Built with a controller rather than Session.open, so that the screen can later be
        // paused, stopped and destroyed.
        ActivityController<QRCodeActivity> screen = Robolectric.buildActivity(QRCodeActivity.class, startedFromRow(search, rows, "塔式起重机")).setup();
        Activity qr = screen.get();
        assertEquals("张工", text(qr, R.id.personliable_etv));
        // Position 1 in the popup's menu_lv is chosen; the field then shows the printer's name
        // once the background connect has reported it.
        pick(qr, R.id.bluetooth_tv, (list) -> ((ListView) list.findViewById(R.id.menu_lv)).performItemClick(null, 1, 1));
        waitUntil(() -> "票据打印机".equals(text(qr, R.id.bluetooth_tv)));
        Session.click(qr.findViewById(R.id.print_tv));
        // The printed raster must decode back to the device's code.
        assertEquals("03_1", decodePrinted(printed.toByteArray()));
        // Leaving the screen closes the printer's connection.
        screen.pause().stop().destroy();
        // The socket set up above must read as disconnected once the screen is destroyed.
        assertFalse(connection.isConnected());
    }

    @Test
    public void bluetoothTapOnAPhoneWithoutBluetoothShowsANotice() throws Exception {
        // Without Bluetooth support the tap must give exactly one toast; resetting first keeps
        // earlier toasts out of the count.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Activity search = openModule(500, 510);
        ListView rows = Session.rowsShowing(search, R.id.device_lv, "塔式起重机");
        Activity qr = Session.open(startedFromRow(search, rows, "塔式起重机"));
        ShadowToast.reset();
        Session.tap(qr.findViewById(R.id.bluetooth_tv));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aSearchTypedWhileTheNextPageLoadsShowsOnlyWhatItFinds() throws Exception {
        // Ten extra devices on site 101 make the list long enough for a further page to be pulled.
        Store store = Session.server().store;
        for (int i = 1; i <= 10; i++) {
            JsonObject device = new JsonObject();
            device.addProperty("name", "搅拌机" + i);
            device.addProperty("constructionId", "101");
            store.insert("equipments", device);
        }
        Activity search = openModule(500, 510);
        ListView rows = Session.rowsShowing(search, R.id.device_lv, "搅拌机8");
        // The server answers the next page only after the search has been typed.
        synchronized (store) {
            Session.pullUp(rows);
            ((EditText) search.findViewById(R.id.et_project)).setText("塔式");
            Session.idle(600);
        }
        // Once the held page is answered, the rows must hold only what the search found. The first
        // page's 施工升降机 is gone, 塔式起重机 is in, and no stale 搅拌机 row has been appended.
        waitUntil(() -> !rowTexts(rows).contains("施工升降机"));
        assertTrue(rowTexts(rows).contains("塔式起重机"));
        assertFalse(rowTexts(rows).contains("搅拌机"));
    }

    @Test
    public void registersADeviceEnteringTheSiteByItsCode() throws Exception {
        Activity list = openModule(500, 520);
        listOf(list, "塔式起重机");
        // Unlike the query screen, this one offers the add button.
        assertTrue(list.findViewById(R.id.add).isShown());
        Intent adding = started(list, R.id.add);
        Activity form = Session.open(adding);
        // Code 03_2 must resolve to 施工升降机 and fill the name field.
        scan(form, "03_2");
        waitUntil(() -> "施工升降机".equals(text(form, R.id.name_etv)));
        pickPerson(form, R.id.person_liable_etv, "王安全");
        ((EditText) form.findViewById(R.id.remarks_etv)).setText("进场检验合格");
        Session.submit(form, R.id.save_tv);
        // Found by its unique remark. equipmentId 2 is the scanned device and type 1 is what this
        // screen saves.
        JsonObject saved = Session.server().store.find("equipmentRecords", "remark", "进场检验合格");
        assertEquals("2", Store.text(saved, "equipmentId"));
        assertEquals("1", Store.text(saved, "type"));
        assertEquals("王安全", Store.text(saved, "userName"));

        // Reopened as a detail, the record shows its own title and values, and nothing in it can
        // be edited, picked or saved.
        Activity detail = reloadedRow(list, adding, "王安全");
        assertEquals("设备进场详情", text(detail, R.id.title_tv));
        assertEquals("进场检验合格", text(detail, R.id.remarks_etv));
        assertFalse(detail.findViewById(R.id.name_etv).isEnabled());
        assertCannotPick(detail);
        assertEquals(View.GONE, detail.findViewById(R.id.save_tv).getVisibility());
    }

    @Test
    public void addShowsOnlyWithTheRight() throws Exception {
        // Every menu entry under the menus row with id 500 loses its add right before the screen
        // opens.
        for (JsonElement menu : Session.server().store.find("menus", "id", "500").getAsJsonArray("data")) {
            menu.getAsJsonObject().getAsJsonObject("auth").addProperty("add", 0);
        }
        assertFalse(openModule(500, 520).findViewById(R.id.add).isShown());
    }

    @Test
    public void anUnknownCodeRegistersANewDevice() throws Exception {
        Activity form = Session.newRecord(500, 520);
        // 03_999 matches no stored device.
        scan(form, "03_999");
        // The lookup of the scanned code is answered (its loading dialog closes) before the form is filled.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The scanned code is kept as the number while the name stays empty for the user to type.
        assertEquals("03_999", text(form, R.id.number_etv));
        assertEquals("", text(form, R.id.name_etv));
        ((EditText) form.findViewById(R.id.name_etv)).setText("钢筋切断机");
        pickPerson(form, R.id.person_liable_etv, "张工");
        Session.submit(form, R.id.save_tv);
        JsonObject device = Session.server().store.find("equipments", "name", "钢筋切断机");
        // The new device is saved on site 101 with the chosen person, and the record saved with it
        // points at the new device's id.
        assertEquals("101", Store.text(device, "constructionId"));
        assertEquals("张工", Store.text(device, "userName"));
        assertEquals(Store.text(device, "id"), Store.text(Session.server().store.find("equipmentRecords", "name", "钢筋切断机"), "equipmentId"));
    }

    @Test
    public void aFormLeftWhileItsPicturesAreCompressedSendsNothing() throws Exception {
        Activity list = openModule(500, 520);
        Intent adding = started(list, R.id.add);
        // Built with a controller so the form can be destroyed in the middle of saving.
        @SuppressWarnings("unchecked")
        ActivityController<Activity> form = Robolectric.buildActivity((Class<Activity>) Class.forName(adding.getComponent().getClassName()), adding).setup();
        scan(form.get(), "03_2");
        waitUntil(() -> "施工升降机".equals(text(form.get(), R.id.name_etv)));
        pickPerson(form.get(), R.id.person_liable_etv, "王安全");
        Session.picture("gate.jpg");
        Session.addPicture(form.get());
        int before = Session.rowCount("equipmentRecords");
        // The compression runs once the form is gone.
        List<Runnable> compressing = new ArrayList<>();
        // AsyncTasks are collected in compressing instead of running, so the save's compression
        // can be run by hand after destroy.
        ShadowPausedAsyncTask.overrideExecutor(compressing::add);
        Session.click(form.get().findViewById(R.id.save_tv));
        form.pause().stop().destroy();
        // Runs the first queued task, the one the save started; the record count must stay where
        // it was.
        compressing.get(0).run();
        assertNotSent(list, "equipmentRecords", before);
    }

    @Test
    public void deviceWithoutPersonLiableIsNotSent() throws Exception {
        Activity form = Session.newRecord(500, 520);
        int before = Session.rowCount("equipmentRecords");
        // Validation reports the missing name before the missing person, so the name is filled in
        // to reach the second refusal.
        Session.assertRefused(form, R.id.save_tv, "请输入设备名称");
        ((EditText) form.findViewById(R.id.name_etv)).setText("钢筋弯曲机");
        Session.assertRefused(form, R.id.save_tv, "请选择责任人");
        assertNotSent(form, "equipmentRecords", before);
    }

    @Test
    public void recordsARepairOfAPickedDevice() throws Exception {
        Activity list = openModule(500, 530);
        listOf(list, "2024-05-20");
        Intent adding = started(list, R.id.add);
        Activity form = Session.open(adding);
        scan(form, "03_2");
        // This form shows the scanned device as the name's hint rather than its text.
        waitUntil(() -> "施工升降机".equals(((TextView) form.findViewById(R.id.name_etv)).getHint().toString()));
        // Picking from the list replaces the scanned device, so the saved equipmentId is 1, not
        // the scanned 2.
        pickDevice(form, "塔式起重机");
        assertEquals("QTZ80", ((TextView) form.findViewById(R.id.model_etv)).getHint().toString());
        Session.picture("brake.jpg");
        Session.addPicture(form);
        ViewGroup pictures = (ViewGroup) form.findViewById(R.id.add_pic_rv);
        // Two children once the picture is added and one after tapping the first child's image, so
        // the tap removed it.
        waitUntil(() -> pictures.getChildCount() == 2);
        Session.tap(pictures.getChildAt(0).findViewById(R.id.item_imageview));
        waitUntil(() -> pictures.getChildCount() == 1);
        // The month is zero-based as in DatePicker, so 2024, 5, 3 is saved as 2024-06-03.
        pickDate(form, R.id.date_tv, 2024, 5, 3);
        ((EditText) form.findViewById(R.id.remarks_etv)).setText("更换制动器");
        Session.submit(form, R.id.save_tv);
        JsonObject saved = Session.server().store.find("equipmentMaintenances", "remark", "更换制动器");
        assertEquals("1", Store.text(saved, "equipmentId"));
        assertEquals("1", Store.text(saved, "type"));
        assertEquals("2024-06-03", Store.text(saved, "createTime"));

        Activity detail = reloadedRow(list, adding, "2024-06-03");
        assertEquals("设备维修详情", text(detail, R.id.title_tv));
        assertEquals("2024-06-03", text(detail, R.id.date_tv));
        assertEquals("更换制动器", text(detail, R.id.remarks_etv));
        assertCannotPick(detail);
    }

    @Test
    public void repairWithoutDeviceIsNotSent() throws Exception {
        Activity form = Session.newRecord(500, 530);
        int before = Session.rowCount("equipmentMaintenances");
        ((EditText) form.findViewById(R.id.remarks_etv)).setText("无设备");
        // A remark alone is refused; the record needs a device, either scanned or picked from the
        // list.
        Session.assertRefused(form, R.id.save_tv, "请扫描机器上的二维码或选择设备列表");
        assertNotSent(form, "equipmentMaintenances", before);
    }

    @Test
    public void recordsTheInstallationOfAScannedDevice() throws Exception {
        Activity list = openModule(500, 540);
        listOf(list, "2024-05-08");
        Intent adding = started(list, R.id.add);
        Activity form = Session.open(adding);
        scan(form, "03_2");
        waitUntil(() -> "施工升降机".equals(text(form, R.id.name_etv)));
        pickDate(form, R.id.date_tv, 2024, 5, 10);
        Session.submit(form, R.id.save_tv);
        // The installation lands in equipmentDisassemblies with type 1 and is found by its date,
        // 2024-06-10 from 2024, 5, 10.
        JsonObject saved = Session.server().store.find("equipmentDisassemblies", "createTime", "2024-06-10");
        assertEquals("2", Store.text(saved, "equipmentId"));
        assertEquals("1", Store.text(saved, "type"));

        Activity detail = reloadedRow(list, adding, "2024-06-10");
        assertEquals("设备安装详情", text(detail, R.id.title_tv));
        assertEquals("施工升降机", text(detail, R.id.name_etv));
        assertEquals("2024-06-10", text(detail, R.id.date_tv));
        assertCannotPick(detail);
    }

    @Test
    public void inspectsADeviceWhereTheInspectorStands() throws Exception {
        // Fixed before the list opens, so the form reads 3号塔吊旁 as where the inspector stands.
        AMapLocationClient.setLocation(39.91, 116.40, "3号塔吊旁");
        Intent opening = moduleIntent(500, 550);
        @SuppressWarnings("unchecked")
        Class<Activity> screen = (Class<Activity>) Class.forName(opening.getComponent().getClassName());
        // A controller lets the list be paused while the form is in front and resumed afterwards.
        ActivityController<Activity> list = Robolectric.buildActivity(screen, opening).setup();
        ListView rows = Session.rowsShowing(list.get(), R.id.device_lv, "巡检合格");
        Activity form = Session.open(started(list.get(), R.id.add));
        list.pause().stop();
        assertEquals("3号塔吊旁", text(form, R.id.location_tv));
        pickDevice(form, "塔式起重机");
        form.findViewById(R.id.notpass).performClick();
        ((EditText) form.findViewById(R.id.remarks_etv)).setText("限位器失灵");
        Session.submit(form, R.id.save_tv);
        JsonObject saved = Session.server().store.find("equipmentInspections", "remark", "限位器失灵");
        assertEquals("1", Store.text(saved, "equipmentId"));
        // Choosing notpass is saved as results 2.
        assertEquals("2", Store.text(saved, "results"));
        assertEquals("3号塔吊旁", Store.text(saved, "currentLocation"));

        // Resuming the list must reload it and bring in the new 巡检不合格 row.
        list.start().resume();
        waitUntil(() -> rowTexts(rows).contains("巡检不合格"));
        Activity detail = Session.open(startedFromRow(list.get(), rows, "巡检不合格"));
        assertEquals("3号塔吊旁", text(detail, R.id.location_tv));
        assertTrue(((android.widget.RadioButton) detail.findViewById(R.id.notpass)).isChecked());
        assertEquals(View.GONE, detail.findViewById(R.id.save_tv).getVisibility());
        assertCannotPick(detail);
    }

    @Test
    public void inspectionWithoutResultIsNotSent() throws Exception {
        Activity form = Session.newRecord(500, 550);
        int before = Session.rowCount("equipmentInspections");
        pickDevice(form, "施工升降机");
        // A device alone is refused until a pass or fail result is chosen.
        Session.assertRefused(form, R.id.save_tv, "请选择处理结果");
        assertNotSent(form, "equipmentInspections", before);
    }

    // ---- going there as a user would ----

    /** The records of a tabbed list (its first tab, all), once the row with the text has loaded. */
    private static ListView listOf(Activity list, String text) throws Exception {
        ListView rows = rowsOf(list, R.id.device_lv);
        waitAfter(600, () -> rowTexts(rows).contains(text));
        return rows;
    }

    /** Hands the form's result back to the list, waits for the reloaded row and opens it. */
    private static Activity reloadedRow(Activity list, Intent adding, String text) throws Exception {
        // Request code 1 and no data, as if the form had finished.
        shadowOf(list).receiveResult(adding, 1, null);
        return Session.open(startedFromRow(list, listOf(list, text), text));
    }

    /** Scans from the form: the camera first sees nothing, then the QR code of the text, and keeps looking until it reads it. */
    private static void scan(Activity form, String code) throws Exception {
        touchToPick(form, R.id.scan_rl, (scanner) -> {
            // The first picture is empty, so the scanner's first try has toasted its miss.
            assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
            QRCamera.setPicture(Utils.createQRcodeImage(code));
            // The scanner's one-second retry reads the new picture and finishes; waitAfter lets
            // that second pass.
            waitAfter(1000, scanner::isFinishing);
        });
        // Cleared so that the next scan again starts from an empty picture.
        QRCamera.setPicture(null);
    }

    private static void pickDevice(Activity form, String name) throws Exception {
        touchToPick(form, R.id.list_rl, (picker) -> {
            ListView devices = Session.rowsShowing(picker, R.id.device_lv, name);
            // Clicks the row at its index among the rows, which gives the picker its answer.
            devices.performItemClick(null, rowIndex(devices, name), 0);
        });
    }

    /** Touches the form's row as a user does, acts in the screen it opens and hands the answer back. */
    private static void touchToPick(Activity form, int viewId, Session.Step step) throws Exception {
        Session.tap(form.findViewById(viewId));
        // The intent the tap started is kept so the picker's result is delivered for that same
        // request.
        Intent intent = shadowOf(form).getNextStartedActivity();
        Activity picker = Session.open(intent);
        step.on(picker);
        Session.deliver(form, intent, picker);
    }

    /** An opened record offers neither the scan nor the device list. */
    private static void assertCannotPick(Activity detail) {
        assertFalse(detail.findViewById(R.id.scan_rl).isShown() || detail.findViewById(R.id.list_rl).isShown());
    }

    /** Reads the ESC/POS raster image the printer got back into a picture and decodes its QR code. */
    private static String decodePrinted(byte[] bytes) throws Exception {
        int at = 0;
        // Skips to the first GS v 0 (1D 76 30) raster command; without one the loop runs off the
        // array and throws.
        while (!(bytes[at] == 0x1D && bytes[at + 1] == 0x76 && bytes[at + 2] == 0x30)) {
            at++;
        }
        // After the mode byte come xL xH, the row width in bytes, then yL yH, the row count. For
        // example, xL 0x20 and xH 0 give 32 bytes, which is 256 pixels.
        int width = ((bytes[at + 4] & 0xFF) | (bytes[at + 5] & 0xFF) << 8) * 8;
        int height = (bytes[at + 6] & 0xFF) | (bytes[at + 7] & 0xFF) << 8;
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Pixel i is bit i%8, counted from the high end, of byte i/8, and a set bit prints
            // black. Pixel 9 reads byte 1 with mask 0x40. Rows need no stride because the width is
            // a whole number of bytes.
            pixels[i] = (bytes[at + 8 + i / 8] & (0x80 >> (i % 8))) != 0 ? 0xFF000000 : 0xFFFFFFFF;
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
    }
}
