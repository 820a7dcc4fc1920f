package com.bravero.module.settings.activity;

import com.bravero.account.user.ModelBase;

import d.c.c_2;

/**
 * Casts to com.bravero.account.user.ModelBase, which is a different class from the
 * common.utils.model.ModelBase used by most actions here.
 */
final class AccountManagementUnbindAction implements c_2 {

    private final AccountManagementActivity activity;

    private AccountManagementUnbindAction(AccountManagementActivity activity) {
        this.activity = activity;
    }

    public static c_2 create(AccountManagementActivity activity) {
        return new AccountManagementUnbindAction(activity);
    }

    @Override
    public void call(Object object) {
        AccountManagementActivity._lambda$unBindAccount$12(activity, (ModelBase) object);
    }
}
