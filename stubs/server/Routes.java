// Part of the backend stand-in (see BackendServer): the paths of the start jobs, and each module's routes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Routes {
    private static final Random RANDOM = new Random();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("/user/login", call -> {
            JsonObject user = store.find("users", "userName", call.get("userName"));
            if (user == null || !Store.text(user, "userPassword").equalsIgnoreCase(call.get("userPassword"))) {
                throw new BackendServer.Refusal("用户名或密码错误");
            }
            JsonObject value = user.deepCopy();
            value.remove("userPassword");
            value.remove("menus");
            value.addProperty("uuid", store.login(user));
            return value;
        });
        server.route("/authority/queryMenuList/", call -> {
            JsonObject user = signedIn(call);
            JsonArray allowed = user.getAsJsonArray("menus");
            JsonArray menus = new JsonArray();
            for (JsonObject menu : store.rows("menus")) {
                if (allowed == null || allowed.contains(menu.get("id"))) {
                    menus.add(menu);
                }
            }
            return menus;
        });
        server.route("/user/sendCode", call -> {
            if (call.get("mobile").length() != 11) {
                throw new BackendServer.Refusal("手机号码不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            synchronized (store) {
                store.sentCodes.put(call.get("mobile"), code);
            }
            call.msg = "验证码已发送";
            return null;
        });
        server.route("/user/userRegister", call -> {
            String code;
            synchronized (store) {
                code = store.sentCodes.get(call.get("mobile"));
            }
            if (code == null || !code.equals(call.get("code"))) {
                throw new BackendServer.Refusal("验证码错误");
            }
            if (store.find("users", "userName", call.get("mobile")) != null) {
                throw new BackendServer.Refusal("该手机号已注册");
            }
            String password = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject trial = store.find("users", "userName", "xiangmu");
            JsonObject user = trial.deepCopy();
            user.remove("id");
            user.addProperty("userName", call.get("mobile"));
            user.addProperty("realName", call.get("name"));
            JsonObject person = new JsonObject();
            person.addProperty("mobile", call.get("mobile"));
            person.addProperty("projectCompanyName", call.get("company"));
            person.addProperty("positionWorktype", call.get("position"));
            user.add("person", person);
            user.addProperty("userPassword", md5(call.get("mobile") + password));
            store.insert("users", user);
            user.addProperty("userId", Store.text(user, "id"));
            JsonObject account = new JsonObject();
            account.addProperty("userName", call.get("mobile"));
            account.addProperty("userPassword", password);
            return account;
        });
        server.route("/user/modifyPassword/", call -> {
            JsonObject user = signedIn(call);
            if (!Store.text(user, "userPassword").equalsIgnoreCase(call.get("userPassword"))) {
                throw new BackendServer.Refusal("原密码错误");
            }
            user.addProperty("userPassword", call.get("newPassword"));
            return null;
        });
        server.route("/userFeedback/save/", call -> {
            signedIn(call);
            call.msg = "反馈已收到，谢谢";
            return store.insert("feedback", call.fields.deepCopy());
        });
        server.route("/versionUpdate/query/", call -> store.rows("versions").get(0));
        RoutesHome.register(server);
        RoutesPersonnel.register(server);
        RoutesQuality.register(server);
        RoutesDevice.register(server);
        RoutesMaterial.register(server);
        RoutesEngineering.register(server);
        RoutesDocuments.register(server);
        RoutesMonitoring.register(server);
        RoutesStudy.register(server);
    }

    /** The user of the call's session, or a refusal when the session is unknown. */
    static JsonObject signedIn(BackendServer.Call call) throws BackendServer.Refusal {
        if (call.user == null) {
            throw new BackendServer.Refusal("登录已失效，请重新登录");
        }
        return call.user;
    }

    public static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    static JsonArray array(Iterable<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonElement row : rows) {
            array.add(row);
        }
        return array;
    }

    /** The time as the backend writes it. */
    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The table's row with that id, or a refusal when there is none. */
    static JsonObject record(Store store, String table, String id) throws BackendServer.Refusal {
        JsonObject row = store.find(table, "id", id);
        if (row == null) {
            throw new BackendServer.Refusal("该条信息不存在");
        }
        return row;
    }

    /** The rows whose name holds the posted name. */
    static List<JsonObject> named(List<JsonObject> rows, BackendServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (Store.text(row, "name").contains(call.get("name"))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The rows newest first by createTime; rows of one time keep their order, or with lastFirst the last stored comes first. */
    static List<JsonObject> newest(List<JsonObject> rows, boolean lastFirst) {
        if (lastFirst) {
            Collections.reverse(rows);
        }
        rows.sort((a, b) -> Store.text(b, "createTime").compareTo(Store.text(a, "createTime")));
        return rows;
    }

    /** The posted page (pageNum from 1, pageSize rows, 10 by default); with no page posted, all rows or else the first page. */
    static JsonArray page(List<JsonObject> rows, BackendServer.Call call, boolean all) {
        int page = call.getInt("pageNum", 0);
        if (page < 1 && all) {
            return array(rows);
        }
        page = Math.max(page, 1);
        int size = call.getInt("pageSize", 10);
        return array(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
    }

    /** The links of the call's uploaded files. */
    static JsonArray uploads(List<String> files) {
        JsonArray links = new JsonArray();
        for (String file : files) {
            links.add(file);
        }
        return links;
    }

    /** A message to a user about a bill; its type picks the screen (1 quality, 2 safety, 12 on-site, 3 task, 4 crane, 5 hoist). */
    static void notice(Store store, String userId, int type, JsonObject bill, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.addProperty("constructionId", Store.text(bill, "constructionId"));
        m.addProperty("type", type);
        m.addProperty("billId", Store.text(bill, "id"));
        m.addProperty("isRead", 0);
        m.addProperty("title", type == 2 ? "安全整改" : type == 12 ? "现场整改" : type == 3 ? "任务排发"
                : type == 4 ? "塔吊预约" : type == 5 ? "升降机预约" : "质量整改");
        m.addProperty("content", content);
        m.addProperty("createTime", now());
        store.insert("messages", m);
    }
}
