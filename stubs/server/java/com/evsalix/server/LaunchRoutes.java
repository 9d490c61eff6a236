// Part of the server stand-in (see StandInServer): launching games. Run params, the start checks (notice, balance,
// running instance, frame rate), runApp/configNew/closeApp, the queue (which moves as time passes), heartbeat and
// status, the host-app ("migu") paths and a Janus gateway's create.
package com.evsalix.server;

import com.evsalix.server.StandInServer.Call;
import com.evsalix.server.StandInServer.Fail;
import com.evsalix.server.StandInServer.Raw;
import com.evsalix.server.StandInServer.Reply;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.evsalix.server.Routes.USER;
import static com.evsalix.server.Routes.obj;

public final class LaunchRoutes {

    /** One cloud instance: a game running (or held for a queued player) in a region. */
    public static final class Instance {
        public String instanceKey;
        public String appUuid;
        public String appName;
        public int regionId;
        public String frameDeductUuid;
        public int serverGroup;
        public int codec;
        /** Who started it; null for a host app's (SDK) instance. */
        public State.Account owner;
        public long beginTime;
        /** The start or the player's last heartbeat: the standby time runs from here. */
        public long lastSeen;
        public String clientInfo;
    }

    /** One player waiting in a region's queue. */
    public static final class Waiting {
        public String customerId;
        public State.Account account;
        public String appUuid;
        public String appName;
        public int regionId;
        public String frameDeductUuid;
        public int serverGroup;
        public int codec;
        public long since;
        /** Players ahead when joining. */
        public int ahead;
        /** Set when the slot is ready; the player has queueTime seconds to enter. */
        public Instance slot;
        public long readyAt;
    }

    /** What the launch endpoints keep. */
    public static final class Launch {
        /** Instances each region can run. */
        public final Map<Integer, Integer> capacity = new HashMap<>();
        /** Other players already waiting in a region when it is full. */
        public final Map<Integer, Integer> crowd = new HashMap<>();
        public final Map<String, Instance> instances = new LinkedHashMap<>();
        public final List<Waiting> queue = new ArrayList<>();
        /** Games whose running instance may not be reopened from the start sheet (isAllow 1). */
        public final java.util.Set<String> noReopen = new java.util.HashSet<>();
        /** Janus sessions created. */
        public final List<Long> janusSessions = new ArrayList<>();
        /** Seconds for the queue to move one place. */
        public int secondsPerPlace = 30;
        /** Seconds a ready slot is held for the player. */
        public int queueTime = 60;
        /** Added to the clock, so a run can let time pass. */
        public long skew;

        public long now() {
            return System.currentTimeMillis() + skew;
        }

        int capacity(int regionId) {
            return capacity.getOrDefault(regionId, 50);
        }

        long running(int regionId) {
            return instances.values().stream().filter(i -> i.regionId == regionId).count();
        }

        boolean full(int regionId) {
            return running(regionId) >= capacity(regionId);
        }

        Instance runningOf(State.Account a) {
            return instances.values().stream().filter(i -> i.owner == a && !held(i)).findFirst().orElse(null);
        }

        boolean held(Instance i) {
            return queue.stream().anyMatch(w -> w.slot == i);
        }

        Waiting waitingOf(State.Account a) {
            return queue.stream().filter(w -> w.account == a).findFirst().orElse(null);
        }

        /** Players still ahead: one place less every secondsPerPlace seconds. */
        int ahead(Waiting w) {
            long passed = (now() - w.since) / 1000L / Math.max(1, secondsPerPlace);
            return (int) Math.max(0, w.ahead - passed);
        }

        /** Moves the queue: a player with nobody ahead gets a slot; a slot not taken in time is given up. */
        void advance() {
            for (Waiting w : new ArrayList<>(queue)) {
                if (w.slot == null && ahead(w) == 0) {
                    w.slot = newInstance(w.account, w.appUuid, w.regionId, w.frameDeductUuid, w.serverGroup, w.codec);
                    w.slot.appName = w.appName;
                    w.readyAt = now();
                } else if (w.slot != null && now() - w.readyAt > (queueTime + 30) * 1000L) {
                    instances.remove(w.slot.instanceKey);
                    queue.remove(w);
                }
            }
        }

