package com.teldero.zhihuichengjian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldero.zhihuichengjian.bean.MenuBean;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.Store;

/** Material arrival and requisition, from the site user's home menu. */
@RunWith(RobolectricTestRunner.class)
public class MaterialTest {

    @Test
    public void arrivalIsRegisteredWithAPhotoListedAndShownReadOnly() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "steel.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity list = openMenu(620);
        ListView rows = rowsOf(list, R.id.device_lv);
        waitFor(() -> texts(rows).contains("首钢集团"));
        Intent adding = started(list, R.id.add);
        Activity form = Session.open(adding);
        pick(form, R.id.name_tv, "螺纹钢");
        pick(form, R.id.model_tv, "HRB400 Φ16");
        ((EditText) form.findViewById(R.id.manufacturer_etv)).setText("鞍钢股份");
        ((EditText) form.findViewById(R.id.num_etv)).setText("12.5");

        ViewGroup pics = (ViewGroup) form.findViewById(R.id.add_pic_rv);
        waitFor(() -> pics.getChildCount() > 0);
        Session.click(pics.getChildAt(0).findViewById(R.id.item_imageview));
        Intent choosing = shadowOf(form).getNextStartedActivity();
        Activity gallery = Session.open(choosing);
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ListView pictures = (ListView) root.getChildAt(1);
        pictures.performItemClick(null, indexOf(pictures, "steel.png"), 0);
        Session.click(root.getChildAt(0));
        shadowOf(form).receiveResult(choosing, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        Session.click(form.findViewById(R.id.save_test));
        waitFor(form::isFinishing);
        JsonObject saved = Session.server().store.find("materialApproaches", "manufacturer", "鞍钢股份");
        assertEquals("HRB400 Φ16", Store.text(saved, "model"));
        assertEquals("12.5", Store.text(saved, "quantity"));
        assertEquals("101", Store.text(saved, "constructionId"));
        assertEquals("张工", Store.text(saved, "createBy"));
        assertEquals(1, saved.getAsJsonArray("filePathList").size());

        shadowOf(list).receiveResult(adding, shadowOf(form).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> texts(rows).contains("鞍钢股份"));
        rows.performItemClick(null, indexOf(rows, "鞍钢股份"), 0);
        Activity view = Session.open(shadowOf(list).getNextStartedActivity());
        assertEquals(View.GONE, view.findViewById(R.id.save_test).getVisibility());
        assertEquals("螺纹钢", text(view, R.id.name_tv));
        assertEquals("鞍钢股份", text(view, R.id.manufacturer_etv));
        assertFalse(view.findViewById(R.id.manufacturer_etv).isEnabled());
    }

