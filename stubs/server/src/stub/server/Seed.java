// Part of the stand-in backend (see StubServer): reads the seed data file data/seed.json.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

class Seed {

    static JsonObject load() {
        try (Reader in = new InputStreamReader(Seed.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json missing from the class path", e);
        }
    }
}
