// Plain stand-in for the Gensee live/replay SDK (com.gensee, not served by any registry): it decodes and
// plays nothing and reports through the same callbacks; only the members the app uses.
package com.gensee.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.InitParam;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Gensee site a live or replay is on: the domain the app passes ("http://host:port" or a bare
 * host), asked over HTTP off the main thread (the stand-in server plays this site: see its
 * LiveClassRoutes). Answers come back on the main thread.
 */
public final class GenseeSite {

    /** An answer: the HTTP status (-1 when the site can't be reached) and the body. */
    public interface Answer {
        void on(int status, String body);
    }

    /** Replays the site has described to getVodObject, by vod id, with "url": where its file is. */
    public static final Map<String, JSONObject> REPLAYS = new ConcurrentHashMap<>();

    private GenseeSite() {
    }

    /** Whether the parameters name a room and who joins it. */
    public static boolean complete(InitParam p) {
        return !TextUtils.isEmpty(p.getDomain()) && !TextUtils.isEmpty(p.getLiveId())
                && !TextUtils.isEmpty(p.getNickName()) && p.getServiceType() != null;
    }

    public static String base(InitParam p) {
        return p.getDomain().contains("://") ? p.getDomain() : "http://" + p.getDomain();
    }

    /** The site's address for one request about the room or replay the parameters name. */
    public static String url(InitParam p, String what) {
        return base(p) + "/gensee/" + what + "?id=" + encode(p.getLiveId()) + "&pwd=" + encode(p.getJoinPwd());
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Asks the site (form != null: a POST of that form) and answers on the main thread. */
    public static void ask(final String url, final String form, final Answer answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status;
                String body;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    if (form != null) {
                        c.setDoOutput(true);
                        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        try (OutputStream out = c.getOutputStream()) {
                            out.write(form.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    status = c.getResponseCode();
                    body = new String(read(status < 400 ? c.getInputStream() : c.getErrorStream()), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    status = -1;
                    body = "";
                }
                final int s = status;
                final String b = body;
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        answer.on(s, b);
                    }
                });
            }
        }).start();
    }

    public static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A file of the site, fetched on the calling thread. */
    public static byte[] fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (c.getResponseCode() != 200) {
            throw new IOException("HTTP " + c.getResponseCode() + " " + url);
        }
        return read(c.getInputStream());
    }

    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream i = in) {
                byte[] buffer = new byte[8192];
                for (int n; (n = i.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return out.toByteArray();
    }
}
