package com.bravero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The backend stand-in's endpoints for the wemedia part's jobs (see BackendServer): media channels
 * and subscribing to them, a channel's content, follows and fans, the user's comments, collection,
 * play history, messages, attended events, past lives, manuscripts, video news categories, the time
 * reporter's uploads and tags, and the material library with its uploads. Seeded from
 * stubs/server/wemedia-*.json; every change is kept in memory and shows in the lists that follow.
 * A request's user is named by its sid parameter.
 */
final class WemediaEndpoints {
    private static final Map<String, JsonObject> channels = new ConcurrentHashMap<>();
    private static final List<JsonObject> content = new ArrayList<>();
    private static final Map<String, List<String>> follows = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> comments = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> collections = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> histories = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> events = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> lives = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> manuscripts = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> uploads = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> materials = new ConcurrentHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger(9000);
    private static JsonObject seed;
    private static BackendServer server;

    private WemediaEndpoints() {
    }

    static void register(BackendServer server) {
        WemediaEndpoints.server = server;
        seed = BackendServer.seed("wemedia-data.json").getAsJsonObject();
        for (JsonElement channel : seed.getAsJsonArray("channels")) {
            channels.put(channel.getAsJsonObject().get("c_id").getAsString(), channel.getAsJsonObject());
        }
        for (JsonElement item : seed.getAsJsonArray("content")) {
            content.add(item.getAsJsonObject());
        }

        // media channels and subscriptions
        server.on("/media/getUserChannel", req -> channelOf(req, req.param("c_id", "")));
        server.on("/media/sub", req -> subscribe(req, true));
        server.on("/media/unsub", req -> subscribe(req, false));
        server.on("/media/getpersonalmedia", WemediaEndpoints::personalMedia);
        server.on("/user/getFollowing", req -> followItems(req, true));
        server.on("/user/getFollowers", req -> followItems(req, false));

        // the user's own lists
        server.on("/api/mycommentlist", WemediaEndpoints::commentList);
        server.on("/history/list", req -> pagedList(req, histories, "history"));
        server.on("/history/clear", req -> {
            listOf(histories, req, "history").clear();
            return BackendServer.ok(null);
        });
        server.on("/history/decr", req -> removeByGid(listOf(histories, req, "history"), req.param("gids", "")));
        server.on("/history/incr", req -> {
            for (String gid : req.param("gids", "").split(",")) {
                keep(listOf(histories, req, "history"), gid, null);
            }
            return BackendServer.ok(null);
        });
        server.on("/collect/list", req -> pagedList(req, collections, "collections"));
        server.on("/collect/decr", req -> removeByGid(listOf(collections, req, "collections"), req.param("gid", "")));
        server.on("/collect/incr", req -> keep(listOf(collections, req, "collections"), req.param("gid", ""), null));
        server.on("/message/getList", WemediaEndpoints::messageList);
        server.on("/message/statistics", WemediaEndpoints::messageStatistics);
        server.on("/message/flush", req -> {
            listOf(messages, req, "messages").clear();
            return BackendServer.ok(null);
        });
        server.on("/message/handleInvitation", WemediaEndpoints::handleInvitation);
        server.on("/User/getActivityList", req -> cursorList(req, events, "events"));
        server.on("/Live/getLiveHistory", req -> cursorList(req, lives, "lives"));
        server.on("/Live/delHistory", req -> {
            boolean removed = listOf(lives, req, "lives").removeIf(item -> req.param("id", "").equals(str(item, "gid")));
            return removed ? BackendServer.ok(null) : BackendServer.error(1, "no such live");
        });

        // manuscripts and video news
        server.on("/media/manuscript", WemediaEndpoints::manuscriptList);
        server.on("/media/revokeManuscript", req -> manuscriptChange(req, false));
        server.on("/media/delManuscript", req -> manuscriptChange(req, true));
        server.on("/media/publishManuscript", WemediaEndpoints::publishManuscript);
        server.on("/media/categorylist", req -> BackendServer.ok(seed.get("categories")));
        server.on("/media/createVideoNews", WemediaEndpoints::createVideoNews);

        // the time reporter
        server.on("/paike/index", WemediaEndpoints::paike);

        // the material library
        server.on("/material/fetchMaterialByType", WemediaEndpoints::materialList);
        server.on("/material/delMaterialById", req -> {
            boolean removed = listOf(materials, req, "materials").removeIf(item -> req.param("id", "").equals(str(item, "id")));
            return removed ? BackendServer.ok(null) : BackendServer.error(1, "no such material");
        });
        server.on("/material/videoStream", WemediaEndpoints::videoStream);
        server.on("/material/uploadImage", WemediaEndpoints::uploadImage);
        server.on("/stub/wemedia/file", req -> files.getOrDefault(req.param("id", ""), new byte[0]));
    }

