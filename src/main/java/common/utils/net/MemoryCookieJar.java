/*
 * Keeps cookies in memory only, grouped first by the exact request host and then by cookie name.
 * It is shared by every client that ApiClientFactory builds. Saving a cookie replaces any earlier
 * cookie with the same name for that host. Loading returns all cookies stored under the URL's
 * host, so sibling subdomains do not share entries. Both methods synchronize on the jar.
 */
package common.utils.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class MemoryCookieJar implements CookieJar {
    private final Map<String, ConcurrentHashMap<String, Cookie>> hostCookies = new HashMap<>();
    private static MemoryCookieJar INSTANCE = new MemoryCookieJar();

    public static MemoryCookieJar getInstance() {
        return INSTANCE;
    }

    private MemoryCookieJar() {

    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Null or empty lists return early, so no empty per-host map is created.
        if(cookies == null || cookies.size() <= 0) {
            return;
        }
        String hostKey = url.host();
        ConcurrentHashMap<String, Cookie> mapCookie;
        if(hostCookies.containsKey(hostKey)) {
            mapCookie = hostCookies.get(hostKey);
        } else {
            mapCookie = new ConcurrentHashMap<>();
            hostCookies.put(hostKey, mapCookie);
        }
        for(Cookie cookie : cookies) {
            String cookieKey = cookie.name();
            mapCookie.put(cookieKey, cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        // A new list is built on each call; it is empty when nothing is stored for the host.
        List<Cookie> cookies = new ArrayList<>();
        String hostKey = url.host();
        if(hostCookies.containsKey(hostKey)) {
            ConcurrentHashMap<String, Cookie> mapCookie = hostCookies.get(hostKey);
            for(Map.Entry<String, Cookie> entry : mapCookie.entrySet()) {
                Cookie cookie = entry.getValue();
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
