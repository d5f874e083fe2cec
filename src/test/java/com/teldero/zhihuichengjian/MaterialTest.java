/*
 * Drives the material arrival and requisition screens under Robolectric and checks what the
 * in-process server's Store holds after each save. An arrival registers a material, a model, a
 * manufacturer and a quantity, plus one photo written to the emulated DCIM folder, and is then
 * reopened read-only. A requisition is made against the seeded arrival and is refused when it asks
 * for more than is left. A pending requisition is approved from its list. Results are handed back
 * to the lists by hand with receiveResult.
 */
package com.teldero.zhihuichengjian;

import static com.teldero.zhihuichengjian.Session.assertNotSent;
import static com.teldero.zhihuichengjian.Session.deliver;
import static com.teldero.zhihuichengjian.Session.idle;
import static com.teldero.zhihuichengjian.Session.openModule;
import static com.teldero.zhihuichengjian.Session.pick;
import static com.teldero.zhihuichengjian.Session.pickPerson;
import static com.teldero.zhihuichengjian.Session.rowIndex;
import static com.teldero.zhihuichengjian.Session.rowTexts;
import static com.teldero.zhihuichengjian.Session.started;
import static com.teldero.zhihuichengjian.Session.startedFromRow;
import static com.teldero.zhihuichengjian.Session.text;
import static com.teldero.zhihuichengjian.Session.waitAfter;
import static com.teldero.zhihuichengjian.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import server.Store;

/** Material arrival and requisition, from the site user's home menu. */
@RunWith(RobolectricTestRunner.class)
public class MaterialTest {

    @Test
    public void arrivalIsRegisteredWithAPhotoListedAndShownReadOnly() throws Exception {
        // Writes an 8 by 8 PNG into the public DCIM folder before the gallery opens, so the
        // gallery has exactly one picture named steel.png to list.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "steel.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity list = openMenu(620);
        // The seeded arrival is awaited first, so the list is known to be loaded before the new
        // row is looked for.
        ListView rows = Session.rowsShowing(list, R.id.device_lv, "首钢集团");
        Intent adding = started(list, R.id.add);
        Activity form = Session.open(adding);
        pickMaterialRow(form, R.id.name_tv, "螺纹钢");
        pickMaterialRow(form, R.id.model_tv, "HRB400 Φ16");
        ((EditText) form.findViewById(R.id.manufacturer_etv)).setText("鞍钢股份");
        ((EditText) form.findViewById(R.id.num_etv)).setText("12.5");

        ViewGroup pics = (ViewGroup) form.findViewById(R.id.add_pic_rv);
        // The picture strip fills asynchronously. Its first child holds the image that opens the
        // gallery.
        waitUntil(() -> pics.getChildCount() > 0);
        Session.click(pics.getChildAt(0).findViewById(R.id.item_imageview));
        Intent choosing = shadowOf(form).getNextStartedActivity();
        Activity gallery = Session.open(choosing);
        // The gallery's views are reached by position. Child 1 of its root is the picture list,
        // and child 0 is clicked once the picture is chosen.
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ListView pictures = (ListView) root.getChildAt(1);
        pictures.performItemClick(null, rowIndex(pictures, "steel.png"), 0);
        Session.click(root.getChildAt(0));
        // Hands the gallery's answer to the form under the intent that started it.
        deliver(form, choosing, gallery);

        Session.submit(form, R.id.save_test);
        JsonObject saved = Session.server().store.find("materialApproaches", "manufacturer", "鞍钢股份");
        assertEquals("HRB400 Φ16", Store.text(saved, "model"));
        assertEquals("12.5", Store.text(saved, "quantity"));
        assertEquals("101", Store.text(saved, "constructionId"));
        assertEquals("张工", Store.text(saved, "createBy"));
        // Exactly one file path is stored, for the one picture picked.
        assertEquals(1, saved.getAsJsonArray("filePathList").size());

        // Hands the form's result back to the list under the add intent.
        shadowOf(list).receiveResult(adding, shadowOf(form).getResultCode(), null);
        waitAfter(1000, () -> rowTexts(rows).contains("鞍钢股份"));
        // Reopened from its row, the arrival is read-only: there is no save button and the
        // manufacturer field is disabled.
        Activity view = Session.open(startedFromRow(list, rows, "鞍钢股份"));
        assertEquals(View.GONE, view.findViewById(R.id.save_test).getVisibility());
        assertEquals("螺纹钢", text(view, R.id.name_tv));
        assertEquals("鞍钢股份", text(view, R.id.manufacturer_etv));
        assertFalse(view.findViewById(R.id.manufacturer_etv).isEnabled());
    }