    @Test
    public void arrivalWithoutMaterialIsNotSent() throws Exception {
        Activity form = Session.open(started(openMenu(620), R.id.add));
        int before = Session.server().store.rows("materialApproaches").size();
        ((EditText) form.findViewById(R.id.manufacturer_etv)).setText("鞍钢股份");
        ((EditText) form.findViewById(R.id.num_etv)).setText("3");
        Session.click(form.findViewById(R.id.save_test));
        assertEquals("请选择材料名称", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, Session.server().store.rows("materialApproaches").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void requisitionIsAppliedAndListedAsPending() throws Exception {
        Activity list = openMenu(630);
        ListView rows = rowsOf(list, R.id.material_use_lv);
        waitFor(() -> texts(rows).contains("李质检"));
        Intent adding = started(list, R.id.add);
        Activity form = Session.open(adding);
        pickMaterial(form);
        ((EditText) form.findViewById(R.id.use_count_etv)).setText("4");
        pick(form, R.id.used_person_tv, "王安全");
        assertEquals("13800000006", text(form, R.id.tel_tv));
        Session.click(form.findViewById(R.id.save_test));
        waitFor(form::isFinishing);

        JsonObject saved = Session.server().store.find("materialAcquisitions", "personId", "3");
        assertEquals("501", Store.text(saved, "approachId"));
        assertEquals("4.0", Store.text(saved, "quantity"));
        assertEquals("1", Store.text(saved, "status"));
        shadowOf(list).receiveResult(adding, shadowOf(form).getResultCode(), null);
        waitFor(() -> texts(rows).contains("王安全  待审批"));
    }

    @Test
    public void requisitionAboveWhatIsLeftIsNotSent() throws Exception {
        Activity form = Session.open(started(openMenu(630), R.id.add));
        int before = Session.server().store.rows("materialAcquisitions").size();
        pickMaterial(form);
        ((EditText) form.findViewById(R.id.use_count_etv)).setText("999");
        Session.click(form.findViewById(R.id.save_test));
        assertEquals("领用数量不能大于可领数量", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, Session.server().store.rows("materialAcquisitions").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void pendingRequisitionIsApprovedAndTheListShowsIt() throws Exception {
        Activity list = openMenu(630);
        ListView rows = rowsOf(list, R.id.material_use_lv);
        waitFor(() -> texts(rows).contains("李质检  待审批"));
        rows.performItemClick(null, indexOf(rows, "李质检  待审批"), 0);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        Intent opening = started.intent;
        Activity form = Session.open(opening);
        assertEquals(View.VISIBLE, form.findViewById(R.id.save_test).getVisibility());
        assertEquals("2025-05-22", text(form, R.id.used_date_tv));
        Session.click(form.findViewById(R.id.check_pass));
        Session.click(form.findViewById(R.id.save_test));
        waitFor(form::isFinishing);
        assertEquals("4", Store.text(Session.server().store.find("materialAcquisitions", "id", "602"), "status"));
        shadowOf(list).receiveResult(opening, shadowOf(form).getResultCode(), null);
        waitFor(() -> texts(rows).contains("李质检  已通过"));
    }

    private static Activity openMenu(int id) throws Exception {
        Activity main = Session.open(Session.logIn(Session.start(), "xiangmu", "123456"));
        clickMenu((ListView) main.findViewById(R.id.menu_lv), 600);
        Activity sub = Session.open(shadowOf(main).getNextStartedActivity());
        clickMenu((ListView) sub.findViewById(R.id.menu_lv), id);
        Activity screen = Session.open(shadowOf(sub).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    private static void clickMenu(ListView menu, int id) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuBean) menu.getAdapter().getItem(i)).getId() == id) {
                menu.performItemClick(null, i, i);
            }
        }
    }

    /** Picks the seeded steel arrival in the requisition form's material list. */
    private static void pickMaterial(Activity form) throws Exception {
        Intent intent = started(form, R.id.name_tv);
        Activity picker = Session.open(intent);
        ListView rows = rowsOf(picker, R.id.material_use_lv);
        waitFor(() -> texts(rows).contains("首钢集团"));
        rows.performItemClick(null, indexOf(rows, "首钢集团"), 0);
        Session.click(picker.findViewById(R.id.submit));
        shadowOf(form).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("首钢集团", text(form, R.id.manufacturer_tv));
    }

    /** Opens the list picker behind the view (material, model or person), chooses the row and hands the answer back. */
    private static void pick(Activity form, int viewId, String row) throws Exception {
        Intent intent = started(form, viewId);
        Activity picker = Session.open(intent);
        int listId = picker.findViewById(R.id.material_lv) != null ? R.id.material_lv : R.id.personnel_lv;
        ListView rows = rowsOf(picker, listId);
        waitFor(() -> texts(rows).contains(row));
        rows.performItemClick(null, indexOf(rows, row), 0);
        Session.click(picker.findViewById(listId == R.id.material_lv ? R.id.tv_detail : R.id.save_tv));
        shadowOf(form).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(row, text(form, viewId));
    }

    private static Intent started(Activity activity, int viewId) {
        Session.click(activity.findViewById(viewId));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        Session.waitUntil(condition);
    }
}
