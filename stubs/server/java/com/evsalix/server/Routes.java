// Part of the server stand-in (see StandInServer): the endpoints, grouped by the jobs that call them.
package com.evsalix.server;

import com.evsalix.server.StandInServer.Call;
import com.evsalix.server.StandInServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers every endpoint of the server by calling each route group's register in turn and
 * answering the start-up endpoints itself, with the statistics reports given null data; obj builds
 * an ordered map from alternating key and value arguments, list reads a catalogue array or an
 * empty one, find matches an entry by the string form of a key, and asList copies a Gson array
 * into a list for paging.
 */
final class Routes {
    static final String USER = "api/v2/mobile/user/";

    private Routes() {
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static JsonArray list(State s, String name) {
        return s.catalogue.has(name) ? s.catalogue.getAsJsonArray(name) : new JsonArray();
    }

    /** The first entry of a whose key reads as value, or null. */
    static JsonObject find(JsonArray a, String key, Object value) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    static void register(StandInServer server) {
        State s = server.state;
        AccountRoutes.register(server);
        // 开机: server clock, client version, region domains, announcements, unread count, queue, recall offer
        server.route("api/v1/common/timestamp", c -> System.currentTimeMillis());
        server.route(USER + "getClientVersionForMobile", c -> obj(
                "projectName", c.param("projectName"), "platformType", c.intParam("platformType", 2),
                "clientVersion", String.valueOf(s.clientVersion), "installationUrl", s.installationUrl.isEmpty()
                        ? server.baseUrl() + MessageRoutes.DOWNLOAD : s.installationUrl,
                "mandatoryUpdate", s.mandatoryUpdate, "updateContent", s.updateContent));
        // each region's domain is this server's own host:port, to which the app times a connection
        server.route(USER + "getAllValidateRegionDomainList", c -> {
            JsonArray regions = list(s, "regions").deepCopy();
            regions.forEach(r -> r.getAsJsonObject().addProperty("domain", java.net.URI.create(server.baseUrl()).getAuthority()));
            return regions;
        });
        server.route(USER + "getActivityWindowList", c -> StandInServer.page(c, asList(list(s, "announcements"))));
        server.route(USER + "getUnreadMessage", c -> {
            State.Account a = c.user();
            int unread = (int) a.messages.stream().filter(m -> !Boolean.TRUE.equals(m.get("read"))).count();
            return Reply.of(null, unread);
        });
        server.route(USER + "getRecallActivityByToken", c -> {
            c.user();
            throw new StandInServer.Fail(1, "暂无召回活动");
        });
        LaunchRoutes.register(server);
        WalletRoutes.register(server);
        // 统计服务器: the reports are only logged
        for (String p : new String[]{"rc/runClient/get", "sc/stopClient/get", "rg/runGame/get", "sg/stopGame/get", "cd/addition/get"}) {
            server.route("infoStatistics/api/v1/" + p, c -> null);
        }
        CatalogueRoutes.register(server);
        PlayRoutes.register(server);
        KeymapRoutes.register(server);
        MessageRoutes.register(server);
    }

    /** A plain page: its title as heading, then the text. */
    static StandInServer.Raw page(String title, String text) {
        return new StandInServer.Raw(("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
    }

    static List<Object> asList(JsonArray a) {
        List<Object> out = new java.util.ArrayList<>();
        a.forEach(out::add);
        return out;
    }
}
