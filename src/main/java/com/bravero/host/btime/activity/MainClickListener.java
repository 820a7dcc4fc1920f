/*
 * Click listener that forwards each click, with the clicked view, to MainActivity.access$10800 for
 * the bound activity; one instance can be set on several views.
 */
package com.bravero.host.btime.activity;

import android.view.View;

final class MainClickListener implements View.OnClickListener {

    // Should keep activity's reference
    private final MainActivity activity;

    private MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new MainClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        MainActivity.access$10800(activity, v);
    }
}
