package com.bravero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The backend stand-in's endpoints for the live part's jobs (see BackendServer): the live channels,
 * lists, banners and host rank, reserving a live, live rooms (info, streams, programme, subtitles,
 * related news), topics, the user's live devices, broadcasting (create, title, watermark, end), the
 * live shop's products and short video uploads. Seeded from stubs/server/live-data.json; rooms made
 * by broadcasting or uploading are listed afterwards. A request's user is named by its sid.
 */
final class LiveEndpoints {
    private static final Map<String, JsonObject> rooms = new ConcurrentHashMap<>();
    private static final List<JsonObject> products = new CopyOnWriteArrayList<>();
    private static final Map<String, List<String>> reserves = new ConcurrentHashMap<>();
    private static final List<JsonObject> devices = new CopyOnWriteArrayList<>();
    private static final AtomicInteger nextId = new AtomicInteger(3000);
    private static JsonObject seed;
    private static JsonObject roomSeed;
    private static BackendServer server;

    private LiveEndpoints() {
    }

    static void register(BackendServer server) {
        LiveEndpoints.server = server;
        seed = BackendServer.seed("live-data.json").getAsJsonObject();
        roomSeed = BackendServer.seed("live-room-data.json").getAsJsonObject();
        for (JsonElement room : seed.getAsJsonArray("rooms")) {
            rooms.put(str(room.getAsJsonObject(), "gid"), room.getAsJsonObject());
        }
        for (JsonElement product : seed.getAsJsonArray("products")) {
            products.add(product.getAsJsonObject());
        }
        for (JsonElement device : seed.getAsJsonArray("devices")) {
            devices.add(device.getAsJsonObject());
        }

        // lists
        server.on("/live/getChannel", LiveEndpoints::channels);
        server.on("/live/list", LiveEndpoints::liveList);
        server.on("/liveBanner/getInfo", LiveEndpoints::banners);
        server.on("/live/hostRank", LiveEndpoints::hostRank);
        server.on("/live/liveReserve", LiveEndpoints::reserve);

        // rooms
        server.on("/live/roomInfo", LiveEndpoints::roomInfo);
        server.on("/newsroom/getinfo", LiveEndpoints::roomInfo);
        server.on("/living/getinfonew", req -> {
            JsonObject room = rooms.get(req.param("gid", ""));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("is_live", room != null && "1".equals(str(room, "is_live")) ? 1 : 0);
            return BackendServer.ok(answer);
        });
        server.on("/video/play", LiveEndpoints::streams);
        server.on("/live/getmenu", req -> {
            JsonObject room = rooms.get(req.param("live_id", ""));
            return BackendServer.ok(room != null && room.has("menu") ? room.get("menu") : new JsonArray());
        });
        server.on("/living/getcatption", req -> {
            JsonObject room = rooms.get(req.param("gid", ""));
            return BackendServer.ok(room != null && room.has("captions") ? room.get("captions") : new JsonArray());
        });
        server.on("/news/related", LiveEndpoints::relatedNews);

        // topics
        server.on("/living/hotTopic", req -> BackendServer.ok(seed.get("topics")));
        server.on("/livechannel/gettopicinfo", LiveEndpoints::topicInfo);
        server.on("/livetopic/list", LiveEndpoints::topicList);

        // devices
        server.on("/living/getLiveDevice", LiveEndpoints::deviceList);
        server.on("/camera/unbind", req -> devices.removeIf(device -> req.param("mid", "").equals(str(device, "mid"))
                && owns(AccountEndpoints.userOfSession(req.param("sid", "")), device))
                ? BackendServer.ok(null) : BackendServer.error(1, "no such device"));

        // broadcasting
        server.on("/live/create", LiveEndpoints::createRoom);
        server.on("/living/changeTitle", req -> {
            JsonObject room = rooms.get(req.param("gid", ""));
            if (room == null || req.param("title", "").trim().isEmpty()) {
                return BackendServer.error(1, room == null ? "no such room" : "title is needed");
            }
            room.addProperty("title", req.param("title"));
            return BackendServer.ok(null);
        });
        server.on("/live/getWatermark", LiveEndpoints::watermarks);
        File[] images = new File(BackendServer.dataDir(), "live-img").listFiles();
        for (File image : images == null ? new File[0] : images) {
            server.on("/live/img/" + image.getName(), req -> Files.readAllBytes(image.toPath()));
        }
        server.on("/live/end", LiveEndpoints::endRoom);
        server.on("/live/giveMeSn", req -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("errno", 0);
            answer.put("sn", req.param("sn", ""));
            return BackendServer.ok(answer);
        });
        server.on("/living/getLastestYuYue", LiveEndpoints::latestAppointment);
        server.on("/living/getAntiShakeVerify", req -> {
            // anti-shake is offered to the users whose mobile the seed lists
            Map<String, Object> user = AccountEndpoints.user(req.param("uid", ""));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("exist", user != null && seed.getAsJsonArray("antiShakeMobiles").contains(new JsonPrimitive(String.valueOf(user.get("mobile")))));
            return BackendServer.ok(answer);
        });

