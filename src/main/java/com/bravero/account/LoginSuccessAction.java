/*
 * Created for each notifyLoginSuccess call to hold the platform; it calls onLoginSuccess with that
 * platform on each listener, on the main thread.
 */
package com.bravero.account;

import rx.functions.Action1;

final class LoginSuccessAction implements Action1 {
    private final int accountType;

    private LoginSuccessAction(int accountType) {
        this.accountType = accountType;
    }

    public static Action1 of(int accountType) {
        return new LoginSuccessAction(accountType);
    }

    @Override
    public void call(Object o) {
        ((AccountManager.AccountListener) o).onLoginSuccess(accountType);
    }
}
