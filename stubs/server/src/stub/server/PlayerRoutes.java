// Part of the stand-in backend (see StubServer): recorded lessons and their videos, the player's comments, free audition clips, courseware and study materials.
package stub.server;

import static stub.server.Seed.listData;
import static stub.server.Seed.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the seed's "player" object: "comments" (by lesson), "auditions" (free clips by class),
 * "courseware" (trees by class), "material_types" (by child column) and "materials" (by type).
 * Every lesson of the "course" trees and every clip is served a video: /video/<id>.mp4 (HD) and
 * /video/<id>_sd.mp4 (SD), copies of the samples shipped in data/www/video. A lesson's position is
 * the account's learning log (MemberRoutes). Comments posted are added to the seed's list.
 */
class PlayerRoutes {

    static void register(StubServer s) throws IOException {
        byte[] hd = sample("hd");
        byte[] sd = sample("sd");
        for (String id : videoIds(player(s).getAsJsonArray("auditions"), videoIds(course(s), new ArrayList<>()))) {
            s.files.put("/video/" + id + ".mp4", hd);
            s.files.put("/video/" + id + "_sd.mp4", sd);
        }

        // The lessons of one section, as the player lists them: type 1 a bought class, 2 its past
        // years, 3 a free open class. The section is the one holding lesson id, else section_id.
        s.route("/api/lesson/classInfo", r -> {
            int type = r.num("type", 1);
            State.Account a = type == 3 ? r.userOrGuest() : r.user();
            List<JsonArray> trees = new ArrayList<>();
            if (type == 3) {
                for (JsonElement e : course(s).getAsJsonArray("open_classes")) {
                    trees.add(e.getAsJsonObject().getAsJsonArray("chapters"));
                }
            } else {
                for (String classId : CourseRoutes.bought(s, a).keySet()) {
                    JsonObject c = CourseRoutes.boughtClass(s, a, classId);
                    if (type != 2) {
                        trees.add(c.getAsJsonArray("chapters"));
                    } else if (c.has("past_years")) {
                        for (JsonElement y : c.getAsJsonArray("past_years")) {
                            trees.add(y.getAsJsonObject().getAsJsonArray("chapters"));
                        }
                    }
                }
            }
            JsonObject section = null;
            for (JsonArray tree : trees) {
                section = section != null ? section : parentOf(tree, null, r.str("id"));
            }
            for (JsonArray tree : trees) {
                section = section != null ? section : node(tree, r.str("section_id"));
            }
            if (section == null) {
                throw new StubServer.ApiError(0, "您还没有购买该课程");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : section.getAsJsonArray("list")) {
                JsonObject lesson = e.getAsJsonObject();
                if (!lesson.has("list")) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", str(lesson, "id"));
                    item.put("title", str(lesson, "title"));
                    item.put("video_url", s.url() + "/video/" + str(lesson, "id") + ".mp4");
                    item.put("bq_video_url", s.url() + "/video/" + str(lesson, "id") + "_sd.mp4");
                    item.put("last_time", String.valueOf(MemberRoutes.lastTime(s, a, "0", str(lesson, "id"))));
                    list.add(item);
                }
            }
            return listData(list);
        });

        // A page of a lesson's comments, newest first.
        s.route("/api/lesson/feedback_list", r -> {
            r.userOrGuest();
            String id = r.str("course_id");
            int page = Math.max(1, r.num("page", 1));
            int size = Math.max(1, r.num("page_size", 10));
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : player(s).getAsJsonArray("comments")) {
                if (str(e.getAsJsonObject(), "course_id").equals(id)) {
                    all.add(0, e.getAsJsonObject());
                }
            }
            long now = System.currentTimeMillis();
            all.sort((x, y) -> Long.compare(postedAt(y, now), postedAt(x, now)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                JsonObject c = all.get(i);
                State.Account by = s.state.account(str(c, "phone"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", by == null ? "学员" : by.uname);
                item.put("content", str(c, "content"));
                String head = by == null || by.head_img.isEmpty() ? str(player(s), "head_img") : by.head_img;
                item.put("head_img", head.startsWith("http") ? head : s.url() + head);
                item.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(postedAt(c, now))));
                list.add(item);
            }
            Map<String, Object> data = listData(list);
            data.put("total", all.size());
            return data;
        });

        // Posts a comment on a lesson (type 0) or a replay (type 1).
        s.route("/api/lesson/feedback_add", r -> {
            State.Account a = r.user();
            String content = r.need("content", "请输入评论内容").trim();
            JsonObject c = new JsonObject();
            c.addProperty("course_id", r.need("course_id", "课程不存在"));
            c.addProperty("phone", a.phone);
            c.addProperty("content", content);
            c.addProperty("type", r.str("type"));
            c.addProperty("posted_at", System.currentTimeMillis());
            synchronized (s.state) {
                player(s).getAsJsonArray("comments").add(c);
            }
            return new StubServer.Reply("留言成功", null);
        });

