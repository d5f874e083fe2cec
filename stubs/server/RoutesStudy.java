// Part of the backend stand-in (see BackendServer): safety study, i.e. trainees, training records and their statistics.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class RoutesStudy {
    static void register(BackendServer server) {
        final Store store = server.store;
        // isTrain 1: people trained in the period, 2: people not trained in it.
        server.route("/thridPerson/queryList/", call -> {
            JsonObject user = Routes.signedIn(call);
            String site = "3".equals(Store.text(user, "level")) ? Store.text(user, "levelId") : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject person : store.rows("trainees")) {
                boolean trained = !attended(store, person, call.get("startDate"), call.get("endDate")).isEmpty();
                if ((site.isEmpty() || site.equals(Store.text(person, "constructionId")))
                        && trained == (call.getInt("isTrain", 1) == 1)
                        && matches(person, call.get("commonField"), "personName", "unitName", "category", "identifyID")) {
                    rows.add(person);
                }
            }
            return Routes.page(rows, call, false);
        });
        server.route("/thridPerson/queryPersonDetail/", call -> {
            Routes.signedIn(call);
            JsonObject person = store.find("trainees", "id", call.get("id"));
            if (person == null) {
                return null;
            }
            JsonObject value = person.deepCopy();
            float hours = 0;
            List<JsonObject[]> records = attended(store, person, "", "");
            for (JsonObject[] record : records) {
                hours += number(record[0], "trainPeriod");
            }
            value.addProperty("trainCount", String.valueOf(records.size()));
            value.addProperty("trainHour", format(hours));
            return value;
        });
        // isPass "1" passed, "0" not passed, empty: all.
        server.route("/thridPerson/queryPersonRecord/", call -> {
            Routes.signedIn(call);
            JsonObject person = store.find("trainees", "id", call.get("personId"));
            JsonArray value = new JsonArray();
            if (person == null) {
                return value;
            }
            for (JsonObject[] record : attended(store, person, call.get("startDate"), call.get("endDate"))) {
                if ((call.get("isPass").isEmpty() || call.get("isPass").equals(Store.text(record[1], "iSPass")))
                        && matches(record[0], call.get("commonField"), "trainName", "trainType", "trainDepart")) {
                    JsonObject train = record[0].deepCopy();
                    train.addProperty("iSPass", Store.text(record[1], "iSPass"));
                    train.add("sGrade", record[1].get("sGrade"));
                    value.add(train);
                }
            }
            return value;
        });
        server.route("/trainRecord/listTrainRecord/", call -> {
            Routes.signedIn(call);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject train : store.where("trainRecords", call, "constructionId")) {
                if (inRange(Store.text(train, "trainTime"), call.get("startTime"), call.get("endTime"))
                        && matches(train, call.get("commonField"), "trainName", "trainType", "trainDepart")) {
                    rows.add(train);
                }
            }
            rows.sort((a, b) -> Store.text(b, "trainTime").compareTo(Store.text(a, "trainTime")));
            return Routes.page(rows, call, false);
        });
        // The people of one training; the dates filter on when they entered the site.
        server.route("/trainRecord/listTrainRecordPerson/", call -> {
            Routes.signedIn(call);
            JsonObject train = store.find("trainRecords", "id", call.get("id"));
            if (train == null) {
                throw new BackendServer.Refusal("培训记录不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject attendance : store.rows("trainRecordPersons")) {
                JsonObject person = store.find("trainees", "id", Store.text(attendance, "personId"));
                if (person == null || !Store.text(attendance, "trainId").equals(Store.text(train, "id"))) {
                    continue;
                }
                JsonObject row = person.deepCopy();
                row.addProperty("isPass", Store.text(attendance, "iSPass"));
                row.addProperty("sGrade", Store.text(attendance, "sGrade"));
                row.addProperty("trainDepart", Store.text(train, "trainDepart"));
                if ((call.get("isPass").isEmpty() || call.get("isPass").equals(Store.text(row, "isPass")))
                        && inRange(Store.text(person, "entranceDate"), call.get("startTime"), call.get("endTime"))
                        && matches(row, call.get("commonField"), "personName", "identifyID", "unitName")) {
                    rows.add(row);
                }
            }
            return Routes.page(rows, call, false);
        });
        server.route("/thridPerson/getTrainPersonTotalDetail/", call -> {
            Routes.signedIn(call);
            Period period = new Period(store, call);
            JsonObject value = new JsonObject();
            value.addProperty("totalPersonNow", String.valueOf(period.now(period.persons).size()));
            value.addProperty("totalPersonHistory", String.valueOf(period.persons.size()));
            Tally all = period.tally(period.persons);
            value.addProperty("totalPersonTrain", String.valueOf(all.trained.size()));
            value.addProperty("trainPercent", percent(all.trained.size(), period.persons.size()));
            value.addProperty("totalTrain", String.valueOf(all.times));
            value.addProperty("totalTrainHour", format(all.hours));
            value.addProperty("avgPersonTrainHour", format(all.trained.isEmpty() ? 0 : all.hours / all.trained.size()));
            value.addProperty("totalPersonExam", String.valueOf(all.exams));
            value.addProperty("totalExamPass", String.valueOf(all.passes));
            value.addProperty("examPassPercent", percent(all.passes, all.exams));
            return value;
        });
        // Types 1-8: one entry per unit (qty: the figure, and for type 1 the unit's people); 9, 10: pie slices.
        server.route("/thridPerson/getCreateChart/", call -> {
            Routes.signedIn(call);
            Period period = new Period(store, call);
            int type = call.getInt("type", 1);
            JsonArray value = new JsonArray();
            if (type == 9 || type == 10) {
                if (period.persons.isEmpty()) {
                    return null;
                }
                List<JsonObject> now = period.now(period.persons);
                if (type == 9) {
                    int trained = period.tally(now).trained.size();
                    value.add(entry("已培训", trained));
                    value.add(entry("未培训", now.size() - trained));
                } else {
                    value.add(entry("在职", now.size()));
                    value.add(entry("离职", period.persons.size() - now.size()));
                }
                return value;
            }
            if (period.trains.isEmpty()) {
                return null;
            }
            Map<String, List<JsonObject>> units = new LinkedHashMap<>();
            for (JsonObject person : period.persons) {
                units.computeIfAbsent(Store.text(person, "unitName"), k -> new ArrayList<>()).add(person);
            }
            for (Map.Entry<String, List<JsonObject>> unit : units.entrySet()) {
                Tally t = period.tally(unit.getValue());
                float[] figures = {0, t.trained.size(), 100f * t.trained.size() / unit.getValue().size(), t.times, t.hours,
                        t.trained.isEmpty() ? 0 : t.hours / t.trained.size(), t.exams, t.passes, t.exams == 0 ? 0 : 100f * t.passes / t.exams};
                JsonObject row = entry(unit.getKey(), figures[Math.min(Math.max(type, 1), 8)]);
                if (type == 1) {
                    row.getAsJsonArray("qty").add(unit.getValue().size());
                }
                value.add(row);
            }
            return value;
        });
    }

    /** A site's people entered by the end of the period, its trainings in the period. */
    private static class Period {
        final Store store;
        final List<JsonObject> persons = new ArrayList<>();
        final Set<String> trains = new LinkedHashSet<>();
        final String start;
        final String end;

        Period(Store store, BackendServer.Call call) {
            this.store = store;
            start = call.get("startTime");
            end = call.get("endTime");
            for (JsonObject person : store.rows("trainees")) {
                if (Store.text(person, "constructionId").equals(call.get("departId")) && inRange(Store.text(person, "entranceDate"), "", end)) {
                    persons.add(person);
                }
            }
            for (JsonObject train : store.rows("trainRecords")) {
                if (Store.text(train, "constructionId").equals(call.get("departId")) && inRange(Store.text(train, "trainTime"), start, end)) {
                    trains.add(Store.text(train, "id"));
                }
            }
        }

        List<JsonObject> now(List<JsonObject> people) {
            List<JsonObject> now = new ArrayList<>();
            for (JsonObject person : people) {
                if (!"是".equals(Store.text(person, "isOut"))) {
                    now.add(person);
                }
            }
            return now;
        }

        Tally tally(List<JsonObject> people) {
            Tally tally = new Tally();
            for (JsonObject person : people) {
                for (JsonObject[] record : attended(store, person, start, end)) {
                    tally.trained.add(Store.text(person, "id"));
                    tally.times++;
                    tally.hours += number(record[0], "trainPeriod");
                    if (number(record[1], "sGrade") != -1) {
                        tally.exams++;
                        if ("1".equals(Store.text(record[1], "iSPass"))) {
                            tally.passes++;
                        }
                    }
                }
            }
            return tally;
        }
    }

    private static class Tally {
        final Set<String> trained = new LinkedHashSet<>();
        int times;
        float hours;
        int exams;
        int passes;
    }

    /** The trainings (and the attendance row) a person had in the period, latest first. */
    private static List<JsonObject[]> attended(Store store, JsonObject person, String start, String end) {
        List<JsonObject[]> records = new ArrayList<>();
        for (JsonObject attendance : store.rows("trainRecordPersons")) {
            JsonObject train = store.find("trainRecords", "id", Store.text(attendance, "trainId"));
            if (train != null && Store.text(attendance, "personId").equals(Store.text(person, "id"))
                    && inRange(Store.text(train, "trainTime"), start, end)) {
                records.add(new JsonObject[]{train, attendance});
            }
        }
        records.sort((a, b) -> Store.text(b[0], "trainTime").compareTo(Store.text(a[0], "trainTime")));
        return records;
    }

    private static JsonObject entry(String name, float qty) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        JsonArray values = new JsonArray();
        values.add(Math.round(qty * 10) / 10f);
        row.add("qty", values);
        return row;
    }

    /** Dates compare as yyyy-MM-dd text; an empty bound doesn't limit. */
    private static boolean inRange(String date, String start, String end) {
        String day = date.length() > 10 ? date.substring(0, 10) : date;
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    private static boolean matches(JsonObject row, String text, String... fields) {
        for (String field : fields) {
            if (Store.text(row, field).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static float number(JsonObject row, String field) {
        try {
            return Float.parseFloat(Store.text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format(Locale.ROOT, "%.1f", value);
    }

    private static String percent(int part, int whole) {
        return whole == 0 ? "0%" : format(100f * part / whole) + "%";
    }
}
