/*
 * View click listener that holds one AccountManagementActivity. Each click passes that activity
 * and the clicked view to the static _lambda$onClick$9.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class AccountManagementClick9Listener implements View.OnClickListener {

    private final AccountManagementActivity activity;

    private AccountManagementClick9Listener(AccountManagementActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call builds a new listener, because the constructor is private and no instance is
     * cached.
     */
    public static View.OnClickListener create(AccountManagementActivity activity) {
        return new AccountManagementClick9Listener(activity);
    }

    @Override
    public void onClick(View view) {
        AccountManagementActivity._lambda$onClick$9(activity, view);
    }
}