    // ---------------------------------------------------------------- channels

    private static Object channelOf(BackendServer.Request req, String channelId) {
        JsonObject channel = channels.get(channelId);
        if (channel == null) {
            return BackendServer.error(404, "no such channel");
        }
        JsonObject answer = channel.deepCopy();
        answer.addProperty("is_sub", followsOf(req).contains(channelId));
        return BackendServer.ok(answer);
    }

    private static Object subscribe(BackendServer.Request req, boolean subscribe) {
        String channelId = req.param("c_id", "");
        if (channels.get(channelId) == null) {
            return BackendServer.error(404, "no such channel");
        }
        follow(followerOf(req), channelId, subscribe);
        return BackendServer.ok(null);
    }

    /** A signed-in user's follows are the user's (the same from a live room's chat), a guest's the session's. */
    private static String followerOf(BackendServer.Request req) {
        Map<String, Object> user = AccountEndpoints.userOfSession(userKey(req));
        return user == null ? userKey(req) : String.valueOf(user.get("real_uid"));
    }

    private static List<String> followsOf(BackendServer.Request req) {
        return followsOf(followerOf(req));
    }

    static List<String> followsOf(String follower) {
        return follows.computeIfAbsent(follower, key -> new ArrayList<>());
    }

    /** The follower follows the channel or user (or stops), the channel's or the user record's fans counted. */
    static void follow(String follower, String channelId, boolean subscribe) {
        List<String> following = followsOf(follower);
        synchronized (following) {
            boolean changed = subscribe ? !following.contains(channelId) && following.add(channelId) : following.remove(channelId);
            JsonObject channel = channels.get(channelId);
            if (changed && channel != null) {
                channel.addProperty("fans", counted(str(channel, "fans"), subscribe));
            }
            Map<String, Object> user = AccountEndpoints.user(channelId);
            if (changed && user != null) {
                user.put("fans", counted(String.valueOf(user.getOrDefault("fans", "0")), subscribe));
            }
        }
    }

    /** A fans count after one follow (or one stop), never below 0. */
    private static String counted(String fans, boolean subscribe) {
        return String.valueOf(Math.max(0, Long.parseLong(fans) + (subscribe ? 1 : -1)));
    }

