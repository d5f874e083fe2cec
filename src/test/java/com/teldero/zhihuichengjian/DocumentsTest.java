package com.teldero.zhihuichengjian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.teldero.zhihuichengjian.service.DownloadService;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.Store;

/** Documents (menu 900): browsing folders and lists, opening files, adding and viewing a document. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    private static final String FILE = "http://127.0.0.1/escst_interface/dataManagement/download/d111?type=";

    @Test
    public void browsesFoldersAndListsAndOpensAFile() throws Exception {
        Activity top = openDocuments();
        ListView rows = rowsOf(top);
        waitFor(() -> texts(rows).contains("施工图纸") && texts(rows).contains("开工报告"));
        assertFalse(texts(rows).contains("示例花园"));
        Activity folder = Session.open(clicked(top, rows, "施工图纸"));
        ListView inFolder = rowsOf(folder);
        waitFor(() -> texts(inFolder).contains("总平面图.pdf"));
        Activity list = Session.open(clicked(folder, inFolder, "结构施工图"));
        ListView files = rowsOf(list);
        waitFor(() -> texts(files).contains("基础平面图.pdf"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "com.android.browser.BrowserActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(FILE + "1")), browser);
        Intent chooser = clicked(list, files, "基础平面图.pdf");
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(FILE + "1"), view.getData());
        Intent download = shadowOf(list).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(Uri.parse(FILE + "1"), download.getData());
    }

    @Test
    public void searchesByName() throws Exception {
        Activity top = openDocuments();
        ListView rows = rowsOf(top);
        waitFor(() -> texts(rows).contains("施工图纸"));
        ((EditText) top.findViewById(R.id.et_project)).setText("纪要");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> !texts(rows).contains("施工图纸"));
        assertTrue(texts(rows).contains("会议纪要"));
    }

    @Test
    public void addsADocumentWithAPictureAndShowsItReadOnly() throws Exception {
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "site.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity top = openDocuments();
        ListView rows = rowsOf(top);
        waitFor(() -> texts(rows).contains("施工图纸"));
        Intent adding = started(top, R.id.add);
        Activity form = Session.open(adding);
        pickType(form, "文档");
        ((EditText) form.findViewById(R.id.name_ev)).setText("竣工验收报告");
        ViewGroup pics = (ViewGroup) form.findViewById(R.id.add_pic_rv);
        waitFor(() -> pics.getChildCount() == 1);
        Session.click(pics.getChildAt(0).findViewById(R.id.item_imageview));
        Intent picking = shadowOf(form).getNextStartedActivity();
        Activity gallery = Session.open(picking);
        ListView images = findList(gallery.getWindow().getDecorView());
        images.performItemClick(null, 0, 0);
        Session.click(((ViewGroup) images.getParent()).getChildAt(0));
        shadowOf(form).receiveResult(picking, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        waitFor(() -> pics.getChildCount() == 2);
        Session.click(form.findViewById(R.id.save_test));
        waitFor(form::isFinishing);
        JsonObject saved = Session.server().store.find("documents", "name", "竣工验收报告");
        assertEquals("101", Store.text(saved, "constructionId"));
        assertEquals("1", Store.text(saved, "type"));
        assertEquals(1, saved.getAsJsonArray("fileList").size());
        shadowOf(top).receiveResult(adding, shadowOf(form).getResultCode(), null);
        waitFor(() -> texts(rows).contains("竣工验收报告"));
        Activity detail = Session.open(clicked(top, rows, "竣工验收报告"));
        assertEquals("文档详情", text(detail, R.id.tv_title_name));
        assertEquals("文档", text(detail, R.id.type_tv));
        assertEquals("竣工验收报告", text(detail, R.id.name_ev));
        assertEquals(View.GONE, detail.findViewById(R.id.save_test).getVisibility());
    }

    @Test
    public void documentWithoutTypeOrNameIsNotSent() throws Exception {
        Activity top = openDocuments();
        waitFor(() -> texts(rowsOf(top)).contains("施工图纸"));
        Activity form = Session.open(started(top, R.id.add));
        int before = Session.server().store.rows("documents").size();
        ((EditText) form.findViewById(R.id.name_ev)).setText("竣工图");
        Session.click(form.findViewById(R.id.save_test));
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        pickType(form, "目录");
        ((EditText) form.findViewById(R.id.name_ev)).setText("");
        Session.click(form.findViewById(R.id.save_test));
        assertEquals("请填写名称", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, Session.server().store.rows("documents").size());
        assertFalse(form.isFinishing());
    }

    private static Activity openDocuments() throws Exception {
        Activity main = Session.open(Session.logIn(Session.start(), "xiangmu", "123456"));
        ListView menu = (ListView) main.findViewById(R.id.menu_lv);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuBean) menu.getAdapter().getItem(i)).getId() == 900) {
                menu.performItemClick(null, i, i);
            }
        }
        return Session.open(shadowOf(main).getNextStartedActivity());
    }

    private static void pickType(Activity form, String name) {
        Session.click(form.findViewById(R.id.type_tv));
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_imgdir_name_lv);
        types.performItemClick(null, indexOf(types, name), 0);
        assertEquals(name, text(form, R.id.type_tv));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Intent started(Activity activity, int viewId) {
        Session.click(activity.findViewById(viewId));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent clicked(Activity activity, ListView rows, String text) {
        rows.performItemClick(null, indexOf(rows, text), 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ListView rowsOf(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.document_lv)).getRefreshableView();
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

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        Session.waitUntil(condition);
    }
}
