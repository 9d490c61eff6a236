// Stand-in for Gson's obfuscated name d.c.b.x.a (com.google.gson.reflect.TypeToken): callers write
// `new a_2<T>(){}.b()`; the anonymous subclass keeps T in its generic superclass, read here as TypeToken does.
package d.c.b.x;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    private final Type type;

    protected a_2() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("Missing type parameter.");
        }
        type = TypeToken.get(((ParameterizedType) superclass).getActualTypeArguments()[0]).getType();
    }

    public Type b() {
        return type;
    }
}