    @Test
    public void arrivalWithoutMaterialIsNotSent() throws Exception {
        Activity form = Session.open(started(openMenu(620), R.id.add));
        // Counted after the form opens, so assertNotSent compares with the state just before the
        // save attempt.
        int before = Session.rowCount("materialApproaches");
        ((EditText) form.findViewById(R.id.manufacturer_etv)).setText("鞍钢股份");
        ((EditText) form.findViewById(R.id.num_etv)).setText("3");
        // The manufacturer and quantity are set but no material is picked, so the save is refused
        // with the material message.
        Session.assertRefused(form, R.id.save_test, "请选择材料名称");
        assertNotSent(form, "materialApproaches", before);
    }

    @Test
    public void requisitionIsAppliedAndListedAsPending() throws Exception {
        Activity list = openMenu(630);
        ListView rows = Session.rowsShowing(list, R.id.material_use_lv, "李质检");
        Intent adding = started(list, R.id.add);
        Activity form = Session.open(adding);
        pickMaterial(form);
        ((EditText) form.findViewById(R.id.use_count_etv)).setText("4");
        pickPerson(form, R.id.used_person_tv, "王安全");
        assertEquals("王安全", text(form, R.id.used_person_tv));
        // Picking the person also fills the phone field.
        assertEquals("13800000006", text(form, R.id.tel_tv));
        Session.submit(form, R.id.save_test);

        // The record is found by the picked person's id. The typed 4 comes back as 4.0.
        JsonObject saved = Session.server().store.find("materialAcquisitions", "personId", "3");
        assertEquals("501", Store.text(saved, "approachId"));
        assertEquals("4.0", Store.text(saved, "quantity"));
        assertEquals("1", Store.text(saved, "status"));
        shadowOf(list).receiveResult(adding, shadowOf(form).getResultCode(), null);
        // A row's text joins the person and the state with two spaces.
        waitUntil(() -> rowTexts(rows).contains("王安全  待审批"));
    }

    @Test
    public void requisitionAboveWhatIsLeftIsNotSent() throws Exception {
        Activity form = Session.open(started(openMenu(630), R.id.add));
        int before = Session.rowCount("materialAcquisitions");
        pickMaterial(form);
        ((EditText) form.findViewById(R.id.use_count_etv)).setText("999");
        // 999 is more than is left on the seeded arrival, so the save is refused and nothing is
        // stored.
        Session.assertRefused(form, R.id.save_test, "领用数量不能大于可领数量");
        assertNotSent(form, "materialAcquisitions", before);
    }

    @Test
    public void pendingRequisitionIsApprovedAndTheListShowsIt() throws Exception {
        Activity list = openMenu(630);
        ListView rows = Session.rowsShowing(list, R.id.material_use_lv, "李质检  待审批");
        rows.performItemClick(null, rowIndex(rows, "李质检  待审批"), 0);
        // The pending row is started for a result with request code 1.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        Intent opening = started.intent;
        Activity form = Session.open(opening);
        assertEquals(View.VISIBLE, form.findViewById(R.id.save_test).getVisibility());
        // The form shows the use date stored for record 602.
        assertEquals("2025-05-22", text(form, R.id.used_date_tv));
        // check_pass is chosen as the approval, and the save leaves record 602 with status 4.
        Session.click(form.findViewById(R.id.check_pass));
        Session.submit(form, R.id.save_test);
        assertEquals("4", Store.text(Session.server().store.find("materialAcquisitions", "id", "602"), "status"));
        shadowOf(list).receiveResult(opening, shadowOf(form).getResultCode(), null);
        waitUntil(() -> rowTexts(rows).contains("李质检  已通过"));
    }

    /** Opens the 材料管理 entry; its lists load after a delayed post. */
    private static Activity openMenu(int id) throws Exception {
        // Both entries, 620 for arrivals and 630 for requisitions, sit under menu 600. idle(1000)
        // lets the delayed post run before the screen is returned.
        Activity screen = openModule(600, id);
        idle(1000);
        return screen;
    }

    /** Picks the seeded steel arrival in the requisition form's material list. */
    private static void pickMaterial(Activity form) throws Exception {
        pick(form, R.id.name_tv, (picker) -> {
            // In the picker the seeded arrival's row is clicked and then submit is pressed. The
            // form then shows that arrival's manufacturer.
            ListView rows = Session.rowsShowing(picker, R.id.material_use_lv, "首钢集团");
            rows.performItemClick(null, rowIndex(rows, "首钢集团"), 0);
            Session.click(picker.findViewById(R.id.submit));
        });
        assertEquals("首钢集团", text(form, R.id.manufacturer_tv));
    }

    /** Opens the material or model list behind the view, chooses the row and hands the answer back. */
    private static void pickMaterialRow(Activity form, int viewId, String row) throws Exception {
        pick(form, viewId, (picker) -> {
            // In this picker tv_detail confirms the clicked row.
            ListView rows = Session.rowsShowing(picker, R.id.material_lv, row);
            rows.performItemClick(null, rowIndex(rows, row), 0);
            Session.click(picker.findViewById(R.id.tv_detail));
        });
        assertEquals(row, text(form, viewId));
    }
}
