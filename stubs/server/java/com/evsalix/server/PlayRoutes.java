// Part of the server stand-in (see StandInServer): the endpoints the player (TCPClientActivity) calls while a
// game runs: heartbeat, instance status, run reports, picture quality and frame-rate checks, standby (await)
// time, closing the instance (which charges its play, LaunchRoutes.end).
package com.evsalix.server;

import com.evsalix.server.StandInServer.Call;
import com.evsalix.server.StandInServer.Fail;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlayRoutes {
    static final String USER = Routes.USER;
    static final int VIP_ONLY = 10001;

    /** Picture-quality tiers that need the server's yes (configNew's pictureQualityList: id, cnName, member level needed). */
    public static final Object[][] QUALITIES = {{1, "高清", 0}, {2, "超清", 1}};
    /** Standby (auto-close) times offered (id, name, minutes). */
    public static final Object[][] AWAITS = {{1, "5分钟", 5}, {2, "10分钟", 10}, {3, "30分钟", 30}, {4, "1小时", 60}, {5, "5小时", 300}};

    /** A cloud instance as the player reports on it. */
    public static final class Instance {
        public final String key;
        public final State.Account account;
        public boolean closed;
        public int heartbeats;
        public final List<String> runInfo = new ArrayList<>();

        Instance(String key, State.Account account) {
            this.key = key;
            this.account = account;
        }
    }

    /** The player's state on the server: instances by key, each account's standby choice. */
    public static final class Play {
        public final Map<String, Instance> instances = new HashMap<>();
        public final Map<String, Integer> awaitByUser = new HashMap<>();
    }

    private PlayRoutes() {
    }

    /** The instance of the key sent, known from its first report on; another account's key is refused. */
    static Instance instance(Play play, Call c, String key) {
        State.Account a = c.user();
        if (key == null || key.isEmpty()) {
            throw new Fail(1, "实例不存在");
        }
        Instance i = play.instances.computeIfAbsent(key, k -> new Instance(k, a));
        if (i.account != a || i.closed) {
            throw new Fail(1, "实例不存在");
        }
        return i;
    }

    /** Minutes a game runs on once its player is gone: the account's standby choice (10 minutes unless chosen). */
    static int standbyMinutes(Play play, State.Account a) {
        int chosen = play.awaitByUser.getOrDefault(a.userCode, 2);
        for (Object[] w : AWAITS) {
            if ((int) w[0] == chosen) {
                return (int) w[2];
            }
        }
        return 10;
    }

    static void register(StandInServer server) {
        Play play = server.state.play;
        LaunchRoutes.Launch launch = server.state.launch;
        server.route(USER + "heartbeat3", c -> {
            Instance i = instance(play, c, c.param("instanceKey"));
            i.heartbeats++;
            LaunchRoutes.Instance running = launch.instances.get(i.key);
            if (running == null) {
                throw new Fail(1, "实例不存在");
            }
            running.lastSeen = launch.now();
            // play time left (ms): until the instance's group, card or gold runs out
            return Math.max(0, LaunchRoutes.playUntil(launch, server.state, running) - launch.now());
        });
        server.route(USER + "getServerInstanceStatus", c -> {
            instance(play, c, c.param("key"));
            throw new Fail(0, "运行中");
        });
        server.route(USER + "uploadClientInfo", c -> {
            instance(play, c, c.param("instanceKey")).runInfo.add(c.param("jsonStr"));
            return null;
        });
        server.route(USER + "closeApp", c -> {
            instance(play, c, c.param("instanceKey")).closed = true;
            LaunchRoutes.Instance running = launch.instances.get(c.param("instanceKey"));
            if (running != null) {
                LaunchRoutes.end(server.state, running, launch.now());
            }
            throw new Fail(0, "关闭成功");
        });
        server.route(USER + "checkPictureQuality", c -> {
            State.Account a = c.user();
            int id = c.intParam("pictureQualityId", -1);
            for (Object[] q : QUALITIES) {
                if ((int) q[0] == id) {
                    if (a.memberLevel < (int) q[2]) {
                        throw new Fail(VIP_ONLY, "开通会员即可使用" + q[1] + "画质");
                    }
                    return null;
                }
            }
            throw new Fail(1, "画质不存在");
        });
        server.route(USER + "changeFrameNumber", c -> {
            Instance i = instance(play, c, c.param("instanceKey"));
            String uuid = c.param("frameDeductUuid");
            // the packages configNew handed out for the instance's game
            LaunchRoutes.Instance running = launch.instances.get(i.key);
            JsonObject g = running == null ? null : LaunchRoutes.game(server.state, running.appUuid);
            for (Map<String, Object> f : g == null ? List.<Map<String, Object>>of() : LaunchRoutes.packages(g)) {
                if (f.get("uuid").equals(uuid)) {
                    if (i.account.memberLevel < (Integer) f.get("vipLevel")) {
                        throw new Fail(VIP_ONLY, "目前会员等级不能使用该功能");
                    }
                    running.frameDeductUuid = uuid;
                    return null;
                }
            }
            throw new Fail(1, "帧率不存在");
        });
        server.route(USER + "getAwaitList", c -> {
            int chosen = play.awaitByUser.getOrDefault(c.user().userCode, 2);
            List<Object> list = new ArrayList<>();
            for (Object[] w : AWAITS) {
                list.add(Routes.obj("id", w[0], "name", w[1], "selected", (int) w[0] == chosen ? 1 : 0));
            }
            return list;
        });
        server.route(USER + "saveUserAwait", c -> {
            State.Account a = c.user();
            int id = c.intParam("awaitId", -1);
            for (Object[] w : AWAITS) {
                if ((int) w[0] == id) {
                    play.awaitByUser.put(a.userCode, id);
                    throw new Fail(0, "待机时长已设置为" + w[1]);
                }
            }
            throw new Fail(1, "待机时长不存在");
        });
    }
}
