// Part of the stand-in backend (see StubServer): reads the seed data file data/seed.json, and the
// fields of the seed's and the state's objects for the routes.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Seed {

    static JsonObject load() {
        try (Reader in = new InputStreamReader(Seed.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json missing from the class path", e);
        }
    }

    /** A field as a string: "" when the object or the field is missing or null. */
    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Whether a request field was given: not missing, empty or "null". */
    static boolean isSet(String v) {
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    /** The data of a list answer: {"list": list}. */
    static Map<String, Object> listData(List<?> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }
}
