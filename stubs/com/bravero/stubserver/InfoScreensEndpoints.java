package com.bravero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's endpoints for the info module's screens and services (seed
 * info-screens.json): the discover page, a category's channels and media, a channel's explore
 * list (each channel with isfollow 1 when the user follows it, from the channel likes InfoEndpoints
 * keeps); questions to the government (stored); the subject and
 * special-column lists; the daily sign-in (history, signing once a day for points, red packets),
 * phone-bill withdrawals from the red-packet balance, coupons received and exchanged once,
 * invite codes and points batches; a programme's detail feed and its likes; readers' likes of
 * news, news reports and news items' austere texts. Each user's state is kept under the request's sid.
 */
final class InfoScreensEndpoints {
    /** Points one sign-in gives. */
    static final int SIGN_POINTS = 10;
    /** Yuan one red packet gives. */
    static final int REDPACKET_YUAN = 5;

    /** One user's wallet and sign-in record. */
    private static final class Account {
        final Set<String> signedDays = new LinkedHashSet<>();
        final Set<String> coupons = new LinkedHashSet<>();
        final Set<String> usedCoupons = new LinkedHashSet<>();
        final Set<String> receivedBatches = new LinkedHashSet<>();
        int points;
        int totalPoints;
        int redpacket;
        boolean redpacketReceived;
        String invitedBy;
    }


    private final BackendServer server;
    private final JsonObject seed;
    private final Set<String> followed;
    private final InfoEndpoints info;
    /** By the user's uid: every session of a user signs and spends from the one record. */
    private static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final List<Map<String, String>> questions = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    private final Map<String, String> feedbacks = new HashMap<>();
    private final Map<String, Integer> thumbs = new HashMap<>();
    /** The sids of the users who liked each programme (gid). */
    private final Map<String, Set<String>> thumbers = new HashMap<>();

    private InfoScreensEndpoints(BackendServer server, Set<String> followed, InfoEndpoints info) {
        this.server = server;
        this.followed = followed;
        this.info = info;
        seed = BackendServer.seed("info-screens.json").getAsJsonObject();
    }

    /** Registers the handlers; followed is InfoEndpoints' set of the channels the user likes. */
    static void register(BackendServer server, Object lock, Set<String> followed, InfoEndpoints info) {
        InfoScreensEndpoints screens = new InfoScreensEndpoints(server, followed, info);
        screens.on("/channel/discovery", lock, request -> BackendServer.ok(screens.discovery()));
        screens.on("/channel/categoryChannel", lock, screens::category);
        screens.on("/channel/exploration", lock, request -> BackendServer.ok(screens.withFollow(screens.seed.getAsJsonObject("exploration").getAsJsonArray(request.param("cid", "")))));
        screens.on("/affairs/politics", lock, screens::politics);
        screens.on("/news/subjectNewsList", lock, request -> screens.newsList(request, "subjects", request.param("cid", "")));
        screens.on("/news/btimeSubject", lock, request -> screens.newsList(request, "subjects", "btime_subject"));
        screens.on("/special/detail", lock, request -> screens.special(request.param("gid", "")));
        screens.on("/special/columnNews", lock, screens::columnNews);
        screens.on("/sign/history", lock, screens::signHistory);
        screens.on("/sign/index", lock, screens::sign);
        screens.on("/Redpacket/receive", lock, screens::receiveRedpacket);
        screens.on("/Redpacket/withdrawal", lock, screens::withdraw);
        screens.on("/coupon/receive", lock, screens::receiveCoupon);
        screens.on("/Coupon/exchange", lock, screens::exchangeCoupon);
        screens.on("/invite/log", lock, screens::invite);
        screens.on("/points/receive", lock, screens::receivePoints);
        screens.on("/btv/relevant", lock, screens::relevant);
        screens.on("/support/thumbup", lock, screens::thumbUp);
        screens.on("/news/feedback", lock, request -> screens.feedback(info, request));
        screens.on("/news/report", lock, screens::report);
        screens.on("/api/getNewsAustere", lock, request -> screens.austere(info, request));
    }

