// Part of the backend stand-in (see BackendServer): the routes of one part of the app.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

class RoutesDocuments {
    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("/dataManagement/queryType/", call -> {
            Routes.signedIn(call);
            return Routes.array(store.rows("documentTypes"));
        });
        // Type 1 asks for the site's top level; a folder (2) or list (3) with its id asks for what it holds.
        server.route("/dataManagement/queryListByCtructionId/", call -> {
            Routes.signedIn(call);
            String parentId = "";
            if (!"1".equals(call.get("type"))) {
                JsonObject parent = store.find("documents", "id", call.get("id"));
                if (parent == null || !Store.text(parent, "type").equals(call.get("type"))) {
                    throw new BackendServer.Refusal("文档不存在");
                }
                parentId = Store.text(parent, "id");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.where("documents", call, "constructionId")) {
                if (Store.text(row, "parentId").equals(parentId) && Store.text(row, "name").contains(call.get("name"))) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Store.text(b, "createTime").compareTo(Store.text(a, "createTime")));
            int page = Math.max(call.getInt("pageNum", 1), 1);
            return Routes.array(rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10)));
        });
        server.route("/dataManagement/save/", call -> {
            JsonObject user = Routes.signedIn(call);
            if (call.get("name").trim().isEmpty()) {
                throw new BackendServer.Refusal("请填写名称");
            }
            if (store.find("documentTypes", "value", call.get("type")) == null) {
                throw new BackendServer.Refusal("请选择类型");
            }
            JsonObject row = new JsonObject();
            row.addProperty("constructionId", call.get("constructionId"));
            row.addProperty("parentId", "");
            row.addProperty("type", call.getInt("type", 1));
            row.addProperty("name", call.get("name"));
            row.addProperty("remark", call.get("remark"));
            JsonArray files = new JsonArray();
            for (String file : call.files) {
                files.add("/upload/" + file);
            }
            row.add("fileList", files);
            row.addProperty("createBy", Store.text(user, "userId"));
            row.addProperty("createByName", Store.text(user, "realName"));
            row.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            store.insert("documents", row);
            return null;
        });
    }
}
