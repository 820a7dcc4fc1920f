package com.bravero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's endpoints for the common part's jobs (see BackendServer): the client
 * config (ApiService.getConfig), the latest version (ApiService.getUpdateInfo), the stats and
 * action logs (ApiService.uploadStats, LogApi), the share report (ApiService.reportShare, counted at
 * /api/share/count), the points of an action (ApiService.getPoints) and the QR code web login
 * (ApiService.qrcodeLogin), and the mine tab's menu (ApiService.getMenu). What is posted is kept in
 * memory and can be listed back.
 */
final class CommonEndpoints {
    private static final List<JsonElement> actions = new ArrayList<>();
    private static final List<JsonElement> stats = new ArrayList<>();
    private static final Map<String, Integer> shares = new LinkedHashMap<>();
    private static final Map<String, String> qrLogins = new LinkedHashMap<>();
    private static final Map<String, Integer> pointTotals = new LinkedHashMap<>();
    private static final Set<String> awarded = new HashSet<>();
    private static final int POINTS_PER_ACTION = 10;

    private CommonEndpoints() {
    }

    static void register(BackendServer server) {
        // The start config is the host's seed (host-config.json, its "{server}" marks replaced by
        // this server's URL); an empty config when there is none.
        server.on("/api/config", request -> BackendServer.ok(config(server)));

        // The latest app version (seed common-update.json).
        server.on("/api/update", request -> BackendServer.ok(BackendServer.seed("common-update.json")));

        // StatBatcher: form field "stats".
        server.on("/api/stats", request -> {
            // A JSON object: for each stat type, the list of its entries.
            JsonObject posted = new JsonParser().parse(request.param("stats", "{}")).getAsJsonObject();
            synchronized (stats) {
                for (Map.Entry<String, JsonElement> type : posted.entrySet()) {
                    for (JsonElement entry : type.getValue().getAsJsonArray()) {
                        JsonObject stat = new JsonObject();
                        stat.addProperty("type", type.getKey());
                        stat.add("stat", entry);
                        stats.add(stat);
                    }
                }
                return BackendServer.ok(stats.size());
            }
        });
        server.on("/api/stats/list", request -> {
            synchronized (stats) {
                return BackendServer.ok(new ArrayList<>(stats));
            }
        });

        // The action log: a JSON body {"date": ..., "actions": [...]}.
        server.on("/action/api/log", request -> {
            JsonObject body = new JsonParser().parse(request.bodyText()).getAsJsonObject();
            JsonArray posted = body.has("actions") ? body.getAsJsonArray("actions") : new JsonArray();
            synchronized (actions) {
                for (JsonElement action : posted) {
                    actions.add(action);
                    System.out.println("[action log] " + action);
                }
                return BackendServer.ok(posted.size());
            }
        });
        server.on("/action/api/log/list", request -> {
            synchronized (actions) {
                return BackendServer.ok(new ArrayList<>(actions));
            }
        });

        // A share of a news item (url, nid, type): answers how often that url was shared.
        server.on("/api/share", request -> {
            String url = request.param("url");
            if (url == null || url.isEmpty()) {
                return BackendServer.error(1, "url missing");
            }
            synchronized (shares) {
                Integer count = shares.get(url);
                shares.put(url, count == null ? 1 : count + 1);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("url", url);
                data.put("nid", request.param("nid", ""));
                data.put("type", request.param("type", ""));
                data.put("count", shares.get(url));
                return BackendServer.ok(data);
            }
        });

        server.on("/api/share/count", request -> {
            synchronized (shares) {
                Integer count = shares.get(request.param("url", ""));
                return BackendServer.ok(count == null ? 0 : count);
            }
        });

        // Points for an action on a news item (form_action, formid, gid): awarded once per user
        // (the request's sid, or its device token when logged out) and action and item; answers the
        // user's total.
        server.on("/points/get", request -> {
            String user = request.param("sid", "").isEmpty() ? "token:" + request.param("token", "") : request.param("sid");
            String action = request.param("form_action", "");
            if (action.isEmpty()) {
                return BackendServer.error(1, "form_action missing");
            }
            synchronized (pointTotals) {
                if (!awarded.add(user + "|" + action + "|" + request.param("gid", ""))) {
                    return BackendServer.error(2, "积分已领取");
                }
                Integer total = pointTotals.get(user);
                total = (total == null ? 0 : total) + POINTS_PER_ACTION;
                pointTotals.put(user, total);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("points", total);
                data.put("usable", total);
                return BackendServer.ok(data);
            }
        });

        server.on("/api/getMenu", request -> menu(server, request));

        // The QR code of a web login page carries its login token (encryption); the signed-in app
        // confirms it with its session (sid). A code logs in once; /qrcode/status?encryption= tells
        // whether a code was confirmed (and by which sid), /qrcode/status?sid= whether a session
        // confirmed one.
        server.on("/qrcode/login", request -> {
            String sid = request.param("sid", "");
            String encryption = request.param("encryption", "");
            if (sid.isEmpty() || encryption.isEmpty()) {
                return BackendServer.error(1, "二维码无效");
            }
            synchronized (qrLogins) {
                if (qrLogins.containsKey(encryption)) {
                    return BackendServer.error(2, "二维码已失效");
                }
                qrLogins.put(encryption, sid);
                return BackendServer.ok(null);
            }
        });
        server.on("/qrcode/status", request -> {
            synchronized (qrLogins) {
                String encryption = request.param("encryption", "");
                String sid = request.param("sid", "");
                Map<String, Object> data = new LinkedHashMap<>();
                if (!encryption.isEmpty()) {
                    data.put("encryption", encryption);
                    data.put("login", qrLogins.containsKey(encryption));
                    data.put("sid", qrLogins.get(encryption));
                } else {
                    data.put("sid", sid);
                    data.put("login", !sid.isEmpty() && qrLogins.containsValue(sid));
                }
                return BackendServer.ok(data);
            }
        });
    }

    /**
     * The menu of the mine tab (seed common-menu.json: one for a signed-in user, one for a guest, whose
     * personal entries open the login), with its md5: a client that sends the md5 of the menu it holds
     * gets no list again (is_update false). The message red dot is the user's unread messages.
     */
    private static Object menu(BackendServer server, BackendServer.Request request) throws Exception {
        boolean signedIn = !request.param("sid", "").isEmpty();
        JsonElement list = HostEndpoints.seed(server, "common-menu.json").getAsJsonObject().get(signedIn ? "logged_in" : "logged_out");
        String md5 = md5(list.toString());
        boolean update = !md5.equals(request.param("md5_check", ""));
        int unread = 0;
        if (signedIn) {
            JsonObject statistics = server.gson.toJsonTree(server.answer("/message/statistics", request)).getAsJsonObject();
            if (statistics.has("data") && statistics.get("data").isJsonObject()) {
                unread = statistics.getAsJsonObject("data").get("total").getAsInt();
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_update", update);
        data.put("list", update ? list : null);
        data.put("md5_check", md5);
        data.put("message_red_dot", unread);
        data.put("my_red_dot", 0);
        return BackendServer.ok(data);
    }

    private static String md5(String text) throws java.security.NoSuchAlgorithmException {
        byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static JsonElement config(BackendServer server) {
        JsonObject config = new JsonObject();
        if (new File(BackendServer.dataDir(), "host-config.json").exists()) {
            config = HostEndpoints.seed(server, "host-config.json").getAsJsonObject();
        }
        // The chat socket address: the chat server stand-in on this machine.
        if (!config.has("ws_ssl_url")) {
            config.addProperty("ws_ssl_url", MediaEndpoints.chatUrl());
        }
        return config;
    }
}
