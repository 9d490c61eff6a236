// Stand-in for Retrofit's obfuscated name j.o.a.a (retrofit2.converter.gson.GsonConverterFactory): turns request
// bodies into JSON and JSON answers into the declared type.
package j.o.a;

import com.google.gson.Gson;
import g.b0;
import g.v;

import java.lang.reflect.Type;

public final class a_2 {
    private final Gson gson;

    private a_2(Gson gson) {
        this.gson = gson;
    }

    /** create() */
    public static a_2 a() {
        return new a_2(new Gson());
    }

    /** The request body for a @Body value, as GsonConverterFactory writes it. */
    public b0 requestBody(Object value) {
        return b0.a(v.b("application/json; charset=UTF-8"), gson.toJson(value));
    }

    /** The answer's body text read as the declared type. */
    public Object responseBody(String text, Type type) {
        return gson.fromJson(text, type);
    }
}
