// Part of the server stand-in (see StandInServer): the state it keeps in memory.
package com.evsalix.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class State {

    public static final class Account {
        public String userCode;
        public String phone;
        public String account;
        public String password;
        public String token;
        public String name;
        public String photoUrl = "";
        public int sex;
        public String wxUnionId;
        public String qqUnionId;
        /** 金币 */
        public int coupons;
        /** 积分 */
        public int points;
        /** 免费时长（分钟） */
        public int freeTime;
        /** 时长卡到期时间（毫秒，0 为无卡） */
        public long cardValidTime;
        /** 会员等级（0 为非会员）与成长值 */
        public int memberLevel;
        public int growthValue;
        /** 收藏的游戏 uuid */
        public final List<String> favourites = new ArrayList<>();
        /** 游戏记录，最新在前 */
        public final List<Map<String, Object>> history = new ArrayList<>();
        public final List<Map<String, Object>> messages = new ArrayList<>();
        /** 搜索记录：关键词与次数，最新在后 */
        public final Map<String, Integer> searches = new LinkedHashMap<>();
        /** 消费记录（游戏结束时的扣费），最新在前 */
        public final List<Map<String, Object>> deductions = new ArrayList<>();
        /** 问题反馈，最新在前 */
        public final List<Map<String, Object>> feedback = new ArrayList<>();
        /** 会员到期时间（毫秒） */
        public long memberValidTime;
        /** 注册时间（新人礼包的期限从此算起） */
        public long createdAt = System.currentTimeMillis();
    }

    /** Every request the server got, in order ("GET /path?query body"). */
    public final List<String> log = new CopyOnWriteArrayList<>();
    public final Map<String, Account> accountsByToken = new HashMap<>();
    public final Map<String, Account> accountsByPhone = new LinkedHashMap<>();
    /** The newest client version the server offers (the app's own is 72). */
    public int clientVersion = 72;
    public String installationUrl = "";
    public boolean mandatoryUpdate;
    public String updateContent = "";
    /** The catalogue and other fixed data, from catalogue.json. */
    public final JsonObject catalogue;
    private int nextUserCode = 100001;

    State() {
        InputStream in = State.class.getResourceAsStream("/catalogue.json");
        catalogue = in == null ? new JsonObject()
                : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Creates an account (as registering does). */
    public synchronized Account addAccount(String phone, String account, String password) {
        Account a = new Account();
        a.userCode = String.valueOf(nextUserCode++);
        a.phone = phone;
        a.account = account;
        a.password = password;
        a.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        accountsByPhone.put(phone, a);
        return a;
    }

    /** Signs an account in: a new token replaces the old one. */
    public synchronized String signIn(Account a) {
        if (a.token != null) {
            accountsByToken.remove(a.token);
        }
        a.token = UUID.randomUUID().toString().replace("-", "");
        accountsByToken.put(a.token, a);
        return a.token;
    }

    /** Ends a session: its token is no longer valid. */
    public synchronized void signOut(Account a) {
        accountsByToken.remove(a.token);
        a.token = null;
    }

    // 账号: the SMS codes sent ("type:phone" → code), the users signed in to WeChat and QQ on the device, and
    // the OAuth codes and tokens given out (→ that user)
    public final Map<String, String> smsCodes = new HashMap<>();
    public String wechatUser = "wx-user";
    public String qqUser = "qq-user";
    public final Map<String, String> oauthTokens = new HashMap<>();

    /** Instances, queue and Janus sessions of the launch endpoints. */
    public final LaunchRoutes.Launch launch = new LaunchRoutes.Launch();
    /** The player's instances and standby choices (PlayRoutes). */
    public final PlayRoutes.Play play = new PlayRoutes.Play();
    /** 键位模板 (KeymapRoutes) */
    public final KeymapRoutes.Templates templates = new KeymapRoutes.Templates();
    /** 意见征集：收到的建议与已公开的回复 */
    public final List<Map<String, Object>> opinions = new ArrayList<>();
    public final List<Map<String, Object>> opinionReplies = new ArrayList<>();
    /** 支付订单，按订单号（WalletRoutes）。订单一直未支付：只有测试把 paid 设为 true，订单查询才说已支付 */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** 开放的充值渠道（WalletRoutes）；没有渠道时 app 显示“暂未开放充值渠道” */
    public final List<String> payChannels = new ArrayList<>(List.of("支付宝", "微信"));

    public static final class Order {
        public String outTradeNo;
        public String userCode;
        /** "card" 畅玩卡 or "gold" 金币 */
        public String kind;
        public int itemId;
        /** 1 支付宝, 2 微信 */
        public int channelId;
        public double amount;
        public long createdAt;
        public volatile boolean paid;
        public boolean credited;
    }
}
