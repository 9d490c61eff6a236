// Part of the server stand-in (see StandInServer): wallet, payments, VIP, points, tasks, invitations and the
// newcomer gift. Goods, levels, tasks and rewards come from wallet.json; each account's records live in a Ledger.
// Orders stay unpaid: only a test marks one paid (State.Order.paid), and the order query then credits it once.
package com.evsalix.server;

import com.evsalix.server.StandInServer.Call;
import com.evsalix.server.StandInServer.Fail;
import com.evsalix.server.StandInServer.Raw;
import com.evsalix.server.StandInServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import static com.evsalix.server.Routes.USER;
import static com.evsalix.server.Routes.obj;

/**
 * Answers the wallet, mall, membership, points, sign-in, share, invitation and newcomer-gift
 * endpoints from the goods and rules read once from wallet.json, keeping each account's records in
 * a Ledger looked up by object identity and a card stock shared by all accounts. Orders are only
 * recorded: a query credits an order once after its paid flag is set, and credit feeds addGrowth,
 * which recomputes the member level from the level table. Sign-in, share and newcomer requests
 * carry an RSA-encrypted param that decrypt opens and signedParam checks against the caller's user
 * code and the clock.
 */
final class WalletRoutes {
    static final String MEMBER = "api/v2/mobile/member/";
    /** The private half of the key pair whose public half is the app's AppConfig.RSA_PUBLIC_KEY (PKCS#8). */
    private static final String RSA_PRIVATE_KEY = "MIICduECPASORcpdlpsI9d3WHWZLUYTYPbOliiGhFqPCWlIKOHOAZz8oRTP7/jSPKR4wsg249Jbpe+pMXJUtfcP7SUMV5p0aPTDG"
            + "XqFkHeWKAhwDfIFO0QassHRjEYvhaV5ieJZZNRe68DAS4r+cOdgTZIDwsuhI6SeQeGnV/xll4ZTHGkm4/4v3ME0re6F6fHEtPvdt"
            + "yH61UeABXKArCdE8isNTJyWIPYARxEBUS2uQLIAOE2AwhLMlOzAlFPOp73/pIJboaQUV+2g1eo/2geKNhBaJ37iFgucPKKgTllgT"
            + "IagIj2P2KzRbeEy12FIlyUCUOGueXR4hnpviAf75S2VSX+VRQLXqmQazeSvgAU5LK9MC58UyoPonu+v/VgVksGp6WSI3sJO/R/IQ"
            + "oQJBAMLTBUslou6mn1vPCrogkR0x/ECwdnaSwJeBRNBL3SOWrjRYt6xciz1lgi7aya8D5nGrRiYUNjNWO3KkUJvaTBCWNWVlH3x1"
            + "cLI48brEZ7SH3iE5rktaO5nber15QEB5Jhb4qZXM269TsOPKE2T4+i/qjENKDh4Wur9sEn1+HjPZt5nrWlPMqU1lWZHq/odQsefP"
            + "QFIpogEj6FfkXiE1txgoSvzsVAhppDTH+OfszE9bqHoI+MTj7J9/nLYlnZYGwHZhwZ2TbYKCoKVc+QdBmr70n9S9jp0hieJMupDu"
            + "Hl25RPqfFdejIUKpoIdvccCHZv/Sy6a7aHjW9+vzngOtoJzgONrINc/fyHFUQp8WAd1GeFDtNhelLENVygRXCMcu4EcQ/9rC9quP"
            + "M4mJ24qIfb23V1a35h/4WgUeuIIQq1M2UYBXdNx0Tuy9ef==";
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** How far a signed request's sTimestamp may lie from the server clock. */
    private static final long TIMESTAMP_WINDOW = 5 * 60 * 1000L;

