/*
 * Rx success callback for a user-info Result: errno 0 stores the returned User and reports a
 * login, errno 50010 clears the stored user and reports a logout, and any other errno or a null
 * result changes nothing.
 */
package com.bravero.account.user;

import com.bravero.account.AccountManager;

final class LoginResultAction implements rx.functions.Action1 {
    private static final LoginResultAction instance = new LoginResultAction();
    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    private LoginResultAction() {
    }

    @Override
    public void call(final Object value) {
        Result it = (Result) value;
        if (it != null) {
            if (it.errno == 0) {
                // The true flag makes setCurrentUser also persist this user, replacing the saved
                // JSON.
                UserSession.setCurrentUser((User) it.getData(), true);
                AccountManager.notifyLoginSuccess(99);
            } else if (it.errno == 50010) {
                UserSession.setCurrentUser(null, true);
                AccountManager.notifyLogout();
            }
        }
    }
}
