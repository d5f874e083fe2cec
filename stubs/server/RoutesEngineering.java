// Part of the backend stand-in (see BackendServer): tasks, crane and hoist bookings, the schedule plan and
// progress, and the project structure tree.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

class RoutesEngineering {
    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("/taskDistribution/queryCount/", call -> {
            Routes.signedIn(call);
            int[] counts = new int[6];
            for (JsonObject task : tasks(store, call)) {
                counts[Integer.parseInt(Store.text(task, "status"))]++;
            }
            JsonObject value = new JsonObject();
            value.addProperty("pending", counts[1]);
            value.addProperty("inTreatment", counts[2] + counts[4]);
            value.addProperty("pendingInspection", counts[3]);
            return value;
        });
        server.route("/taskDistribution/queryList/", call -> {
            Routes.signedIn(call);
            String status = call.get("status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject task : tasks(store, call)) {
                String s = Store.text(task, "status");
                if (status.isEmpty() || s.equals(status) || "2".equals(status) && "4".equals(s)) {
                    found.add(task);
                }
            }
            return Routes.page(found, call, true);
        });
        server.route("/taskDistribution/queryByTaskId/", call -> {
            Routes.signedIn(call);
            return Routes.record(store, "tasks", call.get("taskId"));
        });
        server.route("/taskDistribution/queryListDetial/", call -> {
            Routes.signedIn(call);
            List<JsonObject> steps = store.where("taskProcesses", call, "taskId");
            steps.sort((a, b) -> Store.text(a, "createTime").compareTo(Store.text(b, "createTime")));
            return Routes.array(steps);
        });
        server.route("/projectStructure/listStructureTree/", call -> {
            Routes.signedIn(call);
            JsonArray tree = new JsonArray();
            JsonObject node = store.find("structures", "id", Store.text(Routes.record(store, "tasks", call.get("taskId")), "projectStructureId"));
            while (node != null) {
                JsonObject s = new JsonObject();
                s.addProperty("id", Store.text(node, "id"));
                s.addProperty("name", Store.text(node, "name"));
                s.add("data", tree);
                tree = new JsonArray();
                tree.add(s);
                node = store.find("structures", "id", Store.text(node, "parentId"));
            }
            return tree;
        });
        server.route("/taskDistribution/insertTask/", call -> {
            JsonObject user = Routes.signedIn(call);
            if (call.get("remark").trim().isEmpty()) {
                throw new BackendServer.Refusal("请填写任务说明");
            }
            JsonObject processor = store.find("persons", "userId", call.get("personId"));
            if (call.get("personId").isEmpty() || processor == null) {
                throw new BackendServer.Refusal("请选择处理人");
            }
            JsonObject task = new JsonObject();
            task.addProperty("constructionId", call.get("constructionId"));
            task.addProperty("status", "1");
            task.addProperty("orderNo", "RW" + LocalDate.now().toString().replace("-", "") + (store.rows("tasks").size() + 1));
            task.addProperty("remark", call.get("remark").trim());
            JsonObject structure = store.find("structures", "id", call.get("projectStructureId"));
            task.addProperty("projectStructureId", structure == null ? "" : Store.text(structure, "id"));
            task.addProperty("scheduledPlanName", structure == null ? "" : Store.text(structure, "name"));
            task.addProperty("createBy", Store.text(user, "userId"));
            task.addProperty("createTime", Routes.now());
            task.addProperty("processorId", call.get("personId"));
            task.addProperty("processorName", Store.text(processor, "name"));
            task.addProperty("processorMobile", Store.text(processor, "mobile"));
            String companyId = call.get("projectCompanyId").isEmpty() ? Store.text(processor, "projectCompanyId") : call.get("projectCompanyId");
            task.addProperty("projectCompanyName", store.name("companies", companyId));
            task.addProperty("teamName", store.name("teams", call.get("teamId").isEmpty() ? Store.text(processor, "teamId") : call.get("teamId")));
            String inspector = call.get("userId").isEmpty() ? Store.text(user, "userId") : call.get("userId");
            task.addProperty("inspectId", inspector);
            task.addProperty("inspectName", name(store, inspector));
            store.insert("tasks", task);
            task.addProperty("taskId", Store.text(task, "id"));
            step(store, "taskProcesses", "taskId", task, user, "1", "", call.files);
            Routes.notice(store, call.get("personId"), 3, task, "您有新的任务待受理：" + Store.text(task, "orderNo"));
            return task;
        });
        server.route("/taskDistribution/insetTaskProces/", call -> {
            JsonObject user = Routes.signedIn(call);
            JsonObject task = Routes.record(store, "tasks", call.get("taskId"));
            String from = Store.text(task, "status");
            String to = call.get("taskStatus");
            String me = Store.text(user, "userId");
            boolean processing = me.equals(Store.text(task, "processorId"))
                    && ("1".equals(from) && "2".equals(to) || ("2".equals(from) || "4".equals(from)) && "3".equals(to));
            boolean checking = me.equals(Store.text(task, "inspectId")) && "3".equals(from) && ("4".equals(to) || "5".equals(to));
            if (!processing && !checking) {
                throw new BackendServer.Refusal("当前状态下不能提交");
            }
            task.addProperty("status", to);
            step(store, "taskProcesses", "taskId", task, user, to, call.get("remark"), call.files);
            if ("3".equals(to)) {
                Routes.notice(store, Store.text(task, "inspectId"), 3, task, "任务待检查：" + Store.text(task, "orderNo"));
            } else if ("4".equals(to)) {
                Routes.notice(store, Store.text(task, "processorId"), 3, task, "任务检查不通过，请重新处理：" + Store.text(task, "orderNo"));
            }
            return null;
        });

