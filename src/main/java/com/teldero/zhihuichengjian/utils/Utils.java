/*
 * Gathers app-wide helpers around one server base URL and one shared loading dialog. requestData
 * builds each request URL through getServerUrl, which lets a stored server setting override the
 * static default. When a loading text is given, requestData wraps the POST in startDownload and
 * stopDownLoad, and downFile uses the same dialog around a background APK download. loginOut
 * clears session keys through SPUtil and returns to the login screen. The rest are stand-alone
 * helpers for version info, input checks, date strings, screen sizes, read-only fields and QR
 * bitmaps.
 */
package com.teldero.zhihuichengjian.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.teldero.zhihuichengjian.bean.JumpBean;
import com.teldero.zhihuichengjian.ui.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * App-wide helpers: server requests, the shared loading dialog, strings, dates, windows and QR codes.
 */
public class Utils {

    /**
     * Preference key that setServerUrl writes the base URL under and getServerUrl reads it back
     * from.
     */
    private static final String KEY_SERVER_URL = "serverUrl";
    /**
     * The base every request path is appended to; the stored server setting replaces it.
     */
    public static String SERVER_URL = "http://203.0.113.10:81/escst_interface";

    /**
     * The one loading dialog shared by every caller; it is null whenever nothing is shown, so
     * startDownload and stopDownLoad keep at most one alive.
     */
    private static Dialog loadingDialog;

    /**
     * Callback for requestData: onSuccess gets the response body, and onFailure gets the library's
     * message or, when there is none, the exception's text.
     */
    public interface ListenerJson {
        void onSuccess(String json);

        void onFailure(String json);
    }

    /**
     * Same POST without a loading dialog, since a null loading text skips startDownload.
     */
    public static void requestData(Context context, String path, RequestParams params, ListenerJson listener) {
        requestData(null, context, path, params, listener);
    }