        // The courseware of the class bought in the account's column; guests have none.
        s.route("/api/lesson/courseWareList", r -> {
            State.Account a = r.userOrGuest();
            String classId = a == null ? "" : HomeRoutes.buyClassId(s, a, HomeRoutes.chosenColumn(a));
            JsonArray tree = new JsonArray();
            for (JsonElement e : player(s).getAsJsonArray("courseware")) {
                if (!classId.isEmpty() && classId.equals(str(e.getAsJsonObject(), "class_id"))) {
                    CourseRoutes.boughtClass(s, a, classId);
                    tree = e.getAsJsonObject().getAsJsonArray("list");
                }
            }
            int count = 0;
            for (JsonElement g : tree) {
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("list")) {
                    count += c.getAsJsonObject().getAsJsonArray("list").size();
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("course_ware_count", count);
            data.put("list", JsonParser.parseString(tree.toString().replace("{server}", s.url())));
            return data;
        });

        // The study-material types of a child column.
        s.route("/api/more/downTypelist", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : player(s).getAsJsonArray("material_types")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "column_id").equals(r.str("column_son_id"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("title", str(t, "title"));
                    item.put("downtype_id", str(t, "downtype_id"));
                    list.add(item);
                }
            }
            return listData(list);
        });

        // A page of the materials of one type; each file's path is relative to the server.
        s.route("/api/more/downList", r -> {
            r.user();
            String type = r.need("downtype_id", "请选择资料分类");
            int page = Math.max(1, r.num("page", 1));
            int size = Math.max(1, r.num("page_size", 10));
            List<Map<String, Object>> all = new ArrayList<>();
            for (JsonElement e : player(s).getAsJsonArray("materials")) {
                JsonObject m = e.getAsJsonObject();
                if (type.equals(str(m, "downtype_id"))) {
                    List<Map<String, Object>> files = new ArrayList<>();
                    for (JsonElement f : m.getAsJsonArray("jiaofu")) {
                        Map<String, Object> file = new LinkedHashMap<>();
                        file.put("url", f.getAsString());
                        files.add(file);
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("title", str(m, "title"));
                    item.put("jiaofu", files);
                    all.add(item);
                }
            }
            return listData(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        });
    }

    /** When a comment was posted (epoch millis): the seed's are minutes before now. */
    private static long postedAt(JsonObject c, long now) {
        return c.has("posted_at") ? c.get("posted_at").getAsLong() : now - c.get("minutes_ago").getAsLong() * 60_000;
    }

    /** A class's free audition clips, as its details page lists them. */
    static Map<String, Object> auditions(StubServer s, String classId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : player(s).getAsJsonArray("auditions")) {
            if (classId.equals(str(e.getAsJsonObject(), "class_id"))) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("list")) {
                    Map<String, Object> clip = new LinkedHashMap<>();
                    clip.put("title", str(c.getAsJsonObject(), "title"));
                    clip.put("video_url_free", s.url() + "/video/" + str(c.getAsJsonObject(), "id") + ".mp4");
                    list.add(clip);
                }
            }
        }
        return listData(list);
    }

    /** The ids of every lesson in the course trees and of every audition clip. */
    private static List<String> videoIds(JsonElement e, List<String> ids) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                videoIds(x, ids);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && !o.has("list") && !o.has("class_id")) {
                ids.add(str(o, "id"));
            }
            for (Map.Entry<String, JsonElement> x : o.entrySet()) {
                videoIds(x.getValue(), ids);
            }
        }
        return ids;
    }

    private static byte[] sample(String clarity) throws IOException {
        try (InputStream in = PlayerRoutes.class.getResourceAsStream("/www/video/sample_" + clarity + ".mp4")) {
            return StubServer.readAll(in);
        }
    }

    /** The node holding the node with this id, or null. */
    private static JsonObject parentOf(JsonArray nodes, JsonObject parent, String id) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (node.has("id") && str(node, "id").equals(id)) {
                return parent;
            }
            JsonObject found = node.has("list") ? parentOf(node.getAsJsonArray("list"), node, id) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject node(JsonArray nodes, String id) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (str(node, "id").equals(id) && node.has("list")) {
                return node;
            }
            JsonObject found = node.has("list") ? node(node.getAsJsonArray("list"), id) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject course(StubServer s) {
        return s.state.seed.getAsJsonObject("course");
    }

    private static JsonObject player(StubServer s) {
        return s.state.seed.getAsJsonObject("player");
    }
}