        server.route("/taskAppointment/queryList/", call -> {
            Routes.signedIn(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : store.where("appointments", call, "constructionId", "equipmentType")) {
                if (!finished(row)) {
                    found.add(row);
                }
            }
            return Routes.page(Routes.newest(found, false), call, true);
        });
        server.route("/taskAppointment/queryAllList/", call -> {
            String me = Store.text(Routes.signedIn(call), "userId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : store.where("appointments", call, "equipmentType")) {
                if (finished(row) && (me.equals(Store.text(row, "appointmentId")) || me.equals(Store.text(row, "handlePerson")))) {
                    found.add(row);
                }
            }
            return Routes.page(Routes.newest(found, false), call, true);
        });
        server.route("/taskAppointment/queryListDetial/", call -> {
            Routes.signedIn(call);
            List<JsonObject> steps = store.where("appointmentProcesses", call, "taskAppointmentId");
            steps.sort((a, b) -> Store.text(a, "createTime").compareTo(Store.text(b, "createTime")));
            return Routes.array(steps);
        });
        server.route("/taskAppointment/insertTaskAppointmnet/", call -> {
            JsonObject user = Routes.signedIn(call);
            int type = call.getInt("equipmentType", 0);
            if (type != 1 && type != 2) {
                throw new BackendServer.Refusal("请选择预约设备");
            }
            if (call.get("appointmentDate").trim().isEmpty()) {
                throw new BackendServer.Refusal("请选择预约时间");
            }
            JsonObject handler = store.find("persons", "userId", call.get("handlePerson"));
            if (call.get("handlePerson").isEmpty() || handler == null) {
                throw new BackendServer.Refusal("请选择处理人");
            }
            boolean urgent = "1".equals(call.get("isUrgentTask"));
            JsonObject row = new JsonObject();
            row.addProperty("constructionId", call.get("constructionId"));
            row.addProperty("equipmentType", type);
            row.addProperty("isUrgentTask", urgent ? 1 : 0);
            row.addProperty("status", urgent ? "2" : "1");
            row.addProperty("scheduledPlanName", store.name("structures", call.get("projectStructureId")));
            row.addProperty("remark", call.get("remark"));
            row.addProperty("appointmentDate", call.get("appointmentDate").trim());
            row.addProperty("appointmentId", Store.text(user, "userId"));
            row.addProperty("appointmentName", Store.text(user, "realName"));
            JsonObject booker = store.find("persons", "userId", Store.text(user, "userId"));
            row.addProperty("mobile", booker == null ? "" : Store.text(booker, "mobile"));
            row.addProperty("handlePerson", call.get("handlePerson"));
            row.addProperty("handleName", Store.text(handler, "name"));
            row.addProperty("projectCompanyName", store.name("companies", call.get("projectCompanyId")));
            row.addProperty("teamName", store.name("teams", call.get("teamId")));
            row.addProperty("createTime", Routes.now());
            store.insert("appointments", row);
            step(store, "appointmentProcesses", "taskAppointmentId", row, user, urgent ? "2" : "1", "", new ArrayList<String>());
            Routes.notice(store, call.get("handlePerson"), type + 3, row,
                    (urgent ? "新的紧急" : "新的") + (type == 1 ? "塔吊" : "升降机") + "预约：" + row.get("appointmentDate").getAsString());
            return row;
        });
        server.route("/taskAppointment/insertTaskAppointmnetProcess/", call -> {
            JsonObject user = Routes.signedIn(call);
            JsonObject row = Routes.record(store, "appointments", call.get("taskAppointmentId"));
            String from = Store.text(row, "status");
            String to = call.get("taskStatus");
            String me = Store.text(user, "userId");
            boolean handling = me.equals(Store.text(row, "handlePerson")) && ("1".equals(from) && "3".equals(to) || "3".equals(from) && "5".equals(to));
            boolean auditing = "2".equals(from) && ("1".equals(to) || "4".equals(to));
            if (!handling && !auditing) {
                throw new BackendServer.Refusal("当前状态下不能提交");
            }
            if (auditing && me.equals(Store.text(row, "appointmentId"))) {
                throw new BackendServer.Refusal("不能审核自己的预约");
            }
            row.addProperty("status", to);
            step(store, "appointmentProcesses", "taskAppointmentId", row, user, to, "", new ArrayList<String>());
            int type = row.get("equipmentType").getAsInt() + 3;
            if (auditing) {
                Routes.notice(store, Store.text(row, "appointmentId"), type, row, "1".equals(to) ? "紧急预约审核通过" : "紧急预约审核不通过");
            } else if ("5".equals(to)) {
                Routes.notice(store, Store.text(row, "appointmentId"), type, row, "预约已处理完成");
            }
            return row;
        });

