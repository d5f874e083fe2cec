// Part of the backend stand-in (see BackendServer): home screens, messages, areas, sites and news.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

class RoutesHome {
    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("/home/getHomeInfo/", call -> {
            Routes.signedIn(call);
            JsonObject site = store.find("constructions", "id", call.get("constructionId"));
            if (site == null) {
                throw new BackendServer.Refusal("工地不存在");
            }
            JsonObject area = store.find("areas", "id", Store.text(site, "areaId"));
            JsonObject city = area == null ? null : store.find("areas", "id", Store.text(area, "parentId"));
            JsonObject value = new JsonObject();
            for (String f : new String[]{"contractStartDate", "contractEndDate", "totalNum", "locale", "temperature", "type", "weather"}) {
                if (site.has(f)) {
                    value.add(f, site.get(f));
                }
            }
            value.addProperty("remainderDays", daysLeft(site));
            value.addProperty("cityName", city == null ? "" : Store.text(city, "name"));
            JsonArray files = new JsonArray();
            for (JsonObject pic : store.where("homePics", call, "constructionId")) {
                files.add(Store.text(pic, "url"));
            }
            value.add("fileList", files);
            return value;
        });
        server.route("/home/queryHomePic/", call -> {
            Routes.signedIn(call);
            JsonArray urls = new JsonArray();
            for (JsonObject pic : store.where("homePics", call, "orgId")) {
                urls.add(Store.text(pic, "url"));
            }
            return urls;
        });
        server.route("/message/query/", call -> {
            JsonObject user = Routes.signedIn(call);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : store.rows("messages")) {
                if (Store.text(m, "userId").equals(Store.text(user, "userId"))
                        && (!"1".equals(call.get("flag")) || "0".equals(Store.text(m, "isRead")))) {
                    found.add(m);
                }
            }
            return Routes.page(Routes.newest(found, false), call, false);
        });
        server.route("/message/updateIsRead/", call -> {
            JsonObject user = Routes.signedIn(call);
            JsonObject m = store.find("messages", "id", call.get("id"));
            if (m == null || !Store.text(m, "userId").equals(Store.text(user, "userId"))) {
                throw new BackendServer.Refusal("消息不存在");
            }
            m.addProperty("isRead", 1);
            return null;
        });
        server.route("/main/queryCount/", call -> {
            List<JsonObject> sites = sitesOf(store, Routes.signedIn(call));
            JsonObject value = new JsonObject();
            value.add("qualityCount", perSite(store, sites, "checkRecords", "quality"));
            value.add("safetyCount", perSite(store, sites, "checkRecords", "safety"));
            value.add("companyPersonCount", perSite(store, sites, null, "totalNum"));
            value.add("equipmentCount", perSite(store, sites, null, "equipmentNum"));
            return value;
        });
        server.route("/construction/getOnlineConstructionCount/", call -> {
            int under = 0;
            int online = 0;
            for (JsonObject site : sitesOf(store, Routes.signedIn(call))) {
                under += "1".equals(Store.text(site, "status")) ? 1 : 0;
                online += "true".equals(Store.text(site, "online")) ? 1 : 0;
            }
            JsonObject value = new JsonObject();
            value.addProperty("underCount", under);
            value.addProperty("insertCount", online);
            return value;
        });
        server.route("/main/countAlarm/", call -> {
            JsonObject user = Routes.signedIn(call);
            JsonObject value = new JsonObject();
            for (String kind : new String[]{"lift", "pm10", "tower"}) {
                JsonArray counts = new JsonArray();
                for (JsonObject area : areasOf(store, user)) {
                    int n = 0;
                    for (JsonObject alarm : store.where("alarms", call, "userType")) {
                        JsonObject site = store.find("constructions", "id", Store.text(alarm, "constructionId"));
                        if (kind.equals(Store.text(alarm, "kind")) && site != null
                                && Store.text(site, "areaId").equals(Store.text(area, "id"))) {
                            n++;
                        }
                    }
                    JsonObject bean = new JsonObject();
                    bean.add("areaId", area.get("id"));
                    bean.add("areaName", area.get("name"));
                    bean.addProperty("count", n);
                    counts.add(bean);
                }
                value.add(kind + "AlarmCount", counts);
            }
            return value;
        });
        server.route("/construction/queryAuthAreaList/", call -> Routes.array(areasOf(store, Routes.signedIn(call))));
        server.route("/construction/queryAuthConstructionList/", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject site : sitesOf(store, Routes.signedIn(call))) {
                if (Store.text(site, "areaId").equals(call.get("areaId"))) {
                    found.add(site);
                }
            }
            return Routes.page(found, call, false);
        });
        server.route("/video/queryHikLoginInfoByArea/", call -> {
            Routes.signedIn(call);
            List<JsonObject> found = store.where("hikPlatforms", call, "areaId");
            if (call.get("areaId").isEmpty() || found.isEmpty()) {
                throw new BackendServer.Refusal("该区域未接入视频平台");
            }
            return found.get(0);
        });
        server.route("/construction/getConstructionSchedule/", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject site : sitesOf(store, Routes.signedIn(call))) {
                JsonObject row = new JsonObject();
                row.add("constructionId", site.get("id"));
                row.add("name", site.get("name"));
                row.addProperty("daysRemain", daysLeft(site));
                // The site keeps its progress in percent; the schedule gives it as a fraction.
                row.addProperty("percent", String.valueOf(Double.parseDouble(Store.text(site, "percent")) / 100));
                row.add("startDate", site.get("contractStartDate"));
                row.add("endDate", site.get("contractEndDate"));
                list.add(row);
            }
            return list;
        });
        server.route("/workTrend/queryList/", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject site : sitesOf(store, Routes.signedIn(call))) {
                for (JsonObject trend : store.rows("workTrends")) {
                    if (Store.text(trend, "constructionId").equals(Store.text(site, "id"))) {
                        JsonObject row = trend.deepCopy();
                        row.add("constructionName", site.get("name"));
                        found.add(row);
                    }
                }
            }
            return Routes.array(Routes.newest(found, false));
        });
        server.route("/news/queryInformationList/", call -> {
            Routes.signedIn(call);
            return Routes.page(store.where("news", call, "type"), call, false);
        });
    }

    /** The sites a user may see: a city's or district's areas, an enterprise's sites, or one's own site. */
    private static List<JsonObject> sitesOf(Store store, JsonObject user) {
        List<JsonObject> sites = new ArrayList<>();
        String level = Store.text(user, "level");
        List<JsonObject> areas = areasOf(store, user);
        for (JsonObject site : store.rows("constructions")) {
            boolean mine;
            if ("1".equals(level) || "2".equals(level)) {
                mine = false;
                for (JsonObject area : areas) {
                    mine |= Store.text(area, "id").equals(Store.text(site, "areaId"));
                }
            } else if ("3".equals(level)) {
                mine = Store.text(site, "id").equals(Store.text(user, "levelId"));
            } else {
                mine = Store.text(site, "orgId").equals(Store.text(user, "orgId"));
            }
            if (mine) {
                sites.add(site);
            }
        }
        return sites;
    }

    /** A city user's districts, or a district user's own area. */
    private static List<JsonObject> areasOf(Store store, JsonObject user) {
        List<JsonObject> areas = new ArrayList<>();
        for (JsonObject area : store.rows("areas")) {
            String id = Store.text(user, "levelId");
            if ("1".equals(Store.text(user, "level")) ? id.equals(Store.text(area, "parentId"))
                    : "2".equals(Store.text(user, "level")) && id.equals(Store.text(area, "id"))) {
                areas.add(area);
            }
        }
        return areas;
    }

    /** A chart's labels (site names) and values: rows of a kind counted per site, or a field of the site. */
    private static JsonObject perSite(Store store, List<JsonObject> sites, String table, String what) {
        JsonArray x = new JsonArray();
        JsonArray y = new JsonArray();
        for (JsonObject site : sites) {
            int n = 0;
            if (table == null) {
                n = site.has(what) ? site.get(what).getAsInt() : 0;
            } else {
                for (JsonObject row : store.rows(table)) {
                    if (what.equals(Store.text(row, "kind")) && Store.text(row, "constructionId").equals(Store.text(site, "id"))) {
                        n++;
                    }
                }
            }
            x.add(Store.text(site, "name"));
            y.add(String.valueOf(n));
        }
        JsonObject data = new JsonObject();
        data.add("xData", x);
        data.add("yData", y);
        return data;
    }

    private static long daysLeft(JsonObject site) {
        String end = Store.text(site, "contractEndDate");
        return end.isEmpty() ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end.substring(0, 10))));
    }
}
