// Part of the stand-in backend (see StubServer): study guides and exam notices: their types, the
// notices of a type in a column, and the notices the H5 page #/employ shows.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the seed's "notices" object: "types" (id, title) and "list" (id, type_id, column_id, title,
 * brief, cover_url, add_time, looked, content). A notice with no column_id is shown in every
 * column. The notices' pages are served as /web2/notices.json, which web2/employ.js reads.
 */
class NoticeRoutes {

    static void register(StubServer s) {
        JsonObject notices = s.state.seed.getAsJsonObject("notices");

        s.route("/api/more/web_job_type", r -> {
            r.userOrGuest();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", notices.getAsJsonArray("types"));
            return data;
        });

        // A page of the notices of one type in the asked column (the default one when none is), newest first.
        s.route("/api/more/web_job_list", r -> {
            r.userOrGuest();
            String type = r.need("type_id", "请选择类型");
            String column = r.str("column_id") == null || r.str("column_id").isEmpty() ? HomeRoutes.DEFAULT_COLUMN : r.str("column_id");
            int page = Math.max(1, r.num("page", 1));
            int size = Math.max(1, r.num("page_size", 10));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : notices.getAsJsonArray("list")) {
                JsonObject n = e.getAsJsonObject();
                String in = n.get("column_id").getAsString();
                if (type.equals(n.get("type_id").getAsString()) && (in.isEmpty() || in.equals(column))) {
                    found.add(n);
                }
            }
            found.sort(Comparator.comparing((JsonObject n) -> n.get("add_time").getAsString()).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                JsonObject n = found.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                for (String key : new String[]{"id", "title", "brief", "add_time", "looked"}) {
                    item.put(key, n.get(key).getAsString());
                }
                String cover = n.get("cover_url").getAsString();
                item.put("cover_url", cover.isEmpty() ? "" : s.url() + cover);
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        JsonArray pages = new JsonArray();
        for (JsonElement e : notices.getAsJsonArray("list")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject page = new JsonObject();
            for (String key : new String[]{"id", "title", "add_time", "content"}) {
                page.add(key, n.get(key));
            }
            pages.add(page);
        }
        s.files.put("/web2/notices.json", pages.toString().getBytes(StandardCharsets.UTF_8));
    }
}
