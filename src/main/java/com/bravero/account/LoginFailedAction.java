/*
 * Created for each notifyLoginFailed call to hold the platform; it calls onLoginFailed with that
 * platform on each listener, on the main thread.
 */
package com.bravero.account;

import rx.functions.Action1;

final class LoginFailedAction implements Action1 {
    private final int accountType;

    private LoginFailedAction(int accountType) {
        this.accountType = accountType;
    }

    public static Action1 of(int accountType) {
        return new LoginFailedAction(accountType);
    }

    @Override
    public void call(Object o) {
        ((AccountManager.AccountListener) o).onLoginFailed(accountType);
    }
}
