// Stand-in for xUtils 2's RequestParams: the headers and the body of a request. The body is the
// entity when one is set, else the form fields and files as multipart/form-data.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> headers = new ArrayList<>();
    // {name, String or File}, in the order added.
    private final List<Object[]> parts = new ArrayList<>();
    private HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public void addBodyParameter(String name, String value) {
        parts.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        parts.add(new Object[]{name, file});
    }

    /**
     * Sets the headers on the connection and writes the body, if there is one.
     */
    public void writeTo(HttpURLConnection conn) throws IOException {
        for (String[] header : headers) {
            conn.addRequestProperty(header[0], header[1]);
        }
        if (bodyEntity != null) {
            if (conn.getRequestProperty("Content-Type") == null && bodyEntity.getContentType() != null) {
                conn.setRequestProperty("Content-Type", bodyEntity.getContentType().getValue());
            }
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            bodyEntity.writeTo(out);
            out.close();
        } else if (!parts.isEmpty()) {
            String boundary = "----RequestParams" + System.currentTimeMillis();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            for (Object[] part : parts) {
                StringBuilder head = new StringBuilder("--").append(boundary)
                        .append("\r\nContent-Disposition: form-data; name=\"").append(part[0]).append('"');
                if (part[1] instanceof File) {
                    head.append("; filename=\"").append(((File) part[1]).getName())
                            .append("\"\r\nContent-Type: application/octet-stream");
                } else {
                    head.append("\r\nContent-Type: text/plain; charset=UTF-8");
                }
                out.write(head.append("\r\n\r\n").toString().getBytes("UTF-8"));
                if (part[1] instanceof File) {
                    InputStream in = new FileInputStream((File) part[1]);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                } else if (part[1] != null) {
                    out.write(((String) part[1]).getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
        }
    }
}
