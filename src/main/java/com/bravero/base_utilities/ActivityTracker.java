/*
 * Tracks every activity of the app through lifecycle callbacks. register hooks the Application,
 * and each callback goes to dispatchState, which updates the current activity, the alive and
 * resumed maps and each activity's stored state, then notifies listeners. The app-wide state is
 * derived from all stored states by computeAppState and cached until the next event clears it.
 * Because of this, app-state listeners hear only when the derived value changes. All fields are
 * static and shared; the maps are concurrent, while cachedAppState is guarded by lock.
 */
package com.bravero.base_utilities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * utility class for tracking activity-life-cycles.
 */
public class ActivityTracker {

    /**
     * Activity states in lifecycle order, stored in ActivityInfo and passed to listeners.
     */
    private static final int ACTIVITY_STATE_CREATED = 1;
    private static final int ACTIVITY_STATE_STARTED = 2;
    private static final int ACTIVITY_STATE_RESUMED = 3;
    private static final int ACTIVITY_STATE_PAUSED = 4;
    private static final int ACTIVITY_STATE_STOPPED = 5;
    private static final int ACTIVITY_STATE_DESTROYED = 6;

    /**
     * App states returned by getAppState, ordered from most to least active.
     */
    private static final int APP_STATE_RUNNING = 1;
    private static final int APP_STATE_HAS_PAUSED = 2;
    private static final int APP_STATE_HAS_STOPPED = 3;
    private static final int APP_STATE_HAS_DESTROYED = 4;

    /**
     * Holds an entry from CREATED until DESTROYED has been dispatched; the entry carries that
     * activity's state and its own listeners.
     */
    private static final Map<Activity, ActivityInfo> aliveActivities =
            new ConcurrentHashMap<Activity, ActivityInfo>();

    /**
     * Holds an entry from RESUMED until PAUSED has been dispatched.
     */
    private static final Map<Activity, ActivityInfo> resumedActivities =
            new ConcurrentHashMap<Activity, ActivityInfo>();

    private static Activity currentActivity;
    private static Application application;
    private static Object lock = new Object();
    /**
     * Null means stale; getAppState then recomputes and stores it.
     */
    private static Integer cachedAppState = null;

    private static final ListenerList<ActivityListener> activityListeners =
            new ListenerList<ActivityListener>();
    private static final ListenerList<AppStateListener> appStateListeners =
            new ListenerList<AppStateListener>();

    private ActivityTracker() {
    }

