/*
 * Click listener that fixes an AccountManagementActivity, a User and a list position when it is
 * created. On each click it passes all three and the clicked view to the static
 * AccountManagementActivity._lambda$onBindSuccess$14.
 */
package com.bravero.module.settings.activity;

import android.view.View;

import com.bravero.account.user.User;

final class AccountManagementBindSuccessClickListener implements View.OnClickListener {

    private final AccountManagementActivity activity;
    private final User user;
    private final int position;

    private AccountManagementBindSuccessClickListener(AccountManagementActivity activity, User user, int position) {
        this.activity = activity;
        this.user = user;
        this.position = position;
    }

    /**
     * The constructor is private, so instances come from here, and each one keeps its own user and
     * position.
     */
    public static View.OnClickListener create(AccountManagementActivity activity, User user, int position) {
        return new AccountManagementBindSuccessClickListener(activity, user, position);
    }

    @Override
    public void onClick(View view) {
        AccountManagementActivity._lambda$onBindSuccess$14(activity, user, position, view);
    }
}