        server.route("/scheduledPlan/loadTree/", call -> {
            Routes.signedIn(call);
            JsonArray nodes = new JsonArray();
            List<JsonObject> rows = store.where("schedules", call, "constructionId");
            for (JsonObject row : rows) {
                nodes.add(schedule(rows, row));
            }
            return nodes;
        });
        server.route("/projectSchedule/loadTree/", call -> {
            Routes.signedIn(call);
            JsonArray nodes = new JsonArray();
            List<JsonObject> rows = store.where("schedules", call, "constructionId");
            String parent = call.get("id").isEmpty() ? "0" : call.get("id");
            for (JsonObject row : rows) {
                if (Store.text(row, "pId").equals(parent)) {
                    nodes.add(schedule(rows, row));
                }
            }
            return nodes;
        });
        server.route("/projectSchedule/updatePercent/", call -> {
            Routes.signedIn(call);
            JsonObject row = Routes.record(store, "schedules", call.get("id"));
            List<JsonObject> rows = store.where("schedules", call, "constructionId");
            if (!children(rows, row).isEmpty()) {
                throw new BackendServer.Refusal("请修改子项的进度");
            }
            float percent;
            try {
                percent = Float.parseFloat(call.get("percent"));
            } catch (NumberFormatException e) {
                percent = -1;
            }
            if (percent < 0 || percent > 100) {
                throw new BackendServer.Refusal("进度应在0到100之间");
            }
            row.addProperty("percent", percent);
            String today = LocalDate.now().toString();
            if (percent > 0 && Store.text(row, "realStart").isEmpty()) {
                row.addProperty("realStart", today);
            }
            row.addProperty("realEnd", percent == 100 ? today : "");
            return schedule(rows, row);
        });

