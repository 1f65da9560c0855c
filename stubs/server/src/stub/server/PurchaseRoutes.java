// Part of the stand-in backend (see StubServer): course details, orders and their payments, coupons, delivery addresses, the city tree.
package stub.server;

import static stub.server.Seed.isSet;
import static stub.server.Seed.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reads the seed's "purchase" object: "terms" (per class: deposit for a deposit + balance order,
 * pay_config_id, the purchase agreement "xieyi", "eqb" 1 when buying it needs a signed e-contract)
 * and "cities" (the province / city / district tree); courses, prices
 * and sale windows come from the seed's "home.courses". Per account it keeps in Account.extra:
 * "coupons" (prize_id, title, prize_money, min_price, end_days from now), "address" (the last
 * delivery address) and "orders": each with its payments, the first the full price or the deposit,
 * the second (deposit orders) the balance once asked for. A payment has pay_state 0 until paid;
 * nothing here pays one (the billing services are not rebuilt: their gateway pages never pay), so
 * only a test marks a payment paid. The order's state follows from its payments: a class is bought
 * once all of its order's payments are paid.
 */
class PurchaseRoutes {

    private static final AtomicInteger nextId = new AtomicInteger(5001);
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(StubServer s) {

        s.route("/api/lesson/classWebInfo", r -> {
            r.userOrGuest();
            JsonObject c = course(s, r.str("class_id"));
            long now = System.currentTimeMillis() / 1000;
            boolean sale = c.has("sale_from_hours");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", str(c, "title"));
            data.put("cover_url", str(c, "cover_url"));
            data.put("price", str(c, "price"));
            data.put("activity_price", str(c, "activity_price"));
            data.put("activity_start_time", sale ? now + c.get("sale_from_hours").getAsLong() * 3600 : 0);
            data.put("activity_end_time", sale ? now + c.get("sale_to_hours").getAsLong() * 3600 : 0);
            data.put("now_time", now);
            data.put("video_audition", PlayerRoutes.auditions(s, str(c, "id")));
            return data;
        });

        // The order as it would be placed now: price inside or outside the sale window, the split
        // of a deposit order, the coupons the account may use on it, the last address.
        s.route("/api2/lesson/buy", r -> {
            State.Account a = r.user();
            JsonObject c = toOrder(s, a, r.str("class_id"));
            JsonObject terms = terms(s, str(c, "id"));
            int finalPrice = finalPrice(c);
            int deposit = terms.has("deposit") ? terms.get("deposit").getAsInt() : 0;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("price", Integer.parseInt(str(c, "price")));
            data.put("final_price", finalPrice);
            data.put("pay_price", deposit > 0 ? deposit : finalPrice);
            data.put("wk_price", deposit > 0 ? finalPrice - deposit : 0);
            data.put("order_mold", deposit > 0 ? 2 : 1);
            data.put("pay_config_id", str(terms, "pay_config_id"));
            data.put("coupon_id", 0);
            data.put("coupon_money", 0);
            data.put("cover_url", str(c, "cover_url"));
            data.put("xieyi", str(terms, "xieyi"));
            data.put("address", a.extra.has("address") ? a.extra.get("address") : null);
            List<Map<String, Object>> prizes = new ArrayList<>();
            for (Map<String, Object> coupon : coupons(a)) {
                if ("0".equals(coupon.get("is_use")) && (int) coupon.get("min_price") <= finalPrice) {
                    prizes.add(coupon);
                }
            }
            data.put("prize_list", prizes);
            return data;
        });

        // Places an order (order_id empty), or opens the balance payment of a deposit order.
        s.route("/api2/lesson/done", r -> {
            State.Account a = r.user();
            if (isSet(r.str("order_id"))) {
                JsonObject order = order(a, r.str("order_id"));
                JsonArray payments = order.getAsJsonArray("payments");
                if (order.get("order_mold").getAsInt() != 2 || state(order) != 4) {
                    throw new StubServer.ApiError(0, "该订单无需支付尾款");
                }
                if (payments.size() == 1) {
                    payments.add(payment(balance(order), null));
                }
                return Map.of("order_id", str(payments.get(1).getAsJsonObject(), "order_id"));
            }
            JsonObject c = toOrder(s, a, r.str("class_id"));
            JsonObject terms = terms(s, str(c, "id"));
            if (!isSet(r.str("send_name")) || !isSet(r.str("send_phone")) || !isSet(r.str("send_address"))) {
                throw new StubServer.ApiError(0, "请填写收货地址");
            }
            JsonObject address = new JsonObject();
            for (String key : new String[]{"send_city", "send_address", "send_name", "send_phone"}) {
                address.addProperty(key, r.str(key));
            }
            a.extra.add("address", address);
            Map<String, Object> coupon = null;
            if (isSet(r.str("prize_id")) && !"0".equals(r.str("prize_id"))) {
                for (Map<String, Object> x : coupons(a)) {
                    if (r.str("prize_id").equals(x.get("prize_id")) && "0".equals(x.get("is_use"))) {
                        coupon = x;
                    }
                }
                if (coupon == null) {
                    throw new StubServer.ApiError(0, "该优惠券不可用");
                }
            }
            int finalPrice = finalPrice(c);
            int deposit = terms.has("deposit") ? terms.get("deposit").getAsInt() : 0;
            JsonObject order = new JsonObject();
            order.addProperty("class_id", str(c, "id"));
            order.addProperty("order_mold", deposit > 0 ? 2 : 1);
            order.addProperty("price", Integer.parseInt(str(c, "price")));
            order.addProperty("final_price", finalPrice);
            order.addProperty("pay_config_id", str(terms, "pay_config_id"));
            order.addProperty("add_time", new SimpleDateFormat(TIME).format(new Date()));
            order.addProperty("closed", false);
            order.addProperty("loan", "");
            order.add("address", address);
            JsonArray payments = new JsonArray();
            payments.add(payment(deposit > 0 ? deposit : finalPrice, coupon));
            order.add("payments", payments);
            order.addProperty("order_id", str(payments.get(0).getAsJsonObject(), "order_id"));
            if (!a.extra.has("orders")) {
                a.extra.add("orders", new JsonArray());
            }
            a.extra.getAsJsonArray("orders").add(order);
            return Map.of("order_id", str(order, "order_id"));
        });

        s.route("/api2/member/orderList", r -> {
            State.Account a = r.user();
            int page = Math.max(1, r.num("page", 1)), size = Math.max(1, r.num("page_size", 10));
            List<JsonObject> orders = orders(a);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = orders.size() - 1 - (page - 1) * size; i >= 0 && i > orders.size() - 1 - page * size; i--) {
                JsonObject o = orders.get(i);
                JsonArray payments = o.getAsJsonArray("payments");
                Map<String, Object> item = summary(s, o);
                item.put("order_number", str(payments.get(0).getAsJsonObject(), "order_number"));
                item.put("pay_money", o.get("final_price").getAsInt() - prizeMoney(o));
                item.put("front_money", payments.get(0).getAsJsonObject().get("pay_money").getAsInt());
                item.put("wk_money", o.get("order_mold").getAsInt() == 2 ? balance(o) : 0);
                item.put("pay_config_id", str(o, "pay_config_id"));
                list.add(item);
            }
            return Map.of("list", list);
        });

