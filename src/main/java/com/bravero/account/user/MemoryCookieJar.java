/*
 * Process-wide in-memory cookie store for OkHttp, shared through a single instance: responses add
 * cookies under their URL's host, and requests to the same host get back all cookies stored for
 * it. Nothing is persisted, so cookies last only for the life of the process; both methods
 * synchronize on the instance, which guards the outer HashMap.
 */
package com.bravero.account.user;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class MemoryCookieJar implements CookieJar {
    private static MemoryCookieJar instance = new MemoryCookieJar();

    public static MemoryCookieJar getInstance() {
        return instance;
    }

    private MemoryCookieJar() {
    }

    /**
     * Outer key is the exact host string, inner key the cookie name; domain, path, expiry and
     * secure flags are not consulted, so a later cookie with the same name overwrites an earlier
     * one whatever its path.
     */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookieStore = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Null or empty lists return early without creating a host entry.
        if (cookies != null && cookies.size() > 0) {
            String hostKey = url.host();
            ConcurrentHashMap<String, Cookie> mapCookie;
            if (cookieStore.containsKey(hostKey)) {
                mapCookie = cookieStore.get(hostKey);
            } else {
                mapCookie = new ConcurrentHashMap<>();
                cookieStore.put(hostKey, mapCookie);
            }
            for (Cookie cookie : cookies) {
                String cookieKey = cookie.name();
                mapCookie.put(cookieKey, cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        // A fresh list is built on each call, empty when the host has never set a cookie, so
        // callers may change it freely.
        List<Cookie> cookies = new ArrayList<>();
        String hostKey = url.host();
        if (cookieStore.containsKey(hostKey)) {
            ConcurrentHashMap<String, Cookie> mapCookie = cookieStore.get(hostKey);
            for (Map.Entry<String, Cookie> entry : mapCookie.entrySet()) {
                Cookie cookie = entry.getValue();
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