        public Instance newInstance(State.Account a, String appUuid, int regionId, String frameUuid, int group, int codec) {
            Instance i = new Instance();
            i.instanceKey = UUID.randomUUID().toString().replace("-", "");
            i.appUuid = appUuid;
            i.regionId = regionId;
            i.frameDeductUuid = frameUuid;
            i.serverGroup = group;
            i.codec = codec;
            i.owner = a;
            i.beginTime = now();
            i.lastSeen = i.beginTime;
            instances.put(i.instanceKey, i);
            return i;
        }
    }

    private LaunchRoutes() {
    }

    static JsonObject game(State s, String uuid) {
        return Routes.find(Routes.list(s, "games"), "uuid", uuid);
    }

    static JsonObject gameOrFail(State s, String uuid) {
        JsonObject g = uuid == null ? null : game(s, uuid);
        if (g == null) {
            throw new Fail(1, "游戏不存在");
        }
        return g;
    }

    /** The packages of a game: 30 fps for everyone, 60 fps (if the game has it) for VIP level 1 and up. */
    static List<Map<String, Object>> packages(JsonObject g) {
        String uuid = g.get("uuid").getAsString();
        int coupon = g.get("coupon").getAsInt();
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(obj("uuid", uuid + "-30", "name", "流畅 30帧", "defindFrameNumber", 30, "imageUrl", "",
                "isSelected", true, "price", coupon, "vipLevel", 0));
        if (g.get("frameRate").getAsInt() >= 60) {
            list.add(obj("uuid", uuid + "-60", "name", "高清 60帧", "defindFrameNumber", 60, "imageUrl", "",
                    "isSelected", false, "price", coupon * 2, "vipLevel", 1));
        }
        return list;
    }

    /** The package with this uuid, of any game. */
    static Map<String, Object> pack(State s, String frameUuid) {
        for (JsonElement e : Routes.list(s, "games")) {
            for (Map<String, Object> p : packages(e.getAsJsonObject())) {
                if (p.get("uuid").equals(frameUuid)) {
                    return p;
                }
            }
        }
        throw new Fail(1, "套餐不存在");
    }

    /**
     * The balance gate: the free group (serverGroup 0) runs on free time (15 when used up); the others on a
     * valid card (21 when under 5 minutes left) or gold (10 none, 11 under 15 minutes of the package).
     */
    static int balance(Launch l, State.Account a, Map<String, Object> pack, int serverGroup) {
        if (serverGroup == 0) {
            return a.freeTime > 0 ? 1 : 15;
        }
        long cardLeft = a.cardValidTime - l.now();
        if (cardLeft > 0) {
            return cardLeft < 5 * 60 * 1000L ? 21 : 1;
        }
        int perMinute = (Integer) pack.get("price");
        if (a.coupons <= 0) {
            return 10;
        }
        return a.coupons < perMinute * 15 ? 11 : 1;
    }

    /** When the play time of an instance runs out (ms), for the heartbeat. */
    static long playUntil(Launch l, State s, Instance i) {
        if (i.owner == null) {
            return l.now() + 24 * 3600 * 1000L;
        }
        if (i.serverGroup == 0) {
            return l.now() + i.owner.freeTime * 60 * 1000L;
        }
        if (i.owner.cardValidTime > l.now()) {
            return i.owner.cardValidTime;
        }
        int perMinute = (Integer) pack(s, i.frameDeductUuid).get("price");
        return l.now() + (long) i.owner.coupons / Math.max(1, perMinute) * 60 * 1000L;
    }

