// Part of the stand-in backend (see StubServer): account and session: /api/member/login, register, getPhoneCode, resetPwdOne/Two.
package stub.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class AccountRoutes {

    /** SMS code purposes, as the app sends them in getPhoneCode's "type". */
    static final String CODE_REGISTER = "0";
    static final String CODE_RESET = "1";

    /**
     * Wires five routes that share the given server's state; resetKeys lives only in this call, so
     * each register call starts with its own empty map of reset keys.
     */
    static void register(StubServer s) {
        State state = s.state;
        // reset_key handed out by resetPwdOne, by phone; resetPwdTwo uses it up.
        Map<String, String> resetKeys = new ConcurrentHashMap<>();

        s.route("/api/member/getPhoneCode", r -> {
            String phone = r.need("phone", "请输入手机号");
            String type = r.need("type", "验证码类型错误");
            // A register code is refused for a phone that already has an account, and a reset code
            // for one that has none; any other type passes both checks and is issued.
            if (CODE_REGISTER.equals(type) && state.account(phone) != null) {
                throw new StubServer.ApiError(0, "该手机号已注册");
            }
            if (CODE_RESET.equals(type) && state.account(phone) == null) {
                throw new StubServer.ApiError(0, "该手机号未注册");
            }
            state.issueCode(phone, type);
            return new StubServer.Reply("验证码已发送", null);
        });

        s.route("/api/member/register", r -> {
            String phone = r.need("username", "请输入手机号");
            String pwd = r.need("pwd", "请输入密码");
            // The code is checked before the duplicate-account check, so a wrong or missing code
            // is reported even for a phone that is already registered.
            checkCode(state, phone, CODE_REGISTER, r.str("sms_code"));
            if (state.account(phone) != null) {
                throw new StubServer.ApiError(0, "该手机号已注册");
            }
            // useCode is reached only after both checks pass, so a refused request never reaches
            // it.
            state.useCode(phone, CODE_REGISTER);
            State.Account a = state.addAccount(phone, pwd);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("member_id", a.member_id);
            data.put("username", a.phone);
            return new StubServer.Reply("注册成功", data);
        });

        s.route("/api/member/login", r -> {
            String phone = r.need("username", "请输入手机号");
            String pwd = r.need("pwd", "请输入密码");
            State.Account a = state.account(phone);
            if (a == null) {
                throw new StubServer.ApiError(0, "该手机号未注册");
            }
            // The password is compared as plain text against the stored one.
            if (!a.pwd.equals(pwd)) {
                throw new StubServer.ApiError(0, "密码不正确");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", state.login(a));
            data.put("uname", a.uname);
            data.put("head_img", a.head_img);
            data.put("sex", a.sex);
            data.put("member_id", a.member_id);
            data.put("school_admin_id", a.school_admin_id);
            return new StubServer.Reply("登录成功", data);
        });

        s.route("/api/member/resetPwdOne", r -> {
            String phone = r.need("username", "请输入手机号");
            checkCode(state, phone, CODE_RESET, r.str("sms_code"));
            if (state.account(phone) == null) {
                throw new StubServer.ApiError(0, "该手机号未注册");
            }
            state.useCode(phone, CODE_RESET);
            // A random UUID without its hyphens gives a 32-character key; a second resetPwdOne for
            // the same phone replaces the stored key, so the earlier key no longer matches.
            String key = UUID.randomUUID().toString().replace("-", "");
            resetKeys.put(phone, key);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reset_key", key);
            data.put("username", phone);
            return new StubServer.Reply("验证成功", data);
        });

        s.route("/api/member/resetPwdTwo", r -> {
            String phone = r.need("username", "请先验证手机号");
            String key = r.need("reset_key", "请先验证手机号");
            String pwd = r.need("pwd", "密码不能为空");
            State.Account a = state.account(phone);
            // A phone that never passed resetPwdOne has no stored key, and equals(null) is false,
            // so the request is refused the same way as a wrong key.
            if (a == null || !key.equals(resetKeys.get(phone))) {
                throw new StubServer.ApiError(0, "验证已失效，请重新验证手机号");
            }
            // A missing pwd_yz also fails here, because equals on null is false.
            if (!pwd.equals(r.str("pwd_yz"))) {
                throw new StubServer.ApiError(0, "密码不一致");
            }
            // The key is removed only on success, so a refused confirmation leaves it usable for
            // another try.
            resetKeys.remove(phone);
            a.pwd = pwd;
            return new StubServer.Reply("密码重置成功", null);
        });
    }

    /** The code must be the one last sent to phone for this purpose. */
    private static void checkCode(State state, String phone, String type, String code) throws StubServer.ApiError {
        String sent = state.code(phone, type);
        // An empty or missing code is reported before it is compared, so that case gets its own
        // message rather than the wrong-code one.
        if (code == null || code.isEmpty()) {
            throw new StubServer.ApiError(0, "请输入验证码");
        }
        if (sent == null || !sent.equals(code)) {
            throw new StubServer.ApiError(0, "验证码错误");
        }
    }
}
