package com.bravero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend stand-in's endpoints for the base part's jobs (see BackendServer). */
final class BaseEndpoints {
    /** The files the cloud storage stand-in holds, by "bucket/name". */
    private static final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();

    /** The log events the collector has taken, in the order they came. */
    private static final List<JsonObject> weblogs = new ArrayList<>();

    private BaseEndpoints() {
    }

    /** Whether the cloud storage holds a file of size bytes under "bucket/name" (an upload that arrived). */
    static boolean holds(String key, long size) {
        byte[] file = files.get(key);
        return file != null && file.length == size;
    }

    static void register(BackendServer server) {
        // The cloud storage (com.bravero.upload.CloudUploader): POST stores the body as bucket/name,
        // GET hands the stored bytes back.
        server.on("/upload/file", request -> {
            String key = request.param("bucket", "") + "/" + request.param("name", "");
            if ("POST".equals(request.method)) {
                files.put(key, request.body);
                Map<String, Object> stored = new LinkedHashMap<>();
                stored.put("name", key);
                stored.put("size", request.body.length);
                return BackendServer.ok(stored);
            }
            byte[] file = files.get(key);
            return file != null ? file : BackendServer.error(404, "no file " + key);
        });
        // The log collector (com.bravero.hitlog): POST content=[{...},...] stores each event; GET
        // lists the stored events, those of one action when ?action= is given.
        server.on("/api/weblog", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            if ("POST".equals(request.method)) {
                String content = request.param("content");
                JsonElement parsed;
                try {
                    parsed = new JsonParser().parse(content == null ? "" : content);
                } catch (RuntimeException e) {
                    parsed = null;
                }
                if (parsed == null || !parsed.isJsonArray()) {
                    answer.put("code", 1);
                    answer.put("msg", "content must be a JSON array of events");
                    return answer;
                }
                synchronized (weblogs) {
                    for (JsonElement event : parsed.getAsJsonArray()) {
                        if (event.isJsonObject()) {
                            weblogs.add(event.getAsJsonObject());
                        }
                    }
                }
                answer.put("code", 0);
                answer.put("msg", "ok");
                return answer;
            }
            String action = request.param("action");
            JsonArray events = new JsonArray();
            synchronized (weblogs) {
                for (JsonObject event : weblogs) {
                    if (action == null || (event.has("action") && action.equals(event.get("action").getAsString()))) {
                        events.add(event);
                    }
                }
            }
            answer.put("code", 0);
            answer.put("data", events);
            return answer;
        });
    }
}
