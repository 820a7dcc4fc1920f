package com.qihoo.livecloud.tools;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the 360 LiveCloud SDK's Schedule (not served; the real one asks the vendor's schedule
 * servers, through its native core, which server carries a stream). Here the stream of a session
 * (its sn, told to Stats.sessionStart) is answered at once, on a worker thread, with an address on the
 * backend set by the system property "bjtime.server"; an sn that is already a URL is its own address.
 * A publisher without a stream name (publish 1, with a sign) is given a new one.
 * The schedule URL the caller names is not contacted.
 */
public class Schedule {
    private static final Map<String, Boolean> active = new ConcurrentHashMap<String, Boolean>();
    /** session id -> the publish address its schedule gave (the publisher engine stand-in sends there). */
    private static final Map<String, String> published = new ConcurrentHashMap<String, String>();

    /** The publish address the schedule gave a session, or null. */
    public static String publishAddress(String sid) {
        return sid == null ? null : published.get(sid);
    }

    /** A stream given by name needs a schedule; one given as a URL does not. */
    public static boolean scheduleIsNecessary(String sn) {
        return !TextUtils.isEmpty(sn) && !sn.contains("://");
    }

    public static boolean scheduleDoscheduling(final String sid, String url, int delay, String arg, String userData,
            final int publish, final int proto, String arg2, String arg3, String sign, final String encodeType,
            String rateType, String streamType, final ScheduleCallBack callBack) {
        active.put(sid, Boolean.TRUE);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!active.containsKey(sid)) {
                    return;
                }
                String sn = Stats.getSessionSn(sid);
                if (TextUtils.isEmpty(sn) && publish == 1 && !TextUtils.isEmpty(sign)) {
                    // a publisher with a valid sign gets a new stream name
                    sn = "live_" + Integer.toHexString((sign + sid).hashCode());
                }
                if (TextUtils.isEmpty(sn)) {
                    callBack.scheduleState(5, -1, sid, null);
                    return;
                }
                String type = TextUtils.isEmpty(encodeType) ? "h264" : encodeType;
                int answerProto = publish == 1 ? 2 : 1;
                String address = addressOf(sn, publish == 1);
                if (publish == 1) {
                    published.put(sid, address);
                }
                callBack.scheduleState(4, 0, sid, new ServerAddrs(answerProto, sn, "", address, type));
            }
        }, "schedule-stand-in");
        worker.setDaemon(true);
        worker.start();
        return true;
    }

    static String addressOf(String sn, boolean publish) {
        if (sn.contains("://")) {
            return sn;
        }
        String base = System.getProperty("bjtime.server", "http://127.0.0.1/");
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + (publish ? "live/publish/" : "live/play/") + sn;
    }

    public static void scheduleDestroy(String sid) {
        if (sid != null) {
            active.remove(sid);
        }
    }
}
