package com.bravero.base_utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Starts activities with extras, and tells whether an activity of a class is alive.
 */
public class ActivityUtils {
    protected ActivityUtils() {
    }

    public static void start(Context context, Class<? extends Activity> type, Bundle extras) {
        Intent intent = new Intent(context, type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<? extends Activity> type, Bundle extras) {
        start(context, type, extras);
    }

    public static boolean isActivityRunning(Context context, String className) {
        for (WeakReference<Activity> reference : ActivityTracker.getAliveActivityRefs()) {
            Activity activity = reference.get();
            if (activity != null && activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