    /** One account's records and task states. */
    static final class Ledger {
        final List<Object> payRecords = new ArrayList<>();
        final List<Object> cardRecords = new ArrayList<>();
        final List<Object> pointRecords = new ArrayList<>();
        final List<Object> pointSpendRecords = new ArrayList<>();
        final List<Object> growthRecords = new ArrayList<>();
        final Set<LocalDate> signDays = new HashSet<>();
        final Set<LocalDate> shareDays = new HashSet<>();
        /** Share task id → 1 shared (reward waiting) or 2 reward taken, for the day in shareStateDay. */
        final Map<Integer, Integer> shareState = new HashMap<>();
        LocalDate shareStateDay;
        /** Streak rewards taken, and the first day of the streak they belong to. */
        final Set<Integer> streakClaimed = new HashSet<>();
        LocalDate streakStart;
        int exchangedToday;
        LocalDate exchangeDay;
        final Set<String> usedPassCodes = new HashSet<>();
        final Map<Integer, Integer> cardsBought = new HashMap<>();
        State.Account invitedBy;
        final List<Object> invitees = new ArrayList<>();
        boolean newcomerTaken;
    }

    private final JsonObject cfg;
    private final State state;
    private final Map<State.Account, Ledger> ledgers = new IdentityHashMap<>();
    /** Devices on which a guest was shown the newcomer gift as taken (claimed by an account there). */
    private final Set<String> giftDevices = new HashSet<>();
    private final Map<Integer, Integer> cardStock = new HashMap<>();
    private long lastWxTimestamp;

