/*
 * Shared success callback for a bind request: the value, cast to ModelBase<User>, goes to
 * AccountManager.notifyBindSuccess with 3 when non-null, and a null reply is told as a bind
 * failure; the errno is not checked.
 */
package com.bravero.account.oauth2.qq;

import com.bravero.account.AccountManager;
import com.bravero.account.user.ModelBase;
import com.bravero.account.user.User;

final class BindSuccessAction implements rx.functions.Action1 {
    private static final BindSuccessAction instance = new BindSuccessAction();

    private BindSuccessAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ModelBase<User> userModelBase = (ModelBase<User>)o;
        if (userModelBase != null) {
            AccountManager.notifyBindSuccess(3, userModelBase);
        } else {
            AccountManager.notifyBindFailed(3);
        }
    }
}
