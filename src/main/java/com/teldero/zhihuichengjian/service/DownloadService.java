package com.teldero.zhihuichengjian.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

/**
 * Downloads the file named by the intent's data URL into the app's download folder, under the name
 * the answer gives or else the URL's last segment, in the background; a start without a URL has
 * nothing to fetch.
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or a start without a data URL, fetches nothing.
        final Uri uri = intent == null ? null : intent.getData();
        if (uri != null) {
            final File dir = getExternalFilesDir("download");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                        String name = uri.getLastPathSegment() == null ? "download" : uri.getLastPathSegment();
                        // The answer's file name (Content-Disposition's RFC 5987 filename*), when it gives one.
                        String disposition = connection.getHeaderField("Content-Disposition");
                        // 17 is the length of the marker filename*=UTF-8'', so the encoded name
                        // starts right after it.
                        int at = disposition == null ? -1 : disposition.indexOf("filename*=UTF-8''");
                        if (at >= 0) {
                            // The value ends at the next semicolon. After decoding, getName keeps
                            // only the last path segment, so the file stays inside dir.
                            name = new File(URLDecoder.decode(disposition.substring(at + 17).split(";")[0].trim(), "UTF-8")).getName();
                        }
                        InputStream in = connection.getInputStream();
                        OutputStream out = new FileOutputStream(new File(dir, name));
                        // The body is copied in 8 KB chunks until read returns -1.
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        out.close();
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        // The service is not restarted after being killed, so an interrupted download is not
        // retried.
        return START_NOT_STICKY;
    }
}
