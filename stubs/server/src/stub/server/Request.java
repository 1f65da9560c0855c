// Part of the stand-in backend (see StubServer): one parsed API request.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Request {

    public final StubServer server;
    public final String path;
    /** The JSON body's fields (every scalar arrives as a string), or the multipart text fields. */
    public final JsonObject body;
    /** Multipart file parts by field name: the file's bytes. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Multipart file parts by field name: the file's name. */
    public final Map<String, String> fileNames = new HashMap<>();

    private Request(StubServer server, String path, JsonObject body) {
        this.server = server;
        this.path = path;
        this.body = body;
    }

    static Request json(StubServer server, String path, String text) {
        return new Request(server, path, StubServer.parse(text));
    }

    /** A multipart/form-data body: text parts go to body, file parts to files. */
    static Request multipart(StubServer server, String path, byte[] raw, String type) {
        Request r = new Request(server, path, new JsonObject());
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                r.files.put(name, bytes);
                r.fileNames.put(name, fileName);
            } else {
                r.body.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return r;
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    /** A field's text, or null when absent (the app sends a Java null as "null"). */
    public String str(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field that must be present and not empty. */
    public String need(String key, String message) throws StubServer.ApiError {
        String v = str(key);
        if (v == null || v.isEmpty() || "null".equals(v)) {
            throw new StubServer.ApiError(0, message);
        }
        return v;
    }

    public int num(String key, int fallback) {
        try {
            return Integer.parseInt(str(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The logged-in account the token names, or null for the guest token. Unknown tokens end with code 100. */
    public State.Account userOrGuest() throws StubServer.ApiError {
        String token = str("token");
        if (State.GUEST_TOKEN.equals(token)) {
            return null;
        }
        State.Account account = server.state.byToken(token);
        if (account == null) {
            throw new StubServer.ApiError(100, "登录身份已过期，请重新登录");
        }
        return account;
    }

    /** The logged-in account; the guest token also ends with code 100 (login required). */
    public State.Account user() throws StubServer.ApiError {
        State.Account account = userOrGuest();
        if (account == null) {
            throw new StubServer.ApiError(100, "请先登录");
        }
        return account;
    }
}
