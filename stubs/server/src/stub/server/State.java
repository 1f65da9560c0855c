// Part of the stand-in backend (see StubServer): the server's state in memory, seeded from
// data/seed.json: accounts and their tokens, SMS codes, and the seed's lists.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class State {

    /** SessionPrefs.getToken() when nobody is logged in: md5("000000"). */
    public static final String GUEST_TOKEN = StubServer.md5("000000");

    public static class Account {
        public String phone;
        /** md5 of the password, as the app sends it. */
        public String pwd;
        public String uname;
        public String sex = "男";
        public String head_img = "";
        public String member_id;
        public String school_admin_id = "1";
        /** Per-account state the areas keep (bought classes, chosen column, ...). */
        public final JsonObject extra = new JsonObject();
    }

    /** The seed data; routes read their lists from it and may change them. */
    public final JsonObject seed;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private int nextMemberId = 1000;

    State(JsonObject seed) {
        this.seed = seed;
        JsonArray seeded = seed.has("accounts") ? seed.getAsJsonArray("accounts") : new JsonArray();
        for (JsonElement e : seeded) {
            JsonObject o = e.getAsJsonObject();
            Account a = addAccount(o.get("phone").getAsString(), StubServer.md5(o.get("password").getAsString()));
            if (o.has("uname")) {
                a.uname = o.get("uname").getAsString();
            }
            if (o.has("extra")) {
                for (Map.Entry<String, JsonElement> x : o.getAsJsonObject("extra").entrySet()) {
                    a.extra.add(x.getKey(), x.getValue());
                }
            }
        }
    }

    public synchronized Account account(String phone) {
        return accounts.get(phone);
    }

    public synchronized Account addAccount(String phone, String pwdMd5) {
        Account a = new Account();
        a.phone = phone;
        a.pwd = pwdMd5;
        a.uname = "学员" + phone.substring(Math.max(0, phone.length() - 4));
        a.member_id = String.valueOf(nextMemberId++);
        accounts.put(phone, a);
        return a;
    }

    /** A new session token for the account; earlier tokens stay valid until revoked. */
    public String login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return token;
    }

    public Account byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Ends every session of the account: their tokens then get code 100. */
    public void revoke(Account a) {
        tokens.values().removeIf(x -> x == a);
    }

    /** Cancels the account: its phone is no longer known and its tokens get code 100. */
    public synchronized void remove(Account a) {
        accounts.remove(a.phone);
        revoke(a);
    }

    /** Issues a 6-digit SMS code for phone and purpose, printed on the console as an SMS would arrive. */
    public String issueCode(String phone, String type) {
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        codes.put(phone + "/" + type, code);
        System.out.println("[stand-in server] SMS to " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** The code last sent to phone for this purpose, or null. */
    public String code(String phone, String type) {
        return codes.get(phone + "/" + type);
    }

    public void useCode(String phone, String type) {
        codes.remove(phone + "/" + type);
    }

    /** A top-level list of the seed, e.g. "banners". */
    public JsonArray list(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }
}
