// Stand-in for Gson's obfuscated name d.c.b.m (com.google.gson.JsonObject, a final class): wraps the real one.
package d.c.b;

import com.google.gson.JsonObject;

public class m {
    private final JsonObject json;

    public m(JsonObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
