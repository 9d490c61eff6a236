// Stand-in for Gson's obfuscated name d.c.b.e (com.google.gson.Gson): hands on to the real Gson.
package d.c.b;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class e_2 {
    private final Gson gson = new Gson();

    public <T> T a(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public String a(Object src) {
        return gson.toJson(src);
    }
}
