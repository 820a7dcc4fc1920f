/*
 * Shared, stateless step of notifyLoginCancel that calls onLoginCancel on each listener it
 * receives, on the main thread.
 */
package com.bravero.account;

import rx.functions.Action1;

final class LoginCancelAction implements Action1 {
    private final static LoginCancelAction INSTANCE = new LoginCancelAction();

    private LoginCancelAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AccountManager.AccountListener listener = (AccountManager.AccountListener) o;

        listener.onLoginCancel();
    }
}
