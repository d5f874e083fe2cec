// Part of the backend stand-in (see BackendServer): the routes of one part of the app.
package server;

import com.google.gson.JsonObject;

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
            return Routes.page(Routes.newest(rows, false), call, false);
        });
        // A file document's link (its id is the path's last part): its stored file under the document's name, whatever the type (1 download, 2 link, 3 preview).
        server.route("/dataManagement/download/", call -> {
            JsonObject document = Routes.record(store, "documents", call.uuid);
            if (document.getAsJsonArray("fileList").size() == 0) {
                throw new BackendServer.Refusal("文件不存在");
            }
            return new BackendServer.Upload(document.getAsJsonArray("fileList").get(0).getAsString().substring(store.address.length()),
                    Store.text(document, "name"));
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
            row.add("fileList", Routes.uploads(call.files));
            row.addProperty("createBy", Store.text(user, "userId"));
            row.addProperty("createByName", Store.text(user, "realName"));
            row.addProperty("createTime", Routes.now());
            store.insert("documents", row);
            return null;
        });
    }
}