        s.route("/api2/member/orderDetail", r -> {
            State.Account a = r.user();
            JsonObject o = order(a, r.str("order_id"));
            JsonArray payments = o.getAsJsonArray("payments");
            Map<String, Object> data = summary(s, o);
            data.put("pay_money", o.get("final_price").getAsInt() - prizeMoney(o));
            data.put("price", o.get("price").getAsInt());
            data.put("pay_config_id", str(o, "pay_config_id").matches("\\d+") ? Integer.parseInt(str(o, "pay_config_id")) : 0);
            data.put("wuliu_state", "0");
            data.put("expressCode", "");
            data.put("waybillCode", "");
            data.put("fahuo_time", "");
            data.put("labi_state", "");
            data.put("xh_url", "");
            data.put("order_info1", payments.get(0));
            data.put("order_info2", payments.size() > 1 ? payments.get(1)
                    : o.get("order_mold").getAsInt() == 2 ? payment(balance(o), 0) : null);
            // The details show send_address alone: it carries the whole address, as the order screen showed it.
            JsonObject address = o.getAsJsonObject("address").deepCopy();
            address.addProperty("send_address", (str(address, "send_city") + str(address, "send_address")).replace("/", ""));
            data.put("address", address);
            return data;
        });

        // Only an order of which nothing is paid yet can be cancelled; its coupon is free again.
        s.route("/api/member/orderClose", r -> {
            JsonObject o = order(r.user(), r.str("order_id"));
            int state = state(o);
            if (state != 2 && state != 6) {
                throw new StubServer.ApiError(0, "该订单不能取消");
            }
            o.addProperty("closed", true);
            return new StubServer.Reply("订单已关闭", null);
        });

