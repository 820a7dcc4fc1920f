/*
 * Routes toolbar clicks to the static MyAttendEventActivity.onBackClick, passing the activity
 * bound at creation and the clicked view.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class MyAttendEventToolbarClickListener implements View.OnClickListener {

    private final MyAttendEventActivity activity;

    private MyAttendEventToolbarClickListener(MyAttendEventActivity activity){
        this.activity = activity;
    }

    /**
     * Each call returns a new listener for the given activity.
     */
    public static View.OnClickListener create(MyAttendEventActivity activity){
        return new MyAttendEventToolbarClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        MyAttendEventActivity.onBackClick(activity, v);
    }
}
