// Part of the stand-in backend (see StubServer): courses, the chapter tree of a bought class, the classes bought.
package stub.server;

import static stub.server.Seed.isSet;
import static stub.server.Seed.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the seed's "course" object: "classes" (the chapter trees of sellable classes, their term
 * as days left from now, their past-year trees), "open_classes" (free open classes by child
 * column) and "contracts" (signed agreements by phone and class). Who bought which class comes
 * from HomeRoutes.buyClassId (the account's own record, then the seed's "home.bought"), titles and
 * covers from the seed's "home.courses". Per account it reads Account.extra "look_time"
 * ({lesson id: seconds watched}), which the learning log may fill.
 */
class CourseRoutes {

    static void register(StubServer s) {

        // Chapter tree of the bought class of the account's column (the app always sends class_id "0").
        s.route("/api/lesson/classList", r -> {
            State.Account a = r.user();
            String column = HomeRoutes.chosenColumn(a);
            String classId = r.str("class_id");
            if (!isSet(classId) || "0".equals(classId) || !bought(s, a).containsKey(classId)) {
                classId = HomeRoutes.buyClassId(s, a, column);
            } else {
                column = bought(s, a).get(classId);
            }
            if (classId.isEmpty()) {
                throw new StubServer.ApiError(0, "您还没有购买班型");
            }
            JsonObject c = boughtClass(s, a, classId);
            JsonArray pastYears = c.has("past_years") ? c.getAsJsonArray("past_years") : new JsonArray();
            return tree(s, a, classId, column, c.getAsJsonArray("chapters"), pastYears.size() > 0 ? 1 : 0);
        });

        // Chapter tree of a free open class (banner "open_class_<id>"); without an id, the one of
        // the caller's column. Guests may watch these.
        s.route("/api/lesson/classListOpen", r -> {
            State.Account a = r.userOrGuest();
            String classId = r.str("class_id");
            String column = HomeRoutes.chosenColumn(a);
            for (JsonElement e : course(s).getAsJsonArray("open_classes")) {
                JsonObject o = e.getAsJsonObject();
                if (isSet(classId) ? classId.equals(str(o, "class_id")) : column.equals(str(o, "column_id"))) {
                    return tree(s, a, str(o, "class_id"), str(o, "column_id"), o.getAsJsonArray("chapters"), 0);
                }
            }
            throw new StubServer.ApiError(0, "该公开课不存在");
        });

        // The batch years of the bought class's past courses.
        s.route("/api/lesson/pastYearList", r -> {
            State.Account a = r.user();
            JsonObject c = boughtClass(s, a, r.str("class_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            if (c.has("past_years")) {
                for (JsonElement e : c.getAsJsonArray("past_years")) {
                    Map<String, Object> year = new LinkedHashMap<>();
                    year.put("batch_year", str(e.getAsJsonObject(), "batch_year"));
                    list.add(year);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        // Chapter tree of one batch year of the bought class.
        s.route("/api/lesson/pastYearCourseList", r -> {
            State.Account a = r.user();
            String classId = r.str("class_id");
            JsonObject c = boughtClass(s, a, classId);
            String year = r.need("batch_year", "请选择年份");
            if (c.has("past_years")) {
                for (JsonElement e : c.getAsJsonArray("past_years")) {
                    if (year.equals(str(e.getAsJsonObject(), "batch_year"))) {
                        return tree(s, a, classId, bought(s, a).get(classId), e.getAsJsonObject().getAsJsonArray("chapters"), 1);
                    }
                }
            }
            throw new StubServer.ApiError(0, "该年份没有往年课程");
        });

        // Every class the account bought, with its term state and signed agreement.
        s.route("/api/member/buy_class", r -> {
            State.Account a = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String classId : bought(s, a).keySet()) {
                JsonObject c = classOf(s, classId);
                JsonObject sold = soldCourse(s, classId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("class_id", classId);
                item.put("title", sold != null ? str(sold, "title") : str(c, "title"));
                item.put("cover_url", sold != null ? str(sold, "cover_url") : str(c, "cover_url"));
                item.put("expire", String.valueOf(c != null && expired(c)));
                item.put("eqb_hetong", contract(s, a, classId));
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });
    }

    /** The account's bought classes, class id -> child column, in column order. */
    static Map<String, String> bought(StubServer s, State.Account a) {
        Map<String, String> classes = new LinkedHashMap<>();
        for (JsonElement g : s.state.seed.getAsJsonObject("home").getAsJsonArray("columns")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("list")) {
                String column = str(c.getAsJsonObject(), "column_id");
                String classId = HomeRoutes.buyClassId(s, a, column);
                if (!classId.isEmpty()) {
                    classes.put(classId, column);
                }
            }
        }
        return classes;
    }

    /**
     * A class the account may watch: bought, known, and inside its term. Anything else is refused
     * with code 0 (the app keeps the "班型已到期" message to itself).
     */
    static JsonObject boughtClass(StubServer s, State.Account a, String classId) throws StubServer.ApiError {
        if (!isSet(classId) || !bought(s, a).containsKey(classId)) {
            throw new StubServer.ApiError(0, "您还没有购买该班型");
        }
        JsonObject c = classOf(s, classId);
        if (c == null) {
            throw new StubServer.ApiError(0, "该班型暂无课程");
        }
        if (expired(c)) {
            throw new StubServer.ApiError(0, "您购买的班型已到期");
        }
        return c;
    }

    /** The chapter tree as BLChapterBean reads it; course_count counts the lessons. */
    private static Map<String, Object> tree(StubServer s, State.Account a, String classId, String column,
                                            JsonArray chapters, int isPastYear) {
        JsonObject looked = a != null && a.extra.has("look_time") ? a.extra.getAsJsonObject("look_time") : new JsonObject();
        int lessons = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : chapters) {
            JsonObject chapter = e.getAsJsonObject();
            List<Map<String, Object>> sections = new ArrayList<>();
            for (JsonElement se : chapter.getAsJsonArray("list")) {
                JsonObject section = se.getAsJsonObject();
                Map<String, Object> node = node(section);
                if (section.has("list")) {
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (JsonElement le : section.getAsJsonArray("list")) {
                        JsonObject lesson = le.getAsJsonObject();
                        Map<String, Object> item = node(lesson);
                        item.put("time_long", str(lesson, "time_long"));
                        item.put("look_time", looked.has(str(lesson, "id")) ? looked.get(str(lesson, "id")).getAsString() : "0");
                        item.put("look_num", lesson.get("look_num").getAsInt());
                        items.add(item);
                    }
                    lessons += items.size();
                    node.put("list", items);
                } else {
                    // A section without lessons is a lesson itself (list stays null).
                    lessons++;
                    node.put("list", null);
                }
                sections.add(node);
            }
            Map<String, Object> group = node(chapter);
            group.put("list", sections);
            list.add(group);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("course_count", lessons);
        data.put("is_past_year", isPastYear);
        data.put("class_id", classId);
        String group = HomeRoutes.groupOf(s, column);
        data.put("column_id", group == null ? "" : group);
        data.put("column_son_id", column);
        data.put("list", list);
        return data;
    }

    private static Map<String, Object> node(JsonObject o) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("id", str(o, "id"));
        node.put("title", str(o, "title"));
        return node;
    }

    /** A class's term has ended when its days left are below zero. */
    private static boolean expired(JsonObject c) {
        return c.has("days_left") && c.get("days_left").getAsInt() < 0;
    }

    /** Whether a class's term has ended (a class without a term entry has none to end). */
    static boolean expired(StubServer s, String classId) {
        JsonObject c = classOf(s, classId);
        return c != null && expired(c);
    }

    /** The url of the account's signed contract of the class, or "". */
    static String contract(StubServer s, State.Account a, String classId) {
        for (JsonElement e : course(s).getAsJsonArray("contracts")) {
            JsonObject o = e.getAsJsonObject();
            if (a.phone.equals(str(o, "phone")) && classId.equals(str(o, "class_id"))) {
                return str(o, "url");
            }
        }
        return "";
    }

    private static JsonObject classOf(StubServer s, String classId) {
        for (JsonElement e : course(s).getAsJsonArray("classes")) {
            if (classId.equals(str(e.getAsJsonObject(), "class_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The class as the course list sells it (title, cover), or null. */
    static JsonObject soldCourse(StubServer s, String classId) {
        for (JsonElement e : s.state.seed.getAsJsonObject("home").getAsJsonArray("courses")) {
            if (classId.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject course(StubServer s) {
        return s.state.seed.getAsJsonObject("course");
    }
}
