package com.bravero.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own servers (all endpoint types, the account server, the config fetch and the
 * log collectors): a small HTTP server on 127.0.0.1 and a free port. Its state lives in memory, seeded
 * from the data files in stubs/server/, and every answer is computed from the request and that state.
 * Each part of the app registers the endpoints its jobs call in its own *Endpoints class.
 * Starting it sets the one setting the app reads its base URLs from: the system property
 * {@value #SETTING}.
 */
public final class BackendServer {
    public static final String SETTING = "bjtime.server";

    /** Answers one request; the result is sent as JSON (a String is sent as it is). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One request: method, path, query and form parameters, body and headers. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        /** A query or form parameter, or null. */
        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The first item of the page the app asks by its number (refresh_total, from 1), size items a page. */
        public int pageStart(int size) {
            return (Math.max(1, intParam("refresh_total", 1)) - 1) * size;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static BackendServer instance;

    public final Gson gson = new Gson();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer http;
    private String baseUrl;

    private BackendServer() {
    }

    /** Starts the server once per process, registers every part's endpoints and sets the setting. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            BackendServer server = new BackendServer();
            BaseEndpoints.register(server);
            CommonEndpoints.register(server);
            HostEndpoints.register(server);
            AccountEndpoints.register(server);
            MediaEndpoints.register(server);
            InfoEndpoints.register(server);
            LiveEndpoints.register(server);
            WemediaEndpoints.register(server);
            try {
                server.listen(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance = server;
        }
        System.setProperty(SETTING, instance.baseUrl);
        return instance;
    }

    /**
     * Whether the device reaches the stand-ins (its network is on). Off, as a phone that loses its network
     * loses its connections: the server stops listening and drops the connections it holds, and the chat
     * server drops its sockets and refuses new ones; on, they listen again on their ports.
     */
    public static synchronized void reachable(boolean on) {
        BackendServer server = start();
        try {
            if (!on && server.http != null) {
                server.http.stop(0);
                server.http = null;
            } else if (on && server.http == null) {
                server.listen(java.net.URI.create(server.baseUrl).getPort());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ChatServer.reachable(on);
    }

    /** The base URL, http://127.0.0.1:PORT/ (ends with a slash). */
    public String baseUrl() {
        return baseUrl;
    }

    /** Registers a handler for a path ("/news/list"); the path is matched case-insensitively. */
    public void on(String path, Handler handler) {
        routes.put(path.toLowerCase(), handler);
    }

    /** What the endpoint of another path answers this request (null when there is none). */
    public Object answer(String path, Request request) throws Exception {
        Handler handler = routes.get(path.toLowerCase());
        return handler == null ? null : handler.handle(request);
    }

    /** Reads a seed data file of stubs/server/ as JSON. */
    public static JsonElement seed(String name) {
        File file = new File(dataDir(), name);
        try (Reader reader = new InputStreamReader(new java.io.FileInputStream(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        } catch (IOException e) {
            throw new IllegalStateException("seed " + file, e);
        }
    }

    /** The folder of the seed data files: stubs/server under the project's folder. */
    public static File dataDir() {
        return new File(System.getProperty("bjtime.project", System.getProperty("user.dir")), "stubs/server");
    }

    /** The app's usual envelope: {"errno":0,"errmsg":"","data":...}. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errno", 0);
        m.put("errmsg", "");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> error(int errno, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errno", errno);
        m.put("errmsg", message);
        m.put("data", null);
        return m;
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestHeaders(), body);
        parseParams(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseParams(new String(body, StandardCharsets.UTF_8), request.params);
        }
        Handler handler = routes.get(path.toLowerCase());
        int status = 200;
        Object result;
        try {
            result = handler != null ? handler.handle(request) : null;
            if (handler == null) {
                status = 404;
                result = error(404, "no endpoint " + path);
            }
        } catch (Exception e) {
            status = 500;
            result = error(500, String.valueOf(e));
        }
        System.out.println("[backend] " + request.method + " " + exchange.getRequestURI() + " " + request.params + " -> " + status);
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        if (result instanceof byte[]) {
            out = (byte[]) result;
            contentType = "application/octet-stream";
        } else {
            out = (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // the app's asset pages (the search page, of no origin) read the answers too
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseParams(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                into.put(key, value);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
