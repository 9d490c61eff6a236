// Part of the server stand-in (see StandInServer): the endpoints the pad (tablet) screens call. The *ForPad
// orders are the pad's own; the others are shared endpoints the pad tests need (see each group's comment).
package com.evsalix.server;

import static com.evsalix.server.Routes.USER;
import static com.evsalix.server.Routes.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class PadRoutes {
    private static final java.util.Random RANDOM = new java.util.Random();

    private PadRoutes() {
    }

    static void register(StandInServer server) {
        State s = server.state;
        // Shared (account): SMS code (type 0 register, 1 forgotten password, 2 bind phone), register, password
        // login, third-party login, binding a phone to a WeChat/QQ sign-in, password reset and change, logout
        server.route(USER + "sendValidateCodeByTicket", c -> {
            String phone = c.param("phone");
            int type = c.intParam("type", 0);
            if (phone == null || !phone.matches("^1[3-9]\\d{9}$")) {
                throw new StandInServer.Fail(1, "手机号格式不正确");
            }
            if (type == 0 && s.accountsByPhone.containsKey(phone)) {
                throw new StandInServer.Fail(1, "该手机号已注册");
            }
            if (type == 1 && !s.accountsByPhone.containsKey(phone)) {
                throw new StandInServer.Fail(1, "该手机号未注册");
            }
            s.smsCodes.put(phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
            return reply("验证码已发送");
        });
        server.route(USER + "registerByInfo", c -> {
            String phone = c.param("phone");
            checkCode(s, phone, c.param("validateCode"));
            if (s.accountsByPhone.containsKey(phone) || byAccount(s, c.param("account")) != null) {
                throw new StandInServer.Fail(1, "该账号已注册");
            }
            s.addAccount(phone, c.param("account"), c.param("password"));
            return reply("注册成功");
        });
        server.route(USER + "userLogin", c -> {
            String name = c.param("phone");
            State.Account a = s.accountsByPhone.containsKey(name) ? s.accountsByPhone.get(name) : byAccount(s, name);
            if (a == null || !a.password.equals(c.param("password"))) {
                throw new StandInServer.Fail(1, "账号或密码错误");
            }
            return obj("token", s.signIn(a), "uuid", c.param("uuid"));
        });
        server.route(USER + "thirdLogin", c -> {
            String wx = c.param("wxUnionId");
            String qq = c.param("qqUnionId");
            for (State.Account a : s.accountsByPhone.values()) {
                if (wx != null && wx.equals(a.wxUnionId) || qq != null && qq.equals(a.qqUnionId)) {
                    return obj("token", s.signIn(a), "uuid", c.param("uuid"));
                }
            }
            throw new StandInServer.Fail(2, "请绑定手机号");
        });
        server.route(USER + "thirdLoginValidCodeByInfo", c -> {
            String phone = c.param("phone");
            checkCode(s, phone, c.param("validCode"));
            State.Account a = s.accountsByPhone.get(phone);
            if (a == null) {
                a = s.addAccount(phone, null, null);
                a.name = c.param("name");
                a.photoUrl = c.param("photoUrl");
            }
            if (c.param("wxUnionId") != null) {
                a.wxUnionId = c.param("wxUnionId");
            } else {
                a.qqUnionId = c.param("qqUnionId");
            }
            return obj("token", s.signIn(a), "uuid", c.param("uuid"));
        });
        server.route(USER + "forgetPassword", c -> {
            String phone = c.param("phone");
            checkCode(s, phone, c.param("validateCode"));
            State.Account a = s.accountsByPhone.get(phone);
            if (a == null) {
                throw new StandInServer.Fail(1, "该手机号未注册");
            }
            a.password = c.param("password");
            s.signOut(a);
            return reply("密码已重置");
        });
        server.route(USER + "updatePassword", c -> {
            State.Account a = c.user();
            if (a.password == null || !a.password.equals(c.param("password"))) {
                throw new StandInServer.Fail(1, "当前密码错误");
            }
            a.password = c.param("newPassword");
            return reply("修改成功");
        });
        server.route(USER + "userLogout", c -> {
            s.signOut(c.user());
            return reply("退出成功");
        });
        // Shared (account): WeChat's web API (api.weixin.qq.com): the app's client-credential token and the SDK
        // ticket the QR sign-in is signed with; a QR session's one-time code for a user's token; the user's profile.
        // Each code stands for one WeChat user, known by the ids derived from it.
        Map<String, String[]> wxUsers = new HashMap<>();
        server.route("cgi-bin/token", c -> {
            if (!"client_credential".equals(c.param("grant_type")) || c.param("appid") == null) {
                return wxError(40002, "invalid grant_type");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            wxUsers.put(token, null);
            return raw(obj("access_token", token, "expires_in", 7200));
        });
        server.route("cgi-bin/ticket/getticket", c -> {
            if (!wxUsers.containsKey(c.param("access_token")) || c.intParam("type", 0) != 2) {
                return wxError(40001, "invalid credential");
            }
            return raw(obj("errcode", 0, "errmsg", "ok", "ticket", UUID.randomUUID().toString(), "expires_in", 7200));
        });
        server.route("sns/oauth2/access_token", c -> {
            String code = c.param("code");
            if (code == null || code.isEmpty() || code.equals("null")) {
                return wxError(40029, "invalid code");
            }
            String id = Integer.toHexString(code.hashCode());
            String token = UUID.randomUUID().toString().replace("-", "");
            wxUsers.put(token, new String[]{"wx-open-" + id, "wx-union-" + id});
            return raw(obj("access_token", token, "expires_in", 7200, "openid", "wx-open-" + id,
                    "unionid", "wx-union-" + id, "scope", "snsapi_userinfo"));
        });
        server.route("sns/userinfo", c -> {
            String[] user = wxUsers.get(c.param("access_token"));
            if (user == null || !user[0].equals(c.param("openid"))) {
                return wxError(40003, "invalid openid");
            }
            return raw(obj("openid", user[0], "unionid", user[1], "nickname", "微信用户" + user[0].substring(8),
                    "headimgurl", ""));
        });
        // Shared (catalogue): the library's sections (hot, newest first, ranked), a game's details with whether the
        // user keeps it, keeping and dropping a game, the kept games
        server.route(USER + "getAppListHot", c -> StandInServer.page(c, games(s, false)));
        server.route(USER + "getAppListNewVersion", c -> StandInServer.page(c, games(s, true)));
        server.route(USER + "getAppListRange", c -> StandInServer.page(c, games(s, false)));
        server.route(USER + "getAppDetails", c -> {
            JsonObject g = game(s, c.param("appUuid"));
            State.Account a = c.account();
            JsonObject d = g.deepCopy();
            d.addProperty("appName", g.get("name").getAsString());
            d.addProperty("type", g.get("subtitle").getAsString());
            d.addProperty("collections", a != null && a.favourites.contains(c.param("appUuid")));
            return d;
        });
        server.route(USER + "saveCollections", c -> {
            State.Account a = c.user();
            String uuid = game(s, c.param("appUuid")).get("uuid").getAsString();
            if (!a.favourites.contains(uuid)) {
                a.favourites.add(0, uuid);
            }
            return reply("收藏成功");
        });
        server.route(USER + "deleteCollections", c -> {
            c.user().favourites.remove(c.param("appUuid"));
            return reply("已取消");
        });
        server.route(USER + "getCollectionList", c -> {
            List<Object> out = new ArrayList<>();
            for (String uuid : c.user().favourites) {
                out.add(game(s, uuid));
            }
            return StandInServer.page(c, out);
        });
        // Shared (catalogue): the home page's topics and recommendations (from picks.json) and the games of each
        JsonObject picks = JsonParser.parseReader(new InputStreamReader(
                PadRoutes.class.getResourceAsStream("/picks.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server.route(USER + "getThemeList", c -> StandInServer.page(c, picks(picks, "themes")));
        server.route(USER + "getRecommendList", c -> StandInServer.page(c, picks(picks, "recommends")));
        server.route(USER + "getThemeGameList", c -> pickGames(s, picks, "themes", c.intParam("themeId", -1)));
        server.route(USER + "getRecommendGameList", c -> pickGames(s, picks, "recommends", c.intParam("recommendId", -1)));
        // Shared (launch): the games the user played, newest first
        server.route(USER + "getRunningHistory", c -> StandInServer.page(c, c.user().history));
        // Shared (wallet): the user's recharges and spending
        server.route(USER + "getUserPay", c -> StandInServer.page(c, c.user().payments));
        server.route(USER + "getUserDeduct", c -> StandInServer.page(c, c.user().deductions));
        // Shared (messages): the user's messages, all or read (isSign 1) or unread (isSign 0); marking one read
        server.route(USER + "getMessage", c -> {
            int isSign = c.intParam("isSign", -1);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : c.user().messages) {
                int read = Boolean.TRUE.equals(m.get("read")) ? 1 : 0;
                if (isSign == -1 || isSign == read) {
                    Map<String, Object> item = new LinkedHashMap<>(m);
                    item.remove("read");
                    item.put("isSign", read);
                    out.add(item);
                }
            }
            return StandInServer.page(c, out);
        });
        server.route(USER + "updateMessageStatus", c -> {
            int id = c.intParam("id", -1);
            for (Map<String, Object> m : c.user().messages) {
                if (m.get("id") instanceof Number && ((Number) m.get("id")).intValue() == id) {
                    m.put("read", true);
                    return reply("操作成功");
                }
            }
            throw new StandInServer.Fail(1, "消息不存在");
        });
        // Shared (account): QQ's web API (graph.qq.com): the unionid of an access token's user, as JSONP. Each
        // token stands for one QQ user, known by the id derived from it.
        server.route("oauth2.0/me", c -> {
            String token = c.param("access_token");
            if (token == null || token.isEmpty()) {
                return new StandInServer.Raw("callback( {\"error\":100016,\"error_description\":\"access token check failed\"} );");
            }
            String id = Integer.toHexString(token.hashCode());
            return new StandInServer.Raw("callback( {\"openid\":\"qq-open-" + id
                    + "\",\"unionid\":\"qq-union-" + id + "\"} );");
        });
        // Shared (account): the signed-in user's profile
        server.route(USER + "getUserNew", c -> {
            State.Account a = c.user();
            return obj("userCode", a.userCode, "name", a.name, "photoUrl", a.photoUrl, "sex", a.sex,
                    "wxUnionId", a.wxUnionId, "qqUnionId", a.qqUnionId, "coupons", a.coupons, "points", a.points,
                    "freeTime", a.freeTime, "cardValidTime", a.cardValidTime);
        });
    }

    static List<Object> picks(JsonObject picks, String kind) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : picks.getAsJsonArray(kind)) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.remove("games");
            out.add(p);
        }
        return out;
    }

    /** A topic or recommendation with its games (applicationList). */
    static JsonObject pickGames(State s, JsonObject picks, String kind, int id) {
        for (JsonElement e : picks.getAsJsonArray(kind)) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsInt() == id) {
                JsonObject out = p.deepCopy();
                out.remove("games");
                JsonArray apps = new JsonArray();
                for (JsonElement uuid : p.getAsJsonArray("games")) {
                    apps.add(game(s, uuid.getAsString()));
                }
                out.add("applicationList", apps);
                return out;
            }
        }
        throw new StandInServer.Fail(1, "内容不存在");
    }

    /** The catalogue's games; newest first puts the new games ahead. */
    static List<Object> games(State s, boolean newestFirst) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : Routes.list(s, "games")) {
            boolean isNew = e.getAsJsonObject().has("newGame") && e.getAsJsonObject().get("newGame").getAsInt() == 1;
            if (newestFirst && isNew) {
                out.add(0, e);
            } else {
                out.add(e);
            }
        }
        return out;
    }

    static JsonObject game(State s, String uuid) {
        for (JsonElement e : Routes.list(s, "games")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
                return e.getAsJsonObject();
            }
        }
        throw new StandInServer.Fail(1, "游戏不存在");
    }

    static StandInServer.Raw raw(Object body) {
        return new StandInServer.Raw(StandInServer.GSON.toJson(body));
    }

    static StandInServer.Raw wxError(int code, String message) {
        return raw(obj("errcode", code, "errmsg", message));
    }

    static StandInServer.Reply reply(String message) {
        StandInServer.Reply r = new StandInServer.Reply();
        r.message = message;
        return r;
    }

    static State.Account byAccount(State s, String account) {
        for (State.Account a : s.accountsByPhone.values()) {
            if (account != null && account.equals(a.account)) {
                return a;
            }
        }
        return null;
    }

    /** The code must be the last one sent to the phone; it is used up. */
    static void checkCode(State s, String phone, String code) {
        if (code == null || !code.equals(s.smsCodes.get(phone))) {
            throw new StandInServer.Fail(1, "验证码错误");
        }
        s.smsCodes.remove(phone);
    }
}
