// Part of the backend stand-in (see BackendServer): video monitoring, energy, crane hooks and the statistics report.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class RoutesMonitoring {
    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("/video/getConstructionVideo/", call -> {
            Routes.signedIn(call);
            JsonObject value = new JsonObject();
            value.add("cameraList", Routes.array(store.where("cameras", call, "constructionId")));
            value.addProperty("nvrStr", login(store, "nvrs", call));
            value.addProperty("platformStr", login(store, "videoPlatforms", call));
            return value;
        });
        server.route("/video/getNvr/", call -> {
            Routes.signedIn(call);
            List<JsonObject> found = store.where("nvrs", call, "constructionId");
            if (found.isEmpty()) {
                throw new BackendServer.Refusal("该工地未接入NVR");
            }
            return found.get(0);
        });
        server.route("/hook/getHookInfo/", call -> {
            Routes.signedIn(call);
            JsonArray list = new JsonArray();
            for (JsonObject hook : store.where("hooks", call, "constructionId")) {
                JsonObject bean = new JsonObject();
                bean.add("id", hook.get("id"));
                bean.add("name", hook.get("name"));
                JsonArray cameras = new JsonArray();
                for (JsonObject camera : store.rows("cameras")) {
                    if (hook.getAsJsonArray("cameraIds").contains(camera.get("id"))) {
                        cameras.add(camera);
                    }
                }
                bean.add("data", cameras);
                list.add(bean);
            }
            JsonObject value = new JsonObject();
            value.addProperty("nvrStr", login(store, "nvrs", call));
            value.add("list", list);
            return value;
        });
        server.route("/hook/getLatestRealTime/", call -> {
            Routes.signedIn(call);
            JsonObject latest = null;
            for (JsonObject reading : store.rows("hookReadings")) {
                if (Store.text(reading, "hookId").equals(call.get("id"))
                        && (latest == null || Store.text(reading, "date").compareTo(Store.text(latest, "date")) > 0)) {
                    latest = reading;
                }
            }
            return latest;
        });
        server.route("/electric/getEnergy/", call -> {
            Routes.signedIn(call);
            LocalDate today = LocalDate.now();
            List<String> labels = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            if ("3".equals(call.get("type"))) {
                for (int m = 1; m <= today.getMonthValue(); m++) {
                    labels.add(m + "月");
                    keys.add(YearMonth.of(today.getYear(), m).toString());
                }
            } else {
                LocalDate from = "2".equals(call.get("type")) ? today.minusDays(6) : today.withDayOfMonth(1);
                for (LocalDate d = from; !d.isAfter(today); d = d.plusDays(1)) {
                    labels.add(d.toString().substring(5));
                    keys.add(d.toString());
                }
            }
            BigDecimal[] total = zeros(keys.size());
            JsonArray ydata = new JsonArray();
            for (JsonObject meter : store.where("meters", call, "constructionId", "equipmentType")) {
                BigDecimal[] sums = zeros(keys.size());
                for (JsonObject reading : store.rows("meterReadings")) {
                    if (Store.text(reading, "meterId").equals(Store.text(meter, "id"))) {
                        for (int i = 0; i < keys.size(); i++) {
                            if (Store.text(reading, "date").startsWith(keys.get(i))) {
                                BigDecimal v = new BigDecimal(Store.text(reading, "value"));
                                sums[i] = sums[i].add(v);
                                total[i] = total[i].add(v);
                            }
                        }
                    }
                }
                JsonObject line = new JsonObject();
                line.add("name", meter.get("name"));
                line.add("data", texts(sums));
                ydata.add(line);
            }
            JsonArray xdata = new JsonArray();
            for (String label : labels) {
                xdata.add(label);
            }
            JsonObject value = new JsonObject();
            value.add("xdata", xdata);
            value.add("ydata", ydata);
            value.add("count", texts(total));
            return value;
        });
        server.route("/inspection/quality/queryInspectionMonthQtyList/", call -> monthly(store, call, "1"));
        server.route("/inspection/safety/queryInspectionMonthQtyList/", call -> monthly(store, call, "2"));
        server.route("/attendance/queryWorkTypePersonQty/", call -> {
            Routes.signedIn(call);
            return perTrade(store, store.where("persons", call, "constructionId"));
        });
        server.route("/attendance/queryAttendanceNumQty/", call -> {
            Routes.signedIn(call);
            Set<String> present = new HashSet<>();
            for (JsonObject face : store.where("faceCaptures", call, "constructionId")) {
                if (Store.text(face, "timeStr").startsWith(call.get("attendanceDate"))) {
                    present.add(Store.text(face, "personId"));
                }
            }
            List<JsonObject> persons = new ArrayList<>();
            for (JsonObject person : store.where("persons", call, "constructionId")) {
                if (present.contains(Store.text(person, "id"))) {
                    persons.add(person);
                }
            }
            return perTrade(store, persons);
        });
    }

    /** The site's device login "ip_port_user_password", DES-encrypted with the session uuid as utils.DesUtils does. */
    private static String login(Store store, String table, BackendServer.Call call) throws Exception {
        List<JsonObject> found = store.where(table, call, "constructionId");
        if (found.isEmpty()) {
            return null;
        }
        JsonObject d = found.get(0);
        String text = Store.text(d, "ip") + "_" + Store.text(d, "port") + "_" + Store.text(d, "userName") + "_"
                + Store.text(d, "password");
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        byte[] key = Arrays.copyOf(call.uuid.getBytes(StandardCharsets.UTF_8), 8);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Checks of one type and their rectification orders, month by month from the first check to this month. */
    private static JsonArray monthly(Store store, BackendServer.Call call, String type) throws Exception {
        Routes.signedIn(call);
        Map<String, int[]> months = new LinkedHashMap<>();
        List<JsonObject> checks = new ArrayList<>();
        YearMonth first = YearMonth.now();
        for (JsonObject row : store.where("inspections", call, "constructionId")) {
            if (type.equals(Store.text(row, "type"))) {
                checks.add(row);
                YearMonth m = month(row);
                first = m.isBefore(first) ? m : first;
            }
        }
        for (YearMonth m = first; !m.isAfter(YearMonth.now()); m = m.plusMonths(1)) {
            months.put(m.toString(), new int[2]);
        }
        for (JsonObject row : checks) {
            int[] n = months.get(month(row).toString());
            if (n != null) {
                n[0]++;
                n[1] += Integer.parseInt(Store.text(row, "correctiveStatus")) > 0 ? 1 : 0;
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, int[]> e : months.entrySet()) {
            JsonObject bean = new JsonObject();
            bean.addProperty("date", e.getKey());
            bean.addProperty("qty", String.valueOf(e.getValue()[0]));
            bean.addProperty("correctiveQty", String.valueOf(e.getValue()[1]));
            list.add(bean);
        }
        return list;
    }

    /** The month of a check's date, written as the forms write it (2026-9-8) or padded. */
    private static YearMonth month(JsonObject check) {
        String[] date = Store.text(check, "businessDate").split("-");
        return YearMonth.of(Integer.parseInt(date[0]), Integer.parseInt(date[1]));
    }

    /** The persons counted by trade (the work types they hold), in the order of the trades. */
    private static JsonArray perTrade(Store store, List<JsonObject> persons) {
        JsonArray list = new JsonArray();
        for (JsonObject trade : store.rows("workTypes")) {
            int n = 0;
            for (JsonObject person : persons) {
                n += Store.text(person, "workType").equals(Store.text(trade, "id")) ? 1 : 0;
            }
            if (n > 0) {
                JsonObject bean = new JsonObject();
                bean.add("name", trade.get("name"));
                bean.addProperty("qty", String.valueOf(n));
                list.add(bean);
            }
        }
        return list;
    }

    private static BigDecimal[] zeros(int n) {
        BigDecimal[] sums = new BigDecimal[n];
        Arrays.fill(sums, BigDecimal.ZERO);
        return sums;
    }

    private static JsonArray texts(BigDecimal[] values) {
        JsonArray array = new JsonArray();
        for (BigDecimal v : values) {
            array.add(v.stripTrailingZeros().toPlainString());
        }
        return array;
    }
}