    /**
     * Ends an instance, closed or timed out at the time given, and charges its owner each minute begun, as the
     * balance gate reasons: the free group on free time; the others on card time while a card is valid, then gold at
     * the package's price (the game's coupon) per minute. The deduction is recorded for getUserDeduct, the game in the
     * owner's play history (getRunningHistory).
     */
    static void end(State s, Instance i, long at) {
        s.launch.instances.remove(i.instanceKey);
        PlayRoutes.Instance played = s.play.instances.get(i.instanceKey);
        if (played != null) {
            played.closed = true;
        }
        State.Account a = i.owner;
        if (a == null) {
            return;
        }
        int minutes = (int) Math.max(1, (at - i.beginTime + 59_999) / 60_000);
        String spending;
        if (i.serverGroup == 0) {
            int used = Math.min(minutes, a.freeTime);
            a.freeTime -= used;
            spending = used + "分钟免费时长";
        } else {
            long onCard = Math.max(0, Math.min(at, a.cardValidTime) - i.beginTime);
            int cardMinutes = (int) Math.min(minutes, (onCard + 59_999) / 60_000);
            int gold = Math.min(a.coupons, (minutes - cardMinutes) * (Integer) pack(s, i.frameDeductUuid).get("price"));
            a.coupons -= gold;
            spending = cardMinutes == 0 ? gold + "金币" : cardMinutes + "分钟畅玩卡" + (gold > 0 ? "，" + gold + "金币" : "");
        }
        // getRunningHistory adds the game's own fields (its name among them)
        a.history.add(0, obj("appUuid", i.appUuid, "instanceKey", i.instanceKey, "regionId", i.regionId,
                "serverGroup", i.serverGroup, "beginTime", i.beginTime, "endTime", at));
        a.deductions.add(0, obj("appName", game(s, i.appUuid).get("name").getAsString(),
                "beginTimes", WalletRoutes.time(i.beginTime), "endTimes", WalletRoutes.time(at), "spending", spending));
    }

    /** Ends (timed out) each running instance whose player has been gone longer than the owner's standby time. */
    static void expire(State s) {
        for (Instance i : new ArrayList<>(s.launch.instances.values())) {
            if (i.owner != null && !s.launch.held(i)) {
                long until = i.lastSeen + PlayRoutes.standbyMinutes(s.play, i.owner) * 60_000L;
                if (s.launch.now() > until) {
                    end(s, i, until);
                }
            }
        }
    }

    /** The user's default template for the game where one is set (KeymapRoutes), else the game's own key map. */
    static List<Map<String, Object>> defaultController(State s, Instance i, List<Map<String, Object>> own) {
        if (i.owner != null) {
            for (KeymapRoutes.Template t : s.templates.of(i.owner)) {
                if (t.isDefault == 1 && t.appUuid.equals(i.appUuid)) {
                    return List.of(obj("keymap", t.keymap));
                }
            }
        }
        return own;
    }

    static Map<String, Object> config(State s, StandInServer server, Instance i) {
        JsonObject g = game(s, i.appUuid);
        List<Map<String, Object>> packs = g == null ? new ArrayList<>() : packages(g);
        for (Map<String, Object> p : packs) {
            p.put("isSelected", p.get("uuid").equals(i.frameDeductUuid));
        }
        JsonObject game = g == null ? new JsonObject() : g;
        // the game's own key map (catalogue defaultKeymap), if it has one
        List<Map<String, Object>> defaults = game.has("defaultKeymap")
                ? List.of(obj("keymap", game.get("defaultKeymap").getAsString())) : new ArrayList<>();
        List<Map<String, Object>> qualities = new ArrayList<>();
        for (Object[] q : PlayRoutes.QUALITIES) {
            qualities.add(obj("id", q[0], "cnName", q[1], "imageUrl", ""));
        }
        return obj("instanceKey", i.instanceKey, "serverDomainUrl", region(s, i.regionId), "serverDomainPort", 7000 + i.regionId,
                "serverAddress", "http://127.0.0.1", "serverPort", server.port(), "iceServerInfo", "",
                "turnAddress", region(s, i.regionId), "turnPort", 3478, "stunAddress", region(s, i.regionId), "stunPort", 3478,
                "gpuServerType", CatalogueRoutes.num(game, "gpuServerType"), "frameWidth", 1280, "frameHeight", 720,
                "screenDirect", 0, "isGameHandle", CatalogueRoutes.num(game, "isGameHandle"),
                "connectType", CatalogueRoutes.num(game, "connectType"), "accountType", CatalogueRoutes.num(game, "accountType"),
                "defaults", defaults, "defaultController", defaultController(s, i, defaults), "defaultZone", new ArrayList<>(),
                "frameDeductResultList", packs, "pictureQualityList", qualities);
    }