        // the live shop
        server.on("/product/list", LiveEndpoints::productList);
        server.on("/product/edit", LiveEndpoints::editProduct);
        server.on("/product/changeStatus", LiveEndpoints::changeProductStatus);

        // short videos
        server.on("/video/upreplay", LiveEndpoints::uploadShortVideo);
        server.on("/stub/live/file", req -> files.getOrDefault(req.param("id", ""), new byte[0]));
    }

    // ---------------------------------------------------------------- lists

    /** The channel tags; is_update tells the app whether its stored copy (key) is out of date. */
    private static Object channels(BackendServer.Request req) {
        String md5 = str(seed, "channelKey");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("key", md5);
        answer.put("is_update", !md5.equals(req.param("key", "")));
        answer.put("channel", seed.get("channels"));
        return BackendServer.ok(answer);
    }

    /** A channel's rooms (cid; 55_zb the selection and 56_zb the newest list all of them), newest first, ten a page from page 1. */
    private static Object liveList(BackendServer.Request req) {
        String channel = req.param("cid", "");
        List<JsonObject> inChannel = new ArrayList<>();
        for (JsonObject room : newestFirst()) {
            if (channel.equals(str(room, "cid")) || "55_zb".equals(channel) || "56_zb".equals(channel)
                    || ("book_zb".equals(channel) && reservesOf(req).contains(str(room, "gid")))) {
                inChannel.add(room);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("tips", "");
        answer.put("data", items(slice(inChannel, (page - 1) * 10, 10), req));
        return BackendServer.ok(answer);
    }

    /** The banner rooms of a channel (channel_id; the selection 55_zb has every channel's). */
    private static Object banners(BackendServer.Request req) {
        String channel = req.param("channel_id", "");
        return BackendServer.ok(items(roomsWhere(room -> room.has("banner")
                && ("55_zb".equals(channel) || channel.equals(str(room, "cid")))), req));
    }

    /** The rooms' hosts (their media), most watched first: the watches of each host's rooms added up. */
    private static Object hostRank(BackendServer.Request req) {
        Map<String, JsonObject> hosts = new LinkedHashMap<>();
        Map<String, Integer> watches = new LinkedHashMap<>();
        for (JsonObject room : newestFirst()) {
            if (!room.has("media") || !room.get("media").isJsonObject()) {
                continue;
            }
            JsonObject media = room.getAsJsonObject("media");
            String id = str(media, "c_id");
            hosts.putIfAbsent(id, media);
            watches.merge(id, str(room, "watches").matches("\\d+") ? Integer.parseInt(str(room, "watches")) : 0, Integer::sum);
        }
        List<String> ranked = new ArrayList<>(hosts.keySet());
        ranked.sort((a, b) -> Integer.compare(watches.get(b), watches.get(a)));
        List<JsonObject> items = new ArrayList<>();
        for (String id : ranked) {
            JsonObject data = new JsonObject();
            data.addProperty("c_id", id);
            data.addProperty("title", str(hosts.get(id), "name"));
            data.addProperty("author_img", str(hosts.get(id), "icon"));
            data.addProperty("watches", String.valueOf(watches.get(id)));
            JsonObject item = new JsonObject();
            item.addProperty("gid", id);
            item.addProperty("module", 1);
            item.addProperty("open_url", "btime://v1/goto/media_space?c_id=" + id);
            item.add("data", data);
            items.add(item);
        }
        return BackendServer.ok(items);
    }

    /** Reserves (status "1") or cancels (other) a coming live. */
    private static Object reserve(BackendServer.Request req) {
        JsonObject room = rooms.get(req.param("roomId", ""));
        if (room == null) {
            return BackendServer.error(1, "no such room");
        }
        List<String> reserved = reservesOf(req);
        String gid = str(room, "gid");
        if ("1".equals(req.param("status", ""))) {
            if (!reserved.contains(gid)) {
                reserved.add(gid);
            }
        } else {
            reserved.remove(gid);
        }
        return BackendServer.ok(null);
    }

    private static List<String> reservesOf(BackendServer.Request req) {
        return reserves.computeIfAbsent(req.param("sid", ""), key -> new CopyOnWriteArrayList<>());
    }

    // ---------------------------------------------------------------- rooms

    private static Object roomInfo(BackendServer.Request req) {
        JsonObject room = rooms.get(req.param("gid", ""));
        if (room == null) {
            return BackendServer.error(404, "no such room");
        }
        JsonObject info = room.deepCopy();
        info.addProperty("is_book", reservesOf(req).contains(str(room, "gid")) ? "1" : "0");
        // whether the viewer follows the room's anchor (followed over the chat socket)
        Map<String, Object> viewer = AccountEndpoints.userOfSession(req.param("sid", ""));
        if (viewer != null && info.has("media") && info.get("media").isJsonObject()) {
            JsonObject media = info.getAsJsonObject("media");
            media.addProperty("is_sub", ChatServer.follows(String.valueOf(viewer.get("real_uid")), str(media, "c_id")));
        }
        // the room's tabs (modules), scenes (relations) and main video, kept in live-room-data.json
        JsonObject details = roomDetails(str(room, "gid"));
        for (Map.Entry<String, JsonElement> detail : details.entrySet()) {
            if (!info.has(detail.getKey())) {
                info.add(detail.getKey(), detail.getValue().deepCopy());
            }
        }
        return BackendServer.ok(info);
    }

    private static JsonObject roomDetails(String gid) {
        JsonObject details = roomSeed.getAsJsonObject("rooms").getAsJsonObject(gid);
        return details != null ? details : new JsonObject();
    }

    /** A room's (or video's) streams: the stream URLs the player stand-in is handed. */
    private static Object streams(BackendServer.Request req) {
        String id = req.param("gid", req.param("id", ""));
        JsonObject room = rooms.get(id);
        boolean live = room != null && "1".equals(str(room, "is_live"));
        JsonObject stream = new JsonObject();
        String url = room != null && room.has("stream_url")
                ? str(room, "stream_url").replace("{server}", server.baseUrl())
                : server.baseUrl() + "stub/live/stream/" + id;
        if (!live) {
            // a video (a replay, an upload or a video that is no room): the player stand-in plays it
            // for its duration, then reports completion
            JsonObject details = roomDetails(id);
            String seconds = details.has("duration") ? str(details, "duration")
                    : room != null && !str(room, "duration").isEmpty() ? str(room, "duration") : "30";
            url += (url.contains("?") ? "&" : "?") + "duration=" + seconds;
            stream.addProperty("duration", clock(Long.parseLong(seconds)));
        } else {
            // a live stream's length so far: since the room's start (or its creation)
            long since = !str(room, "start_time").isEmpty() ? parseTime(str(room, "start_time")) : room.get("time").getAsLong();
            stream.addProperty("duration", clock(Math.max(0, (System.currentTimeMillis() - since) / 1000)));
        }
        stream.addProperty("stream_url", url);
        stream.addProperty("stream_type", live ? 1 : 2);
        stream.addProperty("title", room != null ? str(room, "title") : id);
        stream.addProperty("selected", 1);
        JsonArray list = new JsonArray();
        list.add(stream);
        JsonArray groups = new JsonArray();
        groups.add(list.deepCopy());
        JsonObject answer = new JsonObject();
        answer.addProperty("gid", id);
        answer.addProperty("play_status", room != null ? str(room, "is_live") : "0");
        answer.add("video_stream", list);
        answer.add("video_streams", groups);
        return BackendServer.ok(answer);
    }

    /** A room's related news of a tab type (gid, type: live-room-data.json's rooms.GID.related.TYPE), ten a page from page 1. */
    private static Object relatedNews(BackendServer.Request req) {
        List<JsonObject> related = new ArrayList<>();
        JsonObject byType = roomDetails(req.param("gid", "")).getAsJsonObject("related");
        if (byType != null && byType.has(req.param("type", ""))) {
            for (JsonElement item : byType.getAsJsonArray(req.param("type", ""))) {
                related.add(item.getAsJsonObject());
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return BackendServer.ok(slice(related, (page - 1) * 10, 10));
    }

    // ---------------------------------------------------------------- topics

    private static Object topicInfo(BackendServer.Request req) {
        for (JsonElement topic : seed.getAsJsonArray("topicInfo")) {
            if (req.param("tid", "").equals(str(topic.getAsJsonObject(), "id"))) {
                return BackendServer.ok(topic);
            }
        }
        return BackendServer.error(404, "no such topic");
    }

    /** The rooms on a topic, page by page (limit a page). */
    private static Object topicList(BackendServer.Request req) {
        String topic = req.param("tid", "");
        List<JsonObject> onTopic = new ArrayList<>();
        for (JsonObject room : newestFirst()) {
            if (topic.equals(str(room, "topic"))) {
                onTopic.add(room);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        int limit = req.intParam("limit", 10);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("tips", "");
        answer.put("data", items(slice(onTopic, (page - 1) * limit, limit), req));
        return BackendServer.ok(answer);
    }

    // ---------------------------------------------------------------- devices

    /** The signed-in user's devices, each with the newest live created on it (gid, is_live 1 while it broadcasts). */
    private static Object deviceList(BackendServer.Request req) {
        Map<String, Object> user = AccountEndpoints.userOfSession(req.param("sid", ""));
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject device : devices) {
            if (!owns(user, device)) {
                continue;
            }
            JsonObject listed = device.deepCopy();
            List<JsonObject> lives = roomsWhere(room -> str(device, "mid").equals(str(room, "device_id")));
            if (!lives.isEmpty()) {
                listed.addProperty("gid", str(lives.get(0), "gid"));
                listed.addProperty("is_live", "1".equals(str(lives.get(0), "is_live")) ? 1 : 0);
            }
            answer.add(listed);
        }
        return BackendServer.ok(answer);
    }

    // ---------------------------------------------------------------- broadcasting

    /** A new live room (multipart: title, topic, screen_portrait, device_id, the cover "image", ...); a title is needed. */
    private static Object createRoom(BackendServer.Request req) {
        String title = WemediaEndpoints.Multipart.text(req, "title", "").trim();
        if (title.isEmpty()) {
            return BackendServer.error(1, "请输入直播标题");
        }
        String gid = "r" + nextId.incrementAndGet();
        JsonObject room = new JsonObject();
        room.addProperty("gid", gid);
        room.addProperty("title", title);
        Map<String, Object> anchor = AccountEndpoints.userOfSession(req.param("sid", ""));
        room.addProperty("uid", anchor != null ? String.valueOf(anchor.get("uid")) : "");
        room.addProperty("topic", firstTopicId(WemediaEndpoints.Multipart.text(req, "topic", "")));
        room.addProperty("poi_name", WemediaEndpoints.Multipart.text(req, "poi_name", ""));
        room.addProperty("device_id", WemediaEndpoints.Multipart.text(req, "device_id", ""));
        room.addProperty("cid", "56_zb");
        room.addProperty("is_live", "1");
        room.addProperty("live_status", "1");
        room.addProperty("likes", 0);
        room.addProperty("time", System.currentTimeMillis());
        byte[] cover = WemediaEndpoints.Multipart.file(req, "image");
        if (cover != null && cover.length > 0) {
            String id = "c" + gid;
            files.put(id, cover);
            room.addProperty("image", server.baseUrl() + "stub/live/file?id=" + id);
        }
        rooms.put(gid, room);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("gid", gid);
        answer.put("uuid", "u" + gid);
        answer.put("sn", "sn" + gid);
        answer.put("usign", "s" + gid);
        answer.put("title", title);
        answer.put("imgUrl", room.has("image") ? str(room, "image") : "");
        answer.put("share", "https://live.example/room/" + gid);
        answer.put("screen", WemediaEndpoints.Multipart.text(req, "screen_portrait", "1"));
        return BackendServer.ok(answer);
    }

    /** The topics the app sends (a JSON list of {id, name}, or ""): the first one's id, the topic the room is listed on. */
    private static String firstTopicId(String topics) {
        JsonElement list = topics.trim().startsWith("[") ? new JsonParser().parse(topics) : new JsonArray();
        return list.getAsJsonArray().size() > 0 ? str(list.getAsJsonArray().get(0).getAsJsonObject(), "id") : "";
    }

    /** The watermarks of the signed-in user's own broadcast (gid), their images served by the stand-in (stubs/server/live-img). */
    private static Object watermarks(BackendServer.Request req) {
        JsonObject room = rooms.get(req.param("gid", ""));
        Map<String, Object> user = AccountEndpoints.userOfSession(req.param("sid", ""));
        if (room == null || user == null || !String.valueOf(user.get("uid")).equals(str(room, "uid"))) {
            return BackendServer.error(1, "no such room of yours");
        }
        JsonArray marks = new JsonArray();
        for (JsonElement mark : seed.getAsJsonArray("watermarks")) {
            JsonObject copy = mark.getAsJsonObject().deepCopy();
            copy.addProperty("url", str(copy, "url").replace("{server}", server.baseUrl()));
            marks.add(copy);
        }
        return BackendServer.ok(marks);
    }

    /** The user's (uid) newest coming live, booked for them to broadcast: the room's stream to start, else null. */
    private static Object latestAppointment(BackendServer.Request req) {
        List<JsonObject> booked = roomsWhere(room -> "0".equals(str(room, "live_status"))
                && !req.param("uid", "").isEmpty() && req.param("uid", "").equals(str(room, "uid")));
        if (booked.isEmpty()) {
            return BackendServer.ok(null);
        }
        JsonObject room = booked.get(0);
        String gid = str(room, "gid");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("gid", gid);
        answer.put("uuid", "u" + gid);
        answer.put("sn", "sn" + gid);
        answer.put("usign", "s" + gid);
        answer.put("title", str(room, "title"));
        answer.put("imgUrl", str(room, "image"));
        answer.put("share", "https://live.example/room/" + gid);
        answer.put("screen", "1");
        return BackendServer.ok(answer);
    }

    /** Ends a broadcast (act "end"): the room is no longer live, and its figures are answered. */
    private static Object endRoom(BackendServer.Request req) {
        JsonObject room = rooms.get(req.param("gid", ""));
        if (room == null || !"end".equals(req.param("act", ""))) {
            return BackendServer.error(1, room == null ? "no such room" : "no such act");
        }
        room.addProperty("is_live", "0");
        room.addProperty("live_status", "2");
        long started = room.has("time") ? room.get("time").getAsLong() : System.currentTimeMillis();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("duration", Math.max(0, (System.currentTimeMillis() - started) / 1000));
        answer.put("play_num", room.has("watches") ? room.get("watches").getAsInt() : 0);
        answer.put("like_num", room.has("likes") ? room.get("likes").getAsInt() : 0);
        answer.put("fans_grow", 0);
        return BackendServer.ok(answer);
    }

    // ---------------------------------------------------------------- the live shop

    /**
     * Adds (no or an unknown product_id; the signed-in user's) or edits a product, saying which; a name and a price
     * are needed.
     */
    private static Object editProduct(BackendServer.Request req) {
        String title = req.param("title", "").trim();
        String price = req.param("price", "").trim();
        if (title.isEmpty() || price.isEmpty()) {
            return BackendServer.error(1, "商品名称和价格不能为空");
        }
        JsonObject product = null;
        String id = req.param("product_id", "");
        for (JsonObject existing : products) {
            if (!id.isEmpty() && id.equals(str(existing, "product_id"))) {
                product = existing;
            }
        }
        Map<String, Object> answer = BackendServer.ok(null);
        answer.put("errmsg", product == null ? "添加成功" : "修改成功");
        if (product == null) {
            product = new JsonObject();
            product.addProperty("product_id", "p" + nextId.incrementAndGet());
            product.add("rooms", new JsonObject());
            Map<String, Object> owner = AccountEndpoints.userOfSession(req.param("sid", ""));
            product.addProperty("owner", owner != null ? String.valueOf(owner.get("mobile")) : "");
            products.add(product);
        }
        product.addProperty("title", title);
        product.addProperty("price", price);
        product.addProperty("img", req.param("img", ""));
        product.addProperty("url", req.param("url", ""));
        return answer;
    }

    /**
     * The products of a room (gid) with their status in it ("0" off the show, "1" on it, "2" being
     * explained), for its anchor; any other viewer of a room the stand-in holds gets only those on the
     * room's show, to buy. Without a room, every product off the show (the show window, the anchor's list).
     * The anchor gets only the products they own.
     */
    private static Object productList(BackendServer.Request req) {
        String gid = req.param("gid", "");
        JsonObject room = rooms.get(gid);
        Map<String, Object> viewer = AccountEndpoints.userOfSession(req.param("sid", ""));
        boolean anchor = gid.isEmpty() || room == null || viewer != null
                && String.valueOf(viewer.get("uid")).equals(str(room, "uid"));
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject product : products) {
            JsonObject onShow = product.has("rooms") ? product.getAsJsonObject("rooms") : new JsonObject();
            String status = str(onShow, gid).isEmpty() ? "0" : str(onShow, gid);
            if (!anchor && "0".equals(status) || anchor && !owns(viewer, product)) {
                continue;
            }
            JsonObject listed = product.deepCopy();
            listed.remove("rooms");
            listed.addProperty("status", status);
            listed.addProperty("is_anchor", anchor ? "1" : "0");
            answer.add(listed);
        }
        return BackendServer.ok(answer);
    }

    /** Puts a product on a room's show (type online), explains it (explain), takes it off (stop) or deletes it (delete). */
    private static Object changeProductStatus(BackendServer.Request req) {
        for (JsonObject product : products) {
            if (req.param("product_id", "").equals(str(product, "product_id"))) {
                String type = req.param("type", "");
                if ("delete".equals(type)) {
                    products.remove(product);
                    return BackendServer.ok(null);
                }
                if (!product.has("rooms")) {
                    product.add("rooms", new JsonObject());
                }
                String status = "online".equals(type) ? "1" : "explain".equals(type) ? "2" : "stop".equals(type) ? "0" : null;
                if (status == null || req.param("gid", "").isEmpty()) {
                    return BackendServer.error(1, "no such change");
                }
                product.getAsJsonObject("rooms").addProperty(req.param("gid", ""), status);
                return BackendServer.ok(null);
            }
        }
        return BackendServer.error(1, "no such product");
    }

    // ---------------------------------------------------------------- short videos

    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** A short video (multipart: title, video_desc, video_length, image, file): kept and listed as a replay. */
    private static Object uploadShortVideo(BackendServer.Request req) {
        String title = WemediaEndpoints.Multipart.text(req, "title", "").trim();
        byte[] video = WemediaEndpoints.Multipart.file(req, "file");
        if (title.isEmpty() || video == null || video.length == 0) {
            return BackendServer.error(1, "title and video are needed");
        }
        String gid = "v" + nextId.incrementAndGet();
        files.put(gid, video);
        JsonObject room = new JsonObject();
        room.addProperty("gid", gid);
        room.addProperty("title", title);
        room.addProperty("summary", WemediaEndpoints.Multipart.text(req, "video_desc", ""));
        room.addProperty("duration", WemediaEndpoints.Multipart.text(req, "video_length", "0"));
        room.addProperty("cid", "short_video");
        room.addProperty("is_live", "0");
        room.addProperty("live_status", "3");
        room.addProperty("stream_url", "{server}stub/live/file?id=" + gid);
        room.addProperty("time", System.currentTimeMillis());
        rooms.put(gid, room);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", gid);
        answer.put("bytes", video.length);
        return BackendServer.ok(answer);
    }

    // ---------------------------------------------------------------- helpers

    private interface RoomFilter {
        boolean accept(JsonObject room);
    }

    private static List<JsonObject> roomsWhere(RoomFilter filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject room : newestFirst()) {
            if (filter.accept(room)) {
                found.add(room);
            }
        }
        return found;
    }

    private static List<JsonObject> newestFirst() {
        List<JsonObject> all = new ArrayList<>(rooms.values());
        all.sort((a, b) -> Long.compare(b.has("time") ? b.get("time").getAsLong() : 0, a.has("time") ? a.get("time").getAsLong() : 0));
        return all;
    }

    /**
     * Rooms as live list items (module 19): the item's extra (a JSON string) carries the list's live
     * status (3 living, 0 coming and bookable, 4 replay), whether the request's user reserved it and
     * its topic; the item's source and author_img are its anchor's.
     */
    private static List<JsonObject> items(List<JsonObject> rooms, BackendServer.Request req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject room : rooms) {
            JsonObject extra = new JsonObject();
            extra.addProperty("live_id", str(room, "gid"));
            extra.addProperty("is_book", reservesOf(req).contains(str(room, "gid")) ? "1" : "0");
            String status = str(room, "live_status");
            extra.addProperty("live_status", "1".equals(status) ? 3 : "0".equals(status) ? 0 : 4);
            JsonArray topics = new JsonArray();
            for (JsonElement info : seed.getAsJsonArray("topicInfo")) {
                if (str(info.getAsJsonObject(), "id").equals(str(room, "topic"))) {
                    JsonObject topic = new JsonObject();
                    topic.addProperty("id", str(info.getAsJsonObject(), "id"));
                    topic.addProperty("topic", str(info.getAsJsonObject(), "title"));
                    topics.add(topic);
                }
            }
            extra.add("topics", topics);
            JsonObject data = new JsonObject();
            data.addProperty("title", str(room, "title"));
            data.addProperty("summary", str(room, "summary"));
            data.addProperty("pdate", str(room, "start_time"));
            data.addProperty("duration", str(room, "duration"));
            data.addProperty("watches", room.has("watches") ? str(room, "watches") : "0");
            data.addProperty("live_status", str(room, "live_status"));
            JsonObject anchor = anchor(room);
            data.addProperty("source", str(anchor, "name"));
            data.addProperty("author_img", str(anchor, "icon"));
            JsonArray covers = new JsonArray();
            if (room.has("image")) {
                covers.add(str(room, "image"));
            }
            data.add("covers", covers);
            data.addProperty("extra", extra.toString());
            JsonObject item = new JsonObject();
            item.addProperty("gid", str(room, "gid"));
            item.addProperty("module", room.has("module") ? room.get("module").getAsInt() : 19);
            item.addProperty("open_url", "btime://v1/goto/living_room?live_id=" + str(room, "gid"));
            item.add("data", data);
            items.add(item);
        }
        return items;
    }

    /** A length as the stream list shows it: m:ss, or h:mm:ss from an hour on. */
    private static String clock(long seconds) {
        return seconds >= 3600 ? String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    private static long parseTime(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /** A room's seeded chat history (live-room-data.json rooms.GID.chat: user_id, nick_name, content), oldest first. */
    static JsonArray chatHistory(String gid) {
        JsonObject details = roomDetails(gid);
        return details.has("chat") ? details.getAsJsonArray("chat") : new JsonArray();
    }

    /** A room's owner, its anchor's id ("" for no room). */
    static String owner(String gid) {
        JsonObject room = rooms.get(gid);
        return room == null ? "" : str(anchor(room), "id");
    }

    /**
     * A room's anchor: the user who broadcast it (uid), else its media (a seeded room's), as id (the user's uid or the
     * media's c_id), name and icon; empty for a room with neither.
     */
    private static JsonObject anchor(JsonObject room) {
        Map<String, Object> user = AccountEndpoints.user(str(room, "uid"));
        JsonObject anchor = new JsonObject();
        if (user != null) {
            anchor.addProperty("id", String.valueOf(user.get("uid")));
            anchor.addProperty("name", String.valueOf(user.get("nickname")));
            anchor.addProperty("icon", String.valueOf(user.getOrDefault("userpic", "")));
        } else if (room.has("media") && room.get("media").isJsonObject()) {
            JsonObject media = room.getAsJsonObject("media");
            anchor.addProperty("id", str(media, "c_id"));
            anchor.addProperty("name", str(media, "name"));
            anchor.addProperty("icon", str(media, "icon"));
        }
        return anchor;
    }

    /** A room's captions (live-data.json), none for a room without. */
    static JsonArray captions(String gid) {
        JsonObject room = rooms.get(gid);
        return room != null && room.has("captions") ? room.getAsJsonArray("captions") : new JsonArray();
    }

    private static List<JsonObject> slice(List<JsonObject> list, int from, int count) {
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + count)));
    }

    /** Whether the item (a device, a product) belongs to the user: its owner is the user's mobile. */
    private static boolean owns(Map<String, Object> user, JsonObject item) {
        return user != null && String.valueOf(user.get("mobile")).equals(str(item, "owner"));
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
