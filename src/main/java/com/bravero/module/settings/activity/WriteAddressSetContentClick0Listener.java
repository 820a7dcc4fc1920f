package com.bravero.module.settings.activity;

import android.view.View;

/**
 * The first of three setContentView listeners. It finishes the activity, as the screen's back
 * button does; the others call different static methods, so swapping them changes which action a
 * view triggers.
 */
final class WriteAddressSetContentClick0Listener implements View.OnClickListener {

    private final WriteAddressActivity activity;

    private WriteAddressSetContentClick0Listener(WriteAddressActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(WriteAddressActivity activity) {
        return new WriteAddressSetContentClick0Listener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
