package com.bravero.module.settings.activity;

import com.bravero.account.user.ModelBase;

import rx.functions.Action1;

/**
 * The position is fixed at creation and passed with the result to _lambda$null$13. The result must
 * be com.bravero.account.user.ModelBase.
 */
final class AccountManagementNestedBindAction implements Action1 {

    private final AccountManagementActivity activity;
    private final int position;

    private AccountManagementNestedBindAction(AccountManagementActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static Action1 create(AccountManagementActivity activity, int position) {
        return new AccountManagementNestedBindAction(activity, position);
    }

    @Override
    public void call(Object object) {
        AccountManagementActivity._lambda$null$13(activity, position, (ModelBase) object);
    }
}
