package com.qihoo.livecloud.tools;

import android.util.Base64;

/** Stand-in for the 360 LiveCloud SDK's UrlSafeEncode (not served): URL-safe Base64 of the text. */
public class UrlSafeEncode {
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
