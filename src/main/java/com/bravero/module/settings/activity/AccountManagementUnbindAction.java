package com.bravero.module.settings.activity;

import com.bravero.account.user.ModelBase;

import rx.functions.Action1;

/**
 * Casts to com.bravero.account.user.ModelBase, which is a different class from the
 * common.utils.model.ModelBase used by most actions here.
 */
final class AccountManagementUnbindAction implements Action1 {

    private final AccountManagementActivity activity;

    private AccountManagementUnbindAction(AccountManagementActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AccountManagementActivity activity) {
        return new AccountManagementUnbindAction(activity);
    }

    @Override
    public void call(Object object) {
        AccountManagementActivity._lambda$unBindAccount$12(activity, (ModelBase) object);
    }
}
