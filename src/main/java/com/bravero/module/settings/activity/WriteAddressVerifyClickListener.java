/*
 * View click listener bound to one WriteAddressActivity. Each click passes that activity and the
 * clicked view to the static _lambda$verifyEditText$3.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class WriteAddressVerifyClickListener implements View.OnClickListener {

    private final WriteAddressActivity activity;

    private WriteAddressVerifyClickListener(WriteAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call creates a new listener, because the constructor is private.
     */
    public static View.OnClickListener create(WriteAddressActivity activity) {
        return new WriteAddressVerifyClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        WriteAddressActivity._lambda$verifyEditText$3(activity, view);
    }
}