    /**
     * POSTs the params to the server URL plus path. A non-null text shows the loading dialog until the
     * answer comes; both callbacks run on the main thread.
     */
    public static void requestData(String loadingText, Context context, String path, RequestParams params, final ListenerJson listener) {
        // Captured once so the callbacks dismiss the dialog only when this call opened it.
        final boolean loading = loadingText != null;
        if (loading) {
            startDownload(loadingText, context);
        }
        // The URL is rebuilt through getServerUrl on every call, so a server set by setServerUrl
        // is used from the next request on.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, getServerUrl(context) + path, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (loading) {
                    stopDownLoad();
                }
                listener.onSuccess(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                if (loading) {
                    stopDownLoad();
                }
                // Falls back to the exception's text, giving "null" when both are null.
                listener.onFailure(msg != null ? msg : String.valueOf(e));
            }
        });
    }

    /**
     * A non-empty stored setting wins and is also copied into SERVER_URL; with nothing stored,
     * whatever SERVER_URL already holds is returned.
     */
    public static String getServerUrl(Context context) {
        String url = SPUtil.getString(context, KEY_SERVER_URL);
        if (!isEmpty(url)) {
            SERVER_URL = url;
        }
        return SERVER_URL;
    }

    /**
     * Updates memory and storage together; a null url removes the stored key, because SPUtil.put
     * removes a key on null.
     */
    public static void setServerUrl(Context context, String url) {
        SERVER_URL = url;
        SPUtil.put(context, KEY_SERVER_URL, url);
    }

    /**
     * Builds the layout in code: a spinner above the message in a white, padded column, with no
     * title, and a touch outside does not close it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 30, 40, 30);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setTextColor(Color.DKGRAY);
        layout.addView(textView);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Creates and shows the dialog when none exists; one that exists but is hidden is dropped and
     * rebuilt by a single recursive call. A dialog already showing is kept, and the new text is
     * not applied.
     */
    public static void startDownload(String text, Context context) {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(context, text);
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            stopDownLoad();
            startDownload(text, context);
        }
    }

    /**
     * Dismisses and forgets the dialog so the next startDownload builds a new one.
     */
    public static void stopDownLoad() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Clears the session (the user name stays for the login form) and goes back to the login screen.
     */
    public static void loginOut(Activity activity) {
        // Each key is removed, since SPUtil.put removes a key on null; "userName" is absent from
        // the list, so it survives.
        String[] keys = {"uuid", "userId", "level", "authority", "json", "constructionid", "levelName", "realName",
                "orgId", "cityId", "areaId", "areaName", "homeinfo", "enterpriseName"};
        for (String key : keys) {
            SPUtil.put(activity, key, null);
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        // Marks the login screen as reached through logout.
        intent.putExtra("logout", "logout");
        activity.startActivity(intent);
        ActivityController.finishAll();
    }

    public static boolean isDebugVersion(Context context) {
        // True when the installed app carries the debuggable flag.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Returns null when the package manager does not know this app's package, which the two
     * version getters turn into "" and 0.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Passes for a permission held by the calling process or by this app.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isValidPhone(String phone) {
        // Needs exactly 11 digits, with 1 first and 3 to 9 second; a number starting "12", a
        // 10-digit number and null all fail.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * False when the text holds a symbol that names and companies may not contain; "" is valid.
     */
    public static boolean isValidString(String str) {
        // null counts as valid; one matching character anywhere, ASCII or full-width punctuation
        // from the class, makes the text invalid.
        return str == null || !Pattern.compile("[`~!@#$%^&*+=|{}\\[\\]<>/?\\\\'\";:！￥…—【】‘’“”；：。，、？]").matcher(str).find();
    }

    public static String geNowTime() {
        return TimeUtils.getCurrentTime();
    }

    public static String getYear(String date) {
        // Returns the text before the first "-"; a string without "-" comes back whole.
        return date.split("-")[0];
    }

    public static String getMonthAndDay(String date) {
        // Only the part before the first space is split, so a trailing time is dropped; month "05"
        // and day "06" give "05月06日" with zeros kept, and fewer than three parts return the input
        // unchanged.
        String[] parts = date.split(" ")[0].split("-");
        return parts.length < 3 ? date : parts[1] + "月" + parts[2] + "日";
    }

    /**
     * The day of the week of a yyyy-M-d date as one character, "一" to "日"; "" when it does not parse.
     */
    public static String getWeekDay(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-M-d").parse(date));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one indexes the
            // string: 1 gives "日", 2 "一", 7 "六".
            return "日一二三四五六".substring(calendar.get(Calendar.DAY_OF_WEEK) - 1, calendar.get(Calendar.DAY_OF_WEEK));
        } catch (ParseException e) {
            return "";
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest instead of truncating: at density 2.0, 10.3 dp is 20.6 px,
        // plus 0.5 is 21.1, cast to 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Pixel size of the default display as reported by this activity's window manager.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static Typeface getTypeface(Context context) {
        // Returns the platform default; the context is not read.
        return Typeface.DEFAULT;
    }

    public static int getSmallIconByUrl(int menuId) {
        JumpBean jumpBean = Constants.indexHashMap.get(menuId);
        // Returns -1 when the menu id has no entry in Constants.indexHashMap.
        return jumpBean == null ? -1 : jumpBean.getSmallIcon();
    }

    /**
     * Read-only mode: shows the text and stops the view from being edited or tapped.
     */
    public static void setEditTextViewUnable(String text, TextView view) {
        view.setText(text);
        // The hint is cleared so an empty read-only field shows nothing.
        view.setHint("");
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.setClickable(false);
        view.setEnabled(false);
    }

    public static void setEditTextViewHint(String text, TextView view) {
        view.setHint(text);
    }

    public static void disableRadioGroup(RadioGroup radioGroup) {
        // Disables each direct child; the group itself stays enabled.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    public static Bitmap createQRcodeImage(String text) {
        int size = 400;
        // On a WriterException this bitmap is returned unfilled, still 400 by 400.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major fill: index y * size + x matches the stride of size passed to
                    // setPixels.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void call(String phone, Context context) {
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call;
        // NEW_TASK lets a non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Downloads the APK in the background, then hands it to the installer.
     */
    public static void downFile(final String url, final Context context) {
        startDownload("下载中…", context);
        // The file name is fixed, so each download overwrites the previous one.
        final File file = new File(context.getExternalFilesDir(null), "update.apk");
        // Bound to the main looper so the dialog is dismissed and the installer is started on the
        // UI thread after the worker ends.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.close();
                    in.close();
                    // Set only after both streams close without error; any exception leaves it
                    // false, and then no installer is started.
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean done = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopDownLoad();
                        // The dialog is dismissed either way; only a completed download is opened
                        // as an APK.
                        if (done) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }).start();
    }
}
