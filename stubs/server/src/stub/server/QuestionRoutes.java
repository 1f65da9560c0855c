// Part of the stand-in backend (see StubServer): the question bank.
package stub.server;

import static stub.server.Seed.listData;
import static stub.server.Seed.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads the seed's "question" object: "questions" (each with its right answer "daan" and "score"),
 * "chapters" (chapter, section, knowledge point) and "papers" (mold 1 past papers, mold 2 mock
 * exams) of a child column, "mind" (how many questions a key-point practice draws) and "monthly"
 * (exams whose window lies "start_hours" to "end_hours" from now). Each practice or exam is an
 * attempt (its log id) of one account; everything shown is computed from the answers received:
 * scores, reports, statistics, wrong lists, history, with the account's bookmarks, notes and
 * error reports. An answer is right when it equals the question's daan, as the app judges it.
 */
class QuestionRoutes {

    /** Molds as the app sends them: 0 chapter, 1 past paper, 2 mock exam, 3 key points; 4 is a monthly exam. */
    private static final int MONTHLY = 4;

    private static class Attempt {
        int id;
        State.Account user;
        int mold;
        String nodeId;
        int type;
        String title;
        List<String> questions = new ArrayList<>();
        final Map<String, String> answers = new LinkedHashMap<>();
        final Map<String, Integer> times = new HashMap<>();
        int last;
        int used;
        int testTime;
        boolean over;
        long started = System.currentTimeMillis();
        long done;
    }

    /** One answer counted: the statistics, wrong lists and reports read these. */
    private static class Answered {
        State.Account user;
        String question;
        String answer;
        boolean right;
        int log;
        long at = System.currentTimeMillis();
    }

    private static class Note {
        String content = "";
        final List<String> images = new ArrayList<>();
        long at;
    }

    private final StubServer s;
    private final List<Attempt> attempts = new ArrayList<>();
    private final List<Answered> answered = new ArrayList<>();
    private final Map<State.Account, Map<String, Long>> marks = new HashMap<>();
    private final Map<State.Account, Map<String, Note>> notes = new HashMap<>();
    /** Error reports received: account phone, question, reasons, text. */
    private final List<String[]> feedback = new ArrayList<>();