        s.route("/api/member/prize_list", r -> Map.of("list", coupons(r.user())));

        s.route("/api/more/cityList", r -> {
            r.user();
            return cities(s.state.seed.getAsJsonObject("purchase").getAsJsonArray("cities"));
        });

        // A payment channel for one unpaid payment (the order or its balance), as the cashier page
        // asks: where the page goes next. None of the channels can be had here: their gateways say
        // so, or hand the payment to an app (WeChat) that never reports back. Choosing an
        // instalment provider puts the order in that provider's application state.
        s.route("/api/lesson/pay", r -> {
            State.Account a = r.user();
            JsonObject o = order(a, r.str("order_id"));
            JsonObject p = unpaid(o, r.str("order_id"));
            String number = str(p, "order_number"), type = r.str("type");
            String gateway = s.url() + "/web2/#/gateway?order_id=" + str(p, "order_id") + "&name=";
            String url;
            if ("1".equals(type)) {
                url = gateway + enc("支付宝");
            } else if ("2".equals(type)) {
                url = "weixin://wap/pay?prepayid%3D" + number;
            } else if ("3".equals(type)) {
                url = s.url() + "/lebaifenerror";
            } else if ("12".equals(type)) {
                o.addProperty("loan", "hxx");
                url = s.url() + "/web2/#/qrcode?url=" + enc(hxxUrl(s, o));
            } else if ("13".equals(type)) {
                o.addProperty("loan", "xh");
                url = gateway + enc("小恒钱包");
            } else if ("14".equals(type)) {
                url = "cmbcresult:code=0&msg=" + enc("招商银行分期暂不可用");
            } else {
                throw new StubServer.ApiError(0, "不支持的支付方式");
            }
            return Map.of("redirectUrl", url);
        });

