package com.qihoo.sdk.report;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for 360's QHStat analytics agent (not served; the real one sends the events to the
 * vendor's statistics servers). It keeps what it is told: each event in order, with its label,
 * attributes and count, readable through {@link #getEvents()}.
 */
public class QHStatAgent {
    /** One event as it was told. */
    public static final class Event {
        public final String id;
        public final String label;
        public final Map<String, Object> attributes;
        public final long count;

        Event(String id, String label, Map<String, ?> attributes, long count) {
            this.id = id;
            this.label = label;
            this.attributes = attributes == null ? null : new LinkedHashMap<String, Object>(attributes);
            this.count = count;
        }

        @Override
        public String toString() {
            return id + (label != null ? " " + label : "") + (attributes != null ? " " + attributes : "") + " x" + count;
        }
    }

    private static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
    private static volatile boolean initialised;
    private static volatile boolean loggingEnabled;
    private static volatile boolean errorReporting;
    private static volatile boolean activityDurationTrack = true;
    private static volatile String channel;
    private static volatile int reportPolicy;

    public static List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<Event>(events);
        }
    }

    public static void init(Context context) {
        initialised = true;
    }

    public static boolean isInitialised() {
        return initialised;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void setChannel(Context context, String value) {
        channel = value;
    }

    public static String getChannel() {
        return channel;
    }

    public static void onError(Context context) {
        errorReporting = true;
    }

    public static void openActivityDurationTrack(Context context, boolean open) {
        activityDurationTrack = open;
    }

    public static void setDefaultReportPolicy(Context context, int policy) {
        reportPolicy = policy;
    }

    public static void onEvent(Context context, String id) {
        events.add(new Event(id, null, null, 1));
    }

    public static void onEvent(Context context, String id, int count) {
        events.add(new Event(id, null, null, count));
    }

    public static void onEvent(Context context, String id, String label, int count) {
        events.add(new Event(id, label, null, count));
    }

    public static void onEvent(Context context, String id, Map<String, ?> attributes) {
        events.add(new Event(id, null, attributes, 1));
    }

    public static void onEvent(Context context, String id, Map<String, ?> attributes, int count) {
        events.add(new Event(id, null, attributes, count));
    }

    /** A push was shown or opened: kept as the event "push" with the push's label. */
    public static void onPushEvent(Context context, String label, long count) {
        events.add(new Event("push", label, null, count));
    }
}
