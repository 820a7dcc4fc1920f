package com.qihoo.livecloud.tools;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the 360 LiveCloud SDK's quality statistics (not served; the real one reports from its
 * native engine to the vendor's collectors). It keeps what it is told, in order, as readable records.
 */
public class Stats {
    private static Context context;
    private static final List<String> records = Collections.synchronizedList(new ArrayList<String>());
    private static final Map<String, String> sessions = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static String getVersion() {
        return "2.3.1";
    }

    public static String getNativeVersion() {
        return getVersion();
    }

    /** The stream (sn) a session was started for, or null. */
    public static String getSessionSn(String sid) {
        return sid == null ? null : sessions.get(sid);
    }

    /** What has been reported so far, oldest first. */
    public static List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<String>(records);
        }
    }

    private static void keep(String what, Object... values) {
        StringBuilder record = new StringBuilder(what);
        for (Object value : values) {
            record.append(' ').append(value);
        }
        records.add(record.toString());
    }

    public static boolean sessionStart(String sid, String uid, String cid, String net, String sn, Map<String, String> params) {
        sessions.put(sid, sn);
        keep("sessionStart", sid, uid, cid, net, sn, params);
        return true;
    }

    public static void sessionStop(String sid) {
        keep("sessionStop", sid);
    }

    public static void sessionStop(String sid, Map<String, String> params) {
        keep("sessionStop", sid, params);
    }

    public static void sessionDestroy(String sid) {
        sessions.remove(sid);
        keep("sessionDestroy", sid);
    }

    public static void userStart(String sid, String uid, String cid, String net, String sn) {
        keep("userStart", sid, uid, cid, net, sn);
    }

    public static void userStop(String sid) {
        keep("userStop", sid);
    }

    public static void userBackground(String sid) {
        keep("userBackground", sid);
    }

    public static void userForeground(String sid) {
        keep("userForeground", sid);
    }

    public static void pubOpen(String sid) {
        keep("pubOpen", sid);
    }

    public static void pubDestroy(String sid) {
        keep("pubDestroy", sid);
    }

    public static void setTrans264(String sid, int value) {
        keep("setTrans264", sid, value);
    }

    public static void notifyAddExtParams(String sid, Map<String, String> params) {
        keep("notifyAddExtParams", sid, params);
    }

    public static void notifyCommonStat(String sid, String type, int code, int errno, String info) {
        keep("notifyCommonStat", sid, type, code, errno, info);
    }

    public static void notifyCommonStat(String sid, String type, int code, int errno, Map<String, String> info) {
        keep("notifyCommonStat", sid, type, code, errno, info);
    }

    public static void notifyWithoutJni(String level, String type, String code, int result, Map<String, String> params) {
        keep("notifyWithoutJni", level, type, code, result, params);
    }

    public static void test_setNotifyUrl(String qosUrl, String feedbackUrl, String extra) {
        keep("setNotifyUrl", qosUrl, feedbackUrl, extra);
    }

    public static void coreOpenLuaLib(String path) {
    }

    public static void coreOpenUdxLib(String path) {
    }
}