    private void on(String path, Object lock, BackendServer.Handler handler) {
        server.on(path, request -> {
            Object answer;
            synchronized (lock) {
                answer = handler.handle(request);
            }
            return server.gson.toJson(answer).replace(InfoEndpoints.SERVER, server.baseUrl());
        });
    }

    private Account account(BackendServer.Request request) {
        Map<String, Object> user = AccountEndpoints.userOfSession(request.param("sid", ""));
        return user == null ? null : accounts.computeIfAbsent(String.valueOf(user.get("uid")), key -> new Account());
    }

    /** A user's usable points and today's sign-in (1 or 0), which the mine tab's self info shows. */
    static Map<String, Object> points(String uid) {
        Account account = accounts.get(uid);
        Map<String, Object> points = new LinkedHashMap<>();
        points.put("usable", account == null ? 0 : account.points);
        points.put("today_signed", account != null && account.signedDays.contains(today()) ? 1 : 0);
        return points;
    }

    private static Map<String, Object> notSignedIn() {
        return BackendServer.error(1001, "请先登录");
    }

    /** The list's channels, each with isfollow 1 when followed, else 2. */
    private JsonArray withFollow(JsonArray list) {
        JsonArray answer = new JsonArray();
        if (list == null) {
            return answer;
        }
        for (JsonElement e : list) {
            JsonObject channel = e.getAsJsonObject().deepCopy();
            if (channel.has("cid")) {
                channel.addProperty("isfollow", followed.contains(channel.get("cid").getAsString()) ? 1 : 2);
            }
            answer.add(channel);
        }
        return answer;
    }

    private JsonObject discovery() {
        JsonObject discovery = seed.getAsJsonObject("discovery");
        JsonObject answer = new JsonObject();
        answer.add("recommend", withFollow(discovery.getAsJsonArray("recommend")));
        answer.add("media", discovery.getAsJsonArray("media"));
        answer.add("general", withFollow(discovery.getAsJsonArray("general")));
        return answer;
    }

