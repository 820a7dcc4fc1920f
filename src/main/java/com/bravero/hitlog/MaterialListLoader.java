package com.bravero.hitlog;

/**
 * Where HitLog sends and keeps its logs: the collector URL set by HitLog.setUrl and the folder of the
 * logs that could not be sent.
 */
public class MaterialListLoader {
    public static String url;
    public static String logDir;

    private MaterialListLoader() {
    }

    /**
     * The collector URL; when the system property bjtime.server names the app's server, its path is
     * sent there instead.
     */
    public static String getUrl() {
        String server = System.getProperty("bjtime.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        String path = android.net.Uri.parse(url).getEncodedPath();
        if (path == null) {
            path = "";
        }
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + path;
    }
}
