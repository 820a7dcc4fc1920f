package com.qihoo.sdk.report.util;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

/** Stand-in for 360 QHStat's HeaderBuilder (not served): the device header of a report. */
public class HeaderBuilder {
    public static JSONObject build(Context context, String appKey, boolean full) {
        JSONObject header = new JSONObject();
        JsonUtils.putSafely(header, "appkey", appKey);
        JsonUtils.putSafely(header, "os", "Android");
        JsonUtils.putSafely(header, "osv", Build.VERSION.RELEASE);
        JsonUtils.putSafely(header, "model", Build.MODEL);
        JsonUtils.putSafely(header, "pkg", context.getPackageName());
        return header;
    }
}