        server.route("/projectStructure/loadTree/", call -> {
            Routes.signedIn(call);
            JsonArray nodes = new JsonArray();
            for (JsonObject row : store.where("structures", call, "constructionId")) {
                JsonObject node = new JsonObject();
                node.addProperty("id", Store.text(row, "id"));
                node.addProperty("pId", Store.text(row, "parentId"));
                node.addProperty("name", Store.text(row, "name"));
                nodes.add(node);
            }
            return nodes;
        });
    }

    /** The site's tasks, newest first; with a posted userId only those the user made, handles or checks. */
    private static List<JsonObject> tasks(Store store, BackendServer.Call call) {
        String me = call.get("userId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject task : store.where("tasks", call, "constructionId")) {
            if (me.isEmpty() || me.equals(Store.text(task, "createBy")) || me.equals(Store.text(task, "processorId"))
                    || me.equals(Store.text(task, "inspectId"))) {
                found.add(task);
            }
        }
        return Routes.newest(found, false);
    }

    private static boolean finished(JsonObject appointment) {
        String status = Store.text(appointment, "status");
        return "4".equals(status) || "5".equals(status);
    }

    /** A schedule node as ScheduleBean reads it; a parent's percent and real dates come from its children. */
    private static JsonObject schedule(List<JsonObject> rows, JsonObject row) {
        JsonObject node = new JsonObject();
        node.addProperty("id", Store.text(row, "id"));
        node.addProperty("pId", Store.text(row, "pId"));
        node.addProperty("name", Store.text(row, "name"));
        node.addProperty("startTime", Store.text(row, "startTime"));
        node.addProperty("endTime", Store.text(row, "endTime"));
        int planDays = days(Store.text(row, "startTime"), Store.text(row, "endTime"));
        node.addProperty("planDays", planDays);
        List<JsonObject> children = children(rows, row);
        node.addProperty("isLeaf", children.isEmpty() ? 1 : 0);
        float percent;
        String realStart;
        String realEnd;
        if (children.isEmpty()) {
            percent = row.has("percent") ? row.get("percent").getAsFloat() : 0;
            realStart = Store.text(row, "realStart");
            realEnd = Store.text(row, "realEnd");
        } else {
            float done = 0;
            int weight = 0;
            realStart = "";
            realEnd = "";
            for (JsonObject child : children) {
                JsonObject c = schedule(rows, child);
                done += c.get("percent").getAsFloat() * c.get("planDays").getAsInt();
                weight += c.get("planDays").getAsInt();
                String s = Store.text(c, "realStart");
                if (!s.isEmpty() && (realStart.isEmpty() || s.compareTo(realStart) < 0)) {
                    realStart = s;
                }
                if (Store.text(c, "realEnd").compareTo(realEnd) > 0) {
                    realEnd = Store.text(c, "realEnd");
                }
            }
            percent = weight == 0 ? 0 : Math.round(done * 10 / weight) / 10f;
        }
        node.addProperty("percent", percent);
        node.addProperty("status", percent >= 100 ? "2" : percent > 0 ? "1" : "0");
        node.addProperty("realStart", realStart);
        node.addProperty("realEnd", percent >= 100 ? realEnd : "");
        node.addProperty("realDays", realStart.isEmpty() ? 0 : days(realStart, percent >= 100 ? realEnd : LocalDate.now().toString()));
        return node;
    }

    private static List<JsonObject> children(List<JsonObject> rows, JsonObject parent) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (Store.text(row, "pId").equals(Store.text(parent, "id"))) {
                found.add(row);
            }
        }
        return found;
    }

    /** Days from start to end, both counted. */
    private static int days(String start, String end) {
        return (int) ChronoUnit.DAYS.between(LocalDate.parse(start), LocalDate.parse(end)) + 1;
    }

    private static String name(Store store, String userId) {
        JsonObject person = store.find("persons", "userId", userId);
        if (person != null) {
            return Store.text(person, "name");
        }
        JsonObject user = store.find("users", "userId", userId);
        return user == null ? "" : Store.text(user, "realName");
    }

    /** One step of a task or booking: its status, by whom, when, with remark and photos. */
    private static void step(Store store, String table, String key, JsonObject bill, JsonObject user, String status,
                             String remark, List<String> files) {
        JsonObject step = new JsonObject();
        step.addProperty(key, Store.text(bill, "id"));
        boolean task = "taskProcesses".equals(table);
        step.addProperty(task ? "status" : "taskStatus", status);
        step.addProperty(task ? "name" : "appointmentName", Store.text(user, "realName"));
        step.addProperty("remark", remark);
        step.addProperty("createTime", Routes.now());
        step.add("picList", Routes.uploads(files));
        store.insert(table, step);
    }
}
