// Part of the backend stand-in (see BackendServer): the paths of the start jobs, and each module's routes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;

public class Routes {
    private static final Random RANDOM = new Random();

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
}
