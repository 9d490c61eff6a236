// Part of the server stand-in (see StandInServer): the catalogue endpoints (game lists, labels, banners,
// recommendations, topics, search, details) and each account's favourites, play history and search history.
package com.evsalix.server;

import static com.evsalix.server.Routes.USER;
import static com.evsalix.server.Routes.find;
import static com.evsalix.server.Routes.list;

import com.evsalix.server.StandInServer.Call;
import com.evsalix.server.StandInServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class CatalogueRoutes {
    private final State s;
    private final String base;
    private int nextRunningId = 1;

    private CatalogueRoutes(State s, String base) {
        this.s = s;
        this.base = base;
    }

    static void register(StandInServer server) {
        CatalogueRoutes r = new CatalogueRoutes(server.state, server.baseUrl());
        // 游戏页: search hints, the label tabs, activity spaces, banners and the game lists by label
        server.route(USER + "getRecommendationList", c -> r.games(g -> num(g, "recommendation") == 1, c.account()));
        server.route(USER + "getDeductGroupListNew", c -> list(r.s, "deductGroups"));
        server.route(USER + "getAdvertisementSpaceList", c -> r.links(list(r.s, "advertisementSpaces"), "appLinkType", "appLinkUrl"));
        server.route(USER + "getBannerList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.links(list(r.s, "banners"), "linkType", "gotoUrl")) {
                JsonObject b = e.getAsJsonObject();
                if (num(b, "type") == c.intParam("type", 0)) {
                    b.add("appList", r.apps(b, c.account()));
                    out.add(b);
                }
            }
            return out;
        });
        server.route(USER + "getAppAllList", c -> {
            int group = c.intParam("deductGroupId", 0);
            JsonObject g = find(list(r.s, "deductGroups"), "id", group);
            boolean all = group == 0 || g != null && g.has("all") && g.get("all").getAsBoolean();
            String keyword = r.keyword(c);
            return StandInServer.page(c, r.games(x -> (all || has(x, "groupIds", group)) && matches(x, keyword), c.account()));
        });
        // 活动页: each page the spaces and banners link to, under the title they give it
        for (String name : new String[]{"advertisementSpaces", "banners"}) {
            for (JsonElement e : list(r.s, name)) {
                JsonObject o = e.getAsJsonObject();
                String url = o.has("appLinkUrl") ? o.get("appLinkUrl").getAsString() : o.get("gotoUrl").getAsString();
                if (url.startsWith("page/")) {
                    server.route(url, c -> Routes.page(o.get("title").getAsString(), "活动进行中，敬请参与。"));
                }
            }
        }
        // 免费专区: freeGame 0 is the free group (the app passes freeGame on as serverGroup), paid games carry their group
        server.route(USER + "getGroupFreeList", c -> list(r.s, "freeGroups"));
        server.route(USER + "getDefaultFreeGameTime", c -> Routes.obj("defaultFreeGameTime", num(r.s.catalogue, "defaultFreeGameTime")));
        server.route(USER + "getGroupFreeAppList", c -> {
            String keyword = r.keyword(c);
            int group = c.intParam("groupFreeId", 0);
            return StandInServer.page(c, r.games(x -> num(x, "freeGame") == 0 && (group == 0 || has(x, "freeGroupIds", group))
                    && matches(x, keyword), c.account()));
        });
        // 游戏库: labels, lists by label or ordered by startups / time on line, hot and top-ranked lists
        server.route(USER + "getAppLabelList", c -> list(r.s, "labels"));
        server.route(USER + "getAppListNewVersion", c -> {
            int label = c.intParam("labelId", 0);
            List<JsonObject> games = r.games(x -> label == 0 || has(x, "labelIds", label), c.account());
            if ("startup_count".equals(c.param("orderBy"))) {
                games.sort(Comparator.comparingLong(x -> -num(x, "startupCount")));
            } else if ("enabled_time".equals(c.param("orderBy"))) {
                games.sort(Comparator.comparingLong(x -> -num(x, "enabledTime")));
            }
            return StandInServer.page(c, games);
        });
        server.route(USER + "getAppListHot", c -> {
            List<JsonObject> games = r.games(x -> num(x, "isHot") == 1, c.account());
            games.sort(Comparator.comparingLong(x -> -num(x, "startupCount")));
            return StandInServer.page(c, games);
        });
        server.route(USER + "getAppListRange", c -> {
            List<JsonObject> games = r.games(x -> true, c.account());
            games.sort(Comparator.comparingLong(x -> -num(x, "startupTime")));
            return StandInServer.page(c, games);
        });
        // 发现: banner, recommendations and topics with their games
        server.route(USER + "bannerList", c -> r.links(list(r.s, "findBanners"), null, "gotoUrl"));
        server.route(USER + "getRecommendList", c -> StandInServer.page(c, Routes.asList(list(r.s, "recommendations"))));
        server.route(USER + "getThemeList", c -> StandInServer.page(c, Routes.asList(list(r.s, "topics"))));
        server.route(USER + "getThemeRecommendBanner", c -> {
            JsonObject b = find(list(r.s, "themeBanners"), "type", c.intParam("type", 0));
            if (b == null) {
                throw new Fail(1, "暂无banner");
            }
            return b;
        });
        server.route(USER + "getRecommendGameList", c -> r.collection("recommendations", c.intParam("recommendId", 0), "推荐不存在", c));
        server.route(USER + "getThemeGameList", c -> r.collection("topics", c.intParam("themeId", 0), "专题不存在", c));
        // 搜索: hot words (type 0) and the user's own history (type 1)
        server.route(USER + "searchHistoryList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            if (c.intParam("type", 0) == 1) {
                State.Account a = c.user();
                List<String> words = new ArrayList<>(a.searches.keySet());
                for (int i = words.size() - 1; i >= 0; i--) {
                    out.add(Routes.obj("searchValue", words.get(i), "num", a.searches.get(words.get(i))));
                }
                return out;
            }
            List<Object> hot = Routes.asList(list(r.s, "hotWords"));
            hot.sort(Comparator.comparingLong(x -> -num((JsonObject) x, "num")));
            return hot;
        });
        server.route(USER + "clearHistoryListByUser", c -> {
            c.user().searches.clear();
            return null;
        });
        // 详情与收藏
        server.route(USER + "getAppDetails", c -> {
            JsonObject g = r.game(c.param("appUuid"), c.account());
            g.addProperty("appName", g.get("name").getAsString());
            g.addProperty("appUuid", g.get("uuid").getAsString());
            g.addProperty("type", g.get("genre").getAsString());
            for (char i = 'a'; i <= 'f'; i++) {
                if (!g.has("img" + i + "Url")) {
                    g.addProperty("img" + i + "Url", "");
                }
            }
            return g;
        });
        server.route(USER + "saveCollections", c -> {
            State.Account a = c.user();
            String uuid = r.game(c.param("appUuid"), a).get("uuid").getAsString();
            if (!a.favourites.contains(uuid)) {
                a.favourites.add(0, uuid);
            }
            return null;
        });
        server.route(USER + "deleteCollections", c -> {
            State.Account a = c.user();
            if (!a.favourites.remove(c.param("appUuid"))) {
                throw new Fail(1, "未收藏该游戏");
            }
            return null;
        });
        server.route(USER + "getCollectionList", c -> {
            State.Account a = c.user();
            List<JsonObject> games = new ArrayList<>();
            for (String uuid : a.favourites) {
                games.add(r.game(uuid, a));
            }
            return StandInServer.page(c, games);
        });
        // 游戏记录
        server.route(USER + "getRunningHistory", c -> {
            State.Account a = c.user();
            List<JsonObject> out = new ArrayList<>();
            for (Map<String, Object> h : a.history) {
                h.putIfAbsent("runningId", r.nextRunningId++);
                JsonObject g = r.game(String.valueOf(h.get("appUuid")), a);
                g.addProperty("appName", g.get("name").getAsString());
                g.addProperty("appUuid", g.get("uuid").getAsString());
                JsonObject e = StandInServer.GSON.toJsonTree(h).getAsJsonObject();
                g.entrySet().forEach(kv -> e.add(kv.getKey(), kv.getValue()));
                e.addProperty("appStatus", 1);
                out.add(e);
            }
            return StandInServer.page(c, out);
        });
        server.route(USER + "deleteRunningRecord", c -> {
            State.Account a = c.user();
            int id = c.intParam("id", -1);
            if (!a.history.removeIf(h -> h.get("runningId") != null && ((Number) h.get("runningId")).intValue() == id)) {
                throw new Fail(1, "记录不存在");
            }
            return null;
        });
    }

    /** The games the filter keeps, in catalogue order, each a copy with the account's favourite mark. */
    private List<JsonObject> games(Predicate<JsonObject> keep, State.Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(s, "games")) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(mark(e.getAsJsonObject().deepCopy(), a));
            }
        }
        return out;
    }

    private JsonObject game(String uuid, State.Account a) {
        JsonObject g = find(list(s, "games"), "uuid", uuid);
        if (g == null) {
            throw new Fail(1, "游戏不存在");
        }
        return mark(g.deepCopy(), a);
    }

    private static JsonObject mark(JsonObject g, State.Account a) {
        g.addProperty("collections", a != null && a.favourites.contains(g.get("uuid").getAsString()));
        return g;
    }

    /** The games an entry names by uuid (appUuids). */
    private JsonArray apps(JsonObject entry, State.Account a) {
        JsonArray out = new JsonArray();
        for (JsonElement u : entry.getAsJsonArray("appUuids")) {
            out.add(game(u.getAsString(), a));
        }
        return out;
    }

    /** A recommendation or topic with its games. */
    private JsonObject collection(String name, int id, String missing, Call c) {
        JsonObject o = find(list(s, name), "id", id);
        if (o == null) {
            throw new Fail(1, missing);
        }
        o = o.deepCopy();
        JsonArray apps = apps(o, c.account());
        for (JsonElement e : apps) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("describeContent", g.get("content").getAsString());
            JsonArray pictures = new JsonArray();
            pictures.add(g.get("mainImg"));
            g.add("gameImgList", pictures);
        }
        o.add("applicationList", apps);
        o.add("appLoadingList", new JsonArray());
        return o;
    }

    /** Copies of link entries; a page address on this server (no scheme) gets the server's address. */
    private JsonArray links(JsonArray entries, String typeKey, String urlKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            String url = o.get(urlKey).getAsString();
            if (url.startsWith("page/") && (typeKey == null || num(o, typeKey) == 2)) {
                o.addProperty(urlKey, base + url);
            }
            out.add(o);
        }
        return out;
    }

    /** The search keyword (the app may send it URL-encoded once more); a signed-in user's new search is recorded. */
    private String keyword(Call c) {
        String k = c.param("keyword");
        if (k == null || k.isEmpty()) {
            return "";
        }
        try {
            k = URLDecoder.decode(k, StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            k = k.trim();
        }
        State.Account a = c.account();
        if (a != null && !k.isEmpty() && c.intParam("pageNum", 1) <= 1) {
            Integer n = a.searches.remove(k);
            a.searches.put(k, n == null ? 1 : n + 1);
        }
        return k;
    }

    private static boolean matches(JsonObject g, String keyword) {
        return keyword.isEmpty() || g.get("name").getAsString().toLowerCase().contains(keyword.toLowerCase())
                || g.get("subtitle").getAsString().contains(keyword);
    }

    private static boolean has(JsonObject g, String key, int id) {
        for (JsonElement e : g.getAsJsonArray(key)) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    static long num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsLong() : 0;
    }
}
