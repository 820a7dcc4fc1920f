package com.bravero.base.utils;

import android.content.Context;

import com.bravero.base_utilities.ActivityStateBase;

/**
 * The application context.
 */
public class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return ActivityStateBase.getContext();
    }
}
