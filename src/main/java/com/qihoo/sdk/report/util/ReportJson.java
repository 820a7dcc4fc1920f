/*
 * Builds the JSON objects the reporting code sends for errors, session headers, events, social
 * platform data and sessions. Each builder fills a new JSONObject from its arguments and adds
 * device-wide values such as network status, session id or app key from utility classes. The
 * error, header and session builders log failures and return a partly filled object. The event and
 * platform builders let a JSONException from their puts reach the caller.
 */
package com.qihoo.sdk.report.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.sdk.report.AbTestTag;
import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.social.PlatformData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON格式
 */
public class ReportJson {
    /**
     * Reads the current activity, the clock time and the version name itself, so the caller
     * supplies only the trace and label.
     */
    public static JSONObject buildErrorInfo(String stacktrace, Context context, String label) {
        return buildErrorObject(stacktrace, label, ReportUtils.getCurrentActivityName(context), System.currentTimeMillis(), VersionUtils.getVersionName());
    }

    /**
     * @param stacktrace 错误堆栈
     * @param label      自定义错误或者系统错误
     * @param activity   Activity的名称
     * @return JSONObject
     */
    static JSONObject buildErrorObject(String stacktrace, String label, String activity, long time, String vn) {
        JSONObject jsonObj = new JSONObject();
        try {
            // The trace is URL-encoded as UTF-8, so a space arrives as a plus sign and a newline
            // as %0A.
            jsonObj.put("stacktrace", URLEncoder.encode(stacktrace, "utf-8"));
            jsonObj.put("time", time);
            jsonObj.put("level", label);
            jsonObj.put("activity", activity);
            JsonUtils.putSafely(jsonObj, "vn", (Object) vn);
        } catch (JSONException e) {
            ReportUtils.logError("JSON", "JSON", e);
        } catch (UnsupportedEncodingException e) {
            ReportUtils.logError("JSON", "Unsupported", e);
        } catch (Throwable e) {
            ReportUtils.logError("JSON", "getErrorInfoJSONObj", e);
        }
        return jsonObj;
    }

    /**
     * 构建Session Header JSON
     *
     * @param context 上下文
     * @return JSONObject
     */
    public static JSONObject buildSessionHeader(Context context, long sessionId) {
        // The header comes from HeaderBuilder with the app key. The session id is added to it
        // under fs, and it is then wrapped with type 2.
        JSONObject body = HeaderBuilder.build(context, ReportUtils.getAppKey(context), false);
        JSONObject sessionObj = new JSONObject();
        try {
            JsonUtils.putSafely(body, "fs", Long.valueOf(sessionId));
            sessionObj.put("header", body);
            sessionObj.put("type", 2);
        } catch (Throwable e) {
            ReportUtils.logError("JSON", "", e);
        }
        return sessionObj;
    }

    /**
     * The count is stored under acc. Each entry of segmentList is copied into a nested seg object,
     * and a null map leaves seg out.
     */
    public static JSONObject buildEventJson(Context context, String key, String label, HashMap<String, String> segmentList, int count,
                                            String abTest, AbTestTag tag, long time) throws JSONException {
        JSONObject event = new JSONObject();
        event.put("time", time);
        event.put("key", key);
        event.put("label", label);
        event.put("acc", count);

        if (segmentList != null) {
            JSONObject seg = new JSONObject();
            for (String mapKey : segmentList.keySet()) {
                seg.put(mapKey, segmentList.get(mapKey));
            }
            event.put("seg", seg);
        }
        // With background sessions on, the session id is requested from a content provider whose
        // authority ends in the app key. Any failure, including a null Bundle, is logged, and the
        // event goes out without bgsession.
        if (QHConfig.isOpenBackGroundSession()) {
            String appKey = ReportUtils.getAppKey(context);
            Bundle bundle = new Bundle();
            bundle.putString("appkey", appKey);
            try {
                Uri parse = Uri.parse("content://com.qihoo.sdk.session." + appKey);
                ContentResolver contentResolver = context.getContentResolver();
                Bundle call = contentResolver.call(parse, "getSessionId", null, bundle);
                String sessionId = call.getString("sessionId");
                if (!TextUtils.isEmpty(sessionId)) {
                    JsonUtils.putSafely(event, "bgsession", (Object) sessionId);
                }
            } catch (Throwable e) {
                ReportUtils.logError("JSON", "", e);
            }
        }
        // Network status and the current session are read when the event is built, not at its time
        // value.
        JsonUtils.putSafely(event, "ne", Integer.valueOf(ReportUtils.getNetworkStatus(context)));
        JsonUtils.putSafely(event, "session", (Object) SessionUtils.getSession(context));
        // The test name and tag are added together, and only when the test string is non-empty.
        if (!TextUtils.isEmpty(abTest)) {
            JsonUtils.putSafely(event, "abt", (Object) abTest);
            JsonUtils.putSafely(event, "ab", tag);
        }
        return event;
    }

    public static JSONObject buildPlatformJson(PlatformData data) throws JSONException {
        JSONObject platform = new JSONObject();
        platform.put("time", data.getTime());
        // Enums are stored by ordinal, so reordering the platform or gender constants changes the
        // numbers sent. Gender is left out when it is null.
        platform.put("plat", data.getPlatform().ordinal());
        platform.put("uid", data.getUserId());
        platform.put("wid", data.getWeiboId());
        platform.put("name", data.getName());
        if (data.getGender() != null) {
            platform.put("gender", data.getGender().ordinal());
        }
        return platform;
    }

    public static JSONObject buildSessionJson(String actList, long beginSession, long endSession, long sesLength,
                                              String label, String abt, long defaultTime, String abT, AbTestTag
                                                      tag) {
        JSONObject session = new JSONObject();
        try {
            session.put("start_millis", beginSession);
            session.put("end_millis", endSession);
            session.put("duration", sesLength);
            session.put("activities", actList);
            session.put("label", label);
            // With a non-empty test name the tag is stored by name, not ordinal. A null tag throws
            // inside the try, so the object comes back with abt but without ab.
            if (!TextUtils.isEmpty(abT)) {
                JsonUtils.putSafely(session, "abt", (Object) abT);
                JsonUtils.putSafely(session, "ab", (Object) tag.name());
            }
        } catch (Throwable e) {
            ReportUtils.logError("JSON", "", e);

        }
        return session;
    }
}
