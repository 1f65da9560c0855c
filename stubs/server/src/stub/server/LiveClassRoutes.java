// Part of the stand-in backend (see StubServer): live classes. It is also the Gensee site that the
// live lists name as their "domain" ("{server}" in the seed): a live's room and its replay, which
// the Gensee stand-in in stubs/libs joins, looks up and downloads. (Replay comments are kept by
// PlayerRoutes' /api/lesson/feedback_add, with the lessons'.)
package stub.server;

import static stub.server.Seed.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Gensee site, under /gensee/: "room" (GET, id and pwd: the room's state, "not_started",
 * "live" or "ended", and the questions asked in it so far), "question" (POST, id, pwd, qid, name,
 * content: a question asked in a live room) and "vod" (GET, id and pwd: the replay of an ended
 * live). An unknown live is 404, a wrong password 403, a live with no replay yet 404. Each seeded
 * live's replay file is served at /gensee/replay/vod_&lt;webcast_id&gt;: its length (ms) and its
 * document pages, the seed's "gensee" chapters spread evenly over the live.
 */
class LiveClassRoutes {

    static void register(StubServer s) {
        Map<String, JsonArray> questions = new ConcurrentHashMap<>();
        for (JsonObject l : lives(s)) {
            s.files.put("/gensee/replay/vod_" + str(l, "webcast_id"), replay(s, l).toString().getBytes(StandardCharsets.UTF_8));
        }
        s.site("/gensee/", ex -> {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex);
            JsonObject l = null;
            for (JsonObject x : lives(s)) {
                l = str(x, "webcast_id").equals(q.get("id")) ? x : l;
            }
            if (path.startsWith("/gensee/replay/")) {
                s.files.serve(ex, path);
            } else if (l == null) {
                StubServer.send(ex, 404, "text/plain", "编号不存在".getBytes(StandardCharsets.UTF_8));
            } else if (!str(l, "watch_password").equals(q.get("pwd"))) {
                StubServer.send(ex, 403, "text/plain", "口令错误".getBytes(StandardCharsets.UTF_8));
            } else {
                JsonArray asked = questions.computeIfAbsent(str(l, "webcast_id"), k -> new JsonArray());
                String state = state(s, l);
                JsonObject reply = new JsonObject();
                if (path.equals("/gensee/room")) {
                    reply.addProperty("state", state);
                    reply.add("qa", asked);
                } else if (path.equals("/gensee/question") && state.equals("live")) {
                    JsonObject question = new JsonObject();
                    question.addProperty("id", q.get("qid"));
                    question.addProperty("name", q.get("name"));
                    question.addProperty("question", q.get("content"));
                    question.addProperty("time", System.currentTimeMillis() / 1000);
                    synchronized (asked) {
                        asked.add(question);
                    }
                } else if (path.equals("/gensee/vod") && state.equals("ended")) {
                    JsonObject replay = replay(s, l);
                    long start = start(s, l);
                    reply.addProperty("vod_id", replay.get("vod_id").getAsString());
                    reply.addProperty("start", start);
                    reply.addProperty("end", start + replay.get("duration").getAsLong());
                    reply.addProperty("duration", replay.get("duration").getAsLong());
                    reply.addProperty("storage", replay.toString().getBytes(StandardCharsets.UTF_8).length);
                } else {
                    StubServer.send(ex, 404, "text/plain", "点播不存在".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                StubServer.send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** Every seeded live: Home's and the calendar's. */
    static List<JsonObject> lives(StubServer s) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.state.seed.getAsJsonObject("home").getAsJsonArray("lives")) {
            all.add(e.getAsJsonObject());
        }
        for (JsonElement e : s.state.seed.getAsJsonObject("live").getAsJsonArray("calendar")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    /** When a live starts (epoch ms), as the list that holds it places it: Home's from now, the calendar's around today. */
    private static long start(StubServer s, JsonObject l) {
        return s.state.seed.getAsJsonObject("home").getAsJsonArray("lives").contains(l)
                ? System.currentTimeMillis() + (l.get("day").getAsLong() * 24 * 60 + l.get("start_min").getAsLong()) * 60_000
                : LiveRoutes.start(l);
    }

    private static String state(StubServer s, JsonObject l) {
        long now = System.currentTimeMillis(), start = start(s, l);
        return now < start ? "not_started" : now < start + l.get("minutes").getAsLong() * 60_000 ? "live" : "ended";
    }

    /** A live's replay file: its vod id, title, length (ms) and one document whose pages are the chapters. */
    private static JsonObject replay(StubServer s, JsonObject l) {
        long duration = l.get("minutes").getAsLong() * 60_000;
        JsonArray chapters = s.state.seed.getAsJsonObject("gensee").getAsJsonArray("chapters");
        JsonArray pages = new JsonArray();
        for (int i = 0; i < chapters.size(); i++) {
            JsonObject page = new JsonObject();
            page.addProperty("title", chapters.get(i).getAsString());
            page.addProperty("ts", duration * i / chapters.size());
            pages.add(page);
        }
        JsonObject doc = new JsonObject();
        doc.addProperty("id", "doc_" + str(l, "id"));
        doc.addProperty("name", str(l, "title"));
        doc.add("pages", pages);
        JsonArray docs = new JsonArray();
        docs.add(doc);
        JsonObject replay = new JsonObject();
        replay.addProperty("vod_id", "vod_" + str(l, "webcast_id"));
        replay.addProperty("title", str(l, "title"));
        replay.addProperty("duration", duration);
        replay.add("docs", docs);
        return replay;
    }

    /** The query's and a form body's fields. */
    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery() + "&" + new String(StubServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
