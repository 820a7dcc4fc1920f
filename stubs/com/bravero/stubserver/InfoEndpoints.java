package com.bravero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's endpoints for the info part's jobs (see BackendServer): the home, city,
 * BTV, government and community channels (info-channels.json) and their news lists
 * (info-news.json), each list filtered by the request's channel and paged by its offset, its
 * last-item cursor or its page; a news item's detail (the zm url of its btime://v1/goto/normal_news or
 * video_news link); its comments (info-comments.json), posted comments then listed, comment likes
 * and news likes counted (with who liked them), collects kept in the user's collection (wemedia's
 * /collect/list). Liking, disliking and ordering channels changes what the next channel request
 * answers. A reported location (/api/location) answers the city channel of the city sent; a
 * search (/search/news, the search page's) the published news whose title or summary holds the
 * keyword.
 */
final class InfoEndpoints {
    /** Written in seed files where the server's own base URL goes. */
    static final String SERVER = "{server}";
    /** Items per page when the request names no count. */
    static final int PAGE_SIZE = 10;
    /**
     * The system property holding the private key (PKCS#8, Base64) the item templates are signed
     * with. The app checks a template against its own public key, whose private half is not here:
     * unsigned, the templates are refused, as a download from anywhere else would be. A test that
     * puts its own public key in the app's configuration names the private half here.
     */
    static final String TEMPLATE_KEY = "bjtime.template.key";
    /** The channel id of the followed-media feed (FocusNewsFragment's list). */
    static final String FOCUS = "focus";

    private final BackendServer server;
    private final JsonObject channels;
    private final Map<String, JsonObject> channelsById = new LinkedHashMap<>();
    private final List<JsonObject> likedChannels = new ArrayList<>();
    private final List<JsonObject> otherChannels = new ArrayList<>();
    private final Set<String> followed = new LinkedHashSet<>();
    private final Set<String> disliked = new LinkedHashSet<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    /** The sids of the users who liked each news item (gid). */
    private final Map<String, Set<String>> dings = new HashMap<>();
    private int nextCommentId = 1000;
    /** The item templates (info-template/NAME), each zipped once as NAME.zip. */
    private final Map<String, byte[]> templateZips = new LinkedHashMap<>();

    private InfoEndpoints(BackendServer server) {
        this.server = server;
        channels = BackendServer.seed("info-channels.json").getAsJsonObject();
        for (JsonElement e : channels.getAsJsonArray("like")) {
            likedChannels.add(e.getAsJsonObject());
        }
        for (JsonElement e : channels.getAsJsonArray("all")) {
            otherChannels.add(e.getAsJsonObject());
        }
        for (String list : new String[]{"like", "all", "city", "btv", "community", "gov_affairs", "interest", "media"}) {
            for (JsonElement e : channels.getAsJsonArray(list)) {
                String cid = e.getAsJsonObject().get("cid").getAsString();
                if (!channelsById.containsKey(cid)) {
                    channelsById.put(cid, e.getAsJsonObject());
                }
            }
        }
        for (JsonElement e : BackendServer.seed("info-news.json").getAsJsonObject().getAsJsonArray("news")) {
            news.add(e.getAsJsonObject());
        }
        for (JsonElement e : BackendServer.seed("info-comments.json").getAsJsonObject().getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject());
        }
    }

    static void register(BackendServer server) {
        InfoEndpoints info = new InfoEndpoints(server);
        File[] images = new File(BackendServer.dataDir(), "info-img").listFiles();
        if (images != null) {
            for (File image : images) {
                server.on("/info/img/" + image.getName(), request -> Files.readAllBytes(image.toPath()));
            }
        }
        info.on("/channel/getChannel", request -> info.homeChannels());
        info.on("/channel/like", info::likeChannel);
        info.on("/channel/likeList", request -> info.followedChannels());
        info.on("/channel/likeStatus", request -> BackendServer.ok(single("isfollow", info.followed.contains(request.param("cid", "")) ? 1 : 0)));
        info.on("/channel/interest", request -> info.interestChannels());
        info.on("/channel/local", request -> BackendServer.ok(info.channels.get("city")));
        info.on("/btv/nav", request -> BackendServer.ok(info.channels.get("btv")));
        info.on("/api/getCommunityChannelList", request -> BackendServer.ok(info.channels.get("community")));
        info.on("/affairsv4/getChannelList", request -> BackendServer.ok(single("all", info.channels.get("gov_areas"))));
        info.on("/channel/best", request -> request.param("cid", "").isEmpty()
                ? BackendServer.ok(info.channels.get("gov_affairs")) : info.bestChannel(request.param("cid")));
        info.on("/affairs/matrixList", request -> BackendServer.ok(info.channels.get("matrix")));
        info.on("/affairs/serviceList", request -> BackendServer.ok(info.channels.get("services")));
        info.on("/news/list", request -> info.newsPage(request, request.param("cid")));
        info.on("/api/communityList", request -> info.newsPage(request, request.param("cid")));
        info.on("/affairsv4/affairs", request -> info.newsPage(request, request.param("cid")));
        info.on("/affairsv4/governmentList", request -> info.newsPage(request, request.param("cid")));
        info.on("/Affairs/newsList", request -> info.newsPage(request, request.param("govern_id")));
        info.on("/detail/api", info::detail);
        info.on("/api/commentList", info::commentPage);
        info.on("/comment/post", info::postComment);
        info.on("/api/commentLike", info::likeComment);
        info.on("/support/getpunch", info::punch);
        info.on("/collect/add", request -> info.collect(request, true));
        info.on("/collect/cancel", request -> info.collect(request, false));
        info.on("/comment/delete", info::deleteComment);
        info.on("/photo/recommend", info::recommendPhotos);
        info.on("/media/publishDraft", info::publishDraft);
        info.on("/api/location", info::location);
        info.on("/search/news", info::search);
        File[] templates = new File(BackendServer.dataDir(), "info-template").listFiles();
        if (templates != null) {
            for (File template : templates) {
                info.on("/template/" + template.getName() + ".zip", request -> info.templateZip(template.getName()));
            }
        }
        InfoScreensEndpoints.register(server, info, info.followed, info);
    }

    /** Registers a handler whose answer has the seed's server placeholder set to this server's URL. */
    private void on(String path, BackendServer.Handler handler) {
        server.on(path, request -> {
            Object answer;
            synchronized (this) {
                answer = handler.handle(request);
            }
            return answer instanceof byte[] ? answer : server.gson.toJson(answer).replace(SERVER, server.baseUrl());
        });
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private Object homeChannels() {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("like", new ArrayList<>(likedChannels));
        list.put("all", new ArrayList<>(otherChannels));
        list.put("tab", new ArrayList<>(likedChannels));
        return BackendServer.ok(list);
    }

    private Object followedChannels() {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("like", channelsOf(followed));
        list.put("dislike", channelsOf(disliked));
        return BackendServer.ok(list);
    }

    private List<JsonObject> channelsOf(Set<String> cids) {
        List<JsonObject> list = new ArrayList<>();
        for (String cid : cids) {
            if (channelsById.containsKey(cid)) {
                list.add(channelsById.get(cid));
            }
        }
        return list;
    }

    /** The onboarding's channels, each with isfollow 1 when followed, else 2. */
    private Object interestChannels() {
        JsonArray list = new JsonArray();
        for (JsonElement e : channels.getAsJsonArray("interest")) {
            JsonObject channel = e.getAsJsonObject().deepCopy();
            channel.addProperty("isfollow", followed.contains(channel.get("cid").getAsString()) ? 1 : 2);
            list.add(channel);
        }
        return BackendServer.ok(list);
    }

    /**
     * act=like follows the (comma-separated) channels and moves them to the end of the home
     * channels, act=unlike unfollows them and moves them out of the home channels, act=dislike
     * marks them disliked and moves them to the front of the other channels, act=undislike drops
     * the mark, act=update orders the home channels as the cids say. Answers the channels named.
     */
    private Object likeChannel(BackendServer.Request request) {
        String act = request.param("act", "");
        List<JsonObject> named = new ArrayList<>();
        for (String cid : request.param("cid", "").split(",")) {
            JsonObject channel = channelsById.get(cid);
            if (channel != null) {
                named.add(channel);
            }
        }
        if (named.isEmpty()) {
            return BackendServer.error(1, "no channel " + request.param("cid"));
        }
        for (JsonObject channel : named) {
            String cid = channel.get("cid").getAsString();
            switch (act) {
                case "like":
                    followed.add(cid);
                    disliked.remove(cid);
                    move(channel, likedChannels, likedChannels.size());
                    break;
                case "unlike":
                    followed.remove(cid);
                    if (likedChannels.contains(channel)) {
                        move(channel, otherChannels, 0);
                    }
                    break;
                case "dislike":
                    disliked.add(cid);
                    followed.remove(cid);
                    move(channel, otherChannels, 0);
                    break;
                case "undislike":
                    disliked.remove(cid);
                    break;
                case "update":
                    break;
                default:
                    return BackendServer.error(1, "unknown act " + act);
            }
        }
        if ("update".equals(act)) {
            List<JsonObject> ordered = new ArrayList<>(named);
            for (JsonObject channel : likedChannels) {
                if (!ordered.contains(channel)) {
                    ordered.add(channel);
                }
            }
            likedChannels.clear();
            likedChannels.addAll(ordered);
        }
        return BackendServer.ok(named);
    }

    private void move(JsonObject channel, List<JsonObject> to, int index) {
        likedChannels.remove(channel);
        otherChannels.remove(channel);
        to.add(Math.min(index, to.size()), channel);
    }

    /** The channel of that cid with its news as its data (a channel page's 精品栏目 reads it). */
    private Object bestChannel(String cid) {
        if (!channelsById.containsKey(cid)) {
            return BackendServer.error(1, "no channel " + cid);
        }
        JsonObject channel = channelsById.get(cid).deepCopy();
        JsonArray data = new JsonArray();
        channelItems(cid).forEach(data::add);
        channel.add("data", data);
        return BackendServer.ok(channel);
    }

    /**
     * One page of a channel's news: from the offset when it is set, else after the item whose
     * cursor is the request's last when loading more (refresh_type 2), else page refresh_total
     * (from 1; the community and government lists send only that). The
     * channel FOCUS is the followed-media feed: the news of every followed channel.
     */
    private Object newsPage(BackendServer.Request request, String cid) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : news) {
            if (item.has("draft")) {
                continue;
            }
            if (cid != null && (cid.equals(item.get("cid").getAsString())
                    || FOCUS.equals(cid) && followed.contains(item.get("cid").getAsString()))) {
                items.add(item);
            }
        }
        int count = request.intParam("count", PAGE_SIZE);
        int start = request.params.containsKey("offset") ? request.intParam("offset", 0) : request.pageStart(count);
        String last = request.param("last", "");
        if (start == 0 && "2".equals(request.param("refresh_type")) && !last.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if (last.equals(items.get(i).get("last").getAsString())) {
                    start = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < items.size() && i < start + count; i++) {
            page.add(listItem(items.get(i)));
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("data", page);
        list.put("tips", page.size() > 0 ? "为你推荐" + page.size() + "条新闻" : "暂无更新");
        return BackendServer.ok(list);
    }

    /**
     * A news item as a list sends it: its link to the detail (a video's with its video id and
     * type), its counts, without the body.
     */
    private JsonObject listItem(JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.remove("body");
        String gid = item.get("gid").getAsString();
        String page = item.get("module").getAsInt() == 12 ? "video_news" : "normal_news";
        String video = "video_news".equals(page) ? "&video_id=" + gid + "&video_type=1" : "";
        copy.addProperty("open_url", "btime://v1/goto/" + page + "?gid=" + gid + "&zm=" + encode(server.baseUrl() + "detail/api?gid=" + gid) + video);
        // the action log entry of the item's show and click (ActionLogger: a JSON object)
        JsonObject pdlog = new JsonObject();
        pdlog.addProperty("gid", gid);
        pdlog.add("cid", item.get("cid"));
        pdlog.add("module", item.get("module"));
        copy.addProperty("pdlog", pdlog.toString());
        JsonObject data = copy.getAsJsonObject("data");
        if (!data.has("share")) {
            data.add("share", data.get("url"));
        }
        if (data.has("template_url")) {
            data.addProperty("template_url_sign", templateSign(data.get("template_url").getAsString()));
            data.addProperty("template_common_url_sign", templateSign(data.get("template_common_url").getAsString()));
        }
        data.addProperty("comments", String.valueOf(commentsOf(gid).size()));
        data.addProperty("ding", String.valueOf(ding(item)));
        return copy;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The detail of the gid: title, time, source, the body as content blocks, counts and state. */
    private Object detail(BackendServer.Request request) {
        JsonObject item = newsItem(request.param("gid", ""));
        if (item == null) {
            return BackendServer.error(404, "no news " + request.param("gid"));
        }
        JsonObject data = item.getAsJsonObject("data");
        String gid = item.get("gid").getAsString();
        JsonObject detail = new JsonObject();
        detail.addProperty("gid", gid);
        detail.addProperty("news_id", gid);
        detail.addProperty("type", item.get("module").getAsInt() == 12 ? "video" : item.has("images") ? "gallery" : "news");
        for (String key : new String[]{"title", "summary", "source", "pdate", "url", "news_edit_user", "user_code"}) {
            if (data.has(key)) {
                detail.add(key, data.get(key));
            }
        }
        detail.addProperty("wapurl", data.get("url").getAsString());
        detail.add("image", data.getAsJsonArray("covers").get(0));
        detail.addProperty("isCollect", WemediaEndpoints.collected(request, gid) ? 1 : 0);
        detail.addProperty("ding", ding(item));
        detail.addProperty("isDing", dings.getOrDefault(gid, Collections.emptySet()).contains(request.param("sid", "")) ? 1 : 0);
        JsonArray content = new JsonArray();
        if (item.has("images")) {
            // a gallery: each image followed by its caption
            for (JsonElement e : item.getAsJsonArray("images")) {
                JsonObject image = new JsonObject();
                image.addProperty("type", "img");
                image.add("value", e.getAsJsonObject().get("url"));
                content.add(image);
                JsonObject caption = new JsonObject();
                caption.addProperty("type", "txt");
                caption.addProperty("subtype", "img_title");
                caption.add("value", e.getAsJsonObject().get("caption"));
                content.add(caption);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("type", "txt");
        body.add("value", item.get("body"));
        content.add(body);
        detail.add("content", content);
        return BackendServer.ok(detail);
    }

    private int ding(JsonObject item) {
        return item.has("ding") ? item.get("ding").getAsInt() : 0;
    }

    /** The news item of that detail url or gid; the url may come encoded once more (the app encodes it before the query does). */
    private JsonObject newsOfUrl(String url) {
        if (url.startsWith("http%")) {
            try {
                url = java.net.URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        for (JsonObject item : news) {
            String itemUrl = item.getAsJsonObject("data").get("url").getAsString().replace(SERVER, server.baseUrl());
            if (itemUrl.equals(url) || item.get("gid").getAsString().equals(url)) {
                return item;
            }
        }
        return null;
    }

    private List<JsonObject> commentsOf(String gid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (gid.equals(comment.get("gid").getAsString())) {
                list.add(comment);
            }
        }
        return list;
    }

    /** The replies to the comment of that id, newest first. */
    private List<JsonObject> repliesOf(String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (comment.has("pid") && id.equals(comment.get("pid").getAsString())) {
                list.add(0, comment);
            }
        }
        return list;
    }

    /**
     * A page of the comments of the news with that url, newest first, num at a time after start_id
     * or, when start_date is given (the time of the last comment shown), older than that: the
     * replies to the comment pid when it is given, else the comments, each with its replies
     * (sub_comment). The total counts every comment of the news, or the replies to pid.
     */
    private Object commentPage(BackendServer.Request request) {
        JsonObject item = newsOfUrl(request.param("url", ""));
        List<JsonObject> all = item == null ? new ArrayList<>() : commentsOf(item.get("gid").getAsString());
        int total = all.size();
        String pid = request.param("pid", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : all) {
            String parent = comment.has("pid") ? comment.get("pid").getAsString() : "";
            if (pid.equals(parent)) {
                JsonObject copy = withTime(comment.deepCopy());
                JsonArray replies = new JsonArray();
                for (JsonObject reply : repliesOf(comment.get("id").getAsString())) {
                    replies.add(withTime(reply.deepCopy()));
                }
                copy.add("sub_comment", replies);
                list.add(copy);
            }
        }
        java.util.Collections.reverse(list);
        if (!pid.isEmpty()) {
            total = list.size();
        }
        String startDate = request.param("start_date", "");
        if (!startDate.isEmpty()) {
            list.removeIf(comment -> comment.get("pdate").getAsLong() >= Long.parseLong(startDate));
        }
        int start = 0;
        String startId = request.param("start_id", "");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("id").getAsString().equals(startId)) {
                start = i + 1;
            }
        }
        int num = request.intParam("num", PAGE_SIZE);
        JsonArray page = new JsonArray();
        for (int i = start; i < list.size() && i < start + num; i++) {
            page.add(list.get(i));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", total);
        data.put("comments", page);
        return BackendServer.ok(data);
    }

    /** The comment with the time its row shows (pdate_str), from its pdate. */
    private static JsonObject withTime(JsonObject comment) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.CHINA);
        format.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        comment.addProperty("pdate_str", format.format(new java.util.Date(comment.get("pdate").getAsLong() * 1000)));
        return comment;
    }

    /** Stores a comment on the news with that url; an empty message is refused. */
    private Object postComment(BackendServer.Request request) {
        String message = request.param("message", "").trim();
        if (message.isEmpty()) {
            return BackendServer.error(1, "评论内容不能为空");
        }
        JsonObject item = newsOfUrl(request.param("url", ""));
        if (item == null) {
            return BackendServer.error(1, "no news " + request.param("url"));
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("gid", item.get("gid").getAsString());
        comment.addProperty("id", "c" + (nextCommentId++));
        comment.addProperty("uid", request.param("uid", ""));
        comment.addProperty("pid", request.param("pid", ""));
        comment.addProperty("message", message);
        comment.addProperty("likes", "0");
        comment.addProperty("pdate", System.currentTimeMillis() / 1000);
        comment.addProperty("user_info", "{\"user_name\":\"" + request.param("uid", "") + "\",\"nick_name\":\"" + request.param("uid", "") + "\",\"img_url\":\"\"}");
        comments.add(comment);
        return BackendServer.ok(comment);
    }

    private Object likeComment(BackendServer.Request request) {
        for (JsonObject comment : comments) {
            if (comment.get("id").getAsString().equals(request.param("comment_id", ""))) {
                comment.addProperty("likes", String.valueOf(Integer.parseInt(comment.get("likes").getAsString()) + 1));
                return BackendServer.ok(comment.get("likes").getAsString());
            }
        }
        return BackendServer.error(1, "no comment " + request.param("comment_id"));
    }

    /** Deletes a news comment; an id no news comment has is one of the user's comments the mine tab lists. */
    private Object deleteComment(BackendServer.Request request) {
        String id = request.param("id", "");
        boolean removed = comments.removeIf(comment -> comment.get("id").getAsString().equals(id));
        return removed ? BackendServer.ok(id) : WemediaEndpoints.deleteUserComment(request);
    }

    /** Counts a like of the news item and answers its new count. */
    private Object punch(BackendServer.Request request) {
        JsonObject item = newsItem(request.param("gid", ""));
        if (item == null) {
            return BackendServer.error(1, "no news " + request.param("gid"));
        }
        item.addProperty("ding", ding(item) + 1);
        dings.computeIfAbsent(item.get("gid").getAsString(), key -> new HashSet<>()).add(request.param("sid", ""));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ding", String.valueOf(ding(item)));
        data.put("points", 0);
        return BackendServer.ok(data);
    }

    /**
     * Puts the gid first in the user's collection (the one /collect/list lists) or takes it out: a
     * news item as the feeds list it, any other gid (a live room's) as wemedia's list keeps it.
     */
    private Object collect(BackendServer.Request request, boolean add) {
        String gid = request.param("gid", "");
        if (gid.isEmpty()) {
            return BackendServer.error(1, "no gid");
        }
        List<JsonObject> collection = WemediaEndpoints.collection(request);
        if (add) {
            WemediaEndpoints.keep(collection, gid, newsItem(gid));
        } else {
            collection.removeIf(kept -> gid.equals(kept.get("gid").getAsString()));
        }
        return BackendServer.ok(add ? 1 : 0);
    }

    /** The other published galleries, count at most, as a gallery's last page recommends them. */
    private Object recommendPhotos(BackendServer.Request request) {
        JsonArray list = new JsonArray();
        int count = request.intParam("count", 6);
        for (JsonObject item : news) {
            String gid = item.get("gid").getAsString();
            if (item.has("images") && !item.has("draft") && !gid.equals(request.param("news_id", "")) && list.size() < count) {
                JsonObject photo = new JsonObject();
                photo.addProperty("id", gid);
                photo.addProperty("gid", gid);
                photo.add("title", item.getAsJsonObject("data").get("title"));
                photo.add("image_url", item.getAsJsonArray("images").get(0).getAsJsonObject().get("url"));
                photo.add("open_url", listItem(item).get("open_url"));
                list.add(photo);
            }
        }
        return BackendServer.ok(single("data", list));
    }

    /**
     * Publishes a draft (a seeded item marked draft): it passes review at once and heads its
     * channel's list. Anything else is refused.
     */
    private Object publishDraft(BackendServer.Request request) {
        JsonObject item = newsItem(request.param("gid", ""));
        if (item == null || !item.has("draft")) {
            return BackendServer.error(1, "no draft " + request.param("gid"));
        }
        item.remove("draft");
        news.remove(item);
        news.add(0, item);
        return BackendServer.ok(item.get("gid").getAsString());
    }

    /** The template of that name (its files under info-template/NAME) as a zip. */
    private byte[] templateZip(String name) {
        byte[] zip = templateZips.get(name);
        if (zip == null) {
            try {
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(bytes)) {
                    File[] files = new File(new File(BackendServer.dataDir(), "info-template"), name).listFiles();
                    java.util.Arrays.sort(files);
                    for (File file : files) {
                        out.putNextEntry(new java.util.zip.ZipEntry(file.getName()));
                        out.write(Files.readAllBytes(file.toPath()));
                        out.closeEntry();
                    }
                }
                zip = bytes.toByteArray();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            templateZips.put(name, zip);
        }
        return zip;
    }

    /**
     * The signature (SHA1withRSA, Base64) of the template zip the url names, with the key of
     * TEMPLATE_KEY; empty without one.
     */
    private String templateSign(String url) {
        String key = System.getProperty(TEMPLATE_KEY, "");
        if (key.isEmpty()) {
            return "";
        }
        String name = url.substring(url.lastIndexOf('/') + 1).replace(".zip", "");
        try {
            java.security.Signature signature = java.security.Signature.getInstance("SHA1withRSA");
            signature.initSign(java.security.KeyFactory.getInstance("RSA").generatePrivate(
                    new java.security.spec.PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(key))));
            signature.update(templateZip(name));
            return java.util.Base64.getEncoder().encodeToString(signature.sign());
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The city channel of a reported location (form field location: display, city, province,
     * latitude, longitude), found by its name in the city sent ("北京市" is the channel 北京): its cid,
     * city code, name, strategy and showbtv, and exploration 1 when the explore seed
     * (info-screens.json) has a list for its cid. A city without a channel is refused.
     */
    private Object location(BackendServer.Request request) {
        JsonObject sent = new com.google.gson.JsonParser().parse(request.param("location", "{}")).getAsJsonObject();
        String city = sent.has("city") ? sent.get("city").getAsString() : "";
        for (JsonElement e : channels.getAsJsonArray("city")) {
            JsonObject channel = e.getAsJsonObject();
            String name = channel.get("cname").getAsString();
            if (!city.isEmpty() && city.startsWith(name)) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("cid", channel.get("cid").getAsString());
                info.put("citycode", channel.get("citycode").getAsString());
                info.put("display", name);
                info.put("province", sent.has("province") ? sent.get("province").getAsString() : "");
                info.put("tip", "已定位到" + name);
                info.put("strategy", channel.get("strategy").getAsString());
                info.put("showbtv", channel.get("showbtv").getAsString());
                info.put("exploration", BackendServer.seed("info-screens.json").getAsJsonObject().getAsJsonObject("exploration").has(channel.get("cid").getAsString()) ? "1" : "0");
                return BackendServer.ok(info);
            }
        }
        return BackendServer.error(1, "no city channel for " + city);
    }

    /** The published news whose title or summary holds the keyword, as the lists send them, paged by offset and count. */
    private Object search(BackendServer.Request request) {
        String keyword = request.param("keyword", "").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : news) {
            JsonObject data = item.getAsJsonObject("data");
            if (!keyword.isEmpty() && !item.has("draft") && (data.get("title").getAsString().contains(keyword)
                    || data.has("summary") && data.get("summary").getAsString().contains(keyword))) {
                found.add(item);
            }
        }
        int start = request.intParam("offset", 0);
        JsonArray page = new JsonArray();
        for (int i = start; i < found.size() && i < start + request.intParam("count", PAGE_SIZE); i++) {
            page.add(listItem(found.get(i)));
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("keyword", keyword);
        list.put("total", found.size());
        list.put("data", page);
        return BackendServer.ok(list);
    }

    /** The published items of the channel as its list sends them (open_url, counts). */
    List<JsonObject> channelItems(String cid) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : news) {
            if (!item.has("draft") && cid.equals(item.get("cid").getAsString())) {
                items.add(listItem(item));
            }
        }
        return items;
    }

    /** The seeded news item of that gid, or null. */
    JsonObject newsItem(String gid) {
        for (JsonObject item : news) {
            if (item.get("gid").getAsString().equals(gid)) {
                return item;
            }
        }
        return null;
    }
}
