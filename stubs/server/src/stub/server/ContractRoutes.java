// Part of the stand-in backend (see StubServer): the e-contract of a paid class: personal info, real-name check, signing.
package stub.server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A class whose "purchase.terms" say "eqb" 1 needs a signed contract once a payment for it is
 * made: until the contract stands in the seed's "course.contracts" (phone, class, url), isSign
 * asks for it. Per account it keeps in Account.extra: "eqb_person" (name, ID number, mobile) and
 * "eqb_rz" (true once the real-name page confirmed the person). The real-name check is the
 * e-sign service's page, which the stand-in serves as web2/realname.js: it confirms the flow it
 * was given and returns through the callback URL the app passed.
 */
class ContractRoutes {

    /** Real-name flows waiting for the page's confirmation: flow id -> account. */
    private static final Map<String, State.Account> flows = new ConcurrentHashMap<>();

    static void register(StubServer s) {

        s.route("/api/eqb/addPersonal", r -> {
            State.Account a = r.user();
            String due = due(s, a);
            if (due.isEmpty()) {
                throw new StubServer.ApiError(0, "您没有需要签署的协议");
            }
            JsonObject person = new JsonObject();
            person.addProperty("name", r.need("name", "请输入姓名"));
            String idNo = r.need("idNo", "请输入身份证号");
            if (!idNo.matches("\\d{17}[\\dXx]")) {
                throw new StubServer.ApiError(0, "身份证号格式不正确");
            }
            person.addProperty("idNo", idNo);
            person.addProperty("mobile", r.need("mobile", "请输入手机号"));
            a.extra.add("eqb_person", person);
            return new StubServer.Reply("提交成功", Map.of("url", draft(s, a, due)));
        });

        // Whether the person is verified; if not, the page that verifies them, which comes back to go_url.
        s.route("/api/eqb/realName", r -> {
            State.Account a = r.user();
            JsonObject person = person(a);
            if (a.extra.has("eqb_rz")) {
                return Map.of("is_rz", 1, "url", "");
            }
            String flow = UUID.randomUUID().toString().replace("-", "");
            flows.put(flow, a);
            return Map.of("is_rz", 0, "url", s.url() + "/web2/#/realname?flow=" + flow
                    + "&name=" + enc(person.get("name").getAsString()) + "&redirect=" + enc(r.need("go_url", "缺少回调地址")));
        });

        // The real-name page's confirmation (it posts a form, not the app's signed JSON).
        s.route("/api/eqb/realNameConfirm", r -> {
            State.Account a = flows.remove(r.need("flow", "认证流程不存在"));
            if (a == null) {
                throw new StubServer.ApiError(0, "认证流程已失效");
            }
            a.extra.addProperty("eqb_rz", true);
            return Map.of("serviceId", r.str("flow"));
        });

        s.route("/api/eqb/sign", r -> {
            State.Account a = r.user();
            person(a);
            if (!a.extra.has("eqb_rz")) {
                throw new StubServer.ApiError(0, "请先完成实名认证");
            }
            String due = due(s, a);
            if (due.isEmpty()) {
                return Map.of("is_sign", 0, "url", "");
            }
            String url = "/files/contract_" + a.member_id + "_" + due + ".pdf";
            s.files.put(url, Files.pdf(url));
            JsonObject contract = new JsonObject();
            contract.addProperty("phone", a.phone);
            contract.addProperty("class_id", due);
            contract.addProperty("url", url);
            s.state.seed.getAsJsonObject("course").getAsJsonArray("contracts").add(contract);
            return Map.of("is_sign", 1, "url", url);
        });
    }

    /** The first paid class that needs a contract the account has not signed, or "". */
    static String due(StubServer s, State.Account a) {
        for (String classId : PurchaseRoutes.paidClasses(a)) {
            JsonObject terms = PurchaseRoutes.terms(s, classId);
            if (CourseRoutes.contract(s, a, classId).isEmpty() && terms.has("eqb") && terms.get("eqb").getAsInt() == 1) {
                return classId;
            }
        }
        return "";
    }

    /** The contract of the class as it stands before signing. */
    static String draft(StubServer s, State.Account a, String classId) {
        String url = "/files/draft_" + a.member_id + "_" + classId + ".pdf";
        s.files.put(url, Files.pdf(url));
        return url;
    }

    private static JsonObject person(State.Account a) throws StubServer.ApiError {
        if (!a.extra.has("eqb_person")) {
            throw new StubServer.ApiError(0, "请先提交个人信息");
        }
        return a.extra.getAsJsonObject("eqb_person");
    }

    private static String enc(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
