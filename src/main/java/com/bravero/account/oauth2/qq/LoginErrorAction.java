/*
 * Shared error callback for a login request: casts the value to Throwable, prints its trace and
 * tells AccountManager the login failed with 3.
 */
package com.bravero.account.oauth2.qq;

import com.bravero.account.AccountManager;

final class LoginErrorAction implements rx.functions.Action1 {
    private static final LoginErrorAction instance = new LoginErrorAction();

    private LoginErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        Throwable e = (Throwable)o;
        e.printStackTrace();
        AccountManager.notifyLoginFailed(3);
    }
}
