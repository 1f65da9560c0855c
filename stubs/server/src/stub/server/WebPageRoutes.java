// Part of the stand-in backend (see StubServer): what the H5 pages under /web2/ call (their scripts
// are data/www/web2/<route>.js): the activity's classes, the lucky draw, the sign-up materials form.
// The pages post form data (multipart), as a browser's FormData does.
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
import java.util.concurrent.ThreadLocalRandom;

/**
 * Reads the seed's "home.courses" (sale windows in hours from now), "home.lucky_draws" (draws
 * granted, by phone), "home.materials" and "activity.prizes". Per account it keeps in
 * Account.extra: "draws_used" (draws made), "prizes" (each draw's prize and when) and
 * "sign_materials" ({materials id: the fields sent, the photo's path}).
 */
class WebPageRoutes {

    static void register(StubServer s) {

        // #/activity: the classes on sale now in the account's column (a guest's is the page's cookie).
        s.route("/api/activity/classes", r -> {
            State.Account a = r.userOrGuest();
            String column = a != null ? HomeRoutes.chosenColumn(a)
                    : isSet(r.str("column_id")) ? r.str("column_id") : HomeRoutes.DEFAULT_COLUMN;
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : s.state.seed.getAsJsonObject("home").getAsJsonArray("courses")) {
                JsonObject c = e.getAsJsonObject();
                // The seed places each sale window around now: on sale when it opened and has not closed.
                if (!column.equals(str(c, "column_id")) || !c.has("sale_from_hours")
                        || c.get("sale_from_hours").getAsLong() > 0 || c.get("sale_to_hours").getAsLong() < 0) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", str(c, "id"));
                item.put("title", str(c, "title"));
                item.put("activity_name", str(c, "activity_name"));
                item.put("price", str(c, "price"));
                item.put("activity_price", str(c, "activity_price"));
                item.put("cover_url", str(c, "cover_url"));
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        // #/lucky_draw: one draw uses up one of the account's draws and records its prize.
        s.route("/api/activity/lucky_draw", r -> {
            State.Account a = r.user();
            JsonArray prizes = s.state.seed.getAsJsonObject("activity").getAsJsonArray("prizes");
            synchronized (a) {
                if (drawsLeft(s, a) <= 0) {
                    throw new StubServer.ApiError(0, "您的抽奖次数已用完");
                }
                String prize = prizes.get(ThreadLocalRandom.current().nextInt(prizes.size())).getAsString();
                a.extra.addProperty("draws_used", a.extra.has("draws_used") ? a.extra.get("draws_used").getAsInt() + 1 : 1);
                if (!a.extra.has("prizes")) {
                    a.extra.add("prizes", new JsonArray());
                }
                JsonObject won = new JsonObject();
                won.addProperty("prize", prize);
                won.addProperty("time", System.currentTimeMillis() / 1000);
                a.extra.getAsJsonArray("prizes").add(won);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("prize", prize);
                data.put("count", drawsLeft(s, a));
                return new StubServer.Reply("抽奖成功", data);
            }
        });

        // #/baoming: the materials due for a bought class, as the form sends them (style 1 asks for a photo too).
        s.route("/api/member/sign_materials", r -> {
            State.Account a = r.user();
            String id = r.need("id", "报名资料不存在");
            JsonObject due = null;
            for (JsonElement e : s.state.seed.getAsJsonObject("home").getAsJsonArray("materials")) {
                JsonObject m = e.getAsJsonObject();
                if (id.equals(str(m, "id")) && str(m, "class_id").equals(HomeRoutes.buyClassId(s, a, str(m, "column_id")))) {
                    due = m;
                }
            }
            if (due == null) {
                throw new StubServer.ApiError(0, "报名资料不存在");
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("name", r.need("name", "请填写姓名"));
            String phone = r.need("phone", "请填写手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.ApiError(0, "手机号格式不正确");
            }
            sent.addProperty("phone", phone);
            String idCard = r.need("id_card", "请填写身份证号");
            if (!idCard.matches("\\d{17}[\\dXx]")) {
                throw new StubServer.ApiError(0, "身份证号格式不正确");
            }
            sent.addProperty("id_card", idCard);
            if (due.get("style").getAsInt() == 1) {
                byte[] photo = r.files.get("photo");
                if (photo == null || photo.length == 0) {
                    throw new StubServer.ApiError(0, "请上传证件照");
                }
                sent.addProperty("photo", s.files.store(r.fileNames.get("photo"), photo));
            }
            synchronized (a) {
                if (!a.extra.has("sign_materials")) {
                    a.extra.add("sign_materials", new JsonObject());
                }
                a.extra.getAsJsonObject("sign_materials").add(id, sent);
            }
            return new StubServer.Reply("提交成功", null);
        });
    }

    /** Draws the account has left: those granted less those made. */
    static int drawsLeft(StubServer s, State.Account a) {
        JsonObject granted = s.state.seed.getAsJsonObject("home").getAsJsonObject("lucky_draws");
        return (granted.has(a.phone) ? granted.get(a.phone).getAsInt() : 0)
                - (a.extra.has("draws_used") ? a.extra.get("draws_used").getAsInt() : 0);
    }

    /** Whether the account has sent the materials with this id. */
    static boolean submitted(State.Account a, String materialsId) {
        return a.extra.has("sign_materials") && a.extra.getAsJsonObject("sign_materials").has(materialsId);
    }
}
