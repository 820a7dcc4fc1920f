/*
 * View click listener that holds one WriteAddressActivity. Each click passes that activity and the
 * clicked view to the static _lambda$setContentView$2.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class WriteAddressSetContentClick2Listener implements View.OnClickListener {

    private final WriteAddressActivity activity;

    private WriteAddressSetContentClick2Listener(WriteAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call builds a new listener, because the constructor is private and no instance is
     * cached.
     */
    public static View.OnClickListener create(WriteAddressActivity activity) {
        return new WriteAddressSetContentClick2Listener(activity);
    }

    @Override
    public void onClick(View view) {
        WriteAddressActivity._lambda$setContentView$2(activity, view);
    }
}
