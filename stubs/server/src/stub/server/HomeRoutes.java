// Part of the stand-in backend (see StubServer): home feed: classification, banners, lucky draw, recommended courses, today's lives, materials.
package stub.server;

import static stub.server.Seed.isSet;
import static stub.server.Seed.listData;
import static stub.server.Seed.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the seed's "home" object: columns (groups of child columns), banners (by slot and
 * column), courses (by child column, sale windows in hours from now), lives (by child column,
 * times in minutes from now), bought classes, lucky draws granted and sign-up materials due
 * (WebPageRoutes records the draws made and the materials sent).
 * Per account it keeps in Account.extra: "column_id" (the chosen child column) and reads
 * "buy_class" ({child column: class id}; the classes of its paid orders count too, see
 * PurchaseRoutes); the contract due is the one ContractRoutes finds. A "{server}" or "{web}" at
 * the start of a seeded URL is the stand-in's own address or its H5 pages.
 */
class HomeRoutes {

    /** The column guests see, and accounts that have not chosen one: child 21 of group 3. */
    static final String DEFAULT_COLUMN = "21";

    /** /api/more/banner position codes (live : test station) and the banner slot they ask for. */
    private static final Map<String, String> SLOTS = new LinkedHashMap<>();

    static {
        SLOTS.put("641", "home");
        SLOTS.put("661", "home");
        SLOTS.put("642", "event");
        SLOTS.put("663", "event");
        SLOTS.put("644", "advantage");
        SLOTS.put("665", "advantage");
        SLOTS.put("645", "service");
        SLOTS.put("666", "service");
    }

    static void register(StubServer s) {

        s.route("/api/lesson/type", r -> {
            State.Account a = r.userOrGuest();
            String chosen = chosenColumn(a);
            JsonArray groups = new JsonArray();
            for (JsonElement e : home(s).getAsJsonArray("columns")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject group = new JsonObject();
                group.addProperty("column_id", str(g, "column_id"));
                group.addProperty("title", str(g, "title"));
                group.addProperty("icon_url", url(s, str(g, "icon_url")));
                JsonArray children = new JsonArray();
                boolean selected = false;
                for (JsonElement c : g.getAsJsonArray("list")) {
                    JsonObject child = new JsonObject();
                    String id = str(c.getAsJsonObject(), "column_id");
                    child.addProperty("column_id", id);
                    child.addProperty("title", str(c.getAsJsonObject(), "title"));
                    child.addProperty("is_select", id.equals(chosen) ? 1 : 0);
                    selected |= id.equals(chosen);
                    children.add(child);
                }
                group.addProperty("is_select", selected ? 1 : 0);
                group.add("list", children);
                groups.add(group);
            }
            JsonObject data = new JsonObject();
            data.addProperty("buy_class_id", a == null ? "" : buyClassId(s, a, chosen));
            data.add("list", groups);
            return data;
        });

        s.route("/api/lesson/typeChange", r -> {
            State.Account a = r.user();
            String column = r.need("column_id", "请选择方向");
            if (groupOf(s, column) == null) {
                throw new StubServer.ApiError(0, "该方向不存在");
            }
            a.extra.addProperty("column_id", column);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("buy_class_id", buyClassId(s, a, column));
            return data;
        });

        s.route("/api/more/banner", r -> {
            r.userOrGuest();
            String slot = SLOTS.get(r.need("position", "广告位错误"));
            if (slot == null) {
                throw new StubServer.ApiError(0, "广告位错误");
            }
            String column = r.str("column_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : home(s).getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                String forColumn = str(b, "column_id");
                if (slot.equals(str(b, "slot")) && (forColumn.isEmpty() || forColumn.equals(column))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("title", str(b, "title"));
                    item.put("cover_url", url(s, str(b, "cover_url")));
                    item.put("go_url", url(s, str(b, "go_url")));
                    list.add(item);
                }
            }
            return listData(list);
        });

        s.route("/api/activity/count_lucky_draw", r -> {
            State.Account a = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", WebPageRoutes.drawsLeft(s, a));
            return data;
        });

        s.route("/api/lesson/classWebList", r -> {
            State.Account a = r.userOrGuest();
            // Accounts get the courses of their chosen column; guests name the column themselves
            // (a group alone gives every child of that group).
            String child = a != null ? chosenColumn(a) : r.str("column_son_id");
            String group = a != null ? groupOf(s, child) : r.str("column_id");
            boolean recommendedOnly = "1".equals(r.str("recommend"));
            long now = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : home(s).getAsJsonArray("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (!inColumn(s, str(c, "column_id"), child, group) || recommendedOnly && !(c.has("recommend") && c.get("recommend").getAsInt() == 1)) {
                    continue;
                }
                list.add(course(s, c, now));
            }
            return listData(list);
        });

