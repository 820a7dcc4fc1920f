package com.bravero.stubserver;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The backend stand-in's endpoints for the media part's jobs (see BackendServer): the video upload
 * of the material app (type 8) and the cloud store the upload SDK sends the file's bytes to.
 * <ul>
 * <li>(/index.php answers carry their payload under "result", as the material app's services do.)</li>
 * <li>/index.php ra=gettoken (POST parallel, size, format): a new upload token (sign) for a new
 * video_name (protocol=2, the live uploader's form; the material library's client, without protocol, is
 * WemediaEndpoints.materialServer's).</li>
 * <li>/livecloud/upload (POST, query key, token, offset, total; body: the bytes from offset): stores
 * the bytes under the key, block by block, for a token that was given out (else errno 401).</li>
 * <li>/livecloud/object?key=: the bytes stored under a key.</li>
 * <li>/index.php ra=savefile (title, size, app_id, format, video_name): registers the upload whose
 * token was given for video_name, when all its bytes (size) arrived; answers its id and URL.</li>
 * <li>/media/uploads: the saved uploads, newest first.</li>
 * <li>/livecloud/publish?sn= (POST video_frames, audio_frames, bytes: what a publisher sent in the last
 * stretch): adds them to the stream's totals; answers the totals (GET: just answers them).</li>
 * <li>The live chat server (ChatServer, a websocket) starts with these endpoints; chatUrl() is its address.</li>
 * <li>/index.php's other actions (the material library's savelive, transcode, retrytansform) are
 * WemediaEndpoints.materialServer's; a saved upload is added to the library there as well.</li>
 * </ul>
 */
final class MediaEndpoints {
    private static final Object lock = new Object();
    /** token (sign) -> the upload it allows. */
    private static final Map<String, Upload> uploadsByToken = new LinkedHashMap<>();
    /** key -> stored bytes. */
    private static final Map<String, ByteArrayOutputStream> objects = new LinkedHashMap<>();
    private static final List<Map<String, Object>> saved = new ArrayList<>();
    private static final AtomicInteger nextId = new AtomicInteger(1000);
    /** sn -> what its publisher sent: video_frames, audio_frames, bytes. */
    private static final Map<String, Map<String, Long>> streams = new LinkedHashMap<>();

    private static final class Upload {
        final String sign;
        final String videoName;
        final String format;
        String key;

        Upload(String sign, String videoName, String format) {
            this.sign = sign;
            this.videoName = videoName;
            this.format = format;
        }
    }

    private MediaEndpoints() {
    }

    /** The ws:// address of the live chat server stand-in (ChatServer) for the client config. */
    static String chatUrl() {
        return ChatServer.url();
    }

    static void register(BackendServer server) {
        ChatServer.launch();
        server.on("/index.php", MediaEndpoints::materialApp);
        server.on("/livecloud/upload", MediaEndpoints::upload);
        server.on("/livecloud/object", req -> {
            synchronized (lock) {
                ByteArrayOutputStream stored = objects.get(req.param("key", ""));
                return stored == null ? BackendServer.error(404, "no object") : stored.toByteArray();
            }
        });
        server.on("/livecloud/publish", MediaEndpoints::publish);
        server.on("/media/uploads", req -> {
            synchronized (lock) {
                List<Map<String, Object>> list = new ArrayList<>(saved);
                java.util.Collections.reverse(list);
                return BackendServer.ok(list);
            }
        });
    }

    /**
     * The /index.php material app (LiveApi's ra=gettoken, ra=savefile, with protocol=2); package-visible so that a
     * handler another part registers for the same path can hand these two actions over (BackendServer keeps one
     * handler per path).
     */
    static Object materialApp(BackendServer.Request req) {
        String ra = req.param("ra", "");
        boolean live = "2".equals(req.param("protocol", ""));
        if (live && "gettoken".equals(ra)) {
            return token(req);
        }
        if (live && "savefile".equals(ra)) {
            Object saved = save(req);
            if (saved instanceof Map && Integer.valueOf(0).equals(((Map<?, ?>) saved).get("errno"))) {
                // the saved video goes into the user's material library too
                WemediaEndpoints.materialServer(req);
            }
            return saved;
        }
        // the material library's client (WemediaApi, no protocol; it reads code, errmsg, result) and its other
        // actions (savelive, transcode, retrytansform)
        return WemediaEndpoints.materialServer(req);
    }

    private static Object publish(BackendServer.Request req) {
        String sn = req.param("sn", "");
        if (sn.isEmpty()) {
            return BackendServer.error(40001, "sn missing");
        }
        synchronized (lock) {
            Map<String, Long> totals = streams.computeIfAbsent(sn, key -> new LinkedHashMap<>());
            for (String key : new String[]{"video_frames", "audio_frames", "bytes"}) {
                long sent = "POST".equals(req.method) ? Math.max(0, Long.parseLong(req.param(key, "0"))) : 0;
                totals.put(key, totals.getOrDefault(key, 0L) + sent);
            }
            return BackendServer.ok(new LinkedHashMap<>(totals));
        }
    }

    private static Object token(BackendServer.Request req) {
        if (req.intParam("size", 0) <= 0) {
            return BackendServer.error(40001, "size missing");
        }
        Upload upload = new Upload(UUID.randomUUID().toString().replace("-", ""),
                "video_" + nextId.incrementAndGet(), req.param("format", "mp4"));
        synchronized (lock) {
            uploadsByToken.put(upload.sign, upload);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bucket", "bjtime-video");
        data.put("sign", upload.sign);
        data.put("video_name", upload.videoName);
        return materialOk(data);
    }

    /** The material app's envelope: the payload under "result" (as UploadManager reads it), and under "data" too. */
    private static Map<String, Object> materialOk(Object payload) {
        Map<String, Object> m = BackendServer.ok(payload);
        m.put("result", payload);
        return m;
    }

    private static Object upload(BackendServer.Request req) {
        String key = req.param("key", "");
        long offset = Long.parseLong(req.param("offset", "0"));
        long total = Long.parseLong(req.param("total", "0"));
        synchronized (lock) {
            Upload upload = uploadsByToken.get(req.param("token", ""));
            if (upload == null) {
                return BackendServer.error(401, "token refused");
            }
            if (key.isEmpty()) {
                return BackendServer.error(40002, "key missing");
            }
            ByteArrayOutputStream stored = objects.get(key);
            if (stored == null || offset == 0) {
                stored = new ByteArrayOutputStream();
                objects.put(key, stored);
            }
            if (offset != stored.size()) {
                return BackendServer.error(40003, "offset " + offset + " but " + stored.size() + " stored");
            }
            stored.write(req.body, 0, req.body.length);
            upload.key = key;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("key", key);
            data.put("size", stored.size());
            data.put("complete", total > 0 && stored.size() >= total);
            return BackendServer.ok(data);
        }
    }

    private static Object save(BackendServer.Request req) {
        String videoName = req.param("video_name", "");
        long size = Long.parseLong(req.param("size", "0"));
        synchronized (lock) {
            for (Upload upload : uploadsByToken.values()) {
                if (upload.videoName.equals(videoName)) {
                    ByteArrayOutputStream stored = upload.key == null ? null : objects.get(upload.key);
                    if (stored == null || stored.size() != size) {
                        return BackendServer.error(40004, "upload not complete");
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", String.valueOf(nextId.incrementAndGet()));
                    item.put("url", "livecloud/object?key=" + upload.key);
                    item.put("title", req.param("title", ""));
                    item.put("app_id", req.param("app_id", ""));
                    item.put("format", req.param("format", upload.format));
                    item.put("video_name", videoName);
                    item.put("size", size);
                    saved.add(item);
                    return materialOk(item);
                }
            }
        }
        return BackendServer.error(40005, "no upload for " + videoName);
    }
}
