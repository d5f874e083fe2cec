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
            return Routes.array(page(store.where("companies", call, "constructionId"), call));
        });
        BackendServer.Route withTeams = call -> {
            Routes.signedIn(call);
            JsonArray value = new JsonArray();
            for (JsonObject company : store.where("companies", call, "constructionId")) {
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
            return users(store, store.where("persons", call, "constructionId", "teamId"));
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

        server.route("/person/queryPersonListNew/", call -> {
            Routes.signedIn(call);
            return users(store, page(named(store.where("persons", call, "constructionId"), call), call));
        });
        server.route("/person/queryPersonList/", call -> {
            Routes.signedIn(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : named(store.where("persons", call, "constructionId"), call)) {
                if (!Store.text(p, "userId").isEmpty()
                        && (call.getInt("workType", -1) < 0 || call.get("workType").equals(Store.text(p, "workType")))) {
                    found.add(p);
                }
            }
            return users(store, page(found, call));
        });
        server.route("/person/queryBuildingPersonList/", call -> {
            Routes.signedIn(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : named(store.where("persons", call, "constructionId"), call)) {
                if (!Store.text(p, "userId").isEmpty() && !Store.text(p, "teamId").isEmpty()) {
                    found.add(p);
                }
            }
            return users(store, page(found, call));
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
                if (!call.files.isEmpty()) {
                    person.addProperty("headPortrait", "/upload/" + call.files.get(0));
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
            JsonObject workType = store.find("workTypes", "id", call.get("positionWorkId"));
            JsonObject qualification = store.find("qualifications", "value", call.get("type"));
            JsonObject row = new JsonObject();
            for (String f : new String[]{"constructionId", "name", "sex", "idCard", "mobile", "projectCompanyId",
                    "teamId", "isLeader", "number", "issueDate", "validDate"}) {
                row.addProperty(f, call.get(f));
            }
            row.addProperty("issueOrgans", call.get("IssueOrgans"));
            row.addProperty("workType", call.getInt("positionWorkId", 0));
            row.addProperty("positionWorktype", workType == null ? "" : Store.text(workType, "name"));
            row.addProperty("type", qualification == null ? "" : Store.text(qualification, "name"));
            JsonArray pics = new JsonArray();
            for (String file : call.files) {
                pics.add("/upload/" + file);
            }
            row.add("picList", pics);
            return user(store, store.insert("persons", row));
        });

        server.route("/person/listPerson/", call -> {
            Routes.signedIn(call);
            return users(store, page(named(store.where("persons", call, "constructionId"), call), call));
        });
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
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject face : store.where("faceCaptures", call, "constructionId", "personId")) {
                if (Store.text(face, "timeStr").startsWith(call.get("TimeStr"))) {
                    JsonObject row = face.deepCopy();
                    row.addProperty("projectCompanyName", person == null ? "" : company(store, person));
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
            found.sort((a, b) -> Store.text(b, "createTime").compareTo(Store.text(a, "createTime")));
            return Routes.array(page(found, call));
        });
    }

    /** The rows whose name holds the posted name. */
    private static List<JsonObject> named(List<JsonObject> rows, BackendServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (Store.text(row, "name").contains(call.get("name"))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The posted page (pageNum, 10 a page); all rows when no page is posted. */
    private static List<JsonObject> page(List<JsonObject> rows, BackendServer.Call call) {
        int page = call.getInt("pageNum", 0);
        if (page < 1) {
            return rows;
        }
        return rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10));
    }

    private static String company(Store store, JsonObject person) {
        JsonObject company = store.find("companies", "id", Store.text(person, "projectCompanyId"));
        return company == null ? "" : Store.text(company, "name");
    }

    /** A person row as the app's User bean reads it. */
    private static JsonObject user(Store store, JsonObject person) {
        JsonObject user = person.deepCopy();
        user.addProperty("personId", Store.text(person, "id"));
        user.addProperty("sex", "2".equals(Store.text(person, "sex")) ? "女" : "男");
        JsonObject team = store.find("teams", "id", Store.text(person, "teamId"));
        user.addProperty("teamName", team == null ? "" : Store.text(team, "name"));
        user.addProperty("projectCompanyName", company(store, person));
        return user;
    }

    private static JsonArray users(Store store, List<JsonObject> persons) {
        JsonArray array = new JsonArray();
        for (JsonObject person : persons) {
            array.add(user(store, person));
        }
        return array;
    }
}