    private QuestionRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        new QuestionRoutes(s).routes();
    }

    private void routes() {
        // The chapter tree (mold 0) or the paper list (mold 1, 2) of the account's column.
        s.route("/api/question/chapter", r -> {
            State.Account a = r.user();
            int mold = r.num("mold", 0);
            synchronized (this) {
                return mold == 0 ? chapters(a) : papers(a, mold);
            }
        });
        s.route("/api/question/chapterQuestion", r -> {
            State.Account a = r.user();
            synchronized (this) {
                Attempt att = resumed(a, r.str("log_id"));
                if (att == null) {
                    int mold = r.num("mold", 0);
                    JsonObject node = mold == 0 ? chapterNode(a, r.str("id")) : paper(a, r.str("id"), mold);
                    if (node == null) {
                        throw new StubServer.ApiError(0, "试题不存在");
                    }
                    att = unfinished(a, mold, str(node, "id"));
                    if (att == null) {
                        List<String> ids = mold == 0 ? nodeQuestions(node) : strings(node.getAsJsonArray("questions"));
                        att = start(a, mold, node, r.num("mode", 0) == 1 ? notYetRight(a, ids) : ids);
                    }
                }
                return paperData(att);
            }
        });
        // Key-point practice: an unfinished one goes on, else the column's questions not yet answered right.
        s.route("/api/question/mind", r -> {
            State.Account a = r.user();
            synchronized (this) {
                Attempt att = resumed(a, r.str("log_id"));
                if (att == null && (att = unfinished(a, 3, "mind")) == null) {
                    JsonObject mind = find(bank().getAsJsonArray("mind"), "column_id", HomeRoutes.chosenColumn(a));
                    List<String> all = new ArrayList<>();
                    for (JsonObject c : inColumn("chapters", a)) {
                        for (JsonElement sec : c.getAsJsonArray("list")) {
                            all.addAll(nodeQuestions(sec.getAsJsonObject()));
                        }
                    }
                    List<String> ids = notYetRight(a, all);
                    ids = ids.subList(0, Math.min(ids.size(), mind == null ? 0 : mind.get("size").getAsInt()));
                    JsonObject node = new JsonObject();
                    node.addProperty("id", "mind");
                    node.addProperty("title", mind == null ? "" : str(mind, "title"));
                    att = start(a, 3, node, ids);
                }
                return paperData(att);
            }
        });
        s.route("/api/question/start_new_question_paper", r -> {
            State.Account a = r.user();
            synchronized (this) {
                JsonObject test = monthly(r.need("test_id", "考试不存在"));
                long now = System.currentTimeMillis();
                if (now < windowAt(test, "start_hours")) {
                    throw new StubServer.ApiError(0, "考试未开始");
                }
                if (now > windowAt(test, "end_hours")) {
                    throw new StubServer.ApiError(0, "考试已结束");
                }
                Attempt att = unfinished(a, MONTHLY, str(test, "test_id"));
                if (att == null) {
                    JsonObject node = new JsonObject();
                    node.addProperty("id", str(test, "test_id"));
                    node.addProperty("title", str(test, "title"));
                    node.addProperty("minutes", test.get("minutes").getAsInt());
                    att = start(a, MONTHLY, node, strings(test.getAsJsonArray("questions")));
                }
                return paperData(att);
            }
        });
        // One answer in practice (type 0), or a wrong question redone (type 1, outside any attempt).
        s.route("/api/question/answer", r -> {
            State.Account a = r.user();
            synchronized (this) {
                String id = r.need("question_id", "试题id不存在");
                JsonObject q = question(id);
                String answer = r.str("answer");
                Attempt att = owned(a, r.str("log_id"));
                if (answer != null && !answer.isEmpty()) {
                    if (r.num("type", 0) == 0 && att != null && att.questions.contains(id)) {
                        att.answers.put(id, answer);
                        att.times.put(id, Math.max(0, r.num("time", 0)));
                        att.used += Math.max(0, r.num("time", 0));
                        att.last = att.questions.indexOf(id);
                        if (att.answers.keySet().containsAll(att.questions)) {
                            att.over = true;
                            att.done = System.currentTimeMillis();
                        }
                    }
                    count(a, q, answer, att == null ? 0 : att.id);
                }
                Map<String, Object> data = new LinkedHashMap<>(details(a, q));
                data.put("answer", answer == null ? "" : answer);
                data.put("result", right(q, answer) ? "1" : "0");
                return data;
            }
        });
        // Save (is_save 1) or hand in (0) a paper; a save once the time is used up hands it in.
        s.route("/api/question/answerAll", r -> {
            State.Account a = r.user();
            synchronized (this) {
                Attempt att = attempt(a, r.str("log_id"), false);
                if (!att.over) {
                    take(att, r.body.getAsJsonArray("answer_list"));
                    att.last = Math.max(0, r.num("last_question_number", att.last));
                    att.used = Math.max(att.used, r.num("time", att.used));
                    if (r.num("is_save", 0) == 0 || att.testTime > 0 && att.used >= att.testTime) {
                        handIn(att);
                    }
                }
                return logId(att);
            }
        });
        s.route("/api/question/answer_all", r -> {
            State.Account a = r.user();
            synchronized (this) {
                Attempt att = attempt(a, r.str("log_id"), true);
                if (!att.over) {
                    take(att, r.body.getAsJsonArray("answer_list"));
                    att.used = (int) ((System.currentTimeMillis() - att.started) / 1000);
                    handIn(att);
                }
                return logId(att);
            }
        });
        s.route("/api2/question/report", r -> {
            State.Account a = r.user();
            synchronized (this) {
                Attempt att = attempt(a, r.str("log_id"), false);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("statistics", report(att));
                List<Map<String, Object>> chapters = new ArrayList<>();
                Map<String, Map<String, Object>> byPoint = new LinkedHashMap<>();
                for (String id : att.questions) {
                    JsonObject q = question(id);
                    Map<String, Object> row = byPoint.computeIfAbsent(str(q, "points"), t -> {
                        Map<String, Object> c = new LinkedHashMap<>();
                        c.put("title", t);
                        c.put("all_num", 0);
                        c.put("true_num", 0);
                        c.put("time_long", 0);
                        chapters.add(c);
                        return c;
                    });
                    row.put("all_num", (Integer) row.get("all_num") + 1);
                    row.put("true_num", (Integer) row.get("true_num") + (right(q, att.answers.get(id)) ? 1 : 0));
                    row.put("time_long", (Integer) row.get("time_long") + att.times.getOrDefault(id, 0));
                }
                data.put("chapter_list", chapters);
                data.put("list", questions(att));
                data.put("log_id", att.id);
                data.put("len", att.questions.size());
                data.put("title", att.title);
                return data;
            }
        });
        s.route("/api/question/test_report", r -> {
            State.Account a = r.user();
            synchronized (this) {
                Attempt att = attempt(a, r.str("log_id"), true);
                Map<String, Object> statistics = report(att);
                statistics.put("test_state", passed(att) ? "1" : "2");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("statistics", statistics);
                data.put("list", questions(att));
                return data;
            }
        });
        StubServer.Route stats = r -> {
            State.Account a = r.user();
            synchronized (this) {
                return statistics(a, question(r.need("question_id", "试题id不存在")));
            }
        };
        s.route("/api/question/questionTJ", stats);
        s.route("/api/question/NewQuestionTj", stats);
        s.route("/api/question/mark", r -> {
            State.Account a = r.user();
            synchronized (this) {
                String id = str(question(r.need("question_id", "试题id不存在")), "id");
                Map<String, Long> mine = marks.computeIfAbsent(a, x -> new LinkedHashMap<>());
                if (mine.remove(id) != null) {
                    return new StubServer.Reply("取消收藏成功", null);
                }
                mine.put(id, System.currentTimeMillis());
                return new StubServer.Reply("收藏成功", null);
            }
        });
        // Bookmarked (type 0) or noted (type 1) questions, latest first: the last 7 days (date_type 0) or all.
        s.route("/api/question/moreList", r -> {
            State.Account a = r.user();
            synchronized (this) {
                Map<String, Long> when = new LinkedHashMap<>();
                if (r.num("type", 0) == 0) {
                    when.putAll(marks.getOrDefault(a, Collections.emptyMap()));
                } else {
                    notes.getOrDefault(a, Collections.emptyMap()).forEach((id, n) -> when.put(id, n.at));
                }
                long since = r.num("date_type", 0) == 0 ? System.currentTimeMillis() - 7 * 86_400_000L : 0;
                List<Map.Entry<String, Long>> rows = new ArrayList<>(when.entrySet());
                rows.removeIf(e -> e.getValue() < since);
                rows.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, Long> e : page(rows, r)) {
                    Map<String, Object> item = item(a, question(e.getKey()), null, list.size());
                    item.put("last_time", time(e.getValue()));
                    list.add(item);
                }
                return listData(list);
            }
        });
        // The account's questions whose last answer was wrong, latest first.
        s.route("/api/question/wrong", r -> {
            State.Account a = r.user();
            synchronized (this) {
                Map<String, Answered> latest = new LinkedHashMap<>();
                for (Answered x : answered) {
                    if (x.user == a) {
                        latest.remove(x.question);
                        latest.put(x.question, x);
                    }
                }
                List<Answered> wrong = new ArrayList<>();
                for (Answered x : latest.values()) {
                    if (!x.right) {
                        wrong.add(0, x);
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Answered x : page(wrong, r)) {
                    Map<String, Object> item = item(a, question(x.question), null, list.size());
                    item.put("log_id", x.log == 0 ? "" : String.valueOf(x.log));
                    item.put("last_time", time(x.at));
                    @SuppressWarnings("unchecked")
                    Map<String, Object> details = (Map<String, Object>) item.get("details");
                    details.put("answer", x.answer);
                    details.put("time", time(x.at));
                    list.add(item);
                }
                return listData(list);
            }
        });
        s.route("/api/question/history", r -> {
            State.Account a = r.user();
            int mold = r.num("mold", 0);
            synchronized (this) {
                List<Attempt> mine = new ArrayList<>();
                int most = 0, finished = 0, seconds = 0;
                for (Attempt att : attempts) {
                    if (att.user == a && att.mold == mold) {
                        mine.add(0, att);
                        most = Math.max(most, att.answers.size());
                        finished += att.over ? 1 : 0;
                        seconds += att.used;
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Attempt att : page(mine, r)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", att.nodeId);
                    item.put("log_id", String.valueOf(att.id));
                    item.put("title", att.title);
                    item.put("mold", att.mold);
                    item.put("type", att.type);
                    item.put("over", att.over ? "1" : "0");
                    item.put("do_time", time(att.started));
                    item.put("number", String.valueOf(att.questions.size()));
                    list.add(item);
                }
                Map<String, Object> data = listData(list);
                data.put("question_num", String.valueOf(most));
                data.put("finish_num", String.valueOf(finished));
                data.put("time_long", seconds);
                return data;
            }
        });
        s.route("/api/question/new_question_paper_list", r -> {
            State.Account a = r.user();
            String asked = r.str("column_id");
            String column = asked == null || asked.isEmpty() || "null".equals(asked) ? HomeRoutes.chosenColumn(a) : asked;
            synchronized (this) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long now = System.currentTimeMillis();
                List<JsonObject> tests = new ArrayList<>();
                for (JsonElement e : bank().getAsJsonArray("monthly")) {
                    if (str(e.getAsJsonObject(), "column_id").equals(column)) {
                        tests.add(e.getAsJsonObject());
                    }
                }
                List<Object> list = new ArrayList<>();
                for (JsonObject t : page(tests, r)) {
                    String id = str(t, "test_id");
                    Attempt done = null;
                    Set<State.Account> takers = new LinkedHashSet<>();
                    for (Attempt att : handedIn(MONTHLY, id)) {
                        takers.add(att.user);
                        done = att.user == a ? att : done;
                    }
                    long start = windowAt(t, "start_hours"), end = windowAt(t, "end_hours");
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("test_id", id);
                    item.put("log_id", done == null ? 0 : done.id);
                    item.put("title", str(t, "title"));
                    item.put("start_time", format.format(new Date(start)));
                    item.put("end_time", format.format(new Date(end)));
                    item.put("count_number", String.valueOf(takers.size()));
                    item.put("test_state", done != null ? (passed(done) ? 1 : 2) : now < start ? 3 : now > end ? 4 : 0);
                    list.add(item);
                }
                return listData(list);
            }
        });
        s.route("/api/question/new_question_paper_info", r -> {
            r.user();
            synchronized (this) {
                JsonObject t = monthly(r.need("test_id", "考试不存在"));
                int score = 0;
                for (String id : strings(t.getAsJsonArray("questions"))) {
                    score += question(id).get("score").getAsInt();
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("title", str(t, "title"));
                data.put("count_score", String.valueOf(score));
                data.put("count_question", String.valueOf(t.getAsJsonArray("questions").size()));
                data.put("time_long", str(t, "minutes"));
                data.put("qualified_score", str(t, "qualified_score"));
                data.put("introduce", str(t, "introduce"));
                return data;
            }
        });
        s.route("/api/question/feedback", r -> {
            State.Account a = r.user();
            synchronized (this) {
                String id = str(question(r.need("question_id", "试题id不存在")), "id");
                String type = r.str("type") == null ? "" : r.str("type");
                String content = r.str("content") == null ? "" : r.str("content").trim();
                if (type.isEmpty() && content.isEmpty()) {
                    throw new StubServer.ApiError(0, "请输入反馈内容");
                }
                feedback.add(new String[]{a.phone, id, type, content});
                return new StubServer.Reply("提交成功，感谢您的纠错", null);
            }
        });
        s.route("/api/question/note", r -> {
            State.Account a = r.user();
            synchronized (this) {
                String id = str(question(r.need("question_id", "试题id不存在")), "id");
                Note n = notes.computeIfAbsent(a, x -> new LinkedHashMap<>()).computeIfAbsent(id, x -> new Note());
                n.content = r.str("content") == null ? "" : r.str("content").trim();
                n.at = System.currentTimeMillis();
                if (n.content.isEmpty() && n.images.isEmpty()) {
                    notes.get(a).remove(id);
                    return new StubServer.Reply("笔记已清空", null);
                }
                return new StubServer.Reply("保存成功", null);
            }
        });
        s.route("/api/question/noteImg", r -> {
            State.Account a = r.user();
            synchronized (this) {
                String id = str(question(r.need("question_id", "试题id不存在")), "id");
                byte[] image = r.files.get("img_content");
                if (image == null) {
                    throw new StubServer.ApiError(0, "请选择图片");
                }
                Note n = notes.computeIfAbsent(a, x -> new LinkedHashMap<>()).computeIfAbsent(id, x -> new Note());
                if (n.images.size() >= 4) {
                    throw new StubServer.ApiError(0, "最多上传四张图片");
                }
                String path = s.files.store(r.fileNames.get("img_content"), image);
                n.images.add(path);
                n.at = System.currentTimeMillis();
                return new StubServer.Reply("上传成功", Collections.singletonMap("img_url", path));
            }
        });
        s.route("/api/question/noteImgDel", r -> {
            State.Account a = r.user();
            synchronized (this) {
                String id = str(question(r.need("question_id", "试题id不存在")), "id");
                String url = r.need("img_url", "图片不存在");
                String path = url.startsWith("http") ? URI.create(url).getPath() : url;
                Note n = notes.getOrDefault(a, Collections.emptyMap()).get(id);
                if (n == null || !n.images.remove(path)) {
                    throw new StubServer.ApiError(0, "图片不存在");
                }
                n.at = System.currentTimeMillis();
                return new StubServer.Reply("删除成功", null);
            }
        });
        // A photo as an essay's answer: stored, and its address (absolute, the page shows it as is) returned.
        s.route("/api/question/upload_pic", r -> {
            r.user();
            byte[] image = r.files.get("img_content");
            if (image == null) {
                throw new StubServer.ApiError(0, "请选择图片");
            }
            String path = s.files.store(r.fileNames.get("img_content"), image);
            return new StubServer.Reply("上传成功", Collections.singletonMap("img_url", s.url() + path));
        });
    }

    // ---- the seed

    private JsonObject bank() {
        return s.state.seed.getAsJsonObject("question");
    }

    private JsonObject question(String id) throws StubServer.ApiError {
        JsonObject q = find(bank().getAsJsonArray("questions"), "id", id);
        if (q == null) {
            throw new StubServer.ApiError(0, "试题不存在");
        }
        return q;
    }

    private List<JsonObject> inColumn(String key, State.Account a) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : bank().getAsJsonArray(key)) {
            if (str(e.getAsJsonObject(), "column_id").equals(HomeRoutes.chosenColumn(a))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The first item whose key has this value, or null. */
    private static JsonObject find(Iterable<? extends JsonElement> items, String key, String value) {
        for (JsonElement e : items) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A section (type 1) or knowledge point (type 2) of the account's column. */
    private JsonObject chapterNode(State.Account a, String id) {
        for (JsonObject c : inColumn("chapters", a)) {
            for (JsonElement e : c.getAsJsonArray("list")) {
                JsonObject sec = e.getAsJsonObject();
                JsonObject node = str(sec, "id").equals(id) ? sec : find(sec.getAsJsonArray("list"), "id", id);
                if (node != null) {
                    return node;
                }
            }
        }
        return null;
    }

    private JsonObject paper(State.Account a, String id, int mold) {
        JsonObject p = find(inColumn("papers", a), "id", id);
        return p != null && p.get("mold").getAsInt() == mold ? p : null;
    }

    private JsonObject monthly(String testId) throws StubServer.ApiError {
        JsonObject test = find(bank().getAsJsonArray("monthly"), "test_id", testId);
        if (test == null) {
            throw new StubServer.ApiError(0, "考试不存在");
        }
        return test;
    }

    private static long windowAt(JsonObject test, String key) {
        return System.currentTimeMillis() / 60_000 * 60_000 + test.get(key).getAsLong() * 3_600_000;
    }

    /** A node's questions: its own, then its knowledge points'. */
    private static List<String> nodeQuestions(JsonObject node) {
        List<String> ids = strings(node.getAsJsonArray("questions"));
        if (node.has("list")) {
            for (JsonElement p : node.getAsJsonArray("list")) {
                ids.addAll(strings(p.getAsJsonObject().getAsJsonArray("questions")));
            }
        }
        return ids;
    }

    private Map<String, Object> chapters(State.Account a) {
        List<Object> list = new ArrayList<>();
        for (JsonObject c : inColumn("chapters", a)) {
            List<Object> sections = new ArrayList<>();
            int done = 0, all = 0;
            for (JsonElement e : c.getAsJsonArray("list")) {
                JsonObject sec = e.getAsJsonObject();
                List<Object> points = new ArrayList<>();
                for (JsonElement p : sec.getAsJsonArray("list")) {
                    points.add(node(a, p.getAsJsonObject(), 2, null));
                }
                Map<String, Object> row = node(a, sec, 1, points);
                sections.add(row);
                done += (Integer) row.get("do_num");
                all += Integer.parseInt((String) row.get("all_num"));
            }
            Map<String, Object> chapter = new LinkedHashMap<>();
            chapter.put("title", str(c, "title"));
            chapter.put("do_num", done);
            chapter.put("all_num", all);
            chapter.put("list", sections);
            list.add(chapter);
        }
        return listData(list);
    }

    private Map<String, Object> node(State.Account a, JsonObject n, int type, List<Object> children) {
        List<String> ids = nodeQuestions(n);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", str(n, "id"));
        row.put("type", type);
        row.put("title", str(n, "title"));
        row.put("do_num", ids.size() - notYet(a, ids, false).size());
        row.put("all_num", String.valueOf(ids.size()));
        if (children != null) {
            row.put("list", children);
        }
        return row;
    }

    private Map<String, Object> papers(State.Account a, int mold) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (JsonObject p : inColumn("papers", a)) {
            if (p.get("mold").getAsInt() != mold) {
                continue;
            }
            Set<State.Account> members = new LinkedHashSet<>();
            int mine = 0;
            for (Attempt att : handedIn(mold, str(p, "id"))) {
                members.add(att.user);
                mine += att.user == a ? 1 : 0;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", str(p, "id"));
            item.put("type", mold);
            item.put("title", str(p, "title"));
            item.put("degree", str(p, "degree"));
            item.put("all_member_num", String.valueOf(members.size()));
            item.put("member_num", String.valueOf(mine));
            groups.computeIfAbsent(str(p, "group"), g -> new ArrayList<>()).add(item);
        }
        List<Object> list = new ArrayList<>();
        groups.forEach((title, items) -> {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("title", title);
            group.put("list", items);
            list.add(group);
        });
        return listData(list);
    }

    // ---- attempts

    private Attempt start(State.Account a, int mold, JsonObject node, List<String> questions) {
        Attempt att = new Attempt();
        att.id = 9000 + attempts.size() + 1;
        att.user = a;
        att.mold = mold;
        att.nodeId = str(node, "id");
        att.type = node.has("mold") ? mold : node.has("list") ? 1 : mold == 0 ? 2 : 0;
        att.title = str(node, "title");
        att.questions = questions;
        att.testTime = node.has("minutes") ? node.get("minutes").getAsInt() * 60 : 0;
        attempts.add(att);
        return att;
    }

    /** The account's attempt a log id names ("0", empty or another's: none). */
    private Attempt owned(State.Account a, String logId) {
        for (Attempt att : attempts) {
            if (att.user == a && String.valueOf(att.id).equals(logId)) {
                return att;
            }
        }
        return null;
    }

    /** The account's attempt a log id names (a monthly exam's, with monthly), else an error. */
    private Attempt attempt(State.Account a, String logId, boolean monthly) throws StubServer.ApiError {
        Attempt att = owned(a, logId);
        if (att == null || monthly && att.mold != MONTHLY) {
            throw new StubServer.ApiError(0, "答题记录不存在");
        }
        return att;
    }

    private Attempt resumed(State.Account a, String logId) throws StubServer.ApiError {
        boolean none = logId == null || logId.isEmpty() || "0".equals(logId) || "null".equals(logId);
        return none ? null : attempt(a, logId, false);
    }

    /** The attempts handed in at a paper, chapter or exam. */
    private List<Attempt> handedIn(int mold, String nodeId) {
        List<Attempt> found = new ArrayList<>();
        for (Attempt att : attempts) {
            if (att.mold == mold && att.nodeId.equals(nodeId) && att.over) {
                found.add(att);
            }
        }
        return found;
    }

    private Attempt unfinished(State.Account a, int mold, String nodeId) {
        for (Attempt att : attempts) {
            if (att.user == a && att.mold == mold && att.nodeId.equals(nodeId) && !att.over) {
                return att;
            }
        }
        return null;
    }

    private void take(Attempt att, JsonArray answers) {
        att.answers.clear();
        att.times.clear();
        for (JsonElement e : answers == null ? new JsonArray() : answers) {
            JsonObject o = e.getAsJsonObject();
            String id = str(o, "question_id");
            String answer = str(o, "answer");
            if (att.questions.contains(id) && !answer.isEmpty()) {
                att.answers.put(id, answer);
                try {
                    att.times.put(id, Math.max(0, Integer.parseInt(str(o, "time"))));
                } catch (NumberFormatException notANumber) {
                    att.times.put(id, 0);
                }
            }
        }
    }

    private void handIn(Attempt att) throws StubServer.ApiError {
        att.over = true;
        att.done = System.currentTimeMillis();
        for (Map.Entry<String, String> e : att.answers.entrySet()) {
            count(att.user, question(e.getKey()), e.getValue(), att.id);
        }
    }

    private void count(State.Account a, JsonObject q, String answer, int log) {
        Answered x = new Answered();
        x.user = a;
        x.question = str(q, "id");
        x.answer = answer;
        x.right = right(q, answer);
        x.log = log;
        answered.add(x);
    }

    private static boolean right(JsonObject q, String answer) {
        return answer != null && answer.equals(str(q, "daan"));
    }

    private static Map<String, Object> logId(Attempt att) {
        return Collections.singletonMap("log_id", att.id);
    }

    private int score(Attempt att) throws StubServer.ApiError {
        int score = 0;
        for (String id : att.questions) {
            JsonObject q = question(id);
            score += right(q, att.answers.get(id)) ? q.get("score").getAsInt() : 0;
        }
        return score;
    }

    private boolean passed(Attempt att) throws StubServer.ApiError {
        return score(att) >= Integer.parseInt(str(monthly(att.nodeId), "qualified_score"));
    }

    private Map<String, Object> report(Attempt att) throws StubServer.ApiError {
        int all = 0, right = 0;
        for (String id : att.questions) {
            JsonObject q = question(id);
            all += q.get("score").getAsInt();
            right += right(q, att.answers.get(id)) ? 1 : 0;
        }
        int score = score(att), lower = 0, others = 0, sum = 0, finished = 0;
        for (Attempt o : handedIn(att.mold, att.nodeId)) {
            int other = score(o);
            sum += other;
            finished++;
            if (o != att) {
                others++;
                lower += other < score ? 1 : 0;
            }
        }
        Map<String, Object> statistics = new LinkedHashMap<>();
        statistics.put("create_time", time(att.over ? att.done : att.started));
        statistics.put("score", String.valueOf(score));
        statistics.put("all_score", all);
        statistics.put("beat_num", others == 0 ? 0 : lower * 100 / others);
        statistics.put("average_score", finished == 0 ? 0 : Math.round(sum * 10.0 / finished) / 10.0);
        statistics.put("true_rate", att.questions.isEmpty() ? 0 : Math.round(right * 10000f / att.questions.size()) / 100f);
        return statistics;
    }

    // ---- what a question shows

    private Map<String, Object> paperData(Attempt att) throws StubServer.ApiError {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("log_id", String.valueOf(att.id));
        data.put("last_question_number", String.valueOf(att.last));
        data.put("use_time", String.valueOf(att.used));
        data.put("test_time", att.testTime);
        data.put("list", questions(att));
        return data;
    }

    private List<Object> questions(Attempt att) throws StubServer.ApiError {
        List<Object> list = new ArrayList<>();
        for (String id : att.questions) {
            Map<String, Object> item = item(att.user, question(id), att, list.size());
            @SuppressWarnings("unchecked")
            Map<String, Object> details = (Map<String, Object>) item.get("details");
            details.put("answer", att.answers.getOrDefault(id, ""));
            details.put("time_long", String.valueOf(att.times.getOrDefault(id, 0)));
            list.add(item);
        }
        return list;
    }

    /** A question as the app's ListBean reads it, with the account's mark, note and counts. */
    private Map<String, Object> item(State.Account a, JsonObject q, Attempt att, int index) {
        String id = str(q, "id");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("question_id", id);
        item.put("log_id", att == null ? "" : String.valueOf(att.id));
        item.put("q_type", str(q, "q_type"));
        item.put("number", String.valueOf(index + 1));
        item.put("title", q.getAsJsonArray("title"));
        item.put("options", q.getAsJsonArray("options"));
        item.put("mark", marks.getOrDefault(a, Collections.emptyMap()).containsKey(id) ? 1 : 0);
        item.put("last_time", "");
        item.put("details", details(a, q));
        return item;
    }

    /** A question's analysis as the account sees it: the right answer, its note, how often it answered it, all answers' statistics. */
    private Map<String, Object> details(State.Account a, JsonObject q) {
        String id = str(q, "id");
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("answer", "");
        details.put("daan", Collections.singletonList(str(q, "daan")));
        details.put("jiexi", q.getAsJsonArray("jiexi"));
        details.put("note", noteLines(a, id));
        details.put("points", str(q, "points"));
        details.put("answer_num", String.valueOf(mine(a, id, false)));
        details.putAll(statistics(a, q));
        details.put("time_long", "0");
        details.put("time", "");
        return details;
    }

    private List<String> noteLines(State.Account a, String id) {
        Note n = notes.getOrDefault(a, Collections.emptyMap()).get(id);
        List<String> lines = new ArrayList<>();
        if (n != null) {
            if (!n.content.isEmpty()) {
                lines.add(n.content);
            }
            lines.addAll(n.images);
        }
        return lines;
    }

    /** How often the account answered the question (wrongly, with onlyWrong). */
    private int mine(State.Account a, String id, boolean onlyWrong) {
        int n = 0;
        for (Answered x : answered) {
            n += x.user == a && x.question.equals(id) && !(onlyWrong && x.right) ? 1 : 0;
        }
        return n;
    }

    /** All answers to a question: how many, how many wrong (the account's), the share right, the wrong answer chosen most. */
    private Map<String, Object> statistics(State.Account a, JsonObject q) {
        String id = str(q, "id");
        int all = 0, right = 0;
        Map<String, Integer> wrong = new HashMap<>();
        for (Answered x : answered) {
            if (x.question.equals(id)) {
                all++;
                right += x.right ? 1 : 0;
                if (!x.right) {
                    wrong.merge(x.answer, 1, Integer::sum);
                }
            }
        }
        String error = "";
        for (Map.Entry<String, Integer> e : wrong.entrySet()) {
            error = error.isEmpty() || e.getValue() > wrong.get(error) ? e.getKey() : error;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("answer_all_num", String.valueOf(all));
        data.put("answer_false_num", String.valueOf(mine(a, id, true)));
        data.put("answer_all_true_num", all == 0 ? 0 : Math.round(right * 10000.0 / all) / 100.0);
        data.put("answer_error", error);
        return data;
    }

    /** The questions the account has not answered (right, with onlyRight) yet. */
    private List<String> notYet(State.Account a, List<String> ids, boolean onlyRight) {
        List<String> left = new ArrayList<>(ids);
        for (Answered x : answered) {
            if (x.user == a && (x.right || !onlyRight)) {
                left.remove(x.question);
            }
        }
        return left;
    }

    /** The questions the account has not answered right yet (all of them once every one is right). */
    private List<String> notYetRight(State.Account a, List<String> ids) {
        List<String> left = notYet(a, ids, true);
        return left.isEmpty() ? new ArrayList<>(ids) : left;
    }

    // ---- helpers

    private static <T> List<T> page(List<T> all, Request r) {
        int size = Math.max(1, r.num("page_size", 10));
        int from = Math.max(0, (r.num("page", 1) - 1) * size);
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static String time(long at) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(at));
    }

    private static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a == null ? new JsonArray() : a) {
            l.add(e.getAsString());
        }
        return l;
    }
}