    static String region(State s, int id) {
        JsonObject r = Routes.find(Routes.list(s, "regions"), "id", id);
        return r == null ? "127.0.0.1" : r.get("domain").getAsString();
    }

    static Instance ownInstance(Launch l, Call c, String key) {
        State.Account a = c.user();
        Instance i = key == null ? null : l.instances.get(key);
        if (i == null || i.owner != a) {
            throw new Fail(1, "实例不存在");
        }
        return i;
    }

    static Map<String, Object> queueState(State s, Launch l, Waiting w) {
        JsonObject g = game(s, w.appUuid);
        int ahead = l.ahead(w);
        int total = l.crowd.getOrDefault(w.regionId, 0) + 1;
        return obj("queueTime", w.slot == null ? l.queueTime
                        : (int) Math.max(0, l.queueTime - (l.now() - w.readyAt) / 1000L),
                "app", obj("uuid", w.appUuid, "name", w.appName, "iconSrc", g.get("iconSrc").getAsString(),
                        "isAllow", l.noReopen.contains(w.appUuid) ? 1 : 0, "isGameHandle", g.get("isGameHandle").getAsInt()),
                "region", obj("id", w.regionId, "name", regionName(s, w.regionId)),
                "CustomerOrderVM", obj("customerId", w.customerId, "instanceKey", w.slot == null ? null : w.slot.instanceKey,
                        "waitOrder", ahead, "totalWaitOrder", Math.max(total, ahead + 1),
                        "waitMinutes", (ahead * l.secondsPerPlace + 59) / 60, "serverGroup", w.serverGroup,
                        "frameDeductUuid", w.frameDeductUuid, "appUuid", w.appUuid, "regionId", w.regionId));
    }

    static String regionName(State s, int id) {
        JsonObject r = Routes.find(Routes.list(s, "regions"), "id", id);
        return r == null ? "" : r.get("name").getAsString();
    }

    /** The runApp answer: envelope plus apiCode. */
    static Raw launched(int apiCode, String message, Object data) {
        return new Raw(StandInServer.GSON.toJson(obj("tokenStatus", 0, "code", 0, "apiCode", apiCode, "message", message, "data", data)));
    }

    static Raw runApp(State s, Launch l, Call c) {
        State.Account a = c.account();
        if (a == null) {
            return new Raw(StandInServer.GSON.toJson(obj("tokenStatus", 1, "code", 1, "apiCode", 0, "message", "登录已失效，请重新登录", "data", null)));
        }
        JsonObject g = gameOrFail(s, c.param("gameKey"));
        Map<String, Object> pack = pack(s, c.param("frameDeductUuid"));
        if ((Integer) pack.get("vipLevel") > a.memberLevel) {
            throw new Fail(10001, "目前会员等级不能使用该功能");
        }
        int group = c.intParam("serverGroup", 1);
        int regionId = c.intParam("regionId", 0);
        if (regionName(s, regionId).isEmpty()) {
            throw new Fail(1, "区服不存在");
        }
        String name = g.get("name").getAsString();
        l.advance();
        Waiting w = l.waitingOf(a);
        if (w != null) {
            if (w.appUuid.equals(g.get("uuid").getAsString())) {
                return launched(3, "排队中", obj("instanceKey", null, "appName", name, "waitMinutes", (l.ahead(w) * l.secondsPerPlace + 59) / 60));
            }
            return launched(5, "已在排队", obj("instanceKey", null, "appName", game(s, w.appUuid).get("name").getAsString(), "waitMinutes", 0));
        }
        if (l.runningOf(a) != null) {
            return launched(2, "已有运行中的游戏", obj("instanceKey", null, "appName", l.runningOf(a).appName, "waitMinutes", 0));
        }
        int gate = balance(l, a, pack, group);
        if (gate == 15) {
            return launched(15, "免费时长已用完", obj("instanceKey", null, "appName", name, "waitMinutes", 0));
        }
        if (gate == 10) {
            throw new Fail(1, "余额不足");
        }
        int codec = c.intParam("codec", 0);
        if (l.full(regionId)) {
            Waiting n = new Waiting();
            n.customerId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            n.account = a;
            n.appUuid = g.get("uuid").getAsString();
            n.regionId = regionId;
            n.frameDeductUuid = c.param("frameDeductUuid");
            n.serverGroup = group;
            n.codec = codec;
            n.appName = name;
            n.since = l.now();
            n.ahead = l.crowd.getOrDefault(regionId, 0);
            l.queue.add(n);
            return launched(3, "排队中", obj("instanceKey", null, "appName", name, "waitMinutes", (n.ahead * l.secondsPerPlace + 59) / 60));
        }
        Instance i = l.newInstance(a, g.get("uuid").getAsString(), regionId, c.param("frameDeductUuid"), group, codec);
        i.appName = name;
        return launched(0, "启动成功", obj("instanceKey", i.instanceKey, "appName", name, "waitMinutes", 0));
    }

