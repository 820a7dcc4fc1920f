package com.bravero.hitlog.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * cookie store for okhttp
 */
public class CookieStore implements CookieJar {
    private static CookieStore INSTANCE = new CookieStore();

    public static CookieStore getInstance() {
        return INSTANCE;
    }

    private final Map<String, ConcurrentHashMap<String, Cookie>> cookieStore = new ConcurrentHashMap<>();

    private CookieStore() {

    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies == null || cookies.size() <= 0) {
            return;
        }
        String host = url.host();
        ConcurrentHashMap<String, Cookie> storeCookie;
        synchronized (cookieStore) {
            if (cookieStore.containsKey(host)) {
                storeCookie = cookieStore.get(host);
            } else {
                storeCookie = new ConcurrentHashMap<>();
                cookieStore.put(host, storeCookie);
            }
        }
        for (Cookie cookie : cookies) {
            String name = cookie.name();
            storeCookie.put(name, cookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        String host = url.host();
        if (cookieStore.containsKey(host)) {
            ConcurrentHashMap<String, Cookie> storeCookie = cookieStore.get(host);
            for (Map.Entry<String, Cookie> entry : storeCookie.entrySet()) {
                Cookie cookie = entry.getValue();
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
