// Part of the server stand-in (see StandInServer): messages and their read state, the help FAQs, feedback and
// its replies, suggestions with their public reply, the client download and the user overview of the 我的 tab.
// FAQs, feedback types and member levels come from messages.json.
package com.evsalix.server;

import com.evsalix.server.StandInServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MessageRoutes {
    static final String USER = Routes.USER;
    /** The latest client build's contents, served as the download (a stand-in for the apk). */
    static final String DOWNLOAD = "download/client.apk";

    private MessageRoutes() {
    }

    static JsonObject data() {
        InputStream in = MessageRoutes.class.getResourceAsStream("/messages.json");
        return in == null ? new JsonObject()
                : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void register(StandInServer server) {
        State s = server.state;
        JsonObject data = data();
        JsonArray types = data.has("questionTypes") ? data.getAsJsonArray("questionTypes") : new JsonArray();
        JsonArray tags = data.has("leaveMessageTypes") ? data.getAsJsonArray("leaveMessageTypes") : new JsonArray();
        JsonArray levels = data.has("memberLevels") ? data.getAsJsonArray("memberLevels") : new JsonArray();

        // 消息: newest first; isSign 1 read / 0 unread, as a filter too
        server.route(USER + "getMessage", c -> {
            State.Account a = c.user();
            String isSign = c.param("isSign");
            List<Object> out = new ArrayList<>();
            for (int i = a.messages.size() - 1; i >= 0; i--) {
                Map<String, Object> m = new LinkedHashMap<>(a.messages.get(i));
                int sign = Boolean.TRUE.equals(m.remove("read")) ? 1 : 0;
                if (isSign != null && !isSign.isEmpty() && Integer.parseInt(isSign) != sign) {
                    continue;
                }
                m.put("isSign", sign);
                out.add(m);
            }
            return StandInServer.page(c, out);
        });
        server.route(USER + "updateMessageStatus", c -> {
            State.Account a = c.user();
            int id = c.intParam("id", -1);
            for (Map<String, Object> m : a.messages) {
                if (Integer.valueOf(id).equals(m.get("id"))) {
                    m.put("read", true);
                    return null;
                }
            }
            throw new StandInServer.Fail(1, "消息不存在");
        });

        // 帮助: the hot questions (typeId 9999) and the first three of each type; a type's whole list by pages
        server.route(USER + "getQuestionAndAnswerList", c -> {
            List<Object> out = new ArrayList<>();
            JsonArray hot = new JsonArray();
            for (JsonElement t : types) {
                for (JsonElement q : t.getAsJsonObject().getAsJsonArray("questionList")) {
                    if (q.getAsJsonObject().get("hot").getAsInt() == 1) {
                        hot.add(q);
                    }
                }
            }
            out.add(Routes.obj("typeId", 9999, "typeName", "热门问题", "questionList", hot));
            for (JsonElement t : types) {
                JsonObject type = t.getAsJsonObject();
                JsonArray first = new JsonArray();
                JsonArray all = type.getAsJsonArray("questionList");
                for (int i = 0; i < Math.min(3, all.size()); i++) {
                    first.add(all.get(i));
                }
                out.add(Routes.obj("typeId", type.get("typeId").getAsInt(), "typeName",
                        type.get("typeName").getAsString(), "questionList", first));
            }
            return out;
        });
        server.route(USER + "getQuestionAndAnswerListByType", c -> {
            int typeId = c.intParam("typeId", -1);
            for (JsonElement t : types) {
                if (t.getAsJsonObject().get("typeId").getAsInt() == typeId) {
                    return StandInServer.page(c, Routes.asList(t.getAsJsonObject().getAsJsonArray("questionList")));
                }
            }
            throw new StandInServer.Fail(1, "问题分类不存在");
        });

        // 问题反馈: the types, a new entry (waiting for an answer), my entries newest first
        server.route(USER + "getLeaveMessageTypes", c -> Routes.asList(tags));
        server.route(USER + "saveLeaveMessage", c -> {
            State.Account a = c.user();
            String typeName = null;
            for (JsonElement t : tags) {
                if (t.getAsJsonObject().get("value").getAsString().equals(c.param("messageType"))) {
                    typeName = t.getAsJsonObject().get("name").getAsString();
                }
            }
            if (typeName == null) {
                throw new StandInServer.Fail(1, "请选择问题类型");
            }
            if (c.param("contact") == null || c.param("contact").isEmpty()) {
                throw new StandInServer.Fail(1, "请填写您的联系方式");
            }
            a.feedback.add(0, Routes.obj("id", a.feedback.size() + 1, "messageType", c.param("messageType"),
                    "messageTypeName", typeName, "content", c.param("content") == null ? "" : c.param("content"),
                    "contact", c.param("contact"), "enclosures", c.body.get("enclosures"), "faultTime", c.param("faultTime"),
                    "appVersion", c.param("appVersion"), "deviceModel", c.param("deviceModel"),
                    "createTime", System.currentTimeMillis(), "isAnswer", 0, "answerContent", "", "answerTime", 0L,
                    "answerUrl", "", "answerVideoUrl", ""));
            return null;
        });
        server.route(USER + "getLeaveMessageList", c -> StandInServer.page(c, new ArrayList<>(c.user().feedback)));

        // 意见征集: suggestions are kept; the public reply is the latest one published
        server.route(USER + "opinionCollectPublicReply", c -> {
            c.user();
            return s.opinionReplies.isEmpty() ? null : s.opinionReplies.get(s.opinionReplies.size() - 1);
        });
        server.route(USER + "saveOpinionCollect", c -> {
            State.Account a = c.user();
            if (c.param("content") == null || c.param("content").isEmpty()) {
                throw new StandInServer.Fail(1, "请填写反馈内容");
            }
            if (c.param("contact") == null || c.param("contact").isEmpty()) {
                throw new StandInServer.Fail(1, "请填写您的联系方式");
            }
            s.opinions.add(Routes.obj("userCode", a.userCode, "content", c.param("content"), "contact", c.param("contact"),
                    "enclosures", c.body.get("enclosures"), "createTime", System.currentTimeMillis()));
            return null;
        });

        // 版本更新: the offered build's file
        server.route(DOWNLOAD, c -> new StandInServer.Raw("client build " + s.clientVersion));

        // 我的: profile, VIP, gold, points, free time
    }

    /** The platform sends the account a message (what its operators do); it arrives unread. */
    public static Map<String, Object> sendMessage(State.Account a, String title, String content, int linkType,
                                                  int linkModule, String linkUrl) {
        long now = System.currentTimeMillis();
        Map<String, Object> m = Routes.obj("id", a.messages.size() + 1, "title", title, "content", content,
                "createTime", now, "createTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(now)),
                "appLinkType", linkType, "appLinkModule", linkModule, "appLinkUrl", linkUrl, "read", false);
        a.messages.add(m);
        return m;
    }

    /** Customer service answers a feedback entry. */
    public static void answerFeedback(Map<String, Object> feedback, String content, String imageUrl, String videoUrl) {
        feedback.put("isAnswer", 1);
        feedback.put("answerContent", content);
        feedback.put("answerTime", System.currentTimeMillis());
        feedback.put("answerUrl", imageUrl);
        feedback.put("answerVideoUrl", videoUrl);
    }

    /** The platform publishes a round of replies to the suggestions (e.g. "第二期") at a web address. */
    public static void publishReply(State s, String name, String url) {
        s.opinionReplies.add(Routes.obj("name", name, "value", url));
    }
}
