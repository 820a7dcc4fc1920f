/*
 * Maps a channel id to another string. It classifies the id by its form, then applies the matching
 * rx Func1 from a static map of three resolvers.
 */
package com.bravero.module.live.information_stream;

import android.text.TextUtils;

import common.utils.cache.AppConfigStore;

import java.util.HashMap;
import java.util.Map;

public class ChannelCidResolver {

    private static Map<String, rx.functions.Func1<String, String>> resolvers;

    static {
        resolvers = new HashMap<>();
        resolvers.put("topic", CidSuffixFunc.getInstance());
        resolvers.put("local", LocalNameFunc.getInstance());
        resolvers.put("common", IdentityFunc.getInstance());
    }

    public static String resolve(String cid) {
        // cid must be non-null; each class that classifyCid can return has a map entry, so the
        // lookup never yields null.
        return resolvers.get(classifyCid(cid)).call(cid);
    }

    private static String classifyCid(String cid) {
        return cid.startsWith("event") ? "topic" :
                cid.equals("local") ? "local" :
                        "common";
    }

    static class CidSuffixResolver {
        public static String resolve(String cid) {
            // For example, "event_42" splits into two parts and yields "42", while "event_4_2" has
            // three parts and comes back unchanged.
            String[] split = cid.split("_");
            return split.length == 2 ? split[1] : cid;
        }
    }

    static class LocalNameResolver {
        /**
         * Ignores its argument and returns the configured local city. With news type 0, an empty
         * city falls back to a fixed label; any other type returns the city exactly as stored.
         */
        public static String resolve(String ignore) {
            String cityName;
            int localNewsType = AppConfigStore.getLocalNewsType();
            if (localNewsType == 0) {
                cityName = AppConfigStore.getLocalCity();
                if (TextUtils.isEmpty(cityName))
                    cityName = "本地";
            } else {
                cityName = AppConfigStore.getLocalCity();
            }

            return cityName;
        }
    }

    static class IdentityResolver {
        public static String resolve(String cid) {
            return cid;
        }
    }

}
