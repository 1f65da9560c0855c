// Part of the stand-in backend (see StubServer): the account's own settings: profile (nickname,
// sex, head image), password, feedback, and cancelling the account.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the profile in State.Account (uname, sex, head_img: the stored upload's path) and the
 * feedback sent in Account.extra "feedback" (type, content, time). A cancelled account is removed:
 * its tokens get code 100 and its phone can no longer log in.
 */
class ProfileRoutes {

    /** md5 of "", what the app sends for a password left empty. */
    private static final String EMPTY_PWD = StubServer.md5("");

    static void register(StubServer s) {

        s.route("/api/member/editInfo", r -> {
            State.Account a = r.user();
            String uname = r.need("uname", "昵称不能为空");
            String sex = r.need("sex", "请选择性别");
            if (!"男".equals(sex) && !"女".equals(sex)) {
                throw new StubServer.ApiError(0, "请选择性别");
            }
            synchronized (a) {
                a.uname = uname;
                a.sex = sex;
            }
            return new StubServer.Reply("修改成功", profile(a));
        });

        // Multipart: token and the image as img_content; the image becomes the account's head image.
        s.route("/api/member/headImg", r -> {
            State.Account a = r.user();
            byte[] image = r.files.get("img_content");
            if (image == null || image.length == 0) {
                throw new StubServer.ApiError(0, "请选择图片");
            }
            String path = s.files.store(r.fileNames.get("img_content"), image);
            synchronized (a) {
                a.head_img = path;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("img_url", path);
            return new StubServer.Reply("上传成功", data);
        });

        // Passwords arrive as md5: the old one must be the stored one, the new one given twice.
        s.route("/api/member/editPwd", r -> {
            State.Account a = r.user();
            String old = r.need("old_pwd", "请输入原密码");
            String pwd = r.need("pwd", "请输入新密码");
            synchronized (a) {
                if (!old.equals(a.pwd)) {
                    throw new StubServer.ApiError(0, "原密码错误");
                }
                if (EMPTY_PWD.equals(pwd)) {
                    throw new StubServer.ApiError(0, "请输入新密码");
                }
                if (!pwd.equals(r.str("pwd_yz"))) {
                    throw new StubServer.ApiError(0, "两次密码不一致");
                }
                a.pwd = pwd;
            }
            return new StubServer.Reply("密码修改成功", null);
        });

        s.route("/api/member/feedback", r -> {
            State.Account a = r.user();
            JsonObject f = new JsonObject();
            f.addProperty("type", r.str("type"));
            f.addProperty("content", r.need("content", "请输入反馈内容"));
            f.addProperty("time", System.currentTimeMillis() / 1000);
            synchronized (a) {
                if (!a.extra.has("feedback")) {
                    a.extra.add("feedback", new JsonArray());
                }
                a.extra.getAsJsonArray("feedback").add(f);
            }
            return new StubServer.Reply("提交成功，感谢您的反馈", null);
        });

        s.route("/api/member/member_cancellation", r -> {
            s.state.remove(r.user());
            return new StubServer.Reply("注销成功", null);
        });
    }

    private static Map<String, Object> profile(State.Account a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uname", a.uname);
        data.put("head_img", a.head_img);
        data.put("sex", a.sex);
        return data;
    }
}
