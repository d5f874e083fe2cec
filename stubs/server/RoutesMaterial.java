// Part of the backend stand-in (see BackendServer): material kinds and models, arrivals and requisitions.
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class RoutesMaterial {
    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("/material/materialList/", call -> {
            Routes.signedIn(call);
            return Routes.page(store.rows("materials"), call, true);
        });
        server.route("/material/materialModelList/", call -> {
            Routes.signedIn(call);
            return Routes.array(store.where("materialModels", call, "materialId"));
        });
        server.route("/material/materialManagerList/", call -> {
            Routes.signedIn(call);
            String from = date(call.get("startTime"));
            String to = date(call.get("endTime"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : store.where("materialApproaches", call, "constructionId")) {
                JsonObject out = approach(store, row);
                String day = Store.text(row, "approachDate");
                if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)
                        && Store.text(row, "name").contains(call.get("name"))
                        && (!"2".equals(call.get("type")) || out.get("availableQuantity").getAsFloat() > 0)) {
                    found.add(out);
                }
            }
            found.sort(Comparator.comparing((JsonObject r) -> Store.text(r, "approachDate"))
                    .thenComparing(r -> r.get("id").getAsInt()).reversed());
            return Routes.page(found, call, true);
        });
        server.route("/material/addApproach/", call -> {
            JsonObject user = Routes.signedIn(call);
            JsonObject material = store.find("materials", "id", call.get("materialId"));
            JsonObject model = store.find("materialModels", "id", call.get("modelId"));
            if (material == null || model == null || !Store.text(model, "materialId").equals(call.get("materialId"))) {
                throw new BackendServer.Refusal("请选择材料名称和规格型号");
            }
            float quantity = number(call.get("quantity"));
            if (quantity <= 0 || call.get("manufacturer").trim().isEmpty() || date(call.get("approachDate")).isEmpty()) {
                throw new BackendServer.Refusal("请填写生产厂家、进场数量和进场时间");
            }
            JsonObject row = call.get("id").isEmpty() ? new JsonObject() : store.find("materialApproaches", "id", call.get("id"));
            if (row == null) {
                throw new BackendServer.Refusal("进场记录不存在");
            }
            for (String f : new String[]{"constructionId", "materialId", "modelId", "manufacturer", "remark"}) {
                row.addProperty(f, call.get(f).trim());
            }
            row.addProperty("name", Store.text(material, "name"));
            row.addProperty("unit", Store.text(material, "unit"));
            row.addProperty("model", Store.text(model, "name"));
            row.addProperty("quantity", quantity);
            row.addProperty("approachDate", date(call.get("approachDate")));
            row.addProperty("samplingDate", date(call.get("samplingDate")));
            row.addProperty("siteResult", call.getInt("siteResult", 2));
            row.addProperty("experimentResult", call.getInt("experimentResult", 2));
            if (!call.files.isEmpty() || !row.has("filePathList")) {
                row.add("filePathList", Routes.uploads(call.files));
            }
            if (!row.has("id")) {
                row.addProperty("createBy", Store.text(user, "realName"));
                row.addProperty("createTime", Routes.now());
                store.insert("materialApproaches", row);
                row.addProperty("approachId", Store.text(row, "id"));
                row.addProperty("orderNo", "JC" + row.get("approachDate").getAsString().replace("-", "") + Store.text(row, "id"));
            }
            return null;
        });
        server.route("/material/addAcquisition/", call -> {
            JsonObject user = Routes.signedIn(call);
            JsonObject approach = store.find("materialApproaches", "id", call.get("approachId"));
            JsonObject person = store.find("persons", "id", call.get("personId"));
            if (approach == null || person == null) {
                throw new BackendServer.Refusal("请选择材料和领用人");
            }
            float quantity = number(call.get("quantity"));
            if (quantity <= 0 || quantity > available(store, approach)) {
                throw new BackendServer.Refusal("领用数量不能大于可领数量");
            }
            JsonObject row = new JsonObject();
            row.addProperty("constructionId", call.get("constructionId"));
            row.addProperty("approachId", call.get("approachId"));
            row.addProperty("materialId", Store.text(approach, "materialId"));
            row.addProperty("recipientsDate", date(call.get("recipientsDate")));
            row.addProperty("quantity", quantity);
            row.addProperty("personId", call.get("personId"));
            row.addProperty("remark", call.get("remark"));
            row.addProperty("status", 1);
            row.addProperty("createBy", Store.text(user, "realName"));
            row.addProperty("createTime", Routes.now());
            store.insert("materialAcquisitions", row);
            row.addProperty("acquisitionId", Store.text(row, "id"));
            return null;
        });
        server.route("/material/queryUseMaterialList/", call -> {
            Routes.signedIn(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : store.where("materialAcquisitions", call, "constructionId")) {
                JsonObject approach = store.find("materialApproaches", "id", Store.text(row, "approachId"));
                JsonObject person = store.find("persons", "id", Store.text(row, "personId"));
                JsonObject out = approach == null ? new JsonObject() : approach(store, approach);
                for (String f : row.keySet()) {
                    out.add(f, row.get(f));
                }
                if (person != null) {
                    out.addProperty("usePerson", Store.text(person, "name"));
                    out.addProperty("mobile", Store.text(person, "mobile"));
                    out.addProperty("projectCompanyName", store.name("companies", Store.text(person, "projectCompanyId")));
                }
                found.add(0, out);
            }
            return Routes.page(found, call, true);
        });
        server.route("/material/updateUseMaterialStatus/", call -> {
            Routes.signedIn(call);
            JsonObject row = store.find("materialAcquisitions", "id", call.get("id"));
            if (row == null) {
                throw new BackendServer.Refusal("领用记录不存在");
            }
            int status = call.getInt("status", 0);
            if (row.get("status").getAsInt() != 1 || (status != 2 && status != 4)) {
                throw new BackendServer.Refusal("该领用申请已审批");
            }
            row.addProperty("status", status);
            return null;
        });
    }

    /** An arrival as the app's Material bean reads it, with what is left of it to requisition. */
    private static JsonObject approach(Store store, JsonObject row) {
        JsonObject out = row.deepCopy();
        out.addProperty("availableQuantity", available(store, row));
        return out;
    }

    /** The arrived quantity less what pending and approved requisitions of it claim. */
    private static float available(Store store, JsonObject approach) {
        float left = approach.get("quantity").getAsFloat();
        for (JsonObject use : store.rows("materialAcquisitions")) {
            if (Store.text(use, "approachId").equals(Store.text(approach, "id")) && use.get("status").getAsInt() != 2) {
                left -= use.get("quantity").getAsFloat();
            }
        }
        return left;
    }

    /** A posted date (yyyy-M-d, as the app writes it) as yyyy-MM-dd; empty when there is none. */
    private static String date(String text) throws BackendServer.Refusal {
        if (text.trim().isEmpty()) {
            return "";
        }
        String[] parts = text.trim().split("[-/ ]");
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])).toString();
        } catch (RuntimeException e) {
            throw new BackendServer.Refusal("日期格式不正确");
        }
    }

    private static float number(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
