// Stand-in for the app's backend, which can't be had here: a small working HTTP server (the JDK's
// HttpServer) that serves every base URL of prefs/ApiConfig: the JSON API (/api, /api2, /index),
// the H5 pages under /web2/ and the files that exist (see Files). State lives in memory, seeded
// from data/seed.json. Run it: see README ("Start the stand-in server"); tests start it in-process.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** The salt RequestParams.toSignedString appends before hashing. */
    static final String SIGN_SALT = "YOUR_SIGN_SALT";
    private static final Pattern SIGN = Pattern.compile(",?\"sign\":\"([0-9a-f]{32})\"}$");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A route: the parsed request in, the envelope's data (or null) out. */
    public interface Route {
        Object handle(Request request) throws ApiError;
    }

    /** Ends a request with the envelope's code and message. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A success whose message the app shows or compares. */
    public static class Reply {
        final String msg;
        final Object data;

        public Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    public final State state;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public final Files files;

    public StubServer(int port) throws IOException {
        state = new State(Seed.load());
        files = new Files(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::exchange);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        PlayerRoutes.register(this);
        CourseRoutes.register(this);
        LiveRoutes.register(this);
        MemberRoutes.register(this);
        QuestionRoutes.register(this);
        WebPageRoutes.register(this);
        LiveClassRoutes.register(this);
        NoticeRoutes.register(this);
        ProfileRoutes.register(this);
        PurchaseRoutes.register(this);
        ContractRoutes.register(this);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.url());
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Serves every path under prefix with a handler of its own (another service this server stands in for). */
    public void site(String prefix, HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(path);
            if (route == null || !"POST".equals(ex.getRequestMethod())) {
                files.serve(ex, path);
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject envelope;
            try {
                Request request = type != null && type.startsWith("multipart/")
                        ? Request.multipart(this, path, raw, type)
                        : Request.json(this, path, checkSign(new String(raw, StandardCharsets.UTF_8)));
                Object result = route.handle(request);
                Reply reply = result instanceof Reply ? (Reply) result : new Reply("请求成功", result);
                envelope = envelope(200, reply.msg, GSON.toJsonTree(reply.data));
            } catch (ApiError e) {
                envelope = envelope(e.code, e.getMessage(), null);
            }
            send(ex, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.add("data", data);
        return o;
    }

    /**
     * The body is the signed JSON text with ,"sign":"md5" before its last brace: the md5 of that
     * text plus the salt must match.
     */
    static String checkSign(String body) throws ApiError {
        Matcher m = SIGN.matcher(body);
        if (!m.find()) {
            throw new ApiError(0, "缺少签名");
        }
        String signed = body.substring(0, m.start()) + "}";
        if (!md5(signed + SIGN_SALT).equals(m.group(1))) {
            throw new ApiError(0, "签名错误");
        }
        return signed;
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
