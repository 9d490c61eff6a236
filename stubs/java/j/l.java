// Stand-in for Retrofit's obfuscated name j.l (retrofit2.Retrofit). Retrofit cannot read the obfuscated annotations,
// so a(service) makes the service itself: each method's @e_2 (GET) / @l (POST) path, @q / @r query parameters and
// @a_2 JSON body become an OkHttp request to the base URL through the client given to the builder (with its
// interceptors), and the answer comes as the Flowable the method declares.
package j;

import d.e.a.a.a.g_2;
import g.a0;
import g.b0;
import g.c0;
import g.e_2;
import g.f_2;
import g.t;
import g.x;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import j.o.a.a_2;
import okhttp3.HttpUrl;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class l extends retrofit2.Retrofit {
    private final HttpUrl baseUrl;
    private final x client;
    private final a_2 converter;
    private final g_2 callAdapter;

    private l(HttpUrl baseUrl, x client, a_2 converter, g_2 callAdapter) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.converter = converter;
        this.callAdapter = callAdapter;
    }

    @Override
    public <T> T create(Class<T> service) {
        return a(service);
    }

    /** create(service) */
    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return call(method, args == null ? new Object[0] : args);
            }
        };
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, handler);
    }

    private Flowable<Object> call(Method method, Object[] args) {
        String httpMethod;
        String path;
        j.p.e_2 get = method.getAnnotation(j.p.e_2.class);
        j.p.l post = method.getAnnotation(j.p.l.class);
        if (get != null) {
            httpMethod = "GET";
            path = get.value();
        } else if (post != null) {
            httpMethod = "POST";
            path = post.value();
        } else {
            throw new IllegalArgumentException("HTTP method annotation is required (e.g., @GET, @POST). (" + method + ")");
        }
        if (method.getReturnType() != Flowable.class || !(method.getGenericReturnType() instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Unable to create call adapter for " + method.getGenericReturnType());
        }
        Type responseType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];

        HttpUrl.Builder url = baseUrl.resolve(path).newBuilder();
        b0 body = null;
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof j.p.q) {
                    if (args[i] != null) {
                        url.addQueryParameter(((j.p.q) annotation).value(), String.valueOf(args[i]));
                    }
                } else if (annotation instanceof j.p.r) {
                    if (args[i] == null) {
                        throw new IllegalArgumentException("Query map was null (" + method + ")");
                    }
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) args[i]).entrySet()) {
                        if (entry.getKey() == null || entry.getValue() == null) {
                            throw new IllegalArgumentException("Query map contained null key or value for '" + entry.getKey() + "'. (" + method + ")");
                        }
                        url.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                } else if (annotation instanceof j.p.a_2) {
                    if (args[i] == null) {
                        throw new IllegalArgumentException("Body parameter value must not be null. (" + method + ")");
                    }
                    body = converter.requestBody(args[i]);
                }
            }
        }
        if (body == null && "POST".equals(httpMethod)) {
            body = b0.a(null, "");
        }
        a0.a_2 builder = new a0.a_2();
        builder.a(t.e(url.build().toString()));
        builder.a(httpMethod, body);
        a0 request = builder.a();

        Flowable<Object> answer = Flowable.create(emitter -> client.a(request).a(new f_2() {
            @Override
            public void a(e_2 call, IOException e) {
                emitter.tryOnError(e);
            }

            @Override
            public void a(e_2 call, c0 response) {
                try {
                    String text = response.e().k();
                    if (!response.j()) {
                        emitter.tryOnError(new IOException("HTTP error: " + response));
                        return;
                    }
                    emitter.onNext(converter.responseBody(text, responseType));
                    emitter.onComplete();
                } catch (RuntimeException e) {
                    emitter.tryOnError(e);
                }
            }
        }), BackpressureStrategy.LATEST);
        return callAdapter.adapt(answer);
    }

    /** retrofit2.Retrofit.Builder */
    public static final class b_2 {
        private HttpUrl baseUrl;
        private x client;
        private a_2 converter;
        private g_2 callAdapter;

        /** baseUrl(url) */
        public b_2 a(String baseUrl) {
            HttpUrl url = HttpUrl.parse(baseUrl);
            if (url == null) {
                throw new IllegalArgumentException("Illegal URL: " + baseUrl);
            }
            List<String> segments = url.pathSegments();
            if (!"".equals(segments.get(segments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            this.baseUrl = url;
            return this;
        }

        /** addConverterFactory(factory) */
        public b_2 a(a_2 factory) {
            this.converter = factory;
            return this;
        }

        /** addCallAdapterFactory(factory) */
        public b_2 a(g_2 factory) {
            this.callAdapter = factory;
            return this;
        }

        /** client(client) */
        public b_2 a(x client) {
            this.client = client;
            return this;
        }

        /** build() */
        public l a() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            if (converter == null || callAdapter == null) {
                throw new IllegalStateException("The services return a Flowable of JSON: a converter and a call adapter are required.");
            }
            return new l(baseUrl, client == null ? new x() : client, converter, callAdapter);
        }
    }
}
