// Part of the backend stand-in (see BackendServer): site devices, their in/out records, repair and
// maintenance, installation and dismantling, and patrol inspections.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;

class RoutesDevice {
    private static final String[] DEVICE = {"name", "number", "model", "manufacturer", "leasingCompany"};

    /** The site's records of the asked type; type 3 (全部) is every type. */
    private static List<JsonObject> recordsOfType(Store store, String table, BackendServer.Call call) {
        return "3".equals(call.get("type")) ? store.where(table, call, "constructionId")
                : store.where(table, call, "constructionId", "type");
    }

    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("/equipmentRegister/queryAllList/", call -> {
            Routes.signedIn(call);
            return Routes.page(Routes.named(store.where("equipments", call, "constructionId"), call), call, true);
        });
        server.route("/equipmentRegister/queryList/", call -> {
            Routes.signedIn(call);
            JsonObject device = store.find("equipments", "id", call.get("equipmentId"));
            JsonArray value = new JsonArray();
            if (device != null) {
                value.add(device);
            }
            return value;
        });
        server.route("/equipmentRegister/saveUpdate/", call -> {
            JsonObject user = Routes.signedIn(call);
            JsonObject person = store.find("persons", "userId", call.get("personId"));
            if (call.get("name").trim().isEmpty() || person == null || !call.get("type").matches("[12]")) {
                throw new BackendServer.Refusal("请填写设备名称并选择责任人");
            }
            JsonObject device;
            if (call.get("equipmentId").isEmpty()) {
                device = new JsonObject();
                device.addProperty("constructionId", call.get("constructionId"));
                store.insert("equipments", device);
            } else if ((device = store.find("equipments", "id", call.get("equipmentId"))) == null) {
                throw new BackendServer.Refusal("设备不存在");
            }
            for (String field : DEVICE) {
                device.addProperty(field, call.get(field));
            }
            device.addProperty("userName", Store.text(person, "name"));
            JsonObject row = record(device, user, call, "type", "remark");
            row.addProperty("userName", Store.text(person, "name"));
            return store.insert("equipmentRecords", row);
        });
        server.route("/equipmentRegister/queryOutRecordList/", call -> {
            Routes.signedIn(call);
            return Routes.page(Routes.newest(recordsOfType(store, "equipmentRecords", call), true), call, true);
        });
        server.route("/equipmentRegister/saveEquipmentMaintenance/", call -> {
            JsonObject user = Routes.signedIn(call);
            return store.insert("equipmentMaintenances", dated(device(store, call), user, call));
        });
        server.route("/equipmentRegister/queryMaintenanceList/", call -> {
            Routes.signedIn(call);
            return Routes.page(Routes.newest(recordsOfType(store, "equipmentMaintenances", call), true), call, true);
        });
        server.route("/equipmentRegister/saveEquipmentDisassembly/", call -> {
            JsonObject user = Routes.signedIn(call);
            return store.insert("equipmentDisassemblies", dated(device(store, call), user, call));
        });
        server.route("/equipmentRegister/queryDisassemblyList/", call -> {
            Routes.signedIn(call);
            return Routes.page(Routes.newest(recordsOfType(store, "equipmentDisassemblies", call), true), call, true);
        });
        server.route("/equipmentRegister/insertInspection/", call -> {
            JsonObject user = Routes.signedIn(call);
            if (!call.get("results").matches("[12]")) {
                throw new BackendServer.Refusal("请选择处理结果");
            }
            return store.insert("equipmentInspections", record(device(store, call), user, call,
                    "results", "remark", "currentLocation", "longitude", "latitude"));
        });
        server.route("/equipmentRegister/queryInspection/", call -> {
            Routes.signedIn(call);
            List<JsonObject> rows = Routes.newest(store.where("equipmentInspections", call, "constructionId"), true);
            return Routes.page(Routes.named(rows, call), call, true);
        });
    }

    /** The device the call names by equipmentId. */
    private static JsonObject device(Store store, BackendServer.Call call) throws BackendServer.Refusal {
        JsonObject device = store.find("equipments", "id", call.get("equipmentId"));
        if (device == null) {
            throw new BackendServer.Refusal("请扫描机器上的二维码或选择设备列表");
        }
        return device;
    }

    /** A record about the device: its fields, the posted ones, who made it, when, and the photos. */
    private static JsonObject record(JsonObject device, JsonObject user, BackendServer.Call call, String... fields) {
        JsonObject row = new JsonObject();
        row.addProperty("equipmentId", Store.text(device, "id"));
        row.addProperty("constructionId", Store.text(device, "constructionId"));
        for (String field : DEVICE) {
            row.addProperty(field, Store.text(device, field));
        }
        for (String field : fields) {
            row.addProperty(field, call.get(field));
        }
        row.addProperty("createBy", Store.text(user, "userId"));
        row.addProperty("userName", Store.text(user, "realName"));
        row.addProperty("createTime", Routes.now());
        row.add("picList", Routes.uploads(call.files));
        return row;
    }

    /** A repair, maintenance, installation or dismantling record: its time is the posted date. */
    private static JsonObject dated(JsonObject device, JsonObject user, BackendServer.Call call) throws BackendServer.Refusal {
        if (!call.get("type").matches("[12]")) {
            throw new BackendServer.Refusal("类型不正确");
        }
        JsonObject row = record(device, user, call, "type", "remark");
        try {
            row.addProperty("createTime", LocalDate.parse(call.get("date"), DateTimeFormatter.ofPattern("yyyy-M-d")).toString());
        } catch (DateTimeParseException e) {
            throw new BackendServer.Refusal("日期不正确");
        }
        return row;
    }
}