        s.route("/api/lesson/liveList", r -> {
            State.Account a = r.userOrGuest();
            String child = a != null ? chosenColumn(a) : r.str("column_son_id");
            String group = a != null ? groupOf(s, child) : r.str("column_id");
            boolean todayOnly = r.num("type", 0) == 0;
            int page = Math.max(1, r.num("page", 1)), size = Math.max(1, r.num("page_size", 10));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            // Lives of a class the account bought, in its term, come first (list_two), the column's public ones after (list).
            List<Map<String, Object>> mine = new ArrayList<>(), open = new ArrayList<>();
            for (JsonElement e : home(s).getAsJsonArray("lives")) {
                JsonObject l = e.getAsJsonObject();
                String column = str(l, "column_id");
                if (!inColumn(s, column, child, group) || todayOnly && l.get("day").getAsInt() != 0) {
                    continue;
                }
                String classId = str(l, "class_id");
                if (!classId.isEmpty() && (a == null || !classId.equals(buyClassId(s, a, column)) || CourseRoutes.expired(s, classId))) {
                    continue;
                }
                long start = now + (l.get("day").getAsLong() * 24 * 60 + l.get("start_min").getAsLong()) * 60_000;
                Map<String, Object> live = new LinkedHashMap<>();
                live.put("id", str(l, "id"));
                live.put("title", str(l, "title"));
                live.put("cover_url", str(l, "cover_url"));
                live.put("start_time", format.format(new Date(start)));
                live.put("end_time", format.format(new Date(start + l.get("minutes").getAsLong() * 60_000)));
                live.put("courseware", str(l, "courseware"));
                live.put("service_type", str(l, "service_type"));
                live.put("webcast_id", str(l, "webcast_id"));
                live.put("watch_password", str(l, "watch_password"));
                live.put("domain", str(l, "domain").replace("{server}", s.url()));
                live.put("web_live_url", url(s, str(l, "web_live_url")));
                live.put("last_time", String.valueOf(MemberRoutes.lastTime(s, a, "1", str(l, "id"))));
                live.put("indext", l.get("indext").getAsInt());
                (classId.isEmpty() ? open : mine).add(live);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", open.subList(Math.min(open.size(), (page - 1) * size), Math.min(open.size(), page * size)));
            data.put("list_two", page == 1 ? mine : new ArrayList<>());
            return data;
        });

        s.route("/api/member/is_sign_materials", r -> {
            State.Account a = r.user();
            // Materials are due for the first bought class that asks for them, until they are sent.
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_sign_materials", 0);
            data.put("sign_materials_id", "");
            data.put("column_son_id", "");
            data.put("style", 0);
            for (JsonElement e : home(s).getAsJsonArray("materials")) {
                JsonObject m = e.getAsJsonObject();
                String column = str(m, "column_id");
                if (str(m, "class_id").equals(buyClassId(s, a, column)) && !WebPageRoutes.submitted(a, str(m, "id"))) {
                    data.put("is_sign_materials", 1);
                    data.put("sign_materials_id", str(m, "id"));
                    data.put("column_son_id", column);
                    data.put("style", m.get("style").getAsInt());
                    break;
                }
            }
            return data;
        });

        s.route("/api/eqb/isSign", r -> {
            State.Account a = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            // A paid class's unsigned contract is due.
            String due = ContractRoutes.due(s, a);
            data.put("is_eqb", due.isEmpty() ? 0 : 1);
            data.put("is_info", a.extra.has("eqb_person") ? 1 : 0);
            data.put("url", due.isEmpty() ? "" : ContractRoutes.draft(s, a, due));
            return data;
        });
    }

    private static JsonObject home(StubServer s) {
        return s.state.seed.getAsJsonObject("home");
    }

    /** The account's chosen child column; guests and accounts that chose none get the default. */
    static String chosenColumn(State.Account a) {
        return a != null && a.extra.has("column_id") ? a.extra.get("column_id").getAsString() : DEFAULT_COLUMN;
    }

    /** The group a child column belongs to, or null for an unknown column. */
    static String groupOf(StubServer s, String child) {
        for (JsonElement e : home(s).getAsJsonArray("columns")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("list")) {
                if (str(c.getAsJsonObject(), "column_id").equals(child)) {
                    return str(e.getAsJsonObject(), "column_id");
                }
            }
        }
        return null;
    }

    /** Whether a child column is the one asked for, or (no child given) one of the group asked for. */
    private static boolean inColumn(StubServer s, String column, String child, String group) {
        return isSet(child) ? column.equals(child) : isSet(group) && group.equals(groupOf(s, column));
    }

    /** The class the account bought in a child column ("" for none): its own record first, then its paid orders, then the seed's. */
    static String buyClassId(StubServer s, State.Account a, String column) {
        if (a.extra.has("buy_class") && a.extra.getAsJsonObject("buy_class").has(column)) {
            return a.extra.getAsJsonObject("buy_class").get(column).getAsString();
        }
        String ordered = PurchaseRoutes.boughtIn(s, a, column);
        if (!ordered.isEmpty()) {
            return ordered;
        }
        for (JsonElement e : home(s).getAsJsonArray("bought")) {
            JsonObject b = e.getAsJsonObject();
            if (a.phone.equals(str(b, "phone")) && column.equals(str(b, "column_id"))) {
                return str(b, "class_id");
            }
        }
        return "";
    }

    /** A course as /api/lesson/classWebList lists it; the sale window is placed around now. */
    private static Map<String, Object> course(StubServer s, JsonObject c, long now) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", str(c, "id"));
        item.put("title", str(c, "title"));
        item.put("price", str(c, "price"));
        item.put("activity_price", str(c, "activity_price"));
        item.put("activity_name", str(c, "activity_name"));
        item.put("buy_num", c.get("buy_num").getAsInt());
        item.put("cover_url", str(c, "cover_url"));
        boolean sale = c.has("sale_from_hours");
        item.put("activity_start_time", sale ? now + c.get("sale_from_hours").getAsLong() * 3600 : 0);
        item.put("activity_end_time", sale ? now + c.get("sale_to_hours").getAsLong() * 3600 : 0);
        item.put("now_time", now);
        item.put("zhujiang", str(c, "zhujiang"));
        List<Map<String, Object>> teachers = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("teachers")) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("cover_url", str(e.getAsJsonObject(), "cover_url"));
            t.put("title", str(e.getAsJsonObject(), "title"));
            teachers.add(t);
        }
        item.put("teacher_list", teachers);
        return item;
    }

    /** A seeded URL with "{server}" or "{web}" made absolute on this server. */
    private static String url(StubServer s, String seeded) {
        return seeded.replace("{server}", s.url()).replace("{web}", s.url() + "/web2/");
    }
}
