/*
 * View click listener that holds one TimeAccountInfoActivity. Each click passes that activity and
 * the clicked view to the static _lambda$onClick$12.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class TimeAccountInfoClick12Listener implements View.OnClickListener {

    private final TimeAccountInfoActivity activity;

    private TimeAccountInfoClick12Listener(TimeAccountInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call creates a new listener, because the constructor is private.
     */
    public static View.OnClickListener create(TimeAccountInfoActivity activity) {
        return new TimeAccountInfoClick12Listener(activity);
    }

    @Override
    public void onClick(View view) {
        TimeAccountInfoActivity._lambda$onClick$12(activity, view);
    }
}
