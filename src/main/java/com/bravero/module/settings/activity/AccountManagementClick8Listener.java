/*
 * View click listener that holds one AccountManagementActivity. Each click passes that activity
 * and the clicked view to the static _lambda$onClick$8.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class AccountManagementClick8Listener implements View.OnClickListener {

    private final AccountManagementActivity activity;

    private AccountManagementClick8Listener(AccountManagementActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call builds a new listener, because the constructor is private and no instance is
     * cached.
     */
    public static View.OnClickListener create(AccountManagementActivity activity) {
        return new AccountManagementClick8Listener(activity);
    }

    @Override
    public void onClick(View view) {
        AccountManagementActivity._lambda$onClick$8(activity, view);
    }
}