    /** One page (page from 1, PAGE_SIZE media each) of a category: its channels on the first page, its media. */
    private Object category(BackendServer.Request request) {
        JsonObject category = seed.getAsJsonObject("categories").getAsJsonObject(request.param("cid", ""));
        if (category == null) {
            return BackendServer.error(1, "no category " + request.param("cid"));
        }
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray media = category.getAsJsonArray("media");
        JsonArray pageMedia = new JsonArray();
        for (int i = (page - 1) * InfoEndpoints.PAGE_SIZE; i < media.size() && i < page * InfoEndpoints.PAGE_SIZE; i++) {
            pageMedia.add(media.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("channel", page == 1 ? withFollow(category.getAsJsonArray("channel")) : new JsonArray());
        answer.add("media", pageMedia);
        return BackendServer.ok(answer);
    }

    /** Stores a question (area, title and content required). */
    private Object politics(BackendServer.Request request) {
        if (request.param("sid", "").isEmpty()) {
            return notSignedIn();
        }
        String title = request.param("title", "").trim();
        String content = request.param("content", "").trim();
        if (title.isEmpty() || content.isEmpty()) {
            return BackendServer.error(1, "标题和内容不能为空");
        }
        if (request.param("area_uid", "").isEmpty()) {
            return BackendServer.error(1, "提问地区不能为空");
        }
        Map<String, String> question = new LinkedHashMap<>();
        question.put("area_uid", request.param("area_uid", ""));
        question.put("title", title);
        question.put("content", content);
        question.put("img", request.param("img", "[]"));
        question.put("sid", request.param("sid"));
        questions.add(question);
        return BackendServer.ok(null);
    }

    /** A page (refresh_total from 1, count each) of the seed's news list under key, for the channel or subject id. */
    private Object newsList(BackendServer.Request request, String key, String id) {
        JsonArray items = seed.getAsJsonObject(key).getAsJsonArray(id);
        JsonArray page = new JsonArray();
        int count = request.intParam("count", InfoEndpoints.PAGE_SIZE);
        int start = request.pageStart(count);
        for (int i = start; items != null && i < items.size() && i < start + count; i++) {
            page.add(items.get(i));
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("data", page);
        return BackendServer.ok(list);
    }

    /** A special topic's news with its share info. */
    private Object special(String gid) {
        JsonObject special = seed.getAsJsonObject("specials").getAsJsonObject(gid);
        if (special == null) {
            return BackendServer.error(1, "no special " + gid);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", special.getAsJsonArray("data"));
        answer.add("share_info", special.get("share_info"));
        return BackendServer.ok(answer);
    }

    /** A page (page from 1, count each) of the news of one column of the special topics. */
    private Object columnNews(BackendServer.Request request) {
        String column = request.param("column_id", "");
        List<JsonElement> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> special : seed.getAsJsonObject("specials").entrySet()) {
            for (JsonElement e : special.getValue().getAsJsonObject().getAsJsonArray("data")) {
                JsonObject item = e.getAsJsonObject();
                if (item.has("column_id") && column.equals(item.get("column_id").getAsString())) {
                    items.add(item);
                }
            }
        }
        int count = request.intParam("count", InfoEndpoints.PAGE_SIZE);
        int start = (Math.max(1, request.intParam("page", 1)) - 1) * count;
        JsonArray page = new JsonArray();
        for (int i = start; i < items.size() && i < start + count; i++) {
            page.add(items.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", page);
        return BackendServer.ok(answer);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static JsonObject button(String tips, String openUrl) {
        JsonObject button = new JsonObject();
        button.addProperty("tips", tips);
        button.addProperty("open_url", openUrl);
        return button;
    }

    /** The user's points and signed days; the button signs while today is not signed. */
    private Object signHistory(BackendServer.Request request) {
        Account account = account(request);
        boolean signed = account != null && account.signedDays.contains(today());
        JsonObject info = new JsonObject();
        info.addProperty("today_signed", signed ? 1 : 0);
        info.addProperty("timestamp", System.currentTimeMillis() / 1000);
        info.addProperty("total", account == null ? 0 : account.signedDays.size());
        info.addProperty("historical", account == null ? 0 : account.totalPoints);
        info.addProperty("usable", account == null ? 0 : account.points);
        JsonArray days = new JsonArray();
        if (account != null) {
            for (String day : account.signedDays) {
                JsonObject signInfo = new JsonObject();
                signInfo.addProperty("act_date", day);
                days.add(signInfo);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("points_info", info);
        answer.add("list", days);
        answer.addProperty("points_tips", "每日签到得" + SIGN_POINTS + "积分");
        answer.addProperty("tips", "");
        answer.add("button", account == null ? button("登录签到", "btime://v1/goto/login?need_login=1")
                : signed ? button("已签到", "") : button("签到", "btime://v1/call/to_sign?formid=sign"));
        answer.add("foot", new JsonArray());
        return BackendServer.ok(answer);
    }

    /** Signs today once: the points are added and answered with the totals. */
    private Object sign(BackendServer.Request request) {
        Account account = account(request);
        if (account == null) {
            return notSignedIn();
        }
        if (!account.signedDays.add(today())) {
            Map<String, Object> refused = BackendServer.error(2, "今天已经签过到了");
            refused.put("data", new JsonObject());
            return refused;
        }
        account.points += SIGN_POINTS;
        account.totalPoints += SIGN_POINTS;
        JsonObject answer = new JsonObject();
        answer.addProperty("usable", account.points);
        answer.addProperty("total", account.signedDays.size());
        answer.addProperty("status", 1);
        answer.add("button", button("已签到", ""));
        // the first sign-in comes with a red packet
        answer.addProperty("open_url", account.redpacketReceived ? "" : "btime://v1/call/redpacket");
        return BackendServer.ok(answer);
    }

    /** One red packet per user: its yuan go to the balance. */
    private Object receiveRedpacket(BackendServer.Request request) {
        Account account = account(request);
        if (account == null) {
            return notSignedIn();
        }
        if (account.redpacketReceived) {
            return BackendServer.error(2, "红包已经领过了");
        }
        account.redpacketReceived = true;
        account.redpacket += REDPACKET_YUAN;
        return BackendServer.ok(single("open_url", ""));
    }

    /** Pays a phone bill from the red-packet balance; more than the balance is refused. */
    private Object withdraw(BackendServer.Request request) {
        Account account = account(request);
        if (account == null) {
            return notSignedIn();
        }
        int amount = request.intParam("amount", 0);
        if (amount <= 0 || amount > account.redpacket) {
            return BackendServer.error(3, "余额不足");
        }
        account.redpacket -= amount;
        return BackendServer.ok(String.valueOf(account.redpacket));
    }

    /** Gives the user the batch's coupons once. */
    private Object receiveCoupon(BackendServer.Request request) {
        Account account = account(request);
        if (account == null) {
            return notSignedIn();
        }
        String batch = request.param("batch_no", "");
        if (batch.isEmpty() || !account.receivedBatches.add("coupon:" + batch)) {
            return BackendServer.error(2, "优惠券已经领过了");
        }
        for (String coupon : request.param("coupon_ids", "").split(",")) {
            if (!coupon.isEmpty()) {
                account.coupons.add(coupon);
            }
        }
        // the page of the user's coupons
        return BackendServer.ok(single("open_url", InfoEndpoints.SERVER + "coupon/list?batch_no=" + batch));
    }

    /** Exchanges one of the user's coupons once. */
    private Object exchangeCoupon(BackendServer.Request request) {
        Account account = account(request);
        if (account == null) {
            return notSignedIn();
        }
        String coupon = request.param("c_id", "");
        if (!account.coupons.contains(coupon) || !account.usedCoupons.add(coupon)) {
            return BackendServer.error(2, "优惠券不可用");
        }
        return BackendServer.ok(new JsonObject());
    }

    /** Records who invited the user; codes are the seed's and one per user. */
    private Object invite(BackendServer.Request request) {
        Account account = account(request);
        if (account == null) {
            return notSignedIn();
        }
        String code = request.param("invite_code", "");
        boolean known = false;
        for (JsonElement e : seed.getAsJsonArray("invite_codes")) {
            known |= e.getAsString().equals(code);
        }
        if (!known) {
            return BackendServer.error(2, "邀请码不存在");
        }
        if (account.invitedBy != null) {
            return BackendServer.error(3, "已经填写过邀请码");
        }
        account.invitedBy = code;
        return BackendServer.error(0, "邀请码填写成功");
    }

    /** Adds a points batch once per user. */
    private Object receivePoints(BackendServer.Request request) {
        Account account = account(request);
        if (account == null) {
            return notSignedIn();
        }
        String batch = request.param("batch_no", "");
        if (batch.isEmpty() || !account.receivedBatches.add("points:" + batch)) {
            return BackendServer.error(2, "积分已经领过了");
        }
        int amount = request.intParam("amount", 0);
        account.points += amount;
        account.totalPoints += amount;
        return BackendServer.error(0, "领取成功");
    }

    /** A reader's like or dislike of a news item (action like, notlike, cancel_like, cancel_notlike). */
    private Object feedback(InfoEndpoints info, BackendServer.Request request) {
        String gid = request.param("gid", "");
        if (info.newsItem(gid) == null) {
            return BackendServer.error(1, "no news " + gid);
        }
        String action = request.param("action", "");
        if (!action.matches("like|notlike|cancel_like|cancel_notlike")) {
            return BackendServer.error(1, "unknown action " + action);
        }
        feedbacks.put(gid, action);
        return BackendServer.ok(null);
    }

    /**
     * A programme's detail feed: its description (its likes, whether the asking user liked and
     * collected it), then its related videos.
     */
    private Object relevant(BackendServer.Request request) {
        String gid = request.param("gid", "");
        JsonArray items = seed.getAsJsonObject("relevant").getAsJsonArray(gid);
        if (items == null) {
            items = videoProgramme(gid);
        }
        if (items == null) {
            return BackendServer.error(1, "no programme " + gid);
        }
        JsonArray answer = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String itemGid = item.get("gid").getAsString();
            if (thumbs.containsKey(itemGid)) {
                item.getAsJsonObject("data").addProperty("ding", String.valueOf(thumbs.get(itemGid)));
            }
            boolean liked = thumbers.containsKey(itemGid) && thumbers.get(itemGid).contains(request.param("sid", ""));
            item.getAsJsonObject("data").addProperty("isDing", liked ? 1 : 0);
            item.getAsJsonObject("data").addProperty("isCollect", WemediaEndpoints.collected(request, itemGid) ? 1 : 0);
            answer.add(item);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("data", answer);
        return BackendServer.ok(list);
    }

    /**
     * The programme of a video news item (module 12) that the seed gives none: the video as its
     * head (module 47: its title, summary, source and counts, its channel as the media, followed or
     * not, its url to share), then the other videos of its channel. Null for any other gid.
     */
    private JsonArray videoProgramme(String gid) {
        JsonObject video = info.newsItem(gid);
        if (video == null || video.get("module").getAsInt() != 12 || video.has("draft")) {
            return null;
        }
        JsonArray items = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonObject item : info.channelItems(video.get("cid").getAsString())) {
            if (item.get("module").getAsInt() != 12) {
                continue;
            }
            if (gid.equals(item.get("gid").getAsString())) {
                JsonObject data = item.getAsJsonObject("data");
                item.addProperty("module", 47);
                data.add("subtitle", data.get("source"));
                data.add("subsummary", data.get("summary"));
                data.addProperty("btvNewsCategory", "normal");
                data.addProperty("prohibitComment", 0);
                data.addProperty("tip", "");
                JsonObject media = new JsonObject();
                media.add("id", video.get("cid"));
                media.add("name", data.get("source"));
                media.addProperty("icon", "");
                media.addProperty("isfollow", followed.contains(video.get("cid").getAsString()) ? 1 : 0);
                data.add("mediaInfo", media);
                JsonObject share = new JsonObject();
                share.add("url", data.get("url"));
                share.add("title", data.get("title"));
                share.add("content", data.get("summary"));
                share.add("imgUrl", data.getAsJsonArray("covers").get(0));
                data.add("shareInfo", share);
                items.add(item);
            } else {
                others.add(item);
            }
        }
        items.addAll(others);
        return items;
    }

    /** Counts a like of a programme and answers its new count. */
    private Object thumbUp(BackendServer.Request request) {
        String gid = request.param("gid", "");
        if (gid.isEmpty()) {
            return BackendServer.error(1, "no programme");
        }
        thumbs.merge(gid, 1, Integer::sum);
        thumbers.computeIfAbsent(gid, key -> new LinkedHashSet<>()).add(request.param("sid", ""));
        return BackendServer.ok(single("ding", String.valueOf(thumbs.get(gid))));
    }

    private Object report(BackendServer.Request request) {
        String nid = request.param("nid", "");
        if (nid.isEmpty()) {
            return BackendServer.error(1, "no news");
        }
        reports.add(nid);
        return BackendServer.ok(null);
    }

    /** The austere text (the summary) of each requested news item, by gid. */
    private Object austere(InfoEndpoints info, BackendServer.Request request) {
        Map<String, String> texts = new LinkedHashMap<>();
        for (String gid : request.param("gids", "").split(",")) {
            JsonObject item = info.newsItem(gid);
            if (item != null && item.getAsJsonObject("data").has("summary")) {
                texts.put(gid, item.getAsJsonObject("data").get("summary").getAsString());
            }
        }
        return BackendServer.ok(texts);
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
