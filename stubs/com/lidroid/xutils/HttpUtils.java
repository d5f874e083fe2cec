// Stand-in for xUtils 2's HttpUtils: a small HTTP client on HttpURLConnection. Each request runs on
// its own thread and its answer (the body, or the failure) is called back on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /**
     * Unlike xUtils 2, where send returns an HttpHandler that can cancel the request, this stub
     * returns nothing, so a request cannot be cancelled once it is sent.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                HttpException error;
                String msg = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setRequestMethod(method.name());
                    if (params != null) {
                        params.writeTo(conn);
                    }
                    int code = conn.getResponseCode();
                    msg = conn.getResponseMessage();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    body = in == null ? "" : read(in, conn.getContentType());
                    conn.disconnect();
                    error = code < 300 ? null : new HttpException(code + " " + msg, null);
                } catch (IOException e) {
                    error = new HttpException(e.toString(), e);
                    msg = e.getMessage();
                }
                final String result = body;
                final HttpException failure = error;
                final String message = msg;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callBack.onSuccess(new ResponseInfo<String>(result));
                        } else {
                            callBack.onFailure(failure, message);
                        }
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in, String contentType) throws IOException {
        String charset = "UTF-8";
        if (contentType != null && contentType.contains("charset=")) {
            charset = contentType.substring(contentType.indexOf("charset=") + 8).trim();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString(charset);
    }
}
