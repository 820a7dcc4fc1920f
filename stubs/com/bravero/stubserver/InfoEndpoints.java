package com.bravero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the info part's jobs (see BackendServer): the home, city,
 * BTV, government and community channels (info-channels.json) and their news lists
 * (info-news.json), each list filtered by the request's channel and paged by its offset or its
 * last-item cursor. Liking, disliking and ordering the home channels changes the lists the next
 * channel request answers with.
 */
final class InfoEndpoints {
    /** Written in seed files where the server's own base URL goes. */
    static final String SERVER = "{server}";
    /** Items per page when the request names no count. */
    static final int PAGE_SIZE = 10;

    private final BackendServer server;
    private final JsonObject channels;
    private final List<JsonObject> likedChannels = new ArrayList<>();
    private final List<JsonObject> otherChannels = new ArrayList<>();
    private final List<JsonObject> news = new ArrayList<>();

    private InfoEndpoints(BackendServer server) {
        this.server = server;
        channels = BackendServer.seed("info-channels.json").getAsJsonObject();
        for (JsonElement e : channels.getAsJsonArray("like")) {
            likedChannels.add(e.getAsJsonObject());
        }
        for (JsonElement e : channels.getAsJsonArray("all")) {
            otherChannels.add(e.getAsJsonObject());
        }
        for (JsonElement e : BackendServer.seed("info-news.json").getAsJsonObject().getAsJsonArray("news")) {
            news.add(e.getAsJsonObject());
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
        info.on("/channel/local", request -> BackendServer.ok(info.channels.get("city")));
        info.on("/btv/nav", request -> BackendServer.ok(info.channels.get("btv")));
        info.on("/api/getCommunityChannelList", request -> BackendServer.ok(info.channels.get("community")));
        info.on("/affairsv4/getChannelList", request -> BackendServer.ok(single("all", info.channels.get("gov_areas"))));
        info.on("/channel/best", request -> BackendServer.ok(info.channels.get("gov_affairs")));
        info.on("/affairs/matrixList", request -> BackendServer.ok(info.channels.get("matrix")));
        info.on("/affairs/serviceList", request -> BackendServer.ok(info.channels.get("services")));
        info.on("/news/list", request -> info.newsPage(request, request.param("cid")));
        info.on("/api/communityList", request -> info.newsPage(request, request.param("cid")));
        info.on("/affairsv4/affairs", request -> info.newsPage(request, request.param("cid")));
        info.on("/affairsv4/governmentList", request -> info.newsPage(request, request.param("cid")));
        info.on("/Affairs/newsList", request -> info.newsPage(request, request.param("govern_id")));
    }

    /** Registers a handler whose answer has the seed's server placeholder set to this server's URL. */
    private void on(String path, BackendServer.Handler handler) {
        server.on(path, request -> {
            Object answer = handler.handle(request);
            return answer instanceof byte[] ? answer : server.gson.toJson(answer).replace(SERVER, server.baseUrl());
        });
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private synchronized Object homeChannels() {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("like", new ArrayList<>(likedChannels));
        list.put("all", new ArrayList<>(otherChannels));
        list.put("tab", new ArrayList<>(likedChannels));
        return BackendServer.ok(list);
    }

    /**
     * act=like moves the channel to the end of the liked ones, act=dislike to the front of the
     * others, act=update orders the liked ones as the comma-separated cids say. Answers the liked
     * channels.
     */
    private synchronized Object likeChannel(BackendServer.Request request) {
        String act = request.param("act", "");
        String cid = request.param("cid", "");
        if ("update".equals(act)) {
            List<JsonObject> ordered = new ArrayList<>();
            for (String id : Arrays.asList(cid.split(","))) {
                JsonObject channel = find(likedChannels, id);
                if (channel != null) {
                    ordered.add(channel);
                }
            }
            for (JsonObject channel : likedChannels) {
                if (!ordered.contains(channel)) {
                    ordered.add(channel);
                }
            }
            likedChannels.clear();
            likedChannels.addAll(ordered);
        } else if ("like".equals(act) || "dislike".equals(act)) {
            JsonObject channel = find(likedChannels, cid);
            if (channel == null) {
                channel = find(otherChannels, cid);
            }
            if (channel == null) {
                return BackendServer.error(1, "no channel " + cid);
            }
            likedChannels.remove(channel);
            otherChannels.remove(channel);
            if ("like".equals(act)) {
                likedChannels.add(channel);
            } else {
                otherChannels.add(0, channel);
            }
        } else {
            return BackendServer.error(1, "unknown act " + act);
        }
        return BackendServer.ok(new ArrayList<>(likedChannels));
    }

    private static JsonObject find(List<JsonObject> list, String cid) {
        for (JsonObject channel : list) {
            if (cid.equals(channel.get("cid").getAsString())) {
                return channel;
            }
        }
        return null;
    }

    /**
     * One page of a channel's news: from the offset when it is set, else after the item whose
     * cursor is the request's last when loading more (refresh_type 2), else from the top. The
     * body of each item stays for the detail page.
     */
    private Object newsPage(BackendServer.Request request, String cid) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : news) {
            if (cid != null && cid.equals(item.get("cid").getAsString())) {
                items.add(item);
            }
        }
        int start = request.intParam("offset", 0);
        String last = request.param("last", "");
        if (start == 0 && "2".equals(request.param("refresh_type")) && !last.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if (last.equals(items.get(i).get("last").getAsString())) {
                    start = i + 1;
                }
            }
        }
        int count = request.intParam("count", PAGE_SIZE);
        JsonArray page = new JsonArray();
        for (int i = start; i < items.size() && i < start + count; i++) {
            JsonObject item = items.get(i).deepCopy();
            item.remove("body");
            page.add(item);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("data", page);
        list.put("tips", page.size() > 0 ? "为你推荐" + page.size() + "条新闻" : "暂无更新");
        return BackendServer.ok(list);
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
