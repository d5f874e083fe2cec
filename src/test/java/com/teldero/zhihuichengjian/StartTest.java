/*
 * Robolectric tests of the app's start flows against the local server: the server address setting,
 * login and its refusals, trial sign-up, the home screen for site, city and enterprise accounts,
 * the news tab, messages, the my tab, the version check and QR scanning. Most tests log in through
 * the Session helpers, tap real views, and then check three things: the intents that were started,
 * the values saved through SPUtil, and the rows in the server's Store. Robolectric queues started
 * intents, and next takes one at a time from the head of that queue. That is why several tests
 * first drain earlier intents, such as permission requests, before the tap they want to check. The
 * wait helpers at the end poll through Session.waitUntil until the screens, the toasts or the
 * store show the result.
 */
package com.teldero.zhihuichengjian;

import static com.teldero.zhihuichengjian.Session.home;
import static com.teldero.zhihuichengjian.Session.rowsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.teldero.zhihuichengjian.bean.News;
import com.teldero.zhihuichengjian.floatwindow.FloatWindowService;
import com.teldero.zhihuichengjian.ui.ArticleListActivity;
import com.teldero.zhihuichengjian.ui.CarManagementActivity;
import com.teldero.zhihuichengjian.ui.ConstructionListActivity;
import com.teldero.zhihuichengjian.ui.FloatSwitchActivity;
import com.teldero.zhihuichengjian.ui.HomeActivity;
import com.teldero.zhihuichengjian.ui.LoginActivity;
import com.teldero.zhihuichengjian.ui.MainActivity;
import com.teldero.zhihuichengjian.ui.MenuActivity;
import com.teldero.zhihuichengjian.ui.MessageActivity;
import com.teldero.zhihuichengjian.ui.ReadMessageActivity;
import com.teldero.zhihuichengjian.ui.WebViewActivity;
import com.teldero.zhihuichengjian.ui.quality.QualityListActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import camera.QRCamera;
import server.Store;

