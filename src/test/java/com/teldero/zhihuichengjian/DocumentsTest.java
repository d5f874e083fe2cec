/*
 * Robolectric tests for the documents module, opened as menu 900, run against the local stub
 * server through the Session helpers. They cover browsing from top-level folders down to a file
 * list, opening a file both in a viewer chooser and through DownloadService, filtering by name,
 * and adding a document with a picture and then viewing it. The last test checks that a form
 * missing its type or name is refused and sends no row to the server. pickType drives the type
 * popup the form tests share.
 */
package com.teldero.zhihuichengjian;

import static com.teldero.zhihuichengjian.Session.assertNotSent;
import static com.teldero.zhihuichengjian.Session.openModule;
import static com.teldero.zhihuichengjian.Session.rowIndex;
import static com.teldero.zhihuichengjian.Session.rowTexts;
import static com.teldero.zhihuichengjian.Session.rowsOf;
import static com.teldero.zhihuichengjian.Session.started;
import static com.teldero.zhihuichengjian.Session.startedFromRow;
import static com.teldero.zhihuichengjian.Session.text;
import static com.teldero.zhihuichengjian.Session.waitAfter;
import static com.teldero.zhihuichengjian.Session.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.teldero.zhihuichengjian.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.Store;

/** Documents (menu 900): browsing folders and lists, opening files, adding and viewing a document. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    @Test
    public void browsesFoldersAndListsAndOpensAFile() throws Exception {
        Activity top = openModule(900);
        // The file link as the app builds it; the case under test appends "1" after type=.
        String link = "http://127.0.0.1:" + Session.server().getPort() + "/escst_interface/dataManagement/download/d111?type=";
        ListView rows = rowsOf(top, R.id.document_lv);
        waitUntil(() -> rowTexts(rows).contains("施工图纸") && rowTexts(rows).contains("开工报告"));
        // This name must not appear at the top level, only deeper in the tree.
        assertFalse(rowTexts(rows).contains("示例花园"));
        // Each step taps a row by its text and opens the activity that row starts: a folder, then
        // a list of files.
        Activity folder = Session.open(startedFromRow(top, rows, "施工图纸"));
        ListView inFolder = Session.rowsShowing(folder, R.id.document_lv, "总平面图.pdf");
        Activity list = Session.open(startedFromRow(folder, inFolder, "结构施工图"));
        ListView files = Session.rowsShowing(list, R.id.document_lv, "基础平面图.pdf");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "com.android.browser.BrowserActivity";
        // Registers a browser for the expected VIEW intent, so tapping the file has an app to
        // resolve to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link + "1")), browser);
        Intent chooser = startedFromRow(list, files, "基础平面图.pdf");
        // The started intent is a chooser; the VIEW intent it wraps must point at the file link.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(link + "1"), view.getData());
        // The same tap also starts DownloadService with the same link.
        Intent download = shadowOf(list).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(Uri.parse(link + "1"), download.getData());
        // Robolectric does not run started services by itself, so the test creates the service and
        // calls startCommand directly.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        File saved = new File(list.getExternalFilesDir("download"), "基础平面图.pdf");
        waitUntil(() -> saved.length() > 0);
        // The saved file must match the stub server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/docs/d111.pdf")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void searchesByName() throws Exception {
        Activity top = openModule(900);
        ListView rows = Session.rowsShowing(top, R.id.document_lv, "施工图纸");
        ((EditText) top.findViewById(R.id.et_project)).setText("纪要");
        // Typing "纪要" must drop "施工图纸" from the list and keep "会议纪要".
        waitAfter(600, () -> !rowTexts(rows).contains("施工图纸"));
        assertTrue(rowTexts(rows).contains("会议纪要"));
    }

    @Test
    public void addsADocumentWithAPictureAndShowsItReadOnly() throws Exception {
        Session.picture("site.jpg");
        Activity top = openModule(900);
        ListView rows = Session.rowsShowing(top, R.id.document_lv, "施工图纸");
        Intent adding = started(top, R.id.add);
        Activity form = Session.open(adding);
        pickType(form, "文档");
        ((EditText) form.findViewById(R.id.name_ev)).setText("竣工验收报告");
        ViewGroup pics = (ViewGroup) form.findViewById(R.id.add_pic_rv);
        // The picture grid has one child before a picture is added and two after.
        waitUntil(() -> pics.getChildCount() == 1);
        Session.addPicture(form);
        waitUntil(() -> pics.getChildCount() == 2);
        Session.submit(form, R.id.save_test);
        JsonObject saved = Session.server().store.find("documents", "name", "竣工验收报告");
        // The stored record must carry construction id 101, type "1" for "文档", and exactly one
        // file.
        assertEquals("101", Store.text(saved, "constructionId"));
        assertEquals("1", Store.text(saved, "type"));
        assertEquals(1, saved.getAsJsonArray("fileList").size());
        // Returns the form's result code to the list, which then must show the new document.
        shadowOf(top).receiveResult(adding, shadowOf(form).getResultCode(), null);
        waitUntil(() -> rowTexts(rows).contains("竣工验收报告"));
        Activity detail = Session.open(startedFromRow(top, rows, "竣工验收报告"));
        assertEquals("文档详情", text(detail, R.id.tv_title_name));
        assertEquals("文档", text(detail, R.id.type_tv));
        assertEquals("竣工验收报告", text(detail, R.id.name_ev));
        // The detail screen hides the save button, so the document is shown read-only.
        assertEquals(View.GONE, detail.findViewById(R.id.save_test).getVisibility());
    }

    @Test
    public void documentWithoutTypeOrNameIsNotSent() throws Exception {
        Activity top = openModule(900);
        Session.rowsShowing(top, R.id.document_lv, "施工图纸");
        Activity form = Session.open(started(top, R.id.add));
        // The row count is taken before any attempt, so assertNotSent can confirm nothing was
        // stored.
        int before = Session.rowCount("documents");
        ((EditText) form.findViewById(R.id.name_ev)).setText("竣工图");
        // A name without a type is refused with the type prompt; the next step sets a type but
        // clears the name.
        Session.assertRefused(form, R.id.save_test, "请选择类型");
        pickType(form, "目录");
        ((EditText) form.findViewById(R.id.name_ev)).setText("");
        Session.assertRefused(form, R.id.save_test, "请填写名称");
        assertNotSent(form, "documents", before);
    }

    private static void pickType(Activity form, String name) {
        // Tapping the type field opens a popup, and the row with the given text is clicked by its
        // index. The chosen name must then appear in the field.
        Session.click(form.findViewById(R.id.type_tv));
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_imgdir_name_lv);
        types.performItemClick(null, rowIndex(types, name), 0);
        assertEquals(name, text(form, R.id.type_tv));
    }
}
