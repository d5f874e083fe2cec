// Stand-in for the app's backend (<server>/escst_interface), which can't be had: the JDK's HttpServer on
// 127.0.0.1 with an in-memory store seeded from seed.json. Answers are the envelope the beans read; uploaded
// and seeded files are served at the links the answers give (<address>/upload/...).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    public static final String ROOT = "/escst_interface";

    /** One path of the backend: returns the envelope's value, or throws Refusal for status 0. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A route's answer that is a stored file (its path under the address), sent as it is under its name rather than in the envelope. */
    public static class Upload {
        final String path;
        final String name;

        public Upload(String path, String name) {
            this.path = path;
            this.name = name;
        }
    }

    public static class Refusal extends Exception {
        public Refusal(String msg) {
            super(msg);
        }
    }

    /** What a request carries: its fields (JSON body, form or query; a file field holds the file's link), the links of its files and the session. */
    public static class Call {
        public final JsonObject fields = new JsonObject();
        public final List<String> files = new ArrayList<>();
        public String uuid = "";
        public JsonObject user;
        public String path;
        /** The success answer's message, which screens show on success; a route with its own words sets them. */
        public String msg = "操作成功";

        public String get(String name) {
            JsonElement e = fields.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public BackendServer(Store store) {
        this.store = store;
        Routes.register(this);
    }

    /** Starts the stand-in on a free port of 127.0.0.1, seeded from the data file. */
    public static BackendServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        BackendServer server = new BackendServer(Store.seeded("http://127.0.0.1:" + http.getAddress().getPort()));
        server.http = http;
        http.createContext(ROOT, server::serve);
        http.createContext("/upload/", exchange -> server.sendFile(exchange, exchange.getRequestURI().getPath()));
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String answer;
        try {
            Call call = read(exchange);
            Route route = null;
            String best = "";
            for (String p : routes.keySet()) {
                if (call.path.startsWith(p) && p.length() > best.length()) {
                    best = p;
                    route = routes.get(p);
                }
            }
            if (route == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String rest = call.path.substring(best.length());
            call.uuid = rest.contains("/") ? rest.substring(rest.lastIndexOf('/') + 1) : rest;
            call.user = store.session(call.uuid);
            Object value = route.handle(call);
            if (value instanceof Upload) {
                // The name as RFC 5987 (UTF-8, percent-encoded), after a plain one: the stored file's.
                Upload upload = (Upload) value;
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\""
                        + upload.path.substring(upload.path.lastIndexOf('/') + 1) + "\"; filename*=UTF-8''"
                        + URLEncoder.encode(upload.name, "UTF-8").replace("+", "%20"));
                sendFile(exchange, upload.path);
                return;
            }
            answer = envelope(1, call.msg, value);
        } catch (Refusal r) {
            answer = envelope(0, r.getMessage(), null);
        } catch (Exception e) {
            answer = envelope(0, String.valueOf(e), null);
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The stored file at that path; a thumbnail (name_100x100.ext) is the file itself. */
    private void sendFile(HttpExchange exchange, String path) throws IOException {
        byte[] body = store.files.get(path);
        if (body == null) {
            body = store.files.get(path.replace("_100x100.", "."));
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private String envelope(int status, String msg, Object value) {
        JsonObject env = new JsonObject();
        env.addProperty("status", status);
        env.addProperty("msg", msg);
        if (value != null) {
            env.add("value", value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        }
        return env.toString();
    }

    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        String raw = exchange.getRequestURI().getRawPath().substring(ROOT.length());
        call.path = URLDecoder.decode(raw, "UTF-8");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form(call, query);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/form-data")) {
            // Latin-1 keeps each byte as one char, so the files' bytes come through whole.
            multipart(call, new String(body, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                call.fields.add(e.getKey(), e.getValue());
            }
        } else if (!text.isEmpty()) {
            form(call, text);
        }
        return call;
    }

    private static void form(Call call, String text) throws IOException {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                call.fields.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Form fields and files of a multipart body: each file is stored and its link goes under its field name. */
    private void multipart(Call call, String text, String boundary) {
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0) {
                continue;
            }
            String key = utf8(part.substring(name + 6, part.indexOf('"', name + 6)));
            String value = part.substring(head + 4);
            value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
            int file = part.indexOf("filename=\"");
            if (file >= 0 && file < head) {
                String link = store.keep(utf8(part.substring(file + 10, part.indexOf('"', file + 10))),
                        value.getBytes(StandardCharsets.ISO_8859_1));
                call.files.add(link);
                call.fields.addProperty(key, link);
            } else {
                call.fields.addProperty(key, utf8(value));
            }
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
