/*
 * Shared, stateless step of notifyLogout that calls onLogout on each listener it receives, on the
 * main thread.
 */
package com.bravero.account;

import rx.functions.Action1;

final class LogoutAction implements Action1 {
    private final static LogoutAction INSTANCE = new LogoutAction();

    private LogoutAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AccountManager.AccountListener listener = (AccountManager.AccountListener) o;

        listener.onLogout();
    }
}
