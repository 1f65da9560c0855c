// Part of the stand-in backend (see StubServer): the Me tab: last watched, messages, contract, version check.
package stub.server;

import static stub.server.Seed.isSet;
import static stub.server.Seed.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reads the seed's "member" object: "versions" (published app versions by type), "messages" (to
 * every account, or to the one "phone" names; to every device, or to the one "shebei" names),
 * "read" (messages already read, by phone) and
 * "learn_logs" (watching done before the server started, by phone). Per account it keeps in
 * Account.extra: "read_messages" (ids of messages read), "learn_logs" (one entry per learning log:
 * log_id, type "0" recorded / "1" live, id, class_id, past_year_type, last_time = position in
 * seconds, watched = seconds watched, updated = epoch seconds) and "look_time" ({lesson id:
 * seconds watched}, which CourseRoutes shows in the chapter tree). Lessons are looked up in the
 * seed's "course.classes" and "course.open_classes" trees, lives in "home.lives" and
 * "live.calendar", covers in "home.courses" (an open class has its own); contracts in
 * "course.contracts".
 */
class MemberRoutes {

    private static final AtomicInteger nextLogId = new AtomicInteger(1000);

    static void register(StubServer s) {

        // The newest published version of the asked type; the app compares it with its own.
        s.route("/index/api/version", r -> {
            String type = isSet(r.str("type")) ? r.str("type") : "2";
            JsonObject newest = null;
            for (JsonElement e : member(s).getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (type.equals(str(v, "type")) && (newest == null
                        || compareVersions(str(v, "version_name"), str(newest, "version_name")) > 0)) {
                    newest = v;
                }
            }
            if (newest == null) {
                return null;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("version_name", str(newest, "version_name"));
            data.put("download_url", url(s, str(newest, "download_url")));
            data.put("update_content", str(newest, "update_content"));
            data.put("state", str(newest, "state"));
            return data;
        });

        // A page of the account's messages, newest first, each with its read state.
        s.route("/api/member/message_list", r -> {
            State.Account a = r.user();
            int page = Math.max(1, r.num("page", 1));
            int size = Math.max(1, r.num("page_size", 10));
            List<JsonObject> mine = messages(s, a);
            // A message sent to one kind of device ("shebei") is listed on that kind only.
            mine.removeIf(m -> isSet(str(m, "shebei")) && !str(m, "shebei").equals(r.str("shebei")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                JsonObject m = mine.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("message_id", str(m, "message_id"));
                item.put("title", str(m, "title"));
                item.put("content", str(m, "content"));
                item.put("send_time", str(m, "send_time"));
                item.put("read_state", isRead(s, a, str(m, "message_id")) ? 1 : 0);
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        // One message in full; reading it marks it read for this account.
        s.route("/api/member/message_info", r -> {
            State.Account a = r.user();
            String id = r.need("message_id", "消息不存在");
            for (JsonObject m : messages(s, a)) {
                if (id.equals(str(m, "message_id"))) {
                    synchronized (a) {
                        if (!isRead(s, a, id)) {
                            readMessages(a).add(id);
                        }
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("title", str(m, "title"));
                    data.put("content", str(m, "content"));
                    data.put("send_time", str(m, "send_time"));
                    return data;
                }
            }
            throw new StubServer.ApiError(0, "消息不存在");
        });

        // The agreement the account signed: for the class of its chosen column, else its first one.
        s.route("/api/eqb/contract", r -> {
            State.Account a = r.user();
            String classId = HomeRoutes.buyClassId(s, a, HomeRoutes.chosenColumn(a));
            String url = "";
            JsonArray contracts = s.state.seed.has("course") && s.state.seed.getAsJsonObject("course").has("contracts")
                    ? s.state.seed.getAsJsonObject("course").getAsJsonArray("contracts") : new JsonArray();
            for (JsonElement e : contracts) {
                JsonObject c = e.getAsJsonObject();
                if (a.phone.equals(str(c, "phone")) && (url.isEmpty() || classId.equals(str(c, "class_id")))) {
                    url = str(c, "url");
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_info", url.isEmpty() ? 0 : 1);
            data.put("url", url);
            data.put("is_sign", url.isEmpty() ? 0 : 1);
            return data;
        });

        // Watching reports: log_id "0" opens a new log, later reports move its position on. A guest
        // (watching a free open class) is answered log 0 and nothing is kept.
        s.route("/api/lesson/learnLog", r -> {
            State.Account a = r.userOrGuest();
            String id = r.need("id", "课程不存在");
            if (a == null) {
                return Map.of("log_id", 0);
            }
            String type = "1".equals(r.str("type")) ? "1" : "0";
            int position = Math.max(0, r.num("now_time", 0));
            long now = System.currentTimeMillis() / 1000;
            int logId = r.num("log_id", 0);
            synchronized (a) {
                JsonObject log = null;
                for (JsonElement e : learnLogs(s, a)) {
                    if (e.getAsJsonObject().get("log_id").getAsInt() == logId) {
                        log = e.getAsJsonObject();
                    }
                }
                if (log == null || !id.equals(str(log, "id"))) {
                    log = new JsonObject();
                    log.addProperty("log_id", nextLogId.incrementAndGet());
                    log.addProperty("type", type);
                    log.addProperty("id", id);
                    log.addProperty("class_id", isSet(r.str("class_id")) ? r.str("class_id") : "");
                    log.addProperty("past_year_type", r.num("past_year_type", 1));
                    log.addProperty("watched", 0);
                    learnLogs(s, a).add(log);
                } else if (log.get("past_year_type").getAsInt() != 3) {
                    // Time watched grows by the position moved forward, but by no more than the time
                    // since the last report (a seek forward is not watching). Free open classes
                    // (type 3) keep their position only.
                    long moved = Math.min(position - log.get("last_time").getAsInt(), now - log.get("updated").getAsLong());
                    log.addProperty("watched", log.get("watched").getAsInt() + (int) Math.max(0, moved));
                }
                log.addProperty("last_time", position);
                log.addProperty("updated", now);
                if ("0".equals(type)) {
                    lookTime(a).addProperty(id, watchedOf(s, a, id));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("log_id", log.get("log_id").getAsInt());
                return data;
            }
        });

        // The last recorded lesson and the last live the account watched (either may be null).
        s.route("/api/lesson/learnLast", r -> {
            State.Account a = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (a) {
                List<JsonObject> recorded = latestPerItem(s, a, "0");
                List<JsonObject> lives = latestPerItem(s, a, "1");
                data.put("class_info", recorded.isEmpty() ? null : row(s, a, recorded.get(0)));
                data.put("live_info", lives.isEmpty() ? null : row(s, a, lives.get(0)));
            }
            return data;
        });

        // Watch history of one kind (type 0 recorded, 1 live), a page at a time, newest first.
        s.route("/api/lesson/learnList", r -> {
            State.Account a = r.user();
            String type = "1".equals(r.str("type")) ? "1" : "0";
            int page = Math.max(1, r.num("page", 1));
            int size = Math.max(1, r.num("page_size", 10));
            List<Map<String, Object>> list = new ArrayList<>();
            int total;
            int seconds = 0;
            synchronized (a) {
                List<JsonObject> items = latestPerItem(s, a, type);
                total = items.size();
                for (JsonObject log : items) {
                    seconds += watchedOf(s, a, str(log, "id"));
                }
                for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
                    list.add(row(s, a, items.get(i)));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("len", list.size());
            data.put("page", page);
            data.put("page_size", size);
            data.put("total", String.valueOf(total));
            data.put("time_count", duration(seconds));
            data.put("list", list);
            return data;
        });
    }

    // ---- messages ----

    /** The messages addressed to everyone or to this account, newest first. */
    private static List<JsonObject> messages(StubServer s, State.Account a) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : member(s).getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!isSet(str(m, "phone")) || a.phone.equals(str(m, "phone"))) {
                mine.add(m);
            }
        }
        mine.sort(Comparator.comparing((JsonObject m) -> str(m, "send_time")).reversed());
        return mine;
    }

    private static boolean isRead(StubServer s, State.Account a, String id) {
        for (JsonElement e : readMessages(a)) {
            if (id.equals(e.getAsString())) {
                return true;
            }
        }
        for (JsonElement e : member(s).getAsJsonArray("read")) {
            JsonObject o = e.getAsJsonObject();
            if (a.phone.equals(str(o, "phone")) && id.equals(str(o, "message_id"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray readMessages(State.Account a) {
        if (!a.extra.has("read_messages")) {
            a.extra.add("read_messages", new JsonArray());
        }
        return a.extra.getAsJsonArray("read_messages");
    }

    // ---- learning logs ----

    /** The account's logs; on first use they start from the seed's entries for its phone. */
    private static JsonArray learnLogs(StubServer s, State.Account a) {
        if (!a.extra.has("learn_logs")) {
            JsonArray logs = new JsonArray();
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : member(s).getAsJsonArray("learn_logs")) {
                JsonObject seeded = e.getAsJsonObject();
                if (a.phone.equals(str(seeded, "phone"))) {
                    JsonObject log = new JsonObject();
                    log.addProperty("log_id", nextLogId.incrementAndGet());
                    log.addProperty("type", str(seeded, "type"));
                    log.addProperty("id", str(seeded, "id"));
                    log.addProperty("class_id", str(seeded, "class_id"));
                    log.addProperty("past_year_type", seeded.get("past_year_type").getAsInt());
                    log.addProperty("last_time", seeded.get("last_time").getAsInt());
                    log.addProperty("watched", seeded.get("watched").getAsInt());
                    log.addProperty("updated", now - seeded.get("minutes_ago").getAsLong() * 60);
                    logs.add(log);
                }
            }
            a.extra.add("learn_logs", logs);
        }
        return a.extra.getAsJsonArray("learn_logs");
    }

    /** The account's position (seconds) in a lesson ("0") or a live or its replay ("1"), from its latest log; 0 for none or a guest. */
    static int lastTime(StubServer s, State.Account a, String type, String id) {
        if (a != null) {
            synchronized (a) {
                for (JsonObject log : latestPerItem(s, a, type)) {
                    if (id.equals(str(log, "id"))) {
                        return log.get("last_time").getAsInt();
                    }
                }
            }
        }
        return 0;
    }

    private static JsonObject lookTime(State.Account a) {
        if (!a.extra.has("look_time")) {
            a.extra.add("look_time", new JsonObject());
        }
        return a.extra.getAsJsonObject("look_time");
    }

    /** Seconds watched of one lesson or live, over all its logs. */
    private static int watchedOf(StubServer s, State.Account a, String id) {
        int sum = 0;
        for (JsonElement e : learnLogs(s, a)) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                sum += e.getAsJsonObject().get("watched").getAsInt();
            }
        }
        return sum;
    }

    /** The latest log of each lesson (or live) of a type, most recently updated first. */
    private static List<JsonObject> latestPerItem(StubServer s, State.Account a, String type) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonElement e : learnLogs(s, a)) {
            JsonObject log = e.getAsJsonObject();
            JsonObject seen = latest.get(str(log, "id"));
            if (type.equals(str(log, "type"))
                    && (seen == null || log.get("updated").getAsLong() >= seen.get("updated").getAsLong())) {
                latest.put(str(log, "id"), log);
            }
        }
        List<JsonObject> list = new ArrayList<>(latest.values());
        list.sort(Comparator.comparingLong((JsonObject log) -> log.get("updated").getAsLong()).reversed());
        return list;
    }

    /** A log as learnLast and learnList show it, with the lesson's or the live's details. */
    private static Map<String, Object> row(StubServer s, State.Account a, JsonObject log) {
        Map<String, Object> item = new LinkedHashMap<>();
        String id = str(log, "id");
        item.put("log_id", String.valueOf(log.get("log_id").getAsInt()));
        item.put("course_id", id);
        item.put("course_type", str(log, "type"));
        item.put("class_id", str(log, "class_id"));
        item.put("past_year_type", log.get("past_year_type").getAsInt());
        // A number: learnList reads it as an int, learnLast as text.
        item.put("last_time", log.get("last_time").getAsInt());
        item.put("time_long", duration(watchedOf(s, a, id)));
        if ("0".equals(str(log, "type"))) {
            JsonObject[] found = lesson(s, id);
            item.put("title", found == null ? "" : str(found[0], "title"));
            item.put("section_id", found == null ? "" : str(found[1], "id"));
            item.put("section_title", found == null ? "" : str(found[1], "title"));
            // The cover of the class holding the lesson: as sold, or an open class's own.
            JsonObject course = found == null ? null : CourseRoutes.soldCourse(s, str(found[2], "class_id"));
            course = course != null || found == null ? course : found[2];
            item.put("cover_url", course == null ? "" : url(s, "{server}" + str(course, "cover_url")));
        } else {
            JsonObject live = live(s, id);
            item.put("title", str(live, "title"));
            item.put("cover_url", live == null ? "" : url(s, "{server}" + str(live, "cover_url")));
            item.put("service_type", str(live, "service_type"));
            item.put("webcast_id", str(live, "webcast_id"));
            item.put("watch_password", str(live, "watch_password"));
            item.put("domain", str(live, "domain").replace("{server}", s.url()));
            item.put("web_live_url", str(live, "web_live_url"));
            item.put("section_id", "");
        }
        return item;
    }

    /**
     * The lesson with this id, the section (chapter node) holding it and its class, from the course
     * trees (current and past years) and the open classes', or null.
     */
    private static JsonObject[] lesson(StubServer s, String id) {
        if (!s.state.seed.has("course")) {
            return null;
        }
        JsonArray classes = new JsonArray();
        classes.addAll(s.state.seed.getAsJsonObject("course").getAsJsonArray("classes"));
        classes.addAll(s.state.seed.getAsJsonObject("course").getAsJsonArray("open_classes"));
        for (JsonElement c : classes) {
            JsonObject cls = c.getAsJsonObject();
            JsonObject[] found = find(cls.getAsJsonArray("chapters"), null, id);
            if (found == null && cls.has("past_years")) {
                for (JsonElement y : cls.getAsJsonArray("past_years")) {
                    found = found != null ? found : find(y.getAsJsonObject().getAsJsonArray("chapters"), null, id);
                }
            }
            if (found != null) {
                return new JsonObject[]{found[0], found[1], cls};
            }
        }
        return null;
    }

    private static JsonObject[] find(JsonArray nodes, JsonObject parent, String id) {
        if (nodes == null) {
            return null;
        }
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (id.equals(str(node, "id"))) {
                return new JsonObject[]{node, parent != null ? parent : node};
            }
            JsonObject[] found = find(node.has("list") ? node.getAsJsonArray("list") : null, node, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A live of Home's lists or of the live calendar, or null. */
    private static JsonObject live(StubServer s, String id) {
        for (JsonObject l : LiveClassRoutes.lives(s)) {
            if (id.equals(str(l, "id"))) {
                return l;
            }
        }
        return null;
    }

    // ---- helpers ----

    /** Dotted numeric versions compared part by part; missing parts count as 0. */
    static int compareVersions(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /** Seconds as the app shows a study time, e.g. "1时2分5秒", "2分5秒", "45秒". */
    private static String duration(int seconds) {
        if (seconds >= 3600) {
            return seconds / 3600 + "时" + seconds % 3600 / 60 + "分" + seconds % 60 + "秒";
        }
        if (seconds >= 60) {
            return seconds / 60 + "分" + seconds % 60 + "秒";
        }
        return seconds + "秒";
    }

    private static JsonObject member(StubServer s) {
        return s.state.seed.getAsJsonObject("member");
    }

    /** A seeded URL with "{server}" made absolute on this server. */
    private static String url(StubServer s, String seeded) {
        return seeded.replace("{server}", s.url());
    }
}
