package com.bravero.base_utilities;

import android.content.Context;

/**
 * The application context that ActivityTracker registered at start.
 */
public class ActivityStateBase {
    protected ActivityStateBase() {
    }

    public static Context getContext() {
        return ActivityTracker.getContext();
    }

    public static Context getAppContext() {
        Context context = ActivityTracker.getContext();
        return context == null ? null : context.getApplicationContext();
    }
}
