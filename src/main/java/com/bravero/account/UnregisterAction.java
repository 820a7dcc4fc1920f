/*
 * Shared, stateless step of notifyUnregistered that calls onUnregisterAccount on each listener it
 * receives, on the main thread.
 */
package com.bravero.account;

import rx.functions.Action1;

final class UnregisterAction implements Action1 {
    private final static UnregisterAction INSTANCE = new UnregisterAction();

    private UnregisterAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AccountManager.AccountListener listener = (AccountManager.AccountListener) o;

        listener.onUnregisterAccount();
    }
}
