// Part of the stand-in backend (see StubServer): the question bank.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Per account it reads Account.extra "wrong_questions": the questions answered wrongly, newest
 * first, each a Question as the app reads it (question_id, q_type, title, options, details, ...).
 */
class QuestionRoutes {

    static void register(StubServer s) {

        // The account's wrong questions, a page at a time.
        s.route("/api/question/wrong", r -> {
            State.Account a = r.user();
            int page = Math.max(1, r.num("page", 1)), size = Math.max(1, r.num("page_size", 10));
            JsonArray wrong = a.extra.has("wrong_questions") ? a.extra.getAsJsonArray("wrong_questions") : new JsonArray();
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(wrong.size(), page * size); i++) {
                list.add(wrong.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
    }
}
