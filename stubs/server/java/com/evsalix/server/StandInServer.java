// Stand-in for the platform's server, its statistics server and the WeChat/QQ OAuth endpoints, which can't be
// had here: a small HTTP server (JDK httpserver, Gson) that answers the endpoints the app's jobs call with the
// envelope the app reads ({tokenStatus, code, message, data, count}), computed from the request and the state it
// keeps in memory.
package com.evsalix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** What a route answers; {@link Reply} for a full envelope, anything else is the envelope's data. */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** Thrown by a route to answer with a code and message other than success. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final class Reply {
        public int tokenStatus;
        public int code;
        public String message = "成功";
        public Object data;
        public Integer count;

        public static Reply of(Object data, int count) {
            Reply r = new Reply();
            r.data = data;
            r.count = count;
            return r;
        }
    }

    /** A body sent as it is, outside the envelope (e.g. the OAuth answers, a page, an image). */
    public static final class Raw {
        final byte[] bytes;
        final String type;

        public Raw(String text) {
            this(text.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        }

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** One request: its query parameters, its JSON body and the account its token belongs to. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final String token;
        /** The body as sent (e.g. an id array, which {@link #body} doesn't hold). */
        public String text;
        final State state;

        Call(String method, String path, Map<String, String> query, JsonObject body, String token, State state) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
            this.state = state;
        }

        /** A parameter from the query string or the JSON body. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement e = body == null ? null : body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int intParam(String name, int def) {
            String v = param(name);
            if (v == null || v.isEmpty()) {
                return def;
            }
            return (int) Double.parseDouble(v);
        }

        /** The account of the token sent, or null for a guest. */
        public State.Account account() {
            return token == null ? null : state.accountsByToken.get(token);
        }

        /** The account of the token sent; a guest or an unknown token gets tokenStatus 1. */
        public State.Account user() {
            State.Account a = account();
            if (a == null) {
                throw new TokenInvalid();
            }
            return a;
        }
    }

    static final class TokenInvalid extends RuntimeException {
    }

    /** Pages a list by pageNum (from 1) and pageSize, with the whole count. */
    public static Reply page(Call call, List<?> all) {
        int size = call.intParam("pageSize", 20);
        int num = Math.max(1, call.intParam("pageNum", 1));
        int from = Math.min(all.size(), (num - 1) * size);
        int to = Math.min(all.size(), from + size);
        return Reply.of(new ArrayList<>(all.subList(from, to)), all.size());
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        Routes.register(this);
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's settings point at, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a route under its path, without the leading "/". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject body = null;
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                body = JsonParser.parseString(text).getAsJsonObject();
            }
        }
        String token = ex.getRequestHeaders().getFirst("token");
        Route route = routes.get(path);
        int status = 200;
        byte[] bytes;
        String type = "application/json;charset=UTF-8";
        synchronized (state) {
            Call call = new Call(ex.getRequestMethod(), path, query, body, token, state);
            call.text = text;
            // time passes: a game whose player has been gone past the standby time ends
            LaunchRoutes.expire(state);
            state.log.add(ex.getRequestMethod() + " /" + path + (raw == null ? "" : "?" + raw) + (body == null ? "" : " " + body));
            if (route == null) {
                status = 404;
                bytes = "{\"code\":404,\"message\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                Reply reply;
                Object r = null;
                try {
                    r = route.answer(call);
                    if (r instanceof Reply) {
                        reply = (Reply) r;
                    } else {
                        reply = new Reply();
                        reply.data = r;
                    }
                } catch (TokenInvalid e) {
                    reply = new Reply();
                    reply.tokenStatus = 1;
                    reply.code = 1;
                    reply.message = "登录已失效，请重新登录";
                } catch (Fail e) {
                    reply = new Reply();
                    reply.code = e.code;
                    reply.message = e.getMessage();
                } catch (Exception e) {
                    reply = new Reply();
                    reply.code = 9999;
                    reply.message = String.valueOf(e);
                }
                bytes = r instanceof Raw ? ((Raw) r).bytes : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                type = r instanceof Raw ? ((Raw) r).type : type;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Runs the server until the process ends: {@code StandInServer [port]}. */
    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + s.baseUrl());
    }
}