        // Whether the no-card instalment paid the payment order_id names (the full price or the
        // deposit, or the balance): type 1 when it is paid.
        s.route("/api/lesson/order_query_lb", r -> {
            JsonObject o = order(r.user(), r.str("order_id"));
            boolean paid = false;
            for (JsonElement p : o.getAsJsonArray("payments")) {
                paid |= str(p.getAsJsonObject(), "order_id").equals(r.str("order_id")) && p.getAsJsonObject().get("pay_state").getAsInt() == 1;
            }
            return new StubServer.Reply(paid ? "支付成功" : "未查询到分期支付结果，请重新申请", Map.of("type", paid ? 1 : 0));
        });
    }

    /** The class the account bought in a child column through a paid order, or "". */
    static String boughtIn(StubServer s, State.Account a, String column) {
        for (JsonObject o : orders(a)) {
            if (state(o) == 8 && column.equals(str(course(s, o), "column_id"))) {
                return str(o, "class_id");
            }
        }
        return "";
    }

    /** Classes of orders with a payment made (a paid deposit counts), oldest first. */
    static List<String> paidClasses(State.Account a) {
        List<String> classes = new ArrayList<>();
        for (JsonObject o : orders(a)) {
            int state = state(o);
            if ((state == 4 || state == 8) && !classes.contains(str(o, "class_id"))) {
                classes.add(str(o, "class_id"));
            }
        }
        return classes;
    }

    static JsonObject terms(StubServer s, String classId) {
        for (JsonElement e : s.state.seed.getAsJsonObject("purchase").getAsJsonArray("terms")) {
            if (classId.equals(str(e.getAsJsonObject(), "class_id"))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /**
     * 1 closed, 2 deposit due, 4 balance due, 6 full price due, 8 done, 9 / 10 / 11 applying for an
     * instalment (惠分期, 小恒钱包 for the order, for its balance).
     */
    private static int state(JsonObject o) {
        JsonArray payments = o.getAsJsonArray("payments");
        boolean first = payments.get(0).getAsJsonObject().get("pay_state").getAsInt() == 1;
        boolean deposit = o.get("order_mold").getAsInt() == 2;
        boolean done = first && (!deposit || payments.size() > 1 && payments.get(1).getAsJsonObject().get("pay_state").getAsInt() == 1);
        if (done) {
            return 8;
        }
        if (o.get("closed").getAsBoolean()) {
            return 1;
        }
        String loan = str(o, "loan");
        if (!loan.isEmpty()) {
            return "hxx".equals(loan) ? 9 : first ? 11 : 10;
        }
        return !deposit ? 6 : first ? 4 : 2;
    }

    private static Map<String, Object> summary(StubServer s, JsonObject o) {
        JsonObject c = course(s, o);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", str(o, "order_id"));
        data.put("title", str(c, "title"));
        data.put("cover_url", str(c, "cover_url"));
        data.put("add_time", str(o, "add_time"));
        data.put("class_id", str(o, "class_id"));
        data.put("state", state(o));
        data.put("order_mold", o.get("order_mold").getAsInt());
        data.put("hxx_url", "hxx".equals(str(o, "loan")) ? hxxUrl(s, o) : "");
        return data;
    }

    /** A new unpaid payment of money, less the coupon's; a null coupon is none, an int a placeholder id. */
    private static JsonObject payment(int money, Object coupon) {
        int id = coupon instanceof Integer ? (Integer) coupon : nextId.getAndIncrement();
        @SuppressWarnings("unchecked")
        Map<String, Object> c = coupon instanceof Map ? (Map<String, Object>) coupon : null;
        JsonObject p = new JsonObject();
        p.addProperty("order_id", id);
        p.addProperty("order_number", id == 0 ? "" : new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        p.addProperty("pay_money", money - (c == null ? 0 : (int) c.get("prize_money")));
        p.addProperty("prize_id", c == null ? "" : (String) c.get("prize_id"));
        p.addProperty("prize_money", c == null ? 0 : (int) c.get("prize_money"));
        p.addProperty("pay_state", 0);
        p.addProperty("pay_type_name", "");
        p.addProperty("pay_time", "");
        p.addProperty("pay_type", "");
        p.addProperty("pay_img_state", "");
        return p;
    }

    /** The balance of a deposit order: the price less the deposit (a coupon comes off the deposit). */
    private static int balance(JsonObject o) {
        JsonObject deposit = o.getAsJsonArray("payments").get(0).getAsJsonObject();
        return o.get("final_price").getAsInt() - deposit.get("pay_money").getAsInt() - deposit.get("prize_money").getAsInt();
    }

    private static int prizeMoney(JsonObject o) {
        int money = 0;
        for (JsonElement p : o.getAsJsonArray("payments")) {
            money += p.getAsJsonObject().get("prize_money").getAsInt();
        }
        return money;
    }

    private static List<JsonObject> orders(State.Account a) {
        List<JsonObject> list = new ArrayList<>();
        if (a.extra.has("orders")) {
            for (JsonElement e : a.extra.getAsJsonArray("orders")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The account's order that the id names, by the order's own id or one of its payments'. */
    private static JsonObject order(State.Account a, String id) throws StubServer.ApiError {
        for (JsonObject o : orders(a)) {
            for (JsonElement p : o.getAsJsonArray("payments")) {
                if (str(p.getAsJsonObject(), "order_id").equals(id)) {
                    return o;
                }
            }
        }
        throw new StubServer.ApiError(0, "订单不存在");
    }

    /** The payment the id names (the order's id is its first), which must still be due. */
    private static JsonObject unpaid(JsonObject o, String id) throws StubServer.ApiError {
        for (JsonElement e : o.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "order_id").equals(id) && p.get("pay_state").getAsInt() == 0 && !o.get("closed").getAsBoolean()) {
                return p;
            }
        }
        throw new StubServer.ApiError(0, "该订单无需支付");
    }

    /** The 惠分期 application page of an order: the provider's own, which the stand-in only names. */
    private static String hxxUrl(StubServer s, JsonObject o) {
        return s.url() + "/web2/#/gateway?order_id=" + str(o, "order_id") + "&name=" + enc("惠分期");
    }

    /** The account's coupons, each as /api/member/prize_list lists it: used by an open or paid order, expired, or free. */
    private static List<Map<String, Object>> coupons(State.Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (!a.extra.has("coupons")) {
            return list;
        }
        for (JsonElement e : a.extra.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            boolean used = false;
            for (JsonObject o : orders(a)) {
                for (JsonElement p : o.getAsJsonArray("payments")) {
                    used |= str(c, "prize_id").equals(str(p.getAsJsonObject(), "prize_id")) && state(o) != 1;
                }
            }
            int days = c.get("end_days").getAsInt(), min = c.has("min_price") ? c.get("min_price").getAsInt() : 0;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("prize_id", str(c, "prize_id"));
            item.put("prize_money", c.get("prize_money").getAsInt());
            item.put("title", str(c, "title"));
            item.put("end_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86_400_000L)));
            item.put("start_money", min > 0 ? "满" + min + "元可用" : "无门槛");
            item.put("min_price", min);
            item.put("is_use", used ? "1" : days < 0 ? "2" : "0");
            list.add(item);
        }
        return list;
    }

    /** The seed's city tree with every "children" a list, empty at the leaves. */
    private static JsonArray cities(JsonArray nodes) {
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject node = new JsonObject();
            node.addProperty("name", str(e.getAsJsonObject(), "name"));
            node.add("children", e.getAsJsonObject().has("children") ? cities(e.getAsJsonObject().getAsJsonArray("children")) : new JsonArray());
            out.add(node);
        }
        return out;
    }

    private static int finalPrice(JsonObject c) {
        boolean sale = c.has("sale_from_hours") && c.get("sale_from_hours").getAsLong() < 0 && c.get("sale_to_hours").getAsLong() > 0;
        return Integer.parseInt(str(c, sale ? "activity_price" : "price"));
    }

    private static JsonObject course(StubServer s, JsonObject order) {
        JsonObject c = CourseRoutes.soldCourse(s, str(order, "class_id"));
        return c != null ? c : new JsonObject();
    }

    /** A course the shop sells, or code 0. */
    private static JsonObject course(StubServer s, String classId) throws StubServer.ApiError {
        JsonObject c = CourseRoutes.soldCourse(s, classId == null ? "" : classId);
        if (c == null) {
            throw new StubServer.ApiError(0, "该班型不存在");
        }
        return c;
    }

    /** A course the account may order: one the shop sells that it has not bought, or code 0. */
    private static JsonObject toOrder(StubServer s, State.Account a, String classId) throws StubServer.ApiError {
        JsonObject c = course(s, classId);
        if (CourseRoutes.bought(s, a).containsKey(str(c, "id"))) {
            throw new StubServer.ApiError(0, "您已购买该班型");
        }
        return c;
    }

    private static String enc(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