/** The start jobs: server setting, login, trial sign-up, home by level, news, messages, my tab, scan. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loginShowsItsFormAndTheSettingPointsAtTheStandIn() throws Exception {
        LoginActivity login = Session.start();
        assertTrue(login.findViewById(R.id.et_username).isShown());
        assertTrue(login.findViewById(R.id.et_password).isShown());
        assertEquals("当前版本：1.0", Session.text(login, R.id.version_tv));
        EditText user = (EditText) login.findViewById(R.id.et_username);
        // Text is set and then appended, so the field holds text when the close control is tapped,
        // and the tap must empty it.
        user.setText("x");
        user.append("iangmu");
        Session.tap(login.findViewById(R.id.close_rl));
        assertEquals("", user.getText().toString());
        // By default the server address is the local server's port followed by the interface path.
        assertEquals("http://127.0.0.1:" + Session.server().getPort() + "/escst_interface", Utils.getServerUrl(login));

        // Tapping the logo opens the server setting screen.
        Session.click(login.findViewById(R.id.logo_img));
        Activity change = Session.open(shadowOf(login).getNextStartedActivity());
        ((Switch) change.findViewById(R.id.switch_bt)).setChecked(false);
        ((EditText) change.findViewById(R.id.ip_etv)).setText("localhost");
        // Once the switch is off and a host is entered, saving leaves a bare host and port with no
        // path.
        Session.click(change.findViewById(R.id.save_tv));
        assertEquals("http://localhost:" + Session.server().getPort(), Utils.getServerUrl(login));
    }

    @Test
    public void logInOpensMainWithTheSession() throws Exception {
        LoginActivity login = Session.start();
        // logIn returns the intent it started, or null when login fails, as the wrong-password
        // test relies on.
        Intent main = Session.logIn(login, "xiangmu", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The level, construction id and authority list the server returned are saved in
        // preferences for the other screens.
        assertEquals(3, SPUtil.getInt(login, "level"));
        assertEquals("101", SPUtil.getString(login, "constructionid"));
        assertTrue(SPUtil.getString(login, "authority").contains("质量管理"));
        // Main asks for its permissions in one request, and a recreated main holds its three tabs once.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, main).setup();
        // getLastRequestedPermission returns one request, so both permissions must have been asked
        // for in it.
        List<String> asked = Arrays.asList(shadowOf(home.get()).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // The message and the total come from asynchronous loads, so the test waits for them
        // before recreating the activity.
        waitText(home.get().getWindow().getDecorView(), "有新的塔吊预约待处理");
        waitText(home.get().findViewById(R.id.total_tv), "120");
        home.recreate();
        assertEquals(3, ((ViewGroup) home.get().findViewById(R.id.main_root_fragment)).getChildCount());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        // A refused login starts no activity, and the toast shows the server's message.
        assertNull(Session.logIn(Session.start(), "xiangmu", "654321"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyPasswordShowsTheFormsMessageAndSendsNothing() throws Exception {
        LoginActivity login = Session.start();
        ((EditText) login.findViewById(R.id.et_username)).setText("xiangmu");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // An empty uuid shows that no session was saved.
        assertEquals("", SPUtil.getString(login, "uuid"));
    }

    @Test
    public void trialSignUpRegistersAndLogsIn() throws Exception {
        LoginActivity login = Session.start();
        Session.tap(login.findViewById(R.id.ll_try_use));
        final Activity tryUse = Session.open(next(login));
        final String phone = "13912345678";
        EditText phoneEt = (EditText) tryUse.findViewById(R.id.et_phone);
        phoneEt.setText("1");
        phoneEt.append("39");
        // As on the login screen, the close control clears the typed phone number.
        Session.tap(tryUse.findViewById(R.id.close_rl));
        assertEquals("", phoneEt.getText().toString());
        phoneEt.setText(phone);
        tryUse.findViewById(R.id.get_virifi_code).performClick();
        final Store store = Session.server().store;
        // The server records the code it sends for each phone, and the test reads that code back
        // to fill the form.
        Session.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return store.sentCodes.containsKey(phone);
            }
        });
        waitToast("验证码已发送");
        ((EditText) tryUse.findViewById(R.id.et_virifi_code)).setText(store.sentCodes.get(phone));
        ((EditText) tryUse.findViewById(R.id.et_name)).setText("试用");
        ((EditText) tryUse.findViewById(R.id.et_company)).setText("示例公司");
        // Submitting before a job is chosen is refused with the job prompt.
        Session.tap(tryUse.findViewById(R.id.try_use_bt));
        assertEquals("请填写职位", ShadowToast.getTextOfLatestToast());
        Session.tap(tryUse.findViewById(R.id.job_select));
        Intent pick = next(tryUse);
        MenuActivity picker = Session.open(pick);
        ((ListView) picker.findViewById(R.id.menu_lv)).performItemClick(null, 2, 2);
        shadowOf(tryUse).receiveResult(pick, 1, shadowOf(picker).getResultIntent());
        assertEquals("项目经理", ((TextView) tryUse.findViewById(R.id.et_job)).getText().toString());
        tryUse.findViewById(R.id.try_use_bt).performClick();
        // Registering and logging in are asynchronous, so the start of main is waited for.
        Intent main = waitForNext(tryUse);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(phone, SPUtil.getString(tryUse, "userName"));
        // The chosen job is stored on the new user's person object.
        assertEquals("项目经理", Store.text(store.find("users", "userName", phone).getAsJsonObject("person"), "positionWorktype"));
        // The company given at sign-up is the trial user's, as the booking form shows it.
        Activity bookings = Session.open(Session.menuEntry(Session.open(Session.menuEntry(Session.open(main), 800)), 820));
        bookings.findViewById(R.id.add).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_imgdir_name_lv)).performItemClick(null, 0, 0);
        assertEquals("示例公司", Session.text(Session.open(next(bookings)), R.id.company_tv));
    }

    @Test
    public void siteHomeListsInfoMessagesAndOpensModules() throws Exception {
        MainActivity main = home("xiangmu");
        View root = main.getWindow().getDecorView();
        waitText(root, "有新的塔吊预约待处理");
        assertEquals("120", ((TextView) main.findViewById(R.id.total_tv)).getText().toString());
        ListView menu = (ListView) main.findViewById(R.id.menu_lv);
        // Row 3 of the home menu opens a group menu with its title; row 0 of that menu opens the
        // quality list with type 1 and the authority.
        menu.performItemClick(null, 3, 3);
        Intent group = next(main);
        assertEquals("质量管理", group.getStringExtra("title"));
        MenuActivity menuActivity = Session.open(group);
        ((ListView) menuActivity.findViewById(R.id.menu_lv)).performItemClick(null, 0, 0);
        Intent quality = next(menuActivity);
        assertEquals(QualityListActivity.class.getName(), quality.getComponent().getClassName());
        assertEquals("质量检查", quality.getStringExtra("title"));
        assertEquals(1, quality.getIntExtra("type", 0));
        assertNotNull(quality.getSerializableExtra("authority"));
        // Row 2 opens car management directly, without a group menu.
        menu.performItemClick(null, 2, 2);
        assertEquals(CarManagementActivity.class.getName(), next(main).getComponent().getClassName());
        while (next(main) != null) {
            // skips the permission requests MainActivity made
        }
        Session.tap(Session.showing(main, "现场管理").get(0));
        assertEquals("现场管理", next(main).getStringExtra("title"));
    }

    @Test
    public void cityHomeGoesFromAreasToSitesToSiteHome() throws Exception {
        MainActivity main = home("shi");
        waitText(main.findViewById(R.id.building_construction), "2");
        // Each tile pairs its label with the start of the url its tap must send.
        String[][] tiles = {{"在建工地", "/construction/toConstruction/"}, {"已接入平台", "/construction/toConstructionInto/"},
                {"质量数据", "/inspection/toCheckQuality/"}, {"安全数据", "/inspection/toCheckSafe/"},
                {"人员数量", "/person/toCount/"}};
        for (String[] tile : tiles) {
            Session.tap(Session.showing(main, tile[0]).get(0));
            assertTrue(next(main).getStringExtra("url").startsWith(tile[1]));
        }
        // A tap on an alarm row opens its area's page; the project page's last list is reachable too.
        ViewGroup tower = (ViewGroup) main.findViewById(R.id.tower_warn);
        Session.waitUntil(() -> tower.getChildCount() > 0);
        Session.tap(tower.getChildAt(0));
        assertTrue(next(main).getStringExtra("url").startsWith("/towercrane/toTowercrane/"));
        Session.tap(main.findViewById(R.id.project_department));
        ViewGroup pages = (ViewGroup) main.findViewById(R.id.department_vp);
        Session.settle(pages);
        // After settling, the page whose left edge equals the pager's scrollX is the one on
        // screen, whichever child index it has.
        View page = pages.getChildAt(0).getLeft() == pages.getScrollX() ? pages.getChildAt(0) : pages.getChildAt(1);
        ViewGroup pm10 = (ViewGroup) page.findViewById(R.id.envir_warn);
        Session.waitUntil(() -> pm10.getChildCount() > 0);
        Session.tap(pm10.getChildAt(0));
        // The pattern requires userType=1 at the end of the url.
        assertTrue(next(main).getStringExtra("url").matches("/environment/toAlarm/.*userType=1"));
        Session.tap(main.findViewById(R.id.home_list));
        Activity areas = Session.open(next(main));
        waitText(areas.findViewById(R.id.area_lv), "西城区");
        // Row 0 lands on position 1, after the header.
        clickRow(areas, R.id.area_lv, 0);
        ConstructionListActivity sites = Session.open(next(areas));
        waitText(sites.findViewById(R.id.construction_lv), "滨江花园二期");
        // A site from another area must not be listed.
        assertFalse(Session.texts(sites.findViewById(R.id.construction_lv)).contains("西城学校改建"));
        // One second of wall-clock time passes so that any late load would arrive before the exact
        // count below.
        long settled = System.currentTimeMillis() + 1000;
        Session.waitUntil(() -> System.currentTimeMillis() > settled);
        ListView rows = rowsOf(sites, R.id.construction_lv);
        // Header and footer views are subtracted, which leaves exactly the two sites of the area.
        assertEquals(2, rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        Session.tap(Session.showing(sites, "滨江花园二期").get(0));
        Intent home = next(sites);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Choosing a site saves its construction id "102" before the home screen opens.
        assertEquals("102", SPUtil.getString(sites, "constructionid"));
        Activity siteHome = Session.open(home);
        waitText(siteHome.getWindow().getDecorView(), "滨江花园二期");
        // The site home shows the total for the chosen site, 60, instead of the 120 shown for site
        // 101.
        waitText(siteHome.findViewById(R.id.total_tv), "60");
    }

    @Test
    public void enterpriseHomeListsItsSitesAndOpensOne() throws Exception {
        MainActivity main = home("qiye");
        View list = main.findViewById(R.id.enterprise_home_lv);
        waitText(list, "滨江花园二期");
        assertFalse(Session.texts(list).contains("西城学校改建"));
        // Each site row shows its progress percentage.
        assertTrue(Session.texts(list).contains("45%"));
        Session.tap(Session.showing(main, "示例大厦项目").get(0));
        assertEquals(HomeActivity.class.getName(), next(main).getComponent().getClassName());
        // Tapping a site saves its construction id, "101" here.
        assertEquals("101", SPUtil.getString(main, "constructionid"));
        Session.tap(main.findViewById(R.id.icon_message));
        // After the message icon is tapped, the same list view shows the messages.
        waitText(list, "主体结构第18层混凝土浇筑完成");
    }

    @Test
    public void newsTabPagesListsAndSavesAnArticle() throws Exception {
        MainActivity main = home("xiangmu");
        // tab waits for all three tabs before clicking, then idles the main looper so the tab
        // switch has run.
        tab(main, 1);
        Session.tap(main.findViewById(R.id.bim_item));
        View pager = main.findViewById(R.id.news_vp);
        // The pager is settled before its texts are read.
        Session.settle(pager);
        waitText(pager, "BIM：装配式建筑中的BIM应用");
        Session.tap(Session.showing(main, "BIM：装配式建筑中的BIM应用").get(0));
        Intent article = next(main);
        assertEquals("新闻资讯", article.getStringExtra("title"));
        // The article's news object is kept so the saved list can later be checked against its
        // title.
        News news = (News) article.getSerializableExtra("news");
        WebViewActivity web = Session.open(article);
        // The collect control stays hidden until the detail icon is tapped.
        assertFalse(web.findViewById(R.id.article_collect).isShown());
        Session.tap(web.findViewById(R.id.iv_detail));
        Session.tap(web.findViewById(R.id.article_collect));
        main.findViewById(R.id.my_article_tv).performClick();
        ArticleListActivity saved = Session.open(next(main));
        assertTrue(Session.texts(saved.findViewById(R.id.article_list)).contains(news.getTitle()));
        ListView savedRows = rowsOf(saved, R.id.article_list);
        // Position 1 is the first saved article, since the header takes position 0.
        savedRows.getOnItemLongClickListener().onItemLongClick(savedRows, null, 1, 0);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView question = (TextView) viewShowing(dialog, "是否取消文章收藏？");
        Session.tap(question);
        // The question's text layout must fit within the view's height minus its padding, so none
        // of the text is cut off.
        assertTrue(question.getHeight() - question.getTotalPaddingTop() - question.getTotalPaddingBottom() >= question.getLayout().getHeight());
        Session.tap(viewShowing(dialog, "确定"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Session.texts(saved.findViewById(R.id.article_list)).contains(news.getTitle()));
        tab(main, 1);
        // Tapping the advert pager opens a web page titled "advertisement", where the collect
        // control stays hidden.
        Session.tap(main.findViewById(R.id.advertise_vp));
        Intent ad = next(main);
        assertEquals("advertisement", ad.getStringExtra("title"));
        assertFalse(Session.open(ad).findViewById(R.id.article_collect).isShown());
    }

    @Test
    public void highFormworkPageWithoutTitleBarLeavesByBack() throws Exception {
        // The page opens without its title bar, so only the back layout can close it.
        WebViewActivity web = Session.openModule(1300, 1310);
        assertEquals("高支模设置", web.getIntent().getStringExtra("title"));
        assertFalse(web.findViewById(R.id.rl_title).isShown());
        Session.tap(web.findViewById(R.id.back_layout));
        assertTrue(web.isFinishing());
    }

    @Test
    public void messagesListMarkReadAndOpenByType() throws Exception {
        MainActivity main = home("xiangmu");
        waitText(main.getWindow().getDecorView(), "有新的塔吊预约待处理");
        Session.tap(main.findViewById(R.id.message_ll));
        Activity messages = Session.open(next(main));
        waitText(messages.findViewById(R.id.message_lv), "有新的塔吊预约待处理");
        // Opening a message marks it read on the server, which waitRead then checks.
        clickRow(messages, R.id.message_lv, 0);
        Intent read = next(messages);
        assertEquals(ReadMessageActivity.class.getName(), read.getComponent().getClassName());
        waitRead("m1");
        assertTrue(Session.texts(Session.open(read).getWindow().getDecorView()).contains("本周五下午进行消防演练"));
        clickRow(messages, R.id.message_lv, 1);
        // Row 1 opens a screen with equipment type 1 in its extras.
        assertEquals(1, next(messages).getIntExtra("equipmentType", 0));
        waitRead("m2");
        clickRow(messages, R.id.message_lv, 2);
        assertEquals("工程进度", next(messages).getStringExtra("title"));
        // Rows 4 to 7 each open a bill screen; the title view id differs for the completed task.
        assertOpens(messages, 4, R.id.tv_title_name, "质量整改详情", "JC20250522");
        assertOpens(messages, 5, R.id.tv_title_name, "安全整改详情", "JC20250523");
        assertOpens(messages, 6, R.id.title_tv, "已完成详情", "RW202505153");
        assertOpens(messages, 7, R.id.tv_title_name, "现场整改详情", "JC20250517");
        // Reading message m8 also leaves a new message in the store, and the test waits for it.
        waitRead("m8");
        Session.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return Session.server().store.find("messages", "content", "张工已查看检查单") != null;
            }
        });
    }

    /** Taps the message row; the screen its type opens shows the title and the bill's number. */
    private static void assertOpens(Activity messages, int row, int titleId, String title, String orderNo) throws Exception {
        while (next(messages) != null) {
            // skips the permission requests MainActivity made
        }
        clickRow(messages, R.id.message_lv, row);
        Activity bill = Session.open(waitForNext(messages));
        assertEquals(title, Session.text(bill, titleId));
        assertEquals(orderNo, Session.text(bill, R.id.order_no_tv));
    }

    @Test
    public void myTabChangesPasswordSendsFeedbackTogglesFloatAndLogsOut() throws Exception {
        MainActivity main = home("xiangmu");
        tab(main, 2);
        main.findViewById(R.id.my_modify_tv).performClick();
        Activity modify = Session.open(next(main));
        ((EditText) modify.findViewById(R.id.et_old_password)).setText("123456");
        // The old password alone is refused with the new-password prompt.
        Session.assertRefused(modify, R.id.tv_submit, "新密码不能为空！");
        ((EditText) modify.findViewById(R.id.et_new_password)).setText("654321");
        ((EditText) modify.findViewById(R.id.et_re_password)).setText("654321");
        modify.findViewById(R.id.tv_submit).performClick();
        waitToast("恭喜您，修改密码成功！");
        JsonObject user = Session.server().store.find("users", "userName", "xiangmu");
        // The stored password is the MD5 of the user name followed by the new password, compared
        // ignoring case.
        assertTrue(server.Routes.md5("xiangmu654321").equalsIgnoreCase(Store.text(user, "userPassword")));

        main.findViewById(R.id.my_feedback_tv).performClick();
        Activity feedback = Session.open(next(main));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.tv_confirm).performClick();
        Session.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return Session.server().store.find("feedback", "description", "希望增加夜间模式") != null;
            }
        });
        waitToast("反馈已收到，谢谢");

        main.findViewById(R.id.my_float_tv).performClick();
        Intent floatSwitch = next(main);
        ((Switch) Session.open(floatSwitch).findViewById(R.id.switch_bt)).setChecked(true);
        assertEquals(1, SPUtil.getInt(main, "service"));
        Intent service = shadowOf(main.getApplication()).getNextStartedService();
        // The service is built from the intent the app started and receives one start command.
        Robolectric.buildService(FloatWindowService.class, service).create().startCommand(0, 1);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The last view added to the window manager is the floating window.
        View floating = windows.get(windows.size() - 1);
        View screen = main.getWindow().getDecorView();
        // Along each axis the floating window must be wider or taller than zero and less than a
        // quarter of the screen.
        assertTrue(floating.getLayoutParams().width > 0 && floating.getLayoutParams().width * 4 < screen.getWidth());
        assertTrue(floating.getLayoutParams().height > 0 && floating.getLayoutParams().height * 4 < screen.getHeight());
        while (next(main) != null) {
            // skips the permission requests MainActivity made
        }
        // Tapping the floating window opens the message screen.
        Session.tap(floating);
        assertEquals(MessageActivity.class.getName(), next(main).getComponent().getClassName());
        FloatSwitchActivity.floatService = null; // as after the process restarted
        ((Switch) Session.open(floatSwitch).findViewById(R.id.switch_bt)).setChecked(false);
        assertEquals(0, SPUtil.getInt(main, "service"));
        assertEquals(FloatWindowService.class.getName(), shadowOf(main.getApplication()).getNextStoppedService().getComponent().getClassName());

        while (next(main) != null) {
            // skips the permission requests MainActivity made
        }
        main.findViewById(R.id.my_logout_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        // Logging out clears the saved uuid.
        assertEquals("", SPUtil.getString(main, "uuid"));
    }

    @Test
    public void mainChecksTheVersion() throws Exception {
        LoginActivity login = Session.start();
        // versionNo is raised to 2 so the check in main reports a new version and saves the
        // download path.
        Session.server().store.rows("versions").get(0).addProperty("versionNo", 2);
        Activity main = Session.open(Session.logIn(login, "xiangmu", "123456"));
        waitFor(main, "hasNewVersion");
        assertEquals("/download/app.apk", SPUtil.getString(main, "apkPath"));
    }

    @Test
    public void scanFromHomeOpensWhatTheCodeSays() throws Exception {
        MainActivity main = home("xiangmu");
        Session.tap(main.findViewById(R.id.scan_iv));
        Intent capture = next(main);
        // The url is encoded into a 200 by 200 QR matrix.
        BitMatrix matrix = new QRCodeWriter().encode("http://127.0.0.1/device/7", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Each matrix bit becomes a black or white pixel of the bitmap.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The capture screen decodes the picture set here; it is cleared afterwards so later
        // captures do not see it.
        QRCamera.setPicture(picture);
        Intent web = next(Session.open(capture));
        QRCamera.setPicture(null);
        assertEquals("扫一扫", web.getStringExtra("title"));
        assertEquals("http://127.0.0.1/device/7", web.getStringExtra("url"));
    }

    /**
     * Takes the next started intent off Robolectric's queue, or returns null when the queue is
     * empty.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The array holds the intent taken inside the callback, because the callback cannot assign a
     * local variable.
     */
    private static Intent waitForNext(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        Session.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (started[0] = next(activity)) != null;
            }
        });
        return started[0];
    }

    private static void waitText(final View view, final String text) throws Exception {
        Session.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Session.texts(view).contains(text);
            }
        });
    }

    /**
     * The message is looked up once, and the wait then polls that object's isRead until it is "1".
     */
    private static JsonObject waitRead(String id) throws Exception {
        final JsonObject message = Session.server().store.find("messages", "id", id);
        Session.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(Store.text(message, "isRead"));
            }
        });
        return message;
    }

    private static void waitToast(final String text) throws Exception {
        Session.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Polls until the preference under the key holds the string "true".
     */
    private static void waitFor(final Activity activity, final String key) throws Exception {
        Session.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "true".equals(SPUtil.getString(activity, key));
            }
        });
    }

    /** The view under the root whose text is exactly the text. */
    private static View viewShowing(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches text that contains the given text, so views whose text is not
        // exactly equal are removed; get(0) fails when none remain.
        views.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        return views.get(0);
    }

    /** Taps a row of a pull-to-refresh list (its header takes position 0). */
    private static void clickRow(Activity activity, int listId, int index) {
        // The index is shifted by one for the header, and the unshifted index is passed as the row
        // id.
        rowsOf(activity, listId).performItemClick(null, index + 1, index);
    }

    /** Taps a tab of MainActivity's tab bar. */
    private static void tab(MainActivity main, int index) throws Exception {
        // The tab bar has to hold all three tabs before one can be clicked.
        Session.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) main.findViewById(R.id.tab_rv)).getChildCount() == 3;
            }
        });
        ((ViewGroup) main.findViewById(R.id.tab_rv)).getChildAt(index).performClick();
        // Idling the main looper runs the work the click posted, so the tab is shown when this
        // method returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