    private WalletRoutes(State state) {
        this.state = state;
        cfg = JsonParser.parseReader(new InputStreamReader(WalletRoutes.class.getResourceAsStream("/wallet.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement c : cfg.getAsJsonArray("cards")) {
            cardStock.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject().get("stock").getAsInt());
        }
    }

    static void register(StandInServer server) {
        new WalletRoutes(server.state).routes(server);
    }

    private void routes(StandInServer server) {
        String base = server.baseUrl();
        // 用户信息（钱包、会员）
        server.route(USER + "getUserNew", c -> userInfo(c.user()));
        // 商城: goods, orders, order queries
        server.route(USER + "getCardList", c -> obj("cards", cards(c.account()), "channellist", channels()));
        server.route(USER + "getPayList", c -> obj("num", coinsPerYuan(), "giveLlist", gives(c.account()),
                "channellist", channels()));
        server.route(USER + "weChatPayCard", c -> wxOrder(order(c, "card", c.intParam("cardId", -1), 2)));
        server.route(USER + "aliPayCard", c -> aliOrder(order(c, "card", c.intParam("cardId", -1), 1)));
        server.route(USER + "weixinPay", c -> wxOrder(order(c, "gold", c.intParam("id", -1), 2)));
        server.route(USER + "aliPay", c -> aliOrder(order(c, "gold", c.intParam("giveId", -1), 1)));
        server.route(USER + "weixinPayForPad", c -> {
            State.Order o = order(c, "gold", c.intParam("giveId", -1), 2);
            return obj("codeUrl", "weixin://wxpay/bizpayurl?pr=" + o.outTradeNo, "orderNumber", o.outTradeNo);
        });
        server.route(USER + "aliPayForPad", c -> {
            State.Order o = order(c, "gold", c.intParam("giveId", -1), 1);
            return obj("qrCode", "https://qr.alipay.com/" + o.outTradeNo, "outTradeNo", o.outTradeNo);
        });
        server.route(USER + "mobileQueryWeChatOrder", c -> query(c, c.param("outTradeNo"), 2));
        server.route(USER + "mobileQueryWeChatPay", c -> query(c, c.param("timeStamp"), 2));
        server.route(USER + "mobileQueryAlipay", c -> query(c, c.param("outTradeNo"), 1));
        // 记录
        server.route(USER + "getUserCardPayList", c -> StandInServer.page(c, ledger(c.user()).cardRecords));
        server.route(USER + "getUserPay", c -> StandInServer.page(c, ledger(c.user()).payRecords));
        server.route(USER + "getUserDeduct", c -> StandInServer.page(c, c.user().deductions));
        server.route(USER + "userPointRecord", c -> StandInServer.page(c, ledger(c.user()).pointRecords));
        server.route(USER + "userPointSpendRecord", c -> StandInServer.page(c, ledger(c.user()).pointSpendRecords));
        // 积分兑换金币, 口令
        server.route(USER + "getExchangeInfo", c -> exchangeInfo(c.user()));
        server.route(USER + "pointExchangeCoupons", this::exchange);
        server.route(USER + "userExchange", this::passCode);
        // 会员
        server.route(MEMBER + "getMemberList", c -> cfg.get("memberLevels"));
        server.route(MEMBER + "getUserMemberEquity", c -> {
            State.Account a = c.user();
            List<Object> out = new ArrayList<>();
            for (JsonElement e : cfg.getAsJsonArray("equities")) {
                JsonObject q = e.getAsJsonObject();
                int need = q.get("needGrowthValue").getAsInt();
                out.add(obj("typeName", q.get("typeName").getAsString(), "description", q.get("description").getAsString(),
                        "have", a.growthValue >= need ? 1 : 0, "needGrowthValue", need));
            }
            return out;
        });
        server.route(MEMBER + "getUserGrowthComplete", c -> {
            State.Account a = c.user();
            Ledger l = ledger(a);
            List<Object> out = new ArrayList<>();
            for (JsonElement e : cfg.getAsJsonArray("growthTasks")) {
                JsonObject t = e.getAsJsonObject();
                String code = t.get("code").getAsString();
                boolean done = code.equals("game") ? !a.history.isEmpty()
                        : code.equals("card") ? !l.cardRecords.isEmpty()
                        : l.payRecords.stream().anyMatch(r -> Integer.valueOf(0).equals(((Map<?, ?>) r).get("type")));
                out.add(obj("name", t.get("name").getAsString(), "code", code, "description", t.get("description").getAsString(),
                        "value", t.get("value").getAsString(), "needGrowthValue", t.get("needGrowthValue").getAsInt(),
                        "complete", done ? 1 : 0));
            }
            return out;
        });
        server.route(MEMBER + "getUserMemberGrowthRecordList", c -> StandInServer.page(c, ledger(c.user()).growthRecords));
        // 签到与分享任务
        server.route(USER + "getPointsTotal", c -> c.user().points);
        server.route(USER + "getSignIn", c -> signInfo(c.user()));
        server.route(USER + "signInNew", this::signIn);
        server.route(USER + "getTasks", c -> shareTasks(c.user(), base));
        // what a share carries: the picture (imagePath) and the page it links to (url)
        server.route("share.png", c -> new Raw(shareImage(), "image/png"));
        server.route("index.html", c -> Routes.page("一起来玩云游戏", "无需下载，即点即玩。邀请码：" + c.param("code")));
        server.route(USER + "saveShareNew", this::saveShare);
        server.route(USER + "receiveTaskRewardPoint", this::taskReward);
        server.route(USER + "getContinuityRewardList", c -> continuity(c.user()));
        server.route(USER + "receiveContinuityRewardPoint", this::continuityReward);
        // 邀请好友
        server.route(USER + "checkUserInvited", c -> ledger(c.user()).invitedBy == null);
        server.route(USER + "userInvitation", this::invite);
        server.route(USER + "userInvitationRecord", c -> {
            Ledger l = ledger(c.user());
            Reply r = StandInServer.page(c, l.invitees);
            int total = l.invitees.stream().mapToInt(i -> (Integer) ((Map<?, ?>) i).get("rewardPoint")).sum();
            r.data = obj("userInvitationTotalPoints", total, "userInvitationList", r.data);
            return r;
        });
        // 新人礼包
        server.route(USER + "checkNewUserWelfare", this::newcomer);
        server.route("gift.html", this::giftPage);
    }

    /** 1元可得的金币 (the "1元=num点" the older recharge screen shows), from the first gift's price. */
    private int coinsPerYuan() {
        JsonObject g = cfg.getAsJsonArray("gives").get(0).getAsJsonObject();
        return g.get("coupons").getAsInt() / g.get("money").getAsInt();
    }

    private List<Object> channels() {
        List<Object> out = new ArrayList<>();
        for (String name : state.payChannels) {
            out.add(obj("id", name.contains("支付宝") ? 1 : 2, "name", name));
        }
        return out;
    }

    Ledger ledger(State.Account a) {
        return ledgers.computeIfAbsent(a, k -> new Ledger());
    }

    private static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static String time(long ms) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochMilli(ms).atZone(ZONE));
    }

    // ---- 用户信息与会员等级 ----

    private JsonObject level(int growth) {
        JsonObject at = null;
        for (JsonElement e : cfg.getAsJsonArray("memberLevels")) {
            if (growth >= e.getAsJsonObject().get("needGrowthValue").getAsInt()) {
                at = e.getAsJsonObject();
            }
        }
        return at;
    }

    private void addGrowth(State.Account a, String why, int value) {
        JsonObject before = level(a.growthValue);
        a.growthValue += value;
        JsonObject after = level(a.growthValue);
        // 会员等级: how many levels above the first the growth value reaches
        a.memberLevel = -1;
        for (JsonElement e : cfg.getAsJsonArray("memberLevels")) {
            if (a.growthValue >= e.getAsJsonObject().get("needGrowthValue").getAsInt()) {
                a.memberLevel++;
            }
        }
        ledger(a).growthRecords.add(0, obj("growthConfigName", why, "growthConfigValue", value,
                "memberConfigName", after.get("description").getAsString(), "memberConfigGrowthValue", a.growthValue,
                "createTime", System.currentTimeMillis(), "type", before == after ? 0 : 1));
    }

    private Object userInfo(State.Account a) {
        JsonObject lv = level(a.growthValue);
        int year = today().getYear();
        return obj("userCode", a.userCode, "name", a.name, "photoUrl", a.photoUrl, "sex", a.sex,
                "wxUnionId", a.wxUnionId, "qqUnionId", a.qqUnionId, "coupons", a.coupons, "points", a.points,
                "freeTime", a.freeTime, "cardValidTime", a.cardValidTime > System.currentTimeMillis() ? a.cardValidTime : 0,
                "memberName", lv.get("description").getAsString(), "memberImageUrl", "",
                "memberValidTime", 0, "memberNeedGrowthValue", lv.get("needGrowthValue").getAsInt(),
                "curGrowthValue", a.growthValue, "memberPeriodStart", year + ".01.01", "memberPeriodEnd", year + ".12.31");
    }

    // ---- 商城与订单 ----

    private List<Object> cards(State.Account a) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : cfg.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("stock", cardStock.get(c.get("id").getAsInt()));
            if (a != null && c.get("buyLimit").getAsInt() == 0) {
                int left = c.get("buyLimitCount").getAsInt() - ledger(a).cardsBought.getOrDefault(c.get("id").getAsInt(), 0);
                c.addProperty("buyLimitCount", Math.max(0, left));
            }
            c.addProperty("equityDiscountMoney", 0);
            out.add(c);
        }
        return out;
    }

    private List<Object> gives(State.Account a) {
        boolean first = a == null || ledger(a).payRecords.stream()
                .noneMatch(r -> Integer.valueOf(0).equals(((Map<?, ?>) r).get("type")));
        List<Object> out = new ArrayList<>();
        for (JsonElement e : cfg.getAsJsonArray("gives")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("isFirst", first);
            g.addProperty("equityDiscountMoney", 0);
            out.add(g);
        }
        return out;
    }

    private JsonObject goods(String kind, int id) {
        JsonObject g = Routes.find(cfg.getAsJsonArray(kind.equals("card") ? "cards" : "gives"), "id", id);
        if (g == null) {
            throw new Fail(1, "商品不存在");
        }
        return g;
    }

    private State.Order order(Call c, String kind, int id, int channelId) {
        State.Account a = c.user();
        JsonObject g = goods(kind, id);
        if (state.payChannels.stream().noneMatch(n -> n.contains(channelId == 1 ? "支付宝" : "微信"))) {
            throw new Fail(1, "暂未开放充值渠道");
        }
        if (kind.equals("card")) {
            if (cardStock.get(id) <= 0) {
                throw new Fail(1, "该畅玩卡已售罄");
            }
            if (g.get("buyLimit").getAsInt() == 0
                    && ledger(a).cardsBought.getOrDefault(id, 0) >= g.get("buyLimitCount").getAsInt()) {
                throw new Fail(1, "已达到限购数量");
            }
        }
        State.Order o = new State.Order();
        o.userCode = a.userCode;
        o.kind = kind;
        o.itemId = id;
        o.channelId = channelId;
        // a card costs its price after discount (totalPrice, what the mall shows to pay); price is the original
        o.amount = kind.equals("card") ? g.get("totalPrice").getAsDouble() : g.get("amount").getAsDouble();
        o.createdAt = System.currentTimeMillis();
        if (channelId == 2) {
            // WeChat's app payment is queried by its timestamp (seconds), so each order gets its own
            lastWxTimestamp = Math.max(lastWxTimestamp + 1, o.createdAt / 1000);
            o.outTradeNo = String.valueOf(lastWxTimestamp);
        } else {
            o.outTradeNo = "A" + o.createdAt + state.orders.size();
        }
        state.orders.put(o.outTradeNo, o);
        return o;
    }

    private Object wxOrder(State.Order o) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // The sign is the hex of a Java String hashCode over trade number and nonce, not the keyed
        // MD5 or HMAC-SHA256 signature WeChat Pay computes for the app SDK, and the partner id is
        // fixed, so these fields follow the shape of a WeChat prepay answer but not its signing
        // rules.
        return obj("appid", "YOUR_WX_APP_ID", "partnerid", "1900000109", "prepay_id", "wx" + o.outTradeNo + nonce.substring(0, 8),
                "nonce_str", nonce, "timestamp", o.outTradeNo, "sign", Integer.toHexString((o.outTradeNo + nonce).hashCode()));
    }

    private Object aliOrder(State.Order o) {
        // The order string carries only app_id, method, charset and biz_content, with no sign or
        // sign_type as an Alipay app-pay order string has, so it serves the app's parsing and not
        // the Alipay SDK.
        String body = "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + "{\"out_trade_no\":\"" + o.outTradeNo + "\",\"total_amount\":\"" + o.amount + "\"}";
        return obj("qutTradeNo", o.outTradeNo, "body", body);
    }

    private Object query(Call c, String outTradeNo, int channelId) {
        State.Account a = c.user();
        State.Order o = outTradeNo == null ? null : state.orders.get(outTradeNo);
        if (o == null || o.channelId != channelId || !o.userCode.equals(a.userCode)) {
            throw new Fail(1, "订单不存在");
        }
        if (o.paid && !o.credited) {
            credit(a, o);
        }
        String status = o.paid ? (channelId == 1 ? "TRADE_SUCCESS" : "SUCCESS") : (channelId == 1 ? "WAIT_BUYER_PAY" : "NOTPAY");
        JsonObject g = goods(o.kind, o.itemId);
        Map<String, Object> data = obj("status", status, "tradeStatus", status);
        if (o.kind.equals("card")) {
            data.putAll(obj("cardType", g.get("name").getAsString(), "cardPrice", g.get("price").getAsDouble(),
                    "cardDiscount", g.get("discount").getAsDouble(), "cardChargeAmount", o.amount, "cardChargeMethod", channelId));
        } else {
            data.putAll(obj("coinCount", g.get("coupons").getAsInt() + g.get("number").getAsInt(), "coinPrice", o.amount,
                    "coinChargeMethod", channelId));
        }
        Reply r = new Reply();
        r.data = data;
        // An unpaid order answers a code other than 0: every pay screen reads that as not paid
        r.code = o.paid ? 0 : 1;
        r.message = o.paid ? "支付成功" : "订单未支付";
        return r;
    }

    /** A paid order reaches the account once: gold or card time, the record, and growth. */
    private void credit(State.Account a, State.Order o) {
        o.credited = true;
        JsonObject g = goods(o.kind, o.itemId);
        Ledger l = ledger(a);
        long now = System.currentTimeMillis();
        String channel = o.channelId == 1 ? "支付宝" : "微信";
        if (o.kind.equals("card")) {
            a.cardValidTime = Math.max(now, a.cardValidTime) + g.get("days").getAsLong() * 86_400_000L;
            cardStock.merge(o.itemId, -1, Integer::sum);
            l.cardsBought.merge(o.itemId, 1, Integer::sum);
            l.cardRecords.add(0, obj("cardName", g.get("name").getAsString(), "amount", o.amount,
                    "orderNumber", o.outTradeNo, "payTime", now, "typeName", channel));
            addGrowth(a, "购买畅玩卡", (int) o.amount);
        } else {
            int coupons = g.get("coupons").getAsInt() + g.get("number").getAsInt();
            a.coupons += coupons;
            l.payRecords.add(0, obj("amount", o.amount, "coupons", coupons, "orderNumber", o.outTradeNo,
                    "payData", time(now), "payTime", now, "type", 0, "channelId", o.channelId));
            addGrowth(a, "充值金币", (int) o.amount);
        }
    }

    // ---- 积分兑换与口令 ----

    private int quota(State.Account a) {
        Ledger l = ledger(a);
        if (!today().equals(l.exchangeDay)) {
            l.exchangeDay = today();
            l.exchangedToday = 0;
        }
        return Math.max(0, Math.min(a.points, cfg.getAsJsonObject("exchange").get("dailyPoints").getAsInt() - l.exchangedToday));
    }

    private Object exchangeInfo(State.Account a) {
        return obj("userPoints", a.points, "quota", quota(a), "userCoupons", a.coupons);
    }

    private Object exchange(Call c) {
        State.Account a = c.user();
        double asked = c.param("point") == null ? 0 : Double.parseDouble(c.param("point"));
        int rate = cfg.getAsJsonObject("exchange").get("pointsPerCoupon").getAsInt();
        if (asked <= 0 || asked != Math.floor(asked) || asked % rate != 0) {
            throw new Fail(1, "兑换积分须为" + rate + "的整数倍");
        }
        int point = (int) asked;
        if (point > a.points) {
            throw new Fail(1, "积分不足");
        }
        if (point > quota(a)) {
            throw new Fail(1, "超出今日剩余可兑换积分");
        }
        int coupons = point / rate;
        a.points -= point;
        a.coupons += coupons;
        Ledger l = ledger(a);
        l.exchangedToday += point;
        long now = System.currentTimeMillis();
        l.pointSpendRecords.add(0, obj("point", point, "coupons", coupons, "payTime", now, "type", 0));
        l.payRecords.add(0, obj("amount", point, "coupons", coupons, "orderNumber", null, "payData", time(now),
                "payTime", now, "type", 4, "channelId", 0));
        Reply r = new Reply();
        r.data = exchangeInfo(a);
        r.message = "兑换成功，获得" + coupons + "金币";
        return r;
    }

    private Object passCode(Call c) {
        State.Account a = c.user();
        String code = c.param("exchangeCode") == null ? "" : c.param("exchangeCode").trim();
        for (JsonElement e : cfg.getAsJsonArray("passCodes")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("code").getAsString().equalsIgnoreCase(code)) {
                Ledger l = ledger(a);
                if (!l.usedPassCodes.add(p.get("code").getAsString())) {
                    throw new Fail(1, "该口令已兑换过");
                }
                int coupons = p.get("coupons").getAsInt();
                a.coupons += coupons;
                long now = System.currentTimeMillis();
                l.payRecords.add(0, obj("amount", 0, "coupons", coupons, "orderNumber", null, "payData", time(now),
                        "payTime", now, "type", 5, "channelId", 0));
                Reply r = new Reply();
                r.message = "兑换成功，获得" + coupons + "金币";
                return r;
            }
        }
        throw new Fail(1, "口令无效");
    }

    // ---- 签到、分享任务、连续分享 ----

    /** The JSON an app encrypted with AppConfig.RSA_PUBLIC_KEY (RSA PKCS#1, 128-byte blocks, Base64). */
    static JsonObject decrypt(String param) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(RSA_PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] in = Base64.getMimeDecoder().decode(param);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < in.length; i += 128) {
                out.write(cipher.doFinal(in, i, Math.min(128, in.length - i)));
            }
            return JsonParser.parseString(out.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new Fail(1, "参数错误");
        }
    }

    /** The signed param of a sign-in or share: its user and time must be the caller's and now. */
    private static JsonObject signedParam(Call c, State.Account a) {
        JsonObject p = decrypt(c.param("param"));
        if (!p.has("sUserCode") || !a.userCode.equals(p.get("sUserCode").getAsString())) {
            throw new Fail(1, "用户信息不符");
        }
        if (!p.has("sTimestamp") || Math.abs(System.currentTimeMillis() - p.get("sTimestamp").getAsLong()) > TIMESTAMP_WINDOW) {
            throw new Fail(1, "请求已过期，请校准手机时间");
        }
        return p;
    }

    private void addPoints(State.Account a, String why, int points) {
        a.points += points;
        ledger(a).pointRecords.add(0, obj("taskName", why, "rewardPoint", points, "createTime", System.currentTimeMillis()));
    }

    private Object signInfo(State.Account a) {
        Ledger l = ledger(a);
        LocalDate t = today();
        long month = l.signDays.stream().filter(d -> d.getYear() == t.getYear() && d.getMonth() == t.getMonth()).count();
        JsonObject s = cfg.getAsJsonObject("signIn");
        return obj("tasksId", s.get("tasksId").getAsInt(), "integral", s.get("integral").getAsInt(),
                "isSignIn", l.signDays.contains(t) ? 1 : 0, "monthSignDays", month);
    }

    private Object signIn(Call c) {
        State.Account a = c.user();
        JsonObject p = signedParam(c, a);
        JsonObject s = cfg.getAsJsonObject("signIn");
        if (!p.has("id") || p.get("id").getAsInt() != s.get("tasksId").getAsInt()) {
            throw new Fail(1, "签到任务不存在");
        }
        if (!ledger(a).signDays.add(today())) {
            throw new Fail(1, "今日已签到");
        }
        addPoints(a, "每日签到", s.get("integral").getAsInt());
        Reply r = new Reply();
        r.message = "签到成功，获得" + s.get("integral").getAsInt() + "积分";
        return r;
    }

    private Map<Integer, Integer> shareState(Ledger l) {
        if (!today().equals(l.shareStateDay)) {
            l.shareStateDay = today();
            l.shareState.clear();
        }
        return l.shareState;
    }

    private JsonObject shareTask(int id) {
        JsonObject t = Routes.find(cfg.getAsJsonArray("shareTasks"), "id", id);
        if (t == null) {
            throw new Fail(1, "任务不存在");
        }
        return t;
    }

    private Object shareTasks(State.Account a, String base) {
        Map<Integer, Integer> states = shareState(ledger(a));
        List<Object> out = new ArrayList<>();
        for (JsonElement e : cfg.getAsJsonArray("shareTasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("imagePath", base + "share.png");
            t.addProperty("url", base + "index.html?code=" + a.userCode);
            t.addProperty("isFinish", states.getOrDefault(t.get("id").getAsInt(), 0));
            out.add(t);
        }
        return out;
    }

    /** The picture the share tasks carry: a plain square. */
    private static byte[] shareImage() {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                image.setRGB(x, y, 0x2D8CF0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private Object saveShare(Call c) {
        State.Account a = c.user();
        JsonObject p = signedParam(c, a);
        int id = p.has("id") ? p.get("id").getAsInt() : -1;
        shareTask(id);
        Ledger l = ledger(a);
        l.shareDays.add(today());
        Map<Integer, Integer> states = shareState(l);
        Reply r = new Reply();
        if (states.containsKey(id)) {
            r.message = "分享成功，该任务今日奖励已完成";
        } else {
            states.put(id, 1);
            r.message = "分享成功，可领取奖励";
        }
        return r;
    }

    private Object taskReward(Call c) {
        State.Account a = c.user();
        int id = c.intParam("id", -1);
        JsonObject t = shareTask(id);
        Map<Integer, Integer> states = shareState(ledger(a));
        if (states.getOrDefault(id, 0) != 1) {
            throw new Fail(1, states.getOrDefault(id, 0) == 2 ? "今日奖励已领取" : "请先完成分享任务");
        }
        states.put(id, 2);
        addPoints(a, t.get("name").getAsString(), t.get("rewardPoint").getAsInt());
        Reply r = new Reply();
        r.message = "领取成功，获得" + t.get("rewardPoint").getAsInt() + "积分";
        return r;
    }

    /** Days shared in a row up to today (or up to yesterday while today has no share yet). */
    private int streak(Ledger l) {
        LocalDate d = l.shareDays.contains(today()) ? today() : today().minusDays(1);
        int n = 0;
        while (l.shareDays.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        LocalDate start = d.plusDays(1);
        if (n == 0 || !start.equals(l.streakStart)) {
            l.streakStart = start;
            l.streakClaimed.clear();
        }
        return n;
    }

    private Object continuity(State.Account a) {
        Ledger l = ledger(a);
        int days = streak(l);
        JsonArray rewards = cfg.getAsJsonArray("continuityRewards");
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= rewards.size(); i++) {
            int finish = l.streakClaimed.contains(i) ? 0 : days >= i ? 1 : 2;
            list.add(obj("id", i, "invitationCount", i, "rewardPoint", rewards.get(i - 1).getAsInt(), "isFinish", finish));
        }
        int todayIndex = Math.min(rewards.size(), l.shareDays.contains(today()) ? days : days + 1);
        return obj("num", todayIndex, "continuousPunchDays", days, "list", list);
    }

    private Object continuityReward(Call c) {
        State.Account a = c.user();
        Ledger l = ledger(a);
        int id = c.intParam("id", -1);
        JsonArray rewards = cfg.getAsJsonArray("continuityRewards");
        if (id < 1 || id > rewards.size()) {
            throw new Fail(1, "奖励不存在");
        }
        if (streak(l) < id) {
            throw new Fail(1, "连续分享天数不足");
        }
        if (!l.streakClaimed.add(id)) {
            throw new Fail(1, "奖励已领取");
        }
        addPoints(a, "连续分享" + id + "天奖励", rewards.get(id - 1).getAsInt());
        Reply r = new Reply();
        r.message = "领取成功，获得" + rewards.get(id - 1).getAsInt() + "积分";
        return r;
    }

    // ---- 邀请好友 ----

    private Object invite(Call c) {
        State.Account a = c.user();
        Ledger l = ledger(a);
        String code = c.param("invitationCode") == null ? "" : c.param("invitationCode").trim();
        if (l.invitedBy != null) {
            throw new Fail(1, "好友邀请奖励已领取");
        }
        if (code.equals(a.userCode)) {
            throw new Fail(1, "不能填写自己的邀请码");
        }
        State.Account inviter = state.accountsByPhone.values().stream()
                .filter(x -> x.userCode.equals(code)).findFirst().orElse(null);
        if (inviter == null) {
            throw new Fail(1, "邀请码不存在");
        }
        int reward = cfg.get("inviteRewardPoint").getAsInt();
        l.invitedBy = inviter;
        addPoints(a, "填写好友邀请码", reward);
        addPoints(inviter, "邀请好友", reward);
        ledger(inviter).invitees.add(0, obj("invitedUserIdCode", a.userCode, "rewardPoint", reward));
        Reply r = new Reply();
        r.message = "领取成功，获得" + reward + "积分";
        return r;
    }

    // ---- 新人礼包 ----

    private int surplusDays(State.Account a) {
        long days = (System.currentTimeMillis() - a.createdAt) / 86_400_000L;
        return (int) Math.max(0, cfg.getAsJsonObject("newcomer").get("days").getAsInt() - days);
    }

    private Object newcomer(Call c) {
        JsonObject p = decrypt(c.param("param"));
        String device = p.has("deviceUuid") ? p.get("deviceUuid").getAsString() : "";
        State.Account a = c.account();
        if (p.has("sUserCode")) {
            if (a == null || !a.userCode.equals(p.get("sUserCode").getAsString())) {
                c.user();
                throw new Fail(1, "用户信息不符");
            }
            Ledger l = ledger(a);
            if (l.newcomerTaken) {
                giftDevices.add(device);
            }
            int days = surplusDays(a);
            boolean open = !l.newcomerTaken && days > 0;
            return obj("status", open ? 1 : 0, "surplusDays", open ? days : 0);
        }
        boolean open = !giftDevices.contains(device);
        return obj("status", open ? 1 : 0, "surplusDays", open ? cfg.getAsJsonObject("newcomer").get("days").getAsInt() : 0);
    }

    /** The gift page the app opens (gift.html?code=userCode&type=2); its button takes the gift once. */
    private Object giftPage(Call c) {
        State.Account a = state.accountsByPhone.values().stream()
                .filter(x -> x.userCode.equals(c.param("code"))).findFirst().orElse(null);
        int minutes = cfg.getAsJsonObject("newcomer").get("freeTime").getAsInt();
        String text;
        if (a == null) {
            text = "请先登录";
        } else if (ledger(a).newcomerTaken || surplusDays(a) == 0) {
            text = "新人礼包已领取或已过期";
        } else if ("1".equals(c.param("take"))) {
            Ledger l = ledger(a);
            l.newcomerTaken = true;
            a.freeTime += minutes;
            long now = System.currentTimeMillis();
            l.payRecords.add(0, obj("amount", minutes, "coupons", 0, "orderNumber", null, "payData", time(now),
                    "payTime", now, "type", 2, "channelId", 0));
            text = "领取成功：" + minutes + "分钟免费时长已到账";
        } else {
            text = "新人专享" + minutes + "分钟免费时长 <a href=\"gift.html?code=" + a.userCode + "&type=" + c.param("type")
                    + "&take=1\">立即领取</a>";
        }
        return Routes.page("新人礼包", text);
    }
}
