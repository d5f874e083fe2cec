// Part of the backend stand-in (see BackendServer): companies, teams, personnel, GPS trail, vehicles.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class RoutesPersonnel {
    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("/projectCompany/queryByConstructionId/", call -> {
            Routes.signedIn(call);
            return Routes.page(store.where("companies", call, "constructionId"), call, true);
        });
        BackendServer.Route withTeams = call -> {
            Routes.signedIn(call);
            JsonArray value = new JsonArray();
            for (JsonElement listed : Routes.page(store.where("companies", call, "constructionId"), call, true)) {
                JsonObject company = listed.getAsJsonObject();
                JsonObject row = company.deepCopy();
                JsonArray teams = new JsonArray();
                for (JsonObject team : store.rows("teams")) {
                    if (Store.text(team, "projectCompanyId").equals(Store.text(company, "id"))) {
                        JsonObject t = team.deepCopy();
                        t.addProperty("companyId", Store.text(company, "id"));
                        teams.add(t);
                    }
                }
                row.add("data", teams);
                value.add(row);
            }
            return value;
        };
        server.route("/projectCompany/queryCompanyDetail/", withTeams);
        server.route("/projectCompany/queryDetail/", withTeams);
        server.route("/projectCompany/save/", call -> {
            Routes.signedIn(call);
            if (call.get("name").trim().isEmpty() || call.getInt("type", 0) < 1) {
                throw new BackendServer.Refusal("请填写公司名称和类型");
            }
            JsonObject row = new JsonObject();
            row.addProperty("constructionId", call.get("constructionId"));
            row.addProperty("name", call.get("name").trim());
            row.addProperty("type", call.getInt("type", 0));
            return store.insert("companies", row);
        });

        server.route("/team/queryTeamList/", call -> {
            Routes.signedIn(call);
            return Routes.array(store.where("teams", call, "constructionId", "projectCompanyId"));
        });
        server.route("/team/batchAddTeam/", call -> {
            Routes.signedIn(call);
            if (store.find("companies", "id", call.get("projectCompanyId")) == null) {
                throw new BackendServer.Refusal("所属公司不存在");
            }
            JsonElement names = call.fields.get("teamNameList");
            if (names == null || !names.isJsonArray() || names.getAsJsonArray().size() == 0) {
                throw new BackendServer.Refusal("请选择班组");
            }
            for (JsonElement e : names.getAsJsonArray()) {
                JsonObject team = new JsonObject();
                team.addProperty("constructionId", call.get("constructionId"));
                team.addProperty("projectCompanyId", call.get("projectCompanyId"));
                team.addProperty("name", Store.text(e.getAsJsonObject(), "name"));
                team.addProperty("value", Store.text(e.getAsJsonObject(), "value"));
                store.insert("teams", team);
            }
            return null;
        });
        server.route("/team/queryTeamPersonList/", call -> {
            Routes.signedIn(call);
            return Routes.array(users(store, store.where("persons", call, "constructionId", "teamId")));
        });
        server.route("/team/deleteTeamPerson/", call -> {
            Routes.signedIn(call);
            JsonObject person = store.find("persons", "id", call.get("personId"));
            if (person == null || !Store.text(person, "teamId").equals(call.get("teamId"))) {
                throw new BackendServer.Refusal("该人员不在此班组");
            }
            person.addProperty("teamId", "");
            return null;
        });

        BackendServer.Route named = call -> {
            Routes.signedIn(call);
            return Routes.page(users(store, Routes.named(store.where("persons", call, "constructionId"), call)), call, true);
        };
        server.route("/person/queryPersonListNew/", named);
        server.route("/person/queryPersonList/", call -> {
            Routes.signedIn(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : Routes.named(store.where("persons", call, "constructionId"), call)) {
                if (!Store.text(p, "userId").isEmpty()
                        && (call.getInt("workType", -1) < 0 || call.get("workType").equals(Store.text(p, "workType")))) {
                    found.add(p);
                }
            }
            return Routes.page(users(store, found), call, true);
        });
        server.route("/person/queryBuildingPersonList/", call -> {
            Routes.signedIn(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : Routes.named(store.where("persons", call, "constructionId"), call)) {
                if (!Store.text(p, "userId").isEmpty() && !Store.text(p, "teamId").isEmpty()) {
                    found.add(p);
                }
            }
            return Routes.page(users(store, found), call, true);
        });
        server.route("/person/detailInfo/", call -> {
            Routes.signedIn(call);
            JsonObject person = store.find("persons", "id", call.get("personId"));
            if (person == null) {
                throw new BackendServer.Refusal("人员不存在");
            }
            return user(store, person);
        });
        server.route("/person/queryQualification/", call -> {
            Routes.signedIn(call);
            return Routes.array(store.rows("qualifications"));
        });
        server.route("/person/addPerson/", call -> {
            Routes.signedIn(call);
            if (!call.get("id").isEmpty()) {
                JsonObject person = store.find("persons", "id", call.get("id"));
                if (person == null) {
                    throw new BackendServer.Refusal("人员不存在");
                }
                if (!call.get("headFile").isEmpty()) {
                    person.addProperty("headPortrait", call.get("headFile"));
                }
                return null;
            }
            if (!call.get("idCard").matches("\\d{17}[\\dXx]")) {
                throw new BackendServer.Refusal("身份证号码格式不正确");
            }
            if (!call.get("mobile").matches("1\\d{10}")) {
                throw new BackendServer.Refusal("手机号码格式不正确");
            }
            if (!store.where("persons", call, "constructionId", "idCard").isEmpty()) {
                throw new BackendServer.Refusal("该身份证号已登记");
            }
            JsonObject team = store.find("teams", "id", call.get("teamId"));
            if (team == null || !Store.text(team, "projectCompanyId").equals(call.get("projectCompanyId"))) {
                throw new BackendServer.Refusal("请选择所属公司的班组");
            }
            JsonObject qualification = store.find("qualifications", "value", call.get("type"));
            JsonObject row = new JsonObject();
            for (String f : new String[]{"constructionId", "name", "sex", "idCard", "mobile", "projectCompanyId",
                    "teamId", "isLeader", "number", "issueDate", "validDate"}) {
                row.addProperty(f, call.get(f));
            }
            row.addProperty("issueOrgans", call.get("IssueOrgans"));
            row.addProperty("workType", call.getInt("positionWorkId", 0));
            row.addProperty("positionWorktype", store.name("workTypes", call.get("positionWorkId")));
            row.addProperty("type", qualification == null ? "" : Store.text(qualification, "name"));
            row.addProperty("headPortrait", call.get("headFile"));
            call.files.remove(call.get("headFile"));
            row.add("picList", Routes.uploads(call.files));
            return user(store, store.insert("persons", row));
        });

        server.route("/person/listPerson/", named);
        server.route("/construction/foorplan/", call -> {
            Routes.signedIn(call);
            JsonObject plan = store.find("floorPlans", "constructionId", call.get("constructionId"));
            if (plan == null) {
                throw new BackendServer.Refusal("该项目未上传平面图");
            }
            return Store.text(plan, "path");
        });
        server.route("/person/listFaceCount/", call -> {
            Routes.signedIn(call);
            JsonObject person = store.find("persons", "id", call.get("personId"));
            String company = person == null ? "" : store.name("companies", Store.text(person, "projectCompanyId"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject face : store.where("faceCaptures", call, "constructionId", "personId")) {
                if (Store.text(face, "timeStr").startsWith(call.get("TimeStr"))) {
                    JsonObject row = face.deepCopy();
                    row.addProperty("projectCompanyName", company);
                    found.add(row);
                }
            }
            found.sort((a, b) -> Store.text(a, "timeStr").compareTo(Store.text(b, "timeStr")));
            return Routes.array(found);
        });

        server.route("/carPass/list/", call -> {
            JsonObject user = Routes.signedIn(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject car : store.rows("carPasses")) {
                String time = Store.text(car, "createTime");
                if (Store.text(car, "constructionId").equals(Store.text(user, "levelId"))
                        && time.compareTo(call.get("startTime")) >= 0 && time.compareTo(call.get("endTime")) <= 0
                        && Store.text(car, "plateNo").contains(call.get("plateNo"))) {
                    found.add(car);
                }
            }
            return Routes.page(Routes.newest(found, false), call, true);
        });
    }

    /** A person row as the app's User bean reads it. */
    private static JsonObject user(Store store, JsonObject person) {
        JsonObject user = person.deepCopy();
        user.addProperty("personId", Store.text(person, "id"));
        user.addProperty("sex", "2".equals(Store.text(person, "sex")) ? "女" : "男");
        user.addProperty("teamName", store.name("teams", Store.text(person, "teamId")));
        user.addProperty("projectCompanyName", store.name("companies", Store.text(person, "projectCompanyId")));
        return user;
    }

    private static List<JsonObject> users(Store store, List<JsonObject> persons) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject person : persons) {
            users.add(user(store, person));
        }
        return users;
    }
}