    static void register(StandInServer server) {
        State s = server.state;
        Launch l = s.launch;
        server.route(USER + "getAppStartParamByAppUuid", c -> {
            c.user();
            JsonObject g = gameOrFail(s, c.param("uuid"));
            List<Map<String, Object>> regions = new ArrayList<>();
            boolean first = true;
            for (JsonElement e : Routes.list(s, "regions")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                regions.add(obj("id", id, "name", e.getAsJsonObject().get("name").getAsString(), "loaderText", "",
                        "status", l.full(id) ? 1 : 0, "recommend", first ? 1 : 0, "delay", -1, "selected", first));
                first = false;
            }
            List<Map<String, Object>> packs = packages(g);
            return obj("accountType", CatalogueRoutes.num(g, "accountType"), "qqGame", CatalogueRoutes.num(g, "qqGame"),
                    "appAccount", obj("isLogin", CatalogueRoutes.num(g, "isLogin")), "appLoadingList", new ArrayList<>(),
                    "regionList", regions, "frameDeductResultList", packs);
        });
        server.route(USER + "checkStartNoticeInfo", c -> {
            c.user();
            // a game played with a gamepad only shows its notice first
            return obj("code", gameOrFail(s, c.param("uuid")).get("isGameHandle").getAsInt() == 1 ? 1 : 0);
        });
        server.route(USER + "checkMoneyOfCanCreateServerInstance", c -> {
            State.Account a = c.user();
            return obj("code", balance(l, a, pack(s, c.param("frameDeductUuid")), c.intParam("serverGroup", 1)));
        });
        server.route(USER + "checkFrameNumber", c -> {
            State.Account a = c.user();
            if ((Integer) pack(s, c.param("frameDeductUuid")).get("vipLevel") > a.memberLevel) {
                throw new Fail(10001, "目前会员等级不能使用该功能");
            }
            return null;
        });
        server.route(USER + "checkRunningCanCreateServerInstance", c -> {
            State.Account a = c.user();
            l.advance();
            Instance i = l.runningOf(a);
            if (i == null) {
                return obj("code", 3);
            }
            return obj("code", 2, "appName", i.appName, "appUuid", i.appUuid, "instanceKey", i.instanceKey, "regionId", i.regionId,
                    "isAllow", l.noReopen.contains(i.appUuid) ? 1 : 0, "beginTime", i.beginTime);
        });
        server.route(USER + "getInstanceKeyByAppUuid", c -> {
            State.Account a = c.user();
            Instance i = l.runningOf(a);
            return i != null && i.appUuid.equals(c.param("uuid")) ? i.instanceKey : null;
        });
        server.route("api/v2/mobile/user/runApp", c -> runApp(s, l, c));
        server.route("api/v2/mobile/user/configNew", c -> {
            Instance i = ownInstance(l, c, c.param("key"));
            l.queue.removeIf(w -> w.slot == i);
            i.codec = c.intParam("codec", i.codec);
            return config(s, server, i);
        });
        server.route(USER + "getQueue", c -> {
            State.Account a = c.user();
            l.advance();
            Waiting w = l.waitingOf(a);
            if (w == null) {
                throw new Fail(1, "不在队列中");
            }
            return queueState(s, l, w);
        });
        server.route(USER + "cancelQueue", c -> {
            State.Account a = c.user();
            Waiting w = l.waitingOf(a);
            String id = c.param("customerId");
            // a queue the account has already left (a second cancel) counts as cancelled
            if (w != null && (id == null || id.isEmpty() || id.equals(w.customerId))) {
                l.queue.remove(w);
                if (w.slot != null) {
                    l.instances.remove(w.slot.instanceKey);
                }
            }
            Reply r = new Reply();
            r.message = "已取消排队";
            return r;
        });
        server.route(USER + "instance", c -> {
            State.Account a = c.user();
            List<Object> list = new ArrayList<>();
            for (Instance i : l.instances.values()) {
                if (i.owner == a && !l.held(i)) {
                    JsonObject g = game(s, i.appUuid);
                    list.add(obj("instancekey", i.instanceKey, "uuid", i.appUuid, "name", i.appName,
                            "iconSrc", g.get("iconSrc").getAsString(), "mainImg", g.get("mainImg").getAsString(),
                            "subtitle", g.get("subtitle").getAsString(),
                            "runningtimes", String.valueOf((l.now() - i.beginTime) / 60000L), "serverGroup", i.serverGroup,
                            "appLoadingList", new ArrayList<>()));
                }
            }
            return StandInServer.page(c, list);
        });
        // 宿主应用（SDK）: no user, the instance belongs to the host app
        server.route("api/v1/migu/user/runApp", c -> {
            JsonObject g = gameOrFail(s, c.param("gameKey"));
            int regionId = -1;
            for (JsonElement e : Routes.list(s, "regions")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                if (!l.full(id)) {
                    regionId = id;
                    break;
                }
            }
            if (regionId == -1) {
                throw new Fail(1, "服务器已满，请稍后再试");
            }
            Instance i = l.newInstance(null, g.get("uuid").getAsString(), regionId, packages(g).get(0).get("uuid").toString(),
                    1, c.intParam("codec", 0));
            i.appName = g.get("name").getAsString();
            return obj("instanceKey", i.instanceKey, "appName", i.appName, "waitMinutes", 0);
        });
        server.route("api/v1/migu/user/config", c -> config(s, server, hostInstance(l, c.param("key"))));
        server.route("api/v1/migu/user/heartbeat", c -> playUntil(l, s, hostInstance(l, c.param("instanceKey"))));
        server.route("api/v1/migu/user/getServerInstanceStatus", c -> {
            hostInstance(l, c.param("key"));
            Reply r = new Reply();
            r.message = "运行中";
            return r;
        });
        server.route("api/v1/migu/user/closeApp", c -> {
            l.instances.remove(hostInstance(l, c.param("instanceKey")).instanceKey);
            return null;
        });
        // Janus gateway: a new session
        server.route("janus", c -> {
            // Only the create request is handled here: any other Janus request, such as attach,
            // keepalive or destroy, ends in a Fail. A Janus gateway would act on such a request,
            // or answer an unknown one with a message whose janus field is "error".
            if (!"create".equals(c.param("janus"))) {
                throw new Fail(1, "unsupported request");
            }
            long id = Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000_000L);
            l.janusSessions.add(id);
            return new Raw(StandInServer.GSON.toJson(obj("janus", "success", "transaction", c.param("transaction"), "data", obj("id", id))));
        });
    }

    static Instance hostInstance(Launch l, String key) {
        Instance i = key == null ? null : l.instances.get(key);
        if (i == null || i.owner != null) {
            throw new Fail(1, "实例不存在");
        }
        return i;
    }
}
