/*
 * View click listener that holds one WritePhoneNumActivity. Each click passes that activity and
 * the clicked view to the static _lambda$setContentView$1.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class WritePhoneNumSetContentClick1Listener implements View.OnClickListener {

    private final WritePhoneNumActivity activity;

    private WritePhoneNumSetContentClick1Listener(WritePhoneNumActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call builds a new listener, because the constructor is private and no instance is
     * cached.
     */
    public static View.OnClickListener create(WritePhoneNumActivity activity) {
        return new WritePhoneNumSetContentClick1Listener(activity);
    }

    @Override
    public void onClick(View view) {
        WritePhoneNumActivity._lambda$setContentView$1(activity, view);
    }
}
