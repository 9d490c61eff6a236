// Part of the server stand-in (see StandInServer): key-mapping templates. Each account keeps its own templates
// ("我的创建", at most 20); an upload puts a copy in the template square, where it waits for review (status 2),
// is published (1), fails review (0) or is taken down (3); the last two leave a notice for its owner. The square
// starts with the templates in keymaps.json.
package com.evsalix.server;

import com.evsalix.server.StandInServer.Call;
import com.evsalix.server.StandInServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class KeymapRoutes {
    static final int CAP = 20;

    /** A template of an account (zone false) or of the square (zone true). */
    public static final class Template {
        public int id;
        public String name;
        public String appUuid;
        public String keymap;
        public int isDefault;
        /** Square only: owner (null for the seeded ones), uploaded from, review status, recommended. */
        public State.Account owner;
        public String userName = "";
        public int uploadId;
        public int status = 1;
        public int recommend;
        public int useCount;
        public String desc = "";
        long time;
    }

    /** The templates of every account and of the square, and the notices not yet read. */
    public static final class Templates {
        public final Map<State.Account, List<Template>> custom = new HashMap<>();
        public final List<Template> zone = new ArrayList<>();
        final Map<State.Account, List<Template>> fail = new HashMap<>();
        final Map<State.Account, List<Template>> cancel = new HashMap<>();
        private int nextId = 1;
        private long clock;

        public List<Template> of(State.Account a) {
            return custom.computeIfAbsent(a, k -> new ArrayList<>());
        }

        public synchronized Template add(List<Template> to, String name, String appUuid, String keymap) {
            Template t = new Template();
            t.id = nextId++;
            t.name = name;
            t.appUuid = appUuid;
            t.keymap = keymap;
            t.time = ++clock;
            to.add(t);
            return t;
        }

        /** The operator's review of an upload: passed (status 1) or failed (0, with a notice for its owner). */
        public void review(Template t, boolean pass, String desc) {
            t.status = pass ? 1 : 0;
            t.desc = desc;
            if (!pass) {
                fail.computeIfAbsent(t.owner, k -> new ArrayList<>()).add(t);
            }
        }

        /** The operator takes a published template down (status 3, with a notice for its owner). */
        public void takeDown(Template t, String desc) {
            t.status = 3;
            t.desc = desc;
            cancel.computeIfAbsent(t.owner, k -> new ArrayList<>()).add(t);
        }
    }

    private KeymapRoutes() {
    }

    static void register(StandInServer server) {
        State s = server.state;
        Templates store = s.templates;
        seed(s, store);
        String u = Routes.USER;

        server.route(u + "getAppControllerCustomList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Template> mine = new ArrayList<>(store.of(c.user()));
            mine.sort(Comparator.comparingLong((Template t) -> t.time).reversed());
            for (Template t : mine) {
                out.add(item(s, t));
            }
            return out;
        });
        server.route(u + "getDefaultController", c -> {
            String appUuid = c.param("appUuid");
            return store.of(c.user()).stream().filter(t -> t.isDefault == 1 && t.appUuid.equals(appUuid))
                    .map(t -> Routes.obj("id", t.id, "name", t.name, "appUuid", t.appUuid, "keymap", t.keymap,
                            "isDefault", t.isDefault))
                    .collect(Collectors.toList());
        });
        server.route(u + "saveAppControllerCustom", c -> {
            State.Account a = c.user();
            List<Template> mine = store.of(a);
            String name = c.param("name");
            String appUuid = c.param("appUuid");
            if (name == null || name.isEmpty()) {
                throw new Fail(2, "请输入模板名称");
            }
            boolean replace = c.intParam("status", 0) == 1 || c.intParam("saveType", 0) == 1;
            Template target = null;
            if (c.param("id") != null) {
                target = mine(mine, c.intParam("id", 0));
            } else if (c.param("uuid") != null) {
                zone(store, c.intParam("uuid", 0));
            }
            Template same = null;
            for (Template t : mine) {
                if (t != target && t.name.equals(name) && t.appUuid.equals(appUuid)) {
                    same = t;
                }
            }
            if (same != null && !replace) {
                throw new Fail(1, "该名称已存在");
            }
            if (target == null) {
                if (same != null) {
                    target = same;
                } else if (mine.size() >= CAP) {
                    throw new Fail(3, "您的创建模板已达上限20套");
                } else {
                    target = store.add(mine, name, appUuid, "");
                }
            } else if (same != null) {
                mine.remove(same);
            }
            target.name = name;
            target.appUuid = appUuid;
            target.keymap = c.param("keymap");
            setDefault(mine, target, c.intParam("isDefault", 0));
            return message("保存成功");
        });
        server.route(u + "copyAppControllerCustom", c -> {
            List<Template> mine = store.of(c.user());
            Template from = mine(mine, c.intParam("id", 0));
            String name = c.param("name");
            String appUuid = c.param("appUuid") == null || c.param("appUuid").isEmpty() ? from.appUuid : c.param("appUuid");
            if (mine.stream().anyMatch(t -> t.name.equals(name) && t.appUuid.equals(appUuid))) {
                throw new Fail(1, "该名称已存在");
            }
            if (mine.size() >= CAP) {
                throw new Fail(3, "您的创建模板已达上限20套");
            }
            setDefault(mine, store.add(mine, name, appUuid, from.keymap), c.intParam("isDefault", 0));
            return message("复制成功");
        });
        server.route(u + "getKeyMapById", c -> {
            c.user();
            int id = c.intParam("id", 0);
            if (c.intParam("type", 0) == 0) {
                return mine(store.of(c.user()), id).keymap;
            }
            Template t = zone(store, id);
            t.useCount++;
            return t.keymap;
        });
        server.route(u + "deleteAppControllerCustom", c -> {
            List<Template> mine = store.of(c.user());
            mine.remove(mine(mine, c.intParam("id", 0)));
            return message("删除成功");
        });
        server.route(u + "deleteBatchAppControllerCustom", c -> {
            List<Template> mine = store.of(c.user());
            List<Integer> ids = ids(c);
            int before = mine.size();
            mine.removeIf(t -> ids.contains(t.id));
            if (mine.size() == before) {
                throw new Fail(2, "模板不存在");
            }
            return message("删除成功");
        });
        server.route(u + "checkAppControllerCustomZone", c -> {
            State.Account a = c.user();
            Template t = mine(store.of(a), c.intParam("id", 0));
            if (uploaded(store, a, t.id) != null) {
                throw new Fail(1, "该模板已上传");
            }
            return message("未上传");
        });
        server.route(u + "uploadAppControllerCustom", c -> {
            State.Account a = c.user();
            Template t = mine(store.of(a), c.intParam("id", 0));
            Template z = uploaded(store, a, t.id);
            if (z == null) {
                z = store.add(store.zone, t.name, t.appUuid, t.keymap);
                z.owner = a;
                z.userName = a.name;
                z.uploadId = t.id;
            }
            z.name = t.name;
            z.appUuid = t.appUuid;
            z.keymap = t.keymap;
            z.status = 2;
            return message("上传成功，等待审核");
        });
        server.route(u + "getZoneControllerCustomList", c -> {
            int type = c.intParam("type", 1);
            String appUuid = c.param("appUuid");
            String keyword = c.param("keyword") == null ? "" : c.param("keyword");
            State.Account a = type == 0 ? c.user() : c.account();
            List<Template> found = new ArrayList<>();
            for (Template t : store.zone) {
                boolean game = appUuid == null || appUuid.isEmpty() || appUuid.equals(t.appUuid);
                if (!game) {
                    continue;
                }
                if (type == 0 ? t.owner == a
                        : t.status == 1 && (type == 2 || type == 1 && t.recommend == 1 || type == 3 && t.name.contains(keyword))) {
                    found.add(t);
                }
            }
            found.sort(c.intParam("orderBy", 0) == 1 ? Comparator.comparingInt((Template t) -> t.useCount).reversed()
                    : Comparator.comparingLong((Template t) -> t.time).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Template t : found) {
                out.add(item(s, t));
            }
            return StandInServer.page(c, out);
        });
        server.route(u + "deleteZoneControllerCustom", c -> {
            State.Account a = c.user();
            Template t = zone(store, c.intParam("id", 0));
            if (t.owner != a) {
                throw new Fail(2, "模板不存在");
            }
            store.zone.remove(t);
            return message("取消上传成功");
        });
        server.route(u + "deleteBatchZoneControllerCustom", c -> {
            State.Account a = c.user();
            List<Integer> ids = ids(c);
            if (!store.zone.removeIf(t -> t.owner == a && ids.contains(t.id))) {
                throw new Fail(2, "模板不存在");
            }
            return message("取消上传成功");
        });
        server.route(u + "getControllerMessageList", c -> {
            State.Account a = c.user();
            Map<String, Object> out = Routes.obj("fail", notices(s, store.fail.remove(a)),
                    "cancel", notices(s, store.cancel.remove(a)));
            return out;
        });
    }

    private static StandInServer.Reply message(String text) {
        StandInServer.Reply r = new StandInServer.Reply();
        r.message = text;
        return r;
    }

    private static Template mine(List<Template> mine, int id) {
        for (Template t : mine) {
            if (t.id == id) {
                return t;
            }
        }
        throw new Fail(2, "模板不存在");
    }

    private static Template zone(Templates store, int id) {
        for (Template t : store.zone) {
            if (t.id == id) {
                return t;
            }
        }
        throw new Fail(2, "模板不存在");
    }

    private static Template uploaded(Templates store, State.Account a, int customId) {
        for (Template z : store.zone) {
            if (z.owner == a && z.uploadId == customId) {
                return z;
            }
        }
        return null;
    }

    /** One default per game: making a template the default clears the others of its game. */
    private static void setDefault(List<Template> mine, Template target, int isDefault) {
        if (isDefault == 1) {
            for (Template t : mine) {
                if (t.appUuid.equals(target.appUuid)) {
                    t.isDefault = 0;
                }
            }
        }
        target.isDefault = isDefault;
    }

    /** The ids of a batch request, whose body is an array such as "[7, 9]". */
    private static List<Integer> ids(Call c) {
        List<Integer> ids = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(c.text == null ? "" : c.text);
        while (m.find()) {
            ids.add(Integer.parseInt(m.group()));
        }
        return ids;
    }

    private static String appName(State s, String appUuid) {
        for (JsonElement g : Routes.list(s, "games")) {
            if (g.getAsJsonObject().get("uuid").getAsString().equals(appUuid)) {
                return g.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private static String appIcon(State s, String appUuid) {
        for (JsonElement g : Routes.list(s, "games")) {
            JsonObject o = g.getAsJsonObject();
            if (o.get("uuid").getAsString().equals(appUuid) && o.has("iconSrc")) {
                return o.get("iconSrc").getAsString();
            }
        }
        return "";
    }

    private static Map<String, Object> item(State s, Template t) {
        return Routes.obj("id", t.id, "name", t.name, "appUuid", t.appUuid, "appName", appName(s, t.appUuid),
                "appIcon", appIcon(s, t.appUuid), "isDefault", t.isDefault, "status", t.status, "useCount", t.useCount,
                "useId", 0, "uploadId", t.uploadId, "userId", t.owner == null ? 0 : Integer.parseInt(t.owner.userCode),
                "userName", t.userName);
    }

    private static List<Map<String, Object>> notices(State s, List<Template> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (list != null) {
            for (Template t : list) {
                out.add(Routes.obj("name", t.name, "appName", appName(s, t.appUuid), "appIcon", appIcon(s, t.appUuid),
                        "desc", t.desc, "status", t.status, "useCount", t.useCount));
            }
        }
        return out;
    }

    private static void seed(State s, Templates store) {
        InputStream in = KeymapRoutes.class.getResourceAsStream("/keymaps.json");
        if (in == null) {
            return;
        }
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("square")) {
            JsonObject o = e.getAsJsonObject();
            Template t = store.add(store.zone, o.get("name").getAsString(), o.get("appUuid").getAsString(),
                    o.get("keymap").getAsString());
            t.userName = o.get("userName").getAsString();
            t.recommend = o.get("recommend").getAsInt();
            t.useCount = o.get("useCount").getAsInt();
        }
    }
}
