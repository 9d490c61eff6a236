// Part of the server stand-in (see StandInServer): the account endpoints (login, register, SMS codes, WeChat/QQ
// login and binding, passwords, logout, user info) and the WeChat and QQ OAuth endpoints the app calls.
package com.evsalix.server;

import com.evsalix.server.StandInServer.Call;
import com.evsalix.server.StandInServer.Fail;
import com.evsalix.server.StandInServer.Raw;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.evsalix.server.Routes.USER;
import static com.evsalix.server.Routes.obj;

final class AccountRoutes {
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(StandInServer server) {
        State s = server.state;
        // 短信验证码: type 0 注册, 1 找回密码, 2 绑定手机; the code is kept in State.smsCodes under "type:phone"
        server.route(USER + "sendValidateCodeByTicket", c -> {
            String phone = c.param("phone");
            int type = c.intParam("type", 0);
            if (phone == null || !phone.matches("^1[3-9]\\d{9}$")) {
                throw new Fail(1, "手机号格式不正确");
            }
            if (type == 0 && s.accountsByPhone.containsKey(phone)) {
                throw new Fail(1, "该手机号已注册");
            }
            if (type == 1 && !s.accountsByPhone.containsKey(phone)) {
                throw new Fail(1, "该手机号未注册");
            }
            s.smsCodes.put(type + ":" + phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return ok("验证码已发送");
        });
        server.route(USER + "registerByInfo", c -> {
            String phone = c.param("phone");
            String account = c.param("account");
            checkCode(s, 0, phone, c.param("validateCode"));
            if (s.accountsByPhone.containsKey(phone)) {
                throw new Fail(1, "该手机号已注册");
            }
            if (account != null && !account.isEmpty() && find(s, account) != null) {
                throw new Fail(1, "该账号已存在");
            }
            s.smsCodes.remove("0:" + phone);
            s.addAccount(phone, account, c.param("password"));
            return ok("注册成功");
        });
        // 登录: the account name or the phone number, with the password
        server.route(USER + "userLogin", c -> {
            State.Account a = find(s, c.param("phone"));
            if (a == null || a.password == null || !a.password.equals(c.param("password"))) {
                throw new Fail(1, "账号或密码错误");
            }
            return signIn(s, a);
        });
        // 第三方登录: code 2 (no data) while no account is bound to the union id yet
        server.route(USER + "thirdLogin", c -> {
            State.Account a = byUnionId(s, c.param("wxUnionId"), c.param("qqUnionId"));
            if (a == null) {
                throw new Fail(2, "请绑定手机号");
            }
            return signIn(s, a);
        });
        // 绑定手机号完成第三方登录: the phone's account (a new one if none) gets the union id
        server.route(USER + "thirdLoginValidCodeByInfo", c -> {
            String phone = c.param("phone");
            checkCode(s, 2, phone, c.param("validCode"));
            String wx = c.param("wxUnionId");
            String qq = c.param("qqUnionId");
            if (byUnionId(s, wx, qq) != null) {
                throw new Fail(1, wx != null ? "该微信已绑定其他账号" : "该QQ已绑定其他账号");
            }
            State.Account a = s.accountsByPhone.get(phone);
            if (a == null) {
                a = s.addAccount(phone, null, null);
                a.name = c.param("name") == null ? a.name : c.param("name");
                a.photoUrl = c.param("photoUrl") == null ? "" : c.param("photoUrl");
            }
            link(a, wx, qq);
            s.smsCodes.remove("2:" + phone);
            return signIn(s, a);
        });
        server.route(USER + "forgetPassword", c -> {
            String phone = c.param("phone");
            checkCode(s, 1, phone, c.param("validateCode"));
            State.Account a = s.accountsByPhone.get(phone);
            if (a == null) {
                throw new Fail(1, "该手机号未注册");
            }
            s.smsCodes.remove("1:" + phone);
            a.password = c.param("password");
            return ok("密码重置成功");
        });
        server.route(USER + "updatePassword", c -> {
            State.Account a = c.user();
            if (a.password == null || !a.password.equals(c.param("password"))) {
                throw new Fail(1, "当前密码错误");
            }
            a.password = c.param("newPassword");
            return ok("修改密码成功");
        });
        server.route(USER + "userLogout", c -> {
            s.signOut(c.user());
            return ok("退出登录成功");
        });
        server.route(USER + "SaveOrUpdateUser", c -> {
            State.Account a = c.user();
            if (c.param("photoUrl") != null) {
                a.photoUrl = c.param("photoUrl");
            }
            if (c.param("name") != null) {
                a.name = c.param("name");
            }
            if (c.param("sex") != null) {
                a.sex = c.intParam("sex", a.sex);
            }
            return ok("修改成功");
        });
        // 解绑: type 0 微信, 1 QQ
        server.route(USER + "unbind", c -> {
            State.Account a = c.user();
            if (c.intParam("type", 0) == 0) {
                a.wxUnionId = null;
            } else {
                a.qqUnionId = null;
            }
            return ok("解绑成功");
        });
        server.route(USER + "saveThirdBind", c -> {
            State.Account a = c.user();
            String wx = c.param("wxUnionId");
            String qq = c.param("qqUnionId");
            State.Account other = byUnionId(s, wx, qq);
            if (other != null && other != a) {
                throw new Fail(1, wx != null ? "该微信已绑定其他账号" : "该QQ已绑定其他账号");
            }
            link(a, wx, qq);
            return ok("绑定成功");
        });

        // 微信开放平台: the one-time code from the WeChat app is traded for a token of the user signed in to WeChat
        // on this device (State.wechatUser); sns/userinfo answers that user's profile.
        server.route("sns/oauth2/access_token", c -> {
            // Neither appid nor secret is checked here, while WeChat's endpoint rejects an unknown
            // app or a wrong secret. The only check is that each code is traded once, since a used
            // code is recorded under "code:".
            String code = c.param("code");
            if (code == null || code.isEmpty() || s.oauthTokens.containsKey("code:" + code)) {
                return new Raw("{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
            }
            s.oauthTokens.put("code:" + code, s.wechatUser);
            String token = newToken();
            s.oauthTokens.put(token, s.wechatUser);
            return new Raw(StandInServer.GSON.toJson(obj("access_token", token, "expires_in", 7200,
                    "refresh_token", newToken(), "openid", openId(c.param("appid"), s.wechatUser),
                    "scope", "snsapi_userinfo", "unionid", "wx" + unionId(s.wechatUser))));
        });
        server.route("sns/userinfo", c -> {
            String user = s.oauthTokens.get(c.param("access_token"));
            if (user == null) {
                return new Raw("{\"errcode\":40001,\"errmsg\":\"invalid credential, access_token is invalid\"}");
            }
            // The openid is echoed from the request instead of being checked against the token.
            // The profile also omits the location and privilege fields that WeChat sends.
            return new Raw(StandInServer.GSON.toJson(obj("openid", c.param("openid"), "nickname", "微信用户" + user,
                    "sex", 0, "headimgurl", "", "unionid", "wx" + unionId(user))));
        });
        // 扫码登录 (pad): the app's own access token and the SDK ticket its QR request is signed with
        server.route("cgi-bin/token", c -> {
            // Any appid gets a token here, while WeChat's cgi-bin/token also needs the app secret
            // and grant_type=client_credential.
            String token = newToken();
            s.oauthTokens.put("app:" + token, c.param("appid"));
            return new Raw(StandInServer.GSON.toJson(obj("access_token", token, "expires_in", 7200)));
        });
        server.route("cgi-bin/ticket/getticket", c -> {
            if (!s.oauthTokens.containsKey("app:" + c.param("access_token"))) {
                return new Raw("{\"errcode\":40001,\"errmsg\":\"invalid credential, access_token is invalid\"}");
            }
            // The type parameter that WeChat uses to choose the kind of ticket is ignored, so any
            // valid app token gets a fresh ticket.
            return new Raw(StandInServer.GSON.toJson(obj("errcode", 0, "errmsg", "ok", "ticket", newToken(),
                    "expires_in", 7200)));
        });
        // QQ互联: the token the QQ app gave belongs to the user signed in to QQ on this device (State.qqUser); the
        // answer is JSONP, as QQ sends it.
        server.route("oauth2.0/me", c -> {
            String token = c.param("access_token");
            if (token == null || token.isEmpty()) {
                return new Raw("callback( {\"error\":100016,\"error_description\":\"access token check failed\"} );");
            }
            // Any non-empty token is accepted and, the first time it is seen, is tied to the
            // device's QQ user. QQ itself rejects tokens it did not issue.
            s.oauthTokens.putIfAbsent(token, s.qqUser);
            String user = s.oauthTokens.get(token);
            // client_id is empty here, where QQ answers with the app id. QQ also returns unionid
            // only when asked with unionid=1.
            Map<String, Object> me = obj("client_id", "", "openid", openId("qq", user), "unionid", "qq" + unionId(user));
            return new Raw("callback( " + StandInServer.GSON.toJson(me) + " );");
        });
    }

    /** A success answer with its message and no data. */
    static StandInServer.Reply ok(String message) {
        StandInServer.Reply r = new StandInServer.Reply();
        r.message = message;
        return r;
    }

    /** The account of an account name or a phone number. */
    /** Ties the WeChat or QQ account to a. */
    static void link(State.Account a, String wx, String qq) {
        if (wx != null) {
            a.wxUnionId = wx;
        } else if (qq != null) {
            a.qqUnionId = qq;
        } else {
            throw new Fail(1, "缺少第三方账号");
        }
    }

    static State.Account find(State s, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        if (s.accountsByPhone.containsKey(name)) {
            return s.accountsByPhone.get(name);
        }
        for (State.Account a : s.accountsByPhone.values()) {
            if (name.equals(a.account)) {
                return a;
            }
        }
        return null;
    }

    static State.Account byUnionId(State s, String wx, String qq) {
        for (State.Account a : s.accountsByPhone.values()) {
            if (wx != null && wx.equals(a.wxUnionId) || qq != null && qq.equals(a.qqUnionId)) {
                return a;
            }
        }
        return null;
    }

    static void checkCode(State s, int type, String phone, String code) {
        String sent = s.smsCodes.get(type + ":" + phone);
        if (sent == null || !sent.equals(code)) {
            throw new Fail(1, "验证码错误");
        }
    }

    static Map<String, Object> signIn(State s, State.Account a) {
        String token = s.signIn(a);
        return obj("token", token, "uuid", UUID.nameUUIDFromBytes(a.userCode.getBytes(StandardCharsets.UTF_8)).toString(),
                "userCode", a.userCode);
    }

    static String unionId(String user) {
        return UUID.nameUUIDFromBytes(("union:" + user).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    static String openId(String app, String user) {
        return UUID.nameUUIDFromBytes((app + ":" + user).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
