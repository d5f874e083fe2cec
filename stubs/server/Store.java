// Part of the backend stand-in (see BackendServer): the in-memory store, seeded from seed.json and the files
// under stubs/server/files (served as <address>/upload/<path>).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class Store {
    private final JsonObject tables;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** The last code each phone number was sent: the SMS is a device, a run reads it here. */
    public final Map<String, String> sentCodes = new HashMap<>();
    /** The stored files by their path under the stand-in's address. */
    final Map<String, byte[]> files = new HashMap<>();
    /** The stand-in's address (http://127.0.0.1:port), which the links it gives start with. */
    final String address;
    private int nextId = 1000;

    public Store(JsonObject tables, String address) {
        this.tables = tables;
        this.address = address;
    }

    /** The seed with its links on this address and its dates "{today-N}" counted back from today. */
    public static Store seeded(String address) throws IOException {
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json"));
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8).replace("http://127.0.0.1/", address + "/");
        Matcher m = Pattern.compile("\\{today-(\\d+)}").matcher(text);
        StringBuffer dated = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(dated, LocalDate.now().minusDays(Long.parseLong(m.group(1))).toString());
        }
        Store store = new Store(JsonParser.parseString(m.appendTail(dated).toString()).getAsJsonObject(), address);
        Path folder = seed.resolveSibling("files");
        try (Stream<Path> found = Files.walk(folder)) {
            for (Path file : (Iterable<Path>) found.filter(Files::isRegularFile)::iterator) {
                store.files.put("/upload/" + folder.relativize(file), Files.readAllBytes(file));
            }
        }
        return store;
    }

    /** Stores an uploaded file under a new path and returns its link. */
    public synchronized String keep(String name, byte[] bytes) {
        String path = "/upload/" + nextId++ + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        files.put(path, bytes);
        return address + path;
    }

    public synchronized List<JsonObject> rows(String table) {
        if (!tables.has(table)) {
            tables.add(table, new JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : tables.getAsJsonArray(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** Stores the row, giving it the next id when it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        rows(table);
        if (!row.has("id") || row.get("id").getAsString().isEmpty()) {
            row.addProperty("id", nextId++);
        }
        tables.getAsJsonArray(table).add(row);
        return row;
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : rows(table)) {
            if (value.equals(text(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** The name of the table's row with that id; empty when there is none. */
    public String name(String table, String id) {
        JsonObject row = find(table, "id", id);
        return row == null ? "" : text(row, "name");
    }

    /** The rows whose fields equal what the call posted under the same names (empty fields don't filter). */
    public List<JsonObject> where(String table, BackendServer.Call call, String... fields) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            boolean keep = true;
            for (String f : fields) {
                String want = call.get(f);
                if (!want.isEmpty() && !want.equals(text(row, f))) {
                    keep = false;
                }
            }
            if (keep) {
                found.add(row);
            }
        }
        return found;
    }

    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public synchronized String login(JsonObject user) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(uuid, user);
        return uuid;
    }

    public synchronized JsonObject session(String uuid) {
        return sessions.get(uuid);
    }
}
