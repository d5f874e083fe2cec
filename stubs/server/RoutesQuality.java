// Part of the backend stand-in (see BackendServer): quality and safety checks, rectification, accidents,
// measurement, safety training and the structure / check-item trees they pick from.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class RoutesQuality {
    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("/taskDistribution/queryScheduledPlanList/", call -> {
            Routes.signedIn(call);
            return tree(store.where("structures", call, "constructionId"), "0", null);
        });
        server.route("/projectCompany/queryDetailByProjectStructionId/", call -> {
            Routes.signedIn(call);
            JsonObject node = store.find("structures", "id", call.get("projectStructureId"));
            while (node != null && Store.text(node, "projectCompanyId").isEmpty()) {
                node = store.find("structures", "id", Store.text(node, "parentId"));
            }
            JsonObject company = node == null ? null : store.find("companies", "id", Store.text(node, "projectCompanyId"));
            if (company == null) {
                return null;
            }
            JsonObject value = company.deepCopy();
            JsonArray teams = new JsonArray();
            for (JsonObject team : store.rows("teams")) {
                if (Store.text(team, "projectCompanyId").equals(Store.text(company, "id"))) {
                    JsonObject t = team.deepCopy();
                    t.addProperty("companyId", Store.text(company, "id"));
                    for (JsonObject p : store.rows("persons")) {
                        if (Store.text(p, "teamId").equals(Store.text(team, "id")) && "1".equals(Store.text(p, "isLeader"))) {
                            t.addProperty("userId", Store.text(p, "userId"));
                            t.addProperty("userName", Store.text(p, "name"));
                            t.addProperty("mobile", Store.text(p, "mobile"));
                        }
                    }
                    teams.add(t);
                }
            }
            value.add("data", teams);
            return value;
        });
        server.route("/inspection/constructionSafe/querySafetyCheckResults/", call -> {
            Routes.signedIn(call);
            Set<String> items = new HashSet<>();
            for (Map.Entry<String, JsonElement> e : call.fields.entrySet()) {
                if (e.getKey().startsWith("itemsId[")) {
                    items.add(e.getValue().getAsString());
                }
            }
            if (items.isEmpty()) {
                return tree(store.where("checkItems", call, "type"), "0", null);
            }
            return tree(store.rows("checkItems"), "0", items);
        });

        server.route("/inspection/queryByConstructionId/", call -> {
            Routes.signedIn(call);
            List<JsonObject> rows = store.where("inspections", call, "constructionId", "correctiveStatus", "contactId");
            rows.removeIf(row -> !ofType(row, call.get("type"), !call.get("correctiveStatus").isEmpty()));
            return Routes.page(Routes.newest(rows, true), call, true);
        });
        server.route("/inspection/queryByInspectionId/", call -> {
            Routes.signedIn(call);
            return Routes.record(store, "inspections", call.get("id"));
        });
        server.route("/inspection/constructionSafe/save/", call -> {
            JsonObject user = Routes.signedIn(call);
            int opinion = call.getInt("processingOpinion", -1);
            if (call.get("itemsId").isEmpty() || call.get("results").isEmpty()) {
                throw new BackendServer.Refusal("请选择检查项目并填写检查结果");
            }
            // The on-site form asks for no opinion (it sends -1): that check is kept without one.
            if ((opinion < 1 || opinion > 3) && !"1".equals(call.get("site"))) {
                throw new BackendServer.Refusal("请选择处理意见");
            }
            if (opinion == 3 && call.get("correctiveCompletionDate").isEmpty()) {
                throw new BackendServer.Refusal("请选择整改完成时间");
            }
            JsonObject row = contact(store, call, "constructionId", "type", "site", "itemsId", "results", "remark",
                    "correctiveCompletionDate", "correctiveRequest");
            row.addProperty("items", call.get("items").trim());
            row.addProperty("otherItems", call.get("otherItems").trim());
            row.addProperty("businessDate", call.get("inspectDate"));
            row.addProperty("status", opinion);
            row.addProperty("correctiveStatus", opinion == 3 ? 1 : 0);
            row.add("resultsList", parse(call.get("resultsList")));
            row.add("userList", parse(call.get("userList")));
            structures(store, call, row);
            created(user, call, row);
            row.addProperty("orderNo", "JC" + LocalDate.now().toString().replace("-", "") + (store.rows("inspections").size() + 1));
            store.insert("inspections", row);
            if (opinion == 3) {
                process(store, user, row, 1, call.get("correctiveRequest"), new ArrayList<String>());
            }
            return null;
        });
        server.route("/inspection/constructionSafe/queryResultByInspectionId/", call -> {
            Routes.signedIn(call);
            JsonObject row = Routes.record(store, "inspections", call.get("id"));
            Set<String> leaves = new HashSet<>();
            for (JsonElement e : row.getAsJsonArray("resultsList")) {
                leaves.add(Store.text(e.getAsJsonObject(), "id"));
            }
            return tree(store.rows("checkItems"), "0", leaves);
        });
        server.route("/inspection/queryInspectionProjectStructure/", call -> {
            Routes.signedIn(call);
            JsonObject row = Routes.record(store, "inspections", call.get("inspectionId"));
            Set<String> leaves = new HashSet<>();
            for (JsonElement e : row.getAsJsonArray("structureIds")) {
                leaves.add(e.getAsString());
            }
            return tree(store.rows("structures"), "0", leaves);
        });
        server.route("/inspection/queryNotifyByInspectionId/", call -> {
            Routes.signedIn(call);
            JsonObject row = store.find("inspections", "id", call.get("id"));
            if (row == null) {
                row = Routes.record(store, "measures", call.get("id"));
            }
            JsonArray users = new JsonArray();
            for (JsonElement e : row.getAsJsonArray("userList")) {
                JsonObject u = e.getAsJsonObject().deepCopy();
                JsonObject person = store.find("persons", "userId", Store.text(u, "userId"));
                if (person != null) {
                    u.addProperty("personId", Store.text(person, "id"));
                    u.addProperty("name", Store.text(person, "name"));
                }
                users.add(u);
            }
            return users;
        });
        // Opening a check: its message (msgId) takes the posted status as read or not; the creator is told of it.
        server.route("/inspection/pushMsg/", call -> {
            JsonObject user = Routes.signedIn(call);
            JsonObject message = store.find("messages", "id", call.get("msgId"));
            if (message != null) {
                message.addProperty("isRead", call.getInt("status", 0));
            }
            if (call.get("createBy").equals(Store.text(user, "userId"))) {
                return null;
            }
            String bill = call.get("inspectionId");
            if (message != null) {
                bill = Store.text(message, "billId");
            }
            Routes.notice(store, call.get("createBy"), call.getInt("type", 1), Routes.record(store, "inspections", bill),
                    call.get("userName") + "已查看检查单");
            return null;
        });
        server.route("/inspection/queryCount/", call -> {
            Routes.signedIn(call);
            int[] counts = new int[5];
            for (JsonObject row : store.where("inspections", call, "constructionId", "contactId")) {
                if (ofType(row, call.get("type"), true)) {
                    counts[Math.max(0, Math.min(4, Integer.parseInt(Store.text(row, "correctiveStatus"))))]++;
                }
            }
            JsonObject value = new JsonObject();
            value.addProperty("waitCorrectiveCount", counts[1]);
            value.addProperty("waitCheckCount", counts[2]);
            value.addProperty("checkNoPassCount", counts[3]);
            return value;
        });
        server.route("/inspection/queryCorrectiveProcessList/", call -> {
            Routes.signedIn(call);
            List<JsonObject> steps = store.where("correctiveProcesses", call, "inspectionId");
            steps.sort((a, b) -> Store.text(a, "createTime").compareTo(Store.text(b, "createTime")));
            return Routes.page(steps, call, true);
        });
        server.route("/inspection/saveCorrectiveProcess/", call -> {
            JsonObject user = Routes.signedIn(call);
            JsonObject row = Routes.record(store, "inspections", call.get("inspectionId"));
            int from = Integer.parseInt(Store.text(row, "correctiveStatus"));
            int to = call.getInt("correctiveStatus", 0);
            String me = Store.text(user, "userId");
            boolean rectify = (from == 1 || from == 3) && to == 2 && me.equals(Store.text(row, "contactId"));
            boolean recheck = from == 2 && (to == 3 || to == 4) && me.equals(Store.text(row, "createBy"));
            if (!rectify && !recheck) {
                throw new BackendServer.Refusal("当前状态下不能提交");
            }
            row.addProperty("correctiveStatus", to);
            process(store, user, row, to, call.get("remark"), call.files);
            Routes.notice(store, Store.text(row, rectify ? "createBy" : "contactId"), kind(row), row,
                    Store.text(user, "realName") + (rectify ? "已提交整改，请复检" : to == 4 ? "复检通过" : "复检不通过，请重新整改"));
            return null;
        });

        server.route("/accidentReport/queryByConstructionId/", call -> {
            Routes.signedIn(call);
            return Routes.page(Routes.newest(store.where("accidents", call, "constructionId", "type"), true), call, true);
        });
        server.route("/accidentReport/save/", call -> {
            JsonObject user = Routes.signedIn(call);
            int level = call.getInt("level", 0);
            if (level < 1 || level > 4 || call.get("resume").isEmpty() || call.get("firstTreatment").isEmpty()) {
                throw new BackendServer.Refusal("请填写事故详情、初步处理意见和事故等级");
            }
            JsonObject row = contact(store, call, "constructionId", "type");
            row.addProperty("status", level);
            row.addProperty("businessDate", call.get("accidentDate"));
            row.addProperty("items", call.get("resume"));
            row.addProperty("results", call.get("firstTreatment"));
            row.add("injuredPersons", persons(store, call, "injuredPersonIds["));
            row.add("deathPersons", persons(store, call, "deathPersonIds["));
            structures(store, call, row);
            created(user, call, row);
            return store.insert("accidents", row);
        });

        server.route("/inspection/measure/list/", call -> {
            Routes.signedIn(call);
            return Routes.page(Routes.newest(store.where("measures", call, "constructionId", "type"), true), call, true);
        });
        server.route("/inspection/measure/queryMeasurePointList/", call -> {
            Routes.signedIn(call);
            return Routes.array(store.where("measurePoints", call, "type"));
        });
        server.route("/inspection/measure/queryMeasureResultsList/", call -> {
            Routes.signedIn(call);
            JsonArray points = new JsonArray();
            for (JsonElement e : Routes.record(store, "measures", call.get("id")).getAsJsonArray("results")) {
                JsonObject point = store.find("measurePoints", "id", Store.text(e.getAsJsonObject(), "measurePointId")).deepCopy();
                point.add("totalQty", e.getAsJsonObject().get("totalQty"));
                point.add("passQty", e.getAsJsonObject().get("passQty"));
                points.add(point);
            }
            return points;
        });
        server.route("/inspection/measure/save/", call -> {
            JsonObject user = Routes.signedIn(call);
            JsonArray results = parse(call.get("measureResultsList"));
            int total = 0;
            int pass = 0;
            for (JsonElement e : results) {
                int t = Integer.parseInt(Store.text(e.getAsJsonObject(), "totalQty"));
                int p = Integer.parseInt(Store.text(e.getAsJsonObject(), "passQty"));
                if (p > t || p < 0 || store.find("measurePoints", "id", Store.text(e.getAsJsonObject(), "measurePointId")) == null) {
                    throw new BackendServer.Refusal("合格数不能大于实测数");
                }
                total += t;
                pass += p;
            }
            JsonObject row = contact(store, call, "constructionId", "type", "inspectDate");
            row.add("results", results);
            row.addProperty("totalQty", total);
            row.addProperty("passQty", pass);
            row.add("userList", parse(call.get("userList")));
            structures(store, call, row);
            created(user, call, row);
            store.insert("measures", row);
            return null;
        });

        server.route("/safeStudy/queryByConstructionId/", call -> {
            Routes.signedIn(call);
            return Routes.page(Routes.newest(store.where("safeStudies", call, "constructionId", "type"), true), call, true);
        });
        server.route("/safeStudy/save/", call -> {
            JsonObject user = Routes.signedIn(call);
            if (call.get("theme").isEmpty() || call.get("startDate").isEmpty() || call.get("place").isEmpty()) {
                throw new BackendServer.Refusal("请填写主题、时间和地点");
            }
            JsonObject row = new JsonObject();
            for (String f : new String[]{"constructionId", "type", "theme", "startDate", "endDate", "place", "contactPerson", "remark"}) {
                row.addProperty(f, call.get(f));
            }
            row.add("personList", persons(store, call, "personIds["));
            created(user, call, row);
            return store.insert("safeStudies", row);
        });
    }

    /** The rows under parentId as a tree ({id, name, parentId, data}); with keep, only the kept nodes (whole) and their ancestors. */
    private static JsonArray tree(List<JsonObject> rows, String parentId, Set<String> keep) {
        JsonArray nodes = new JsonArray();
        for (JsonObject row : rows) {
            if (Store.text(row, "parentId").equals(parentId)) {
                String id = Store.text(row, "id");
                boolean whole = keep == null || keep.contains(id);
                JsonArray data = tree(rows, id, whole ? null : keep);
                if (whole || data.size() > 0) {
                    JsonObject node = new JsonObject();
                    node.addProperty("id", id);
                    node.addProperty("name", Store.text(row, "name"));
                    node.addProperty("parentId", parentId);
                    node.add("data", data);
                    nodes.add(node);
                }
            }
        }
        return nodes;
    }

    /** A new row with the posted fields and the liable person, with the names of the person, company and team. */
    private static JsonObject contact(Store store, BackendServer.Call call, String... fields) throws BackendServer.Refusal {
        JsonObject person = store.find("persons", "userId", call.get("contactId"));
        if (call.get("contactId").isEmpty() || person == null) {
            throw new BackendServer.Refusal("请选择责任人");
        }
        JsonObject row = new JsonObject();
        for (String f : fields) {
            row.addProperty(f, call.get(f));
        }
        row.addProperty("contactId", call.get("contactId"));
        row.addProperty("contactName", Store.text(person, "name"));
        row.addProperty("contactMobile", call.get("contactMobile"));
        JsonObject company = store.find("companies", "id", call.get("projectCompanyId"));
        if (company != null) {
            row.addProperty("projectCompanyName", Store.text(company, "name"));
        }
        JsonObject team = store.find("teams", "id", call.get("teamId"));
        if (team != null) {
            row.addProperty("teamName", Store.text(team, "name"));
        }
        return row;
    }

    /** The chosen locations: a posted list (projectStructureList) or one projectStructureId. */
    private static void structures(Store store, BackendServer.Call call, JsonObject row) {
        JsonArray ids = new JsonArray();
        List<String> names = new ArrayList<>();
        JsonArray list = parse(call.get("projectStructureList"));
        if (!call.get("projectStructureId").isEmpty()) {
            JsonObject one = new JsonObject();
            one.addProperty("id", call.get("projectStructureId"));
            list.add(one);
        }
        for (JsonElement e : list) {
            JsonObject node = store.find("structures", "id", Store.text(e.getAsJsonObject(), "id"));
            if (node != null) {
                ids.add(Store.text(node, "id"));
                names.add(Store.text(node, "name"));
            }
        }
        row.add("structureIds", ids);
        row.addProperty("projectStructureName", String.join(",", names));
    }

    private static void created(JsonObject user, BackendServer.Call call, JsonObject row) {
        row.addProperty("createBy", Store.text(user, "userId"));
        row.addProperty("createByName", Store.text(user, "realName"));
        row.addProperty("createTime", Routes.now());
        row.add("picList", Routes.uploads(call.files));
    }

    private static JsonArray persons(Store store, BackendServer.Call call, String prefix) {
        JsonArray users = new JsonArray();
        for (Map.Entry<String, JsonElement> e : call.fields.entrySet()) {
            JsonObject person = e.getKey().startsWith(prefix) ? store.find("persons", "id", e.getValue().getAsString()) : null;
            if (person != null) {
                JsonObject u = new JsonObject();
                u.addProperty("personId", Store.text(person, "id"));
                u.addProperty("userId", Store.text(person, "userId"));
                u.addProperty("name", Store.text(person, "name"));
                u.addProperty("mobile", Store.text(person, "mobile"));
                users.add(u);
            }
        }
        return users;
    }

    /** One step of a rectification: its new status, by whom, when, with remark and photos. */
    private static void process(Store store, JsonObject user, JsonObject check, int status, String remark, List<String> files) {
        JsonObject step = new JsonObject();
        step.addProperty("inspectionId", Store.text(check, "id"));
        step.addProperty("correctiveStatus", status);
        step.addProperty("remark", remark);
        step.addProperty("createBy", Store.text(user, "realName"));
        step.addProperty("createTime", Routes.now());
        step.add("picList", Routes.uploads(files));
        store.insert("correctiveProcesses", step);
        if (status == 1) {
            Routes.notice(store, Store.text(check, "contactId"), kind(check), check, "您有新的整改任务：" + Store.text(check, "orderNo"));
        }
    }

    /** The message type of a check: 12 on-site, 1 quality, 2 safety (checks, the safety log and issues). */
    private static int kind(JsonObject check) {
        return "1".equals(Store.text(check, "site")) ? 12 : "1".equals(Store.text(check, "type")) ? 1 : 2;
    }

    /** Whether a check is of the posted type; safety rectification (2) also takes the safety log's and issues' (3). */
    private static boolean ofType(JsonObject check, String type, boolean rectification) {
        String own = Store.text(check, "type");
        return type.isEmpty() || own.equals(type) || rectification && "2".equals(type) && "3".equals(own);
    }

    private static JsonArray parse(String json) {
        return json.startsWith("[") ? JsonParser.parseString(json).getAsJsonArray() : new JsonArray();
    }
}
