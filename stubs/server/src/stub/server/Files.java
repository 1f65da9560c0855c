// Part of the stand-in backend (see StubServer): everything that is not a JSON API call. The H5
// pages under /web2/ (their texts come from the seed's "pages"), uploads, and files the data names:
// a .png/.jpg path that nothing uploaded is drawn as a solid placeholder, a .pdf is a one-page
// document, any other file is served as bytes. Ranges are honoured so downloads can resume.
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Files {

    private final StubServer server;
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();

    Files(StubServer server) {
        this.server = server;
    }

    /** Stores an upload and returns the path it is served under. */
    public String store(String name, byte[] bytes) {
        String path = "/uploads/" + System.nanoTime() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        stored.put(path, bytes);
        return path;
    }

    void serve(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/web2")) {
            StubServer.send(ex, 200, "text/html; charset=utf-8", page().getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = stored.get(path);
        String type = "application/octet-stream";
        String lower = path.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            type = "image/png";
            if (body == null) {
                body = png(path);
            }
        } else if (lower.endsWith(".pdf")) {
            type = "application/pdf";
            if (body == null) {
                body = pdf(path);
            }
        } else if (body == null) {
            if (path.equals("/") || path.lastIndexOf('.') < path.lastIndexOf('/')) {
                StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            body = ("stand-in file " + path + "\n").repeat(64).getBytes(StandardCharsets.UTF_8);
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            byte[] rest = new byte[Math.max(0, body.length - from)];
            System.arraycopy(body, Math.min(from, body.length), rest, 0, rest.length);
            StubServer.send(ex, 206, type, rest);
            return;
        }
        StubServer.send(ex, 200, type, body);
    }

    /** The H5 app: one page, the part after # picks the text from the seed's "pages". */
    private String page() {
        JsonObject pages = server.state.seed.has("pages") ? server.state.seed.getAsJsonObject("pages") : new JsonObject();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>BLWX</title></head><body><div id=\"page\"></div><script>var pages=" + pages + ";"
                + "function show(){var r=location.hash.replace(/^#\\//,'').split('?')[0];"
                + "document.getElementById('page').innerText=pages[r]||r;}"
                + "window.onhashchange=show;show();</script></body></html>";
    }

    /** A 64x64 PNG of one colour, picked from the path so different covers look different. */
    static byte[] png(String path) throws IOException {
        int w = 64, h = 64, rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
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
