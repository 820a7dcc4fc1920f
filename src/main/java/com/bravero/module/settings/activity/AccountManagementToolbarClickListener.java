/*
 * View click listener bound to one AccountManagementActivity. onClick passes that activity and the
 * clicked view to the static _lambda$initToolbar$0.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class AccountManagementToolbarClickListener implements View.OnClickListener {

    private final AccountManagementActivity activity;

    private AccountManagementToolbarClickListener(AccountManagementActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the way to get one, and it returns a new
     * listener on every call.
     */
    public static View.OnClickListener create(AccountManagementActivity activity) {
        return new AccountManagementToolbarClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        AccountManagementActivity._lambda$initToolbar$0(activity, view);
    }
}
