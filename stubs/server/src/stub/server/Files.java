// Part of the stand-in backend (see StubServer): everything that is not a JSON API call. Only files
// that exist are served, the rest is 404: files shipped beside the server (data/www/<path>, served at
// /<path>), files generated from the seed's own entries (each .png/.jpg a solid placeholder, each
// .pdf a one-page document) or put there by a route, and uploads. The H5 pages under /web2/: one page
// whose hash route shows its text from the seed's "pages", or runs the route's own script
// (data/www/web2/<route>.js) where one is shipped. Ranges are honoured so downloads can resume.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Files {

    private final StubServer server;
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    /** The range each path was last asked for, as a resumed download asks. */
    public final Map<String, String> ranges = new ConcurrentHashMap<>();

    Files(StubServer server) throws IOException {
        this.server = server;
        generate(server.state.seed);
    }

    /** A placeholder for each image or PDF the seed names. */
    private void generate(JsonElement e) throws IOException {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                generate(x.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                generate(x);
            }
        } else if (e.isJsonPrimitive()) {
            String path = e.getAsString().replace("{server}", "");
            String lower = path.toLowerCase();
            if (path.startsWith("/") && (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg"))) {
                put(path, png(path));
            } else if (path.startsWith("/") && lower.endsWith(".pdf")) {
                put(path, pdf(path));
            }
        }
    }

    /** Serves bytes a route made (a generated document, say) under path. */
    public void put(String path, byte[] bytes) {
        stored.put(path, bytes);
    }

    /** Stores an upload and returns the path it is served under. */
    public String store(String name, byte[] bytes) {
        String path = "/uploads/" + System.nanoTime() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        stored.put(path, bytes);
        return path;
    }

    void serve(HttpExchange ex, String path) throws IOException {
        if (path.equals("/web2") || path.equals("/web2/")) {
            StubServer.send(ex, 200, "text/html; charset=utf-8", page().getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = stored.get(path);
        if (body == null && !path.contains("..")) {
            try (InputStream in = Files.class.getResourceAsStream("/www" + path)) {
                body = in == null ? null : StubServer.readAll(in);
            }
        }
        if (body == null) {
            StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = path.toLowerCase();
        String type = lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/png"
                : lower.endsWith(".pdf") ? "application/pdf"
                : lower.endsWith(".js") ? "text/javascript; charset=utf-8"
                : lower.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            ranges.put(path, range);
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            byte[] rest = new byte[Math.max(0, body.length - from)];
            System.arraycopy(body, Math.min(from, body.length), rest, 0, rest.length);
            StubServer.send(ex, 206, type, rest);
            return;
        }
        StubServer.send(ex, 200, type, body);
    }

    /**
     * The H5 app: one page, the part after # picks the route: its script /web2/<route>.js where one
     * is shipped (it draws into #page and reads the route's query from location.hash), else its text
     * from the seed's "pages".
     */
    private String page() {
        JsonObject pages = server.state.seed.has("pages") ? server.state.seed.getAsJsonObject("pages") : new JsonObject();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>BLWX</title></head><body><div id=\"page\"></div><script>var pages=" + pages + ";"
                + "function show(){var r=location.hash.replace(/^#\\//,'').split('?')[0],p=document.getElementById('page');"
                + "var js=document.createElement('script');js.src='/web2/'+r+'.js';"
                + "js.onerror=function(){p.innerText=pages[r]||r;};document.body.appendChild(js);}"
                + "window.onhashchange=show;show();</script></body></html>";
    }

    /** A 64x64 PNG of one colour, picked from the path so different covers look different, each dark enough for white text. */
    static byte[] png(String path) throws IOException {
        int w = 64, h = 64, rgb = 0x404040 | (path.hashCode() & 0x3F3F3F);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A one-page PDF that shows the file's name. */
    static byte[] pdf(String path) {
        String text = path.replaceAll("[()\\\\]", "");
        String stream = "BT /F1 14 Tf 40 760 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