    /** A channel's items, newest first, older than lastTime (a pdate), at most limit. */
    private static Object personalMedia(BackendServer.Request req) {
        String channelId = req.param("c_id", "");
        String lastTime = req.param("lastTime", "");
        int limit = req.intParam("limit", 20);
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject item : content) {
            JsonObject data = item.getAsJsonObject("data");
            if (!channelId.equals(str(data, "c_id"))) {
                continue;
            }
            if (!lastTime.isEmpty() && str(data, "pdate").compareTo(lastTime) >= 0) {
                continue;
            }
            if (page.size() < limit) {
                page.add(item);
            }
        }
        return BackendServer.ok(page);
    }

    /** The channels the user follows (following) or a channel's fans, as subscribe items. */
    private static Object followItems(BackendServer.Request req, boolean following) {
        List<JsonObject> items = new ArrayList<>();
        if (following) {
            for (String channelId : new ArrayList<>(followsOf(req))) {
                JsonObject channel = channels.get(channelId);
                if (channel != null) {
                    items.add(subscribeItem(channel, true));
                }
            }
        } else {
            for (JsonElement fan : seed.getAsJsonArray("fans")) {
                items.add(subscribeItem(fan.getAsJsonObject(), false));
            }
        }
        return BackendServer.ok(afterCursor(items, req.param("last", ""), req.intParam("limit", 20)));
    }

    private static JsonObject subscribeItem(JsonObject channel, boolean subscribed) {
        JsonObject data = new JsonObject();
        data.addProperty("c_id", str(channel, "c_id"));
        data.addProperty("relation_id", str(channel, "c_id"));
        data.addProperty("name", str(channel, "name"));
        data.addProperty("summary", str(channel, "summary"));
        data.addProperty("icon", str(channel, "icon"));
        data.addProperty("sub_num", Long.parseLong(str(channel, "fans").isEmpty() ? "0" : str(channel, "fans")));
        data.addProperty("is_sub", subscribed);
        JsonObject item = new JsonObject();
        item.addProperty("gid", str(channel, "c_id"));
        item.addProperty("module", 10);
        item.addProperty("last", str(channel, "c_id"));
        item.addProperty("open_url", "btime://v1/goto/media_space?c_id=" + str(channel, "c_id"));
        item.add("data", data);
        return item;
    }

    // ---------------------------------------------------------------- the user's lists

    private static List<JsonObject> listOf(Map<String, List<JsonObject>> store, BackendServer.Request req, String seedName) {
        return store.computeIfAbsent(userKey(req), key -> {
            List<JsonObject> list = new java.util.concurrent.CopyOnWriteArrayList<>();
            for (JsonElement item : seed.getAsJsonArray(seedName)) {
                list.add(item.getAsJsonObject().deepCopy());
            }
            return list;
        });
    }

    /** {"tips":"","data":[...]} for page 1, 2 ... of ten. */
    private static Object pagedList(BackendServer.Request req, Map<String, List<JsonObject>> store, String seedName) {
        List<JsonObject> list = listOf(store, req, seedName);
        int page = Math.max(1, req.intParam("page", 1));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("tips", "");
        answer.put("data", slice(list, (page - 1) * 10, 10));
        return BackendServer.ok(answer);
    }

    /** Page 1, 2 ... of limit items. */
    private static Object cursorList(BackendServer.Request req, Map<String, List<JsonObject>> store, String seedName) {
        int page = Math.max(1, req.intParam("page", 1));
        int limit = req.intParam("limit", 20);
        return BackendServer.ok(slice(listOf(store, req, seedName), (page - 1) * limit, limit));
    }

    /** The request's user's collection (/collect/list), which InfoEndpoints' /collect/add and /collect/cancel change. */
    static List<JsonObject> collection(BackendServer.Request req) {
        return listOf(collections, req, "collections");
    }

    /** Whether the request's user's collection holds the gid. */
    static boolean collected(BackendServer.Request req, String gid) {
        return collection(req).stream().anyMatch(kept -> gid.equals(str(kept, "gid")));
    }

    private static Object removeByGid(List<JsonObject> list, String gids) {
        for (String gid : gids.split(",")) {
            list.removeIf(item -> gid.equals(str(item, "gid")));
        }
        return BackendServer.ok(null);
    }

    /**
     * Puts a news item first in a user's list (history, collection): the list's own item of that
     * gid, else the caller's (news, may be null), else the content's, else a bare item of that gid.
     */
    static Object keep(List<JsonObject> list, String gid, JsonObject news) {
        if (gid.isEmpty()) {
            return BackendServer.error(1, "no gid");
        }
        JsonObject item = news == null ? null : news.deepCopy();
        for (JsonObject known : list) {
            if (gid.equals(str(known, "gid"))) {
                item = known;
            }
        }
        for (JsonObject known : content) {
            if (item == null && gid.equals(str(known, "gid"))) {
                item = known.deepCopy();
            }
        }
        if (item == null) {
            item = new JsonObject();
            item.addProperty("gid", gid);
            item.addProperty("module", 1);
            item.addProperty("type", 1);
            item.addProperty("last", gid);
            JsonObject data = new JsonObject();
            data.addProperty("title", gid);
            data.add("covers", new JsonArray());
            item.add("data", data);
        }
        JsonObject kept = item;
        list.removeIf(known -> gid.equals(str(known, "gid")));
        list.add(0, kept);
        return BackendServer.ok(null);
    }

    /** Ten comments after lastid, newest first; page_ymd is the day of the last one. */
    private static Object commentList(BackendServer.Request req) {
        List<JsonObject> list = listOf(comments, req, "comments");
        List<JsonObject> page = afterId(list, req.param("lastid", ""), "id", 10);
        JsonObject answer = new JsonObject();
        JsonArray array = new JsonArray();
        for (JsonObject comment : page) {
            array.add(comment);
        }
        answer.add("comments", array);
        answer.addProperty("page_ymd", page.isEmpty() ? "" : str(page.get(page.size() - 1), "ymd"));
        return BackendServer.ok(answer);
    }

    /**
     * Deletes one of the user's comments (/comment/delete's id): InfoEndpoints holds that path and
     * hands over the ids that are not among its news comments.
     */
    static Object deleteUserComment(BackendServer.Request req) {
        String id = req.param("id", "");
        boolean removed = listOf(comments, req, "comments").removeIf(comment -> id.equals(str(comment, "id")));
        return removed ? BackendServer.ok(id) : BackendServer.error(1, "no comment " + id);
    }

    /** All messages on the first call (refresh_total 1), then ten more per page. */
    private static Object messageList(BackendServer.Request req) {
        return BackendServer.ok(slice(listOf(messages, req, "messages"), req.pageStart(10), 10));
    }

    private static Object messageStatistics(BackendServer.Request req) {
        int unread = 0;
        for (JsonObject message : listOf(messages, req, "messages")) {
            if (message.get("is_read").getAsInt() != 1) {
                unread++;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total", unread);
        return BackendServer.ok(answer);
    }

    /**
     * Accepts (status 1) or refuses (3) an invitation to a media channel: the message turns into a
     * notice (type 5) that says so.
     */
    private static Object handleInvitation(BackendServer.Request req) {
        for (JsonObject message : listOf(messages, req, "messages")) {
            if (req.param("message_id", "").equals(str(message, "id")) && message.get("type").getAsInt() == 4) {
                message.addProperty("status", req.param("status", ""));
                message.addProperty("is_read", 1);
                message.addProperty("type", 5);
                message.addProperty("content", ("1".equals(req.param("status", "")) ? "已接受" : "已拒绝") + str(message, "content"));
                return BackendServer.ok(null);
            }
        }
        return BackendServer.error(1, "no such message");
    }

    // ---------------------------------------------------------------- manuscripts and video news

    /** A tab's manuscripts (tabType; "0" is every tab), ten a page from page 1. */
    private static Object manuscriptList(BackendServer.Request req) {
        String tab = req.param("tabType", "0");
        List<JsonObject> inTab = new ArrayList<>();
        for (JsonObject manuscript : listOf(manuscripts, req, "manuscripts")) {
            if ("0".equals(tab) || tab.equals(str(manuscript, "tabType"))) {
                inTab.add(manuscript);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return BackendServer.ok(slice(inTab, (page - 1) * 10, 10));
    }

    /** Revokes a manuscript (is_revoke "1") or deletes it. */
    private static Object manuscriptChange(BackendServer.Request req, boolean delete) {
        List<JsonObject> list = listOf(manuscripts, req, "manuscripts");
        for (JsonObject manuscript : list) {
            if (req.param("gid", "").equals(str(manuscript, "gid"))) {
                if (delete) {
                    list.remove(manuscript);
                } else {
                    manuscript.addProperty("is_revoke", "1");
                }
                return BackendServer.ok(null);
            }
        }
        return BackendServer.error(1, "no such manuscript");
    }

    /** Sends a draft (tab "1") to review: it moves to the published tab (6) as being reviewed. */
    private static Object publishManuscript(BackendServer.Request req) {
        for (JsonObject manuscript : listOf(manuscripts, req, "manuscripts")) {
            if (req.param("gid", "").equals(str(manuscript, "gid")) && "1".equals(str(manuscript, "tabType"))) {
                manuscript.addProperty("tabType", "6");
                manuscript.addProperty("check_status", "{\"check_status\":\"审核中\",\"color\":\"#ff9900\",\"status_id\":\"0\"}");
                return BackendServer.ok(null);
            }
        }
        return BackendServer.error(1, "no such draft");
    }

    /** A video news item: a title and a video are needed; it is listed as a draft or in review. */
    private static Object createVideoNews(BackendServer.Request req) {
        if (req.param("title", "").isEmpty() || req.param("videoId", "").isEmpty()) {
            return BackendServer.error(1, "title and video are needed");
        }
        String gid = req.param("gid", "");
        if (gid.isEmpty()) {
            gid = "vn" + nextId.incrementAndGet();
        }
        JsonObject manuscript = new JsonObject();
        manuscript.addProperty("gid", gid);
        manuscript.addProperty("title", req.param("title"));
        manuscript.addProperty("news_type", "video");
        // saved (subType 0) it is a draft, submitted it waits for review
        boolean draft = "0".equals(req.param("subType", ""));
        manuscript.addProperty("tabType", draft ? "1" : "6");
        manuscript.addProperty("check_status", draft ? "{\"check_status\":\"草稿\",\"color\":\"#999999\",\"status_id\":\"1\"}"
                : "{\"check_status\":\"审核中\",\"color\":\"#ff9900\",\"status_id\":\"0\"}");
        manuscript.addProperty("reason", "{\"reason\":\"\",\"color\":\"#999999\"}");
        manuscript.addProperty("category", req.param("category", ""));
        manuscript.addProperty("content", req.param("content", ""));
        manuscript.addProperty("is_revoke", "0");
        manuscript.addProperty("mtime", "2026-12-17 00:00:00");
        manuscript.add("covers", single(req.param("titleImg", "")));
        List<JsonObject> list = listOf(manuscripts, req, "manuscripts");
        list.removeIf(item -> str(item, "gid").equals(str(manuscript, "gid")));
        list.add(0, manuscript);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("gid", gid);
        return BackendServer.ok(answer);
    }

    // ---------------------------------------------------------------- the time reporter

    private static Object paike(BackendServer.Request req) {
        String action = req.param("a", "");
        List<JsonObject> list = listOf(uploads, req, "uploads");
        switch (action) {
            case "tags":
                return BackendServer.ok(seed.get("tags"));
            case "list": {
                int page = Math.max(1, req.intParam("page", 1));
                int limit = req.intParam("limit", 12);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("data", slice(list, (page - 1) * limit, limit));
                return BackendServer.ok(answer);
            }
            case "detail":
                for (JsonObject upload : list) {
                    if (req.param("id", "").equals(str(upload, "id"))) {
                        return BackendServer.ok(upload);
                    }
                }
                return BackendServer.error(1, "no such upload");
            case "createPaike": {
                if (req.param("title", "").isEmpty()) {
                    return BackendServer.error(1, "title is needed");
                }
                if (req.param("film_ids", "").isEmpty() && req.param("image_ids", "").isEmpty()
                        && req.param("audio_ids", "").isEmpty()) {
                    return BackendServer.error(1, "a video, an image or an audio is needed");
                }
                JsonObject upload = new JsonObject();
                upload.addProperty("id", String.valueOf(nextId.incrementAndGet()));
                copy(req, upload, "title", "description", "tags", "verify_phone", "location", "film_ids", "image_ids", "audio_ids");
                upload.addProperty("review", "0");
                upload.addProperty("package", false);
                upload.addProperty("mtime", "2026-12-17 00:00:00");
                list.add(0, upload);
                return BackendServer.ok(null);
            }
            case "edit":
                for (JsonObject upload : list) {
                    if (req.param("id", "").equals(str(upload, "id"))) {
                        if (upload.get("package").getAsBoolean()) {
                            return BackendServer.error(1, "already used in a news item");
                        }
                        copy(req, upload, "title", "description", "tags", "verify_phone", "location");
                        return BackendServer.ok(null);
                    }
                }
                return BackendServer.error(1, "no such upload");
            case "delete":
                return list.removeIf(upload -> req.param("id", "").equals(str(upload, "id")))
                        ? BackendServer.ok(null) : BackendServer.error(1, "no such upload");
            case "addAudio": {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("id", "a" + nextId.incrementAndGet());
                return BackendServer.ok(answer);
            }
            default:
                return BackendServer.error(404, "no action " + action);
        }
    }

    // ---------------------------------------------------------------- the material library

    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** The user's video or image materials (classify), page 1, 2 ... of limit. */
    private static Object materialList(BackendServer.Request req) {
        String classify = req.param("classify", "video");
        List<JsonObject> ofKind = new ArrayList<>();
        for (JsonObject material : listOf(materials, req, "materials")) {
            if (classify.equals(str(material, "classify"))) {
                ofKind.add(material);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        int limit = req.intParam("limit", 20);
        return BackendServer.ok(slice(ofKind, (page - 1) * limit, limit));
    }

    /** The stream of a transcoded video material (gid is its uuid). */
    private static Object videoStream(BackendServer.Request req) {
        for (JsonObject material : listOf(materials, req, "materials")) {
            if (req.param("gid", "").equals(str(material, "uuid"))) {
                if (material.get("video_status").getAsInt() != 2) {
                    return BackendServer.error(1, "not transcoded yet");
                }
                JsonObject stream = new JsonObject();
                stream.addProperty("stream_url", str(material, "video_url").replace("{server}", server.baseUrl()));
                stream.addProperty("title", str(material, "title"));
                return BackendServer.ok(stream);
            }
        }
        return BackendServer.error(1, "no such video");
    }

    /** An uploaded image (the multipart part "file"): kept, listed as an image material. */
    private static Object uploadImage(BackendServer.Request req) {
        byte[] data = Multipart.file(req, "file");
        if (data == null || data.length == 0) {
            return BackendServer.error(1, "no image");
        }
        String id = String.valueOf(nextId.incrementAndGet());
        files.put(id, data);
        String src = server.baseUrl() + "stub/wemedia/file?id=" + id;
        JsonObject material = new JsonObject();
        material.addProperty("id", id);
        material.addProperty("classify", "image");
        material.addProperty("title", Multipart.fileName(req, "file"));
        material.addProperty("image_url", src);
        material.addProperty("thumbnail_url", src);
        material.addProperty("video_status", 0);
        listOf(materials, req, "materials").add(0, material);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", id);
        answer.put("src", src);
        return BackendServer.ok(answer);
    }

    /**
     * The material server's actions on the material library (saving an uploaded video, live backup
     * or file into it once its bytes arrived, (re)transcoding it). MediaEndpoints holds the one /index.php handler and hands
     * these actions here.
     */
    static Object materialServer(BackendServer.Request req) {
        String action = req.param("ra", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        switch (action) {
            case "gettoken": {
                Map<String, Object> token = new LinkedHashMap<>();
                token.put("bucket", "materials");
                token.put("sign", "t" + nextId.incrementAndGet());
                token.put("video_name", "v" + nextId.get() + "." + req.param("format", "mp4"));
                answer.put("code", 20000);
                answer.put("errmsg", "");
                answer.put("result", token);
                return answer;
            }
            case "savefile":
            case "savelive": {
                // the file is in the cloud storage under the token's bucket and video name
                if (!BaseEndpoints.holds("materials/" + req.param("video_name", ""), req.intParam("size", -1))) {
                    answer.put("code", 40004);
                    answer.put("errmsg", "upload not complete");
                    return answer;
                }
                String id = String.valueOf(nextId.incrementAndGet());
                JsonObject material = new JsonObject();
                material.addProperty("id", id);
                material.addProperty("classify", "video");
                material.addProperty("uuid", "u" + id);
                material.addProperty("title", req.param("title", ""));
                material.addProperty("thumbnail_url", req.param("image_url", ""));
                material.addProperty("video_name", req.param("video_name", ""));
                material.addProperty("video_status", 0);
                listOf(materials, req, "materials").add(0, material);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("id", id);
                answer.put("code", 0);
                answer.put("errmsg", "");
                answer.put("result", result);
                return answer;
            }
            case "transcode":
            case "retrytansform":
                for (JsonObject material : listOf(materials, req, "materials")) {
                    if (req.param("id", "").equals(str(material, "id"))) {
                        material.addProperty("video_status", 1);
                        answer.put("code", 20000);
                        answer.put("message", "");
                        answer.put("errmsg", "");
                        return answer;
                    }
                }
                answer.put("code", 40400);
                answer.put("message", "no such material");
                answer.put("errmsg", "no such material");
                return answer;
            default:
                return BackendServer.error(404, "no action " + action);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Whose request it is: its sid ("" when logged out). */
    private static String userKey(BackendServer.Request req) {
        return req.param("sid", "");
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static List<JsonObject> slice(List<JsonObject> list, int from, int count) {
        List<JsonObject> copy = new ArrayList<>(list);
        if (from >= copy.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(copy.subList(from, Math.min(copy.size(), from + count)));
    }

    /** The items after the one whose "last" is the cursor ("" for the first page), at most limit. */
    private static List<JsonObject> afterCursor(List<JsonObject> list, String cursor, int limit) {
        return afterId(list, cursor, "last", limit);
    }

    private static List<JsonObject> afterId(List<JsonObject> list, String cursor, String key, int limit) {
        List<JsonObject> copy = new ArrayList<>(list);
        int start = 0;
        if (!cursor.isEmpty()) {
            start = copy.size();
            for (int i = 0; i < copy.size(); i++) {
                if (cursor.equals(str(copy.get(i), key))) {
                    start = i + 1;
                    break;
                }
            }
        }
        return slice(copy, start, limit);
    }

    private static void copy(BackendServer.Request req, JsonObject target, String... names) {
        for (String name : names) {
            if (req.param(name) != null) {
                target.addProperty(name, req.param(name));
            }
        }
    }

    private static JsonArray single(String value) {
        JsonArray array = new JsonArray();
        if (!value.isEmpty()) {
            array.add(value);
        }
        return array;
    }

    /** The parts of a multipart/form-data request body. */
    static final class Multipart {
        private Multipart() {
        }

        /** The bytes of the part of that name, or null. */
        static byte[] file(BackendServer.Request req, String name) {
            Part part = part(req, name);
            return part == null ? null : part.data;
        }

        /** The file name the part of that name was sent with, or "". */
        static String fileName(BackendServer.Request req, String name) {
            Part part = part(req, name);
            return part == null ? "" : part.fileName;
        }

        /** The text of the part of that name, or the default. */
        static String text(BackendServer.Request req, String name, String def) {
            Part part = part(req, name);
            return part == null ? def : new String(part.data, java.nio.charset.StandardCharsets.UTF_8);
        }

        private static Part part(BackendServer.Request req, String name) {
            for (Part part : parts(req)) {
                if (name.equals(part.name)) {
                    return part;
                }
            }
            return null;
        }

        static List<Part> parts(BackendServer.Request req) {
            List<Part> parts = new ArrayList<>();
            String type = req.header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                return parts;
            }
            byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim())
                    .getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            byte[] body = req.body;
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headersStart = start + boundary.length + 2;
                int next = indexOf(body, boundary, headersStart);
                if (next < 0 || headersStart >= body.length) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), headersStart);
                if (headersEnd < 0 || headersEnd > next) {
                    break;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, java.nio.charset.StandardCharsets.UTF_8);
                Part part = new Part();
                part.name = attribute(headers, "name");
                part.fileName = attribute(headers, "filename");
                int dataStart = headersEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2);
                part.data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                parts.add(part);
                start = next;
            }
            return parts;
        }

        private static String attribute(String headers, String name) {
            java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
            return matcher.find() ? matcher.group(1) : "";
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        static final class Part {
            String name;
            String fileName;
            byte[] data;
        }
    }
}