    /**
     * Must run before an activity is created for its CREATED event to be seen, since later events
     * rely on the entry that CREATED adds.
     */
    public static void register(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                dispatchState(activity, ACTIVITY_STATE_CREATED);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                dispatchState(activity, ACTIVITY_STATE_STARTED);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                dispatchState(activity, ACTIVITY_STATE_RESUMED);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                dispatchState(activity, ACTIVITY_STATE_PAUSED);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                dispatchState(activity, ACTIVITY_STATE_STOPPED);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dispatchState(activity, ACTIVITY_STATE_DESTROYED);
            }
        });
    }

    /**
     * Order matters: the old app state is read before the maps change and the cache is cleared
     * after. Listeners run while the entry still exists, and entries are removed only at the end,
     * so a destroyed activity is still seen by its own listeners.
     */
    private static void dispatchState(Activity activity, int state) {
        if (activity == null) {
            throw new IllegalArgumentException("null activity is not supported");
        }

        // The current activity follows created, started and resumed events. Paused and stopped
        // events set it only when none is known, and a destroyed one is cleared below.
        if (currentActivity == null || state == ACTIVITY_STATE_CREATED
                || state == ACTIVITY_STATE_RESUMED || state == ACTIVITY_STATE_STARTED) {
            currentActivity = activity;
        }

        // Read before any update so it reflects the previous event; it is compared with the value
        // after notification.
        int oldApplicationState = getAppState();

        if (state == ACTIVITY_STATE_CREATED) {
            assert !aliveActivities.containsKey(activity);
            aliveActivities.put(activity, new ActivityInfo());
        }

        if (state == ACTIVITY_STATE_RESUMED) {
            assert !resumedActivities.containsKey(activity);
            resumedActivities.put(activity, new ActivityInfo());
        }

        // Invalidated after the maps change so the next getAppState sees the new entry.
        synchronized (lock) {
            cachedAppState = null;
        }

        // Relies on CREATED having added an entry for this activity.
        ActivityInfo activityInfo = aliveActivities.get(activity);
        activityInfo.setState(state);
        // Per-activity listeners are told before the global ones.
        for (ActivityListener listener : activityInfo.getListeners()) {
            listener.onStateChanged(activity, state);
        }
        for (ActivityListener listener : activityListeners) {
            listener.onStateChanged(activity, state);
        }

        // Recomputed with the new state stored. Example: the only activity goes from RESUMED to
        // PAUSED, the value moves from RUNNING to HAS_PAUSED, and app-state listeners are told
        // once.
        int newApplicationState = getAppState();
        if (newApplicationState != oldApplicationState) {
            for (AppStateListener listener : appStateListeners) {
                listener.onAppStateChanged(newApplicationState);
            }
        }

        if (state == ACTIVITY_STATE_DESTROYED) {
            aliveActivities.remove(activity);
            if (activity == currentActivity) {
                currentActivity = null;
            }
        }

        // A resumed entry is removed only on PAUSED, not on DESTROYED.
        if (state == ACTIVITY_STATE_PAUSED) {
            resumedActivities.remove(activity);
        }
    }

    /**
     * Returns the current {@link Activity}.
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Returns a list of all weak references to running {@link Activity}s.
     */
    public static List<WeakReference<Activity>> getAliveActivityRefs() {
        // Builds a fresh list on each call; iterating the concurrent map's keys does not fail if
        // activities are added or removed meanwhile.
        List<WeakReference<Activity>> result = new ArrayList<WeakReference<Activity>>();
        for (Activity activity : aliveActivities.keySet()) {
            result.add(new WeakReference<Activity>(activity));
        }
        return result;
    }

    /**
     * Returns a list of all weak references of resumed {@link Activity}s.
     */
    public static List<WeakReference<Activity>> getResumedActivityRefs() {
        List<WeakReference<Activity>> result = new ArrayList<WeakReference<Activity>>();
        for (Activity activity : resumedActivities.keySet()) {
            result.add(new WeakReference<Activity>(activity));
        }
        return result;
    }

    /**
     * Uses the registered application's context once register has run; otherwise it uses the
     * reflection fallback, which can return null.
     */
    public static Context getContext() {
        return application != null ? application.getApplicationContext()
                : getApplicationFallback();
    }

    /**
     * Gets the current application state.
     */
    public static int getAppState() {
        // Computed under lock so callers on different threads share one cached value until the
        // next event clears it.
        synchronized (lock) {
            if (cachedAppState == null) {
                cachedAppState = computeAppState();
            }
            return cachedAppState;
        }
    }

    /**
     * Adds a listener which gets notified whenever the given activity changes its state.
     */
    public static void addActivityListener(ActivityListener listener, Activity activity) {
        assert activity != null;
        ActivityInfo activityInfo = aliveActivities.get(activity);
        // Listeners for an untracked or destroyed activity are dropped without notice.
        if (activityInfo == null
                || activityInfo.getState() == ACTIVITY_STATE_DESTROYED) {
            return;
        }
        activityInfo.getListeners().add(listener);
    }

    /**
     * Removes an {@link ActivityListener} so it no longer is notified.
     */
    public static void removeActivityListener(ActivityListener listener) {
        activityListeners.remove(listener);
        // Also scans every alive activity, since the listener may have been added to any of them.
        for (ActivityInfo activityInfo : aliveActivities.values()) {
            activityInfo.getListeners().remove(listener);
        }
    }

    /**
     * Computes the application state by iterating over all living activities and
     * picking the "highest" state.
     */
    private static int computeAppState() {
        // Starts at HAS_DESTROYED, which is also the result when no activity is alive.
        int result = APP_STATE_HAS_DESTROYED;
        boolean sawStopped = false;
        boolean sawPaused = false;
        for (ActivityInfo activityInfo : aliveActivities.values()) {
            int state = activityInfo.getState();

            // Created, started or resumed wins at once. Example: PAUSED, STOPPED and RESUMED give
            // RUNNING; PAUSED and STOPPED give HAS_PAUSED; STOPPED alone gives HAS_STOPPED.
            if (state != ACTIVITY_STATE_PAUSED && state != ACTIVITY_STATE_STOPPED
                    && state != ACTIVITY_STATE_DESTROYED) {
                result = APP_STATE_RUNNING;
                break;
            } else if (state == ACTIVITY_STATE_PAUSED) {
                sawPaused = true;
            } else if (state == ACTIVITY_STATE_STOPPED) {
                sawStopped = true;
            }
        }
        if (result != APP_STATE_RUNNING) {
            if (sawPaused) {
                result = APP_STATE_HAS_PAUSED;
            } else if (sawStopped) {
                result = APP_STATE_HAS_STOPPED;
            }
        }
        return result;
    }

    /**
     * Whether the given {@link Activity} is in a state of resumed (running).
     */
    public static boolean isActivityResumed(Activity activity) {
        boolean result = false;
        // Checks a snapshot of the resumed activities, matching with equals.
        for (WeakReference<Activity> activityRef : getResumedActivityRefs()) {
            if (activityRef.get().equals(activity)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Gets the current {@link Application} by using reflection.
     */
    private static Application getApplicationFallback() {
        Application application = null;
        // Using ActivityThread.
        try {
            // Both lookups use reflection on framework classes. A failure is printed and the next
            // one is tried, and null is returned if both fail.
            application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, (Object[]) null);
            if (application != null)
                return application;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Using AppGlobals as fallback.
        try {
            application = (Application) Class.forName("android.app.AppGlobals")
                    .getMethod("getInitialApplication").invoke(null, (Object[]) null);
            if (application != null)
                return application;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Listener for {@link Activity} state changes.
     */
    public interface ActivityListener {
        void onStateChanged(Activity activity, int state);
    }

    /**
     * Listener for whole application state.
     */
    public static interface AppStateListener {
        void onAppStateChanged(int state);
    }

    private static class ActivityInfo {
        /**
         * Starts as DESTROYED until dispatchState stores the first state.
         */
        private int state = ACTIVITY_STATE_DESTROYED;
        private ListenerList<ActivityListener> listeners = new ListenerList<ActivityListener>();

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public ListenerList<ActivityListener> getListeners() {
            return listeners;
        }
    }
}
