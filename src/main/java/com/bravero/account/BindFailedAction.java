/*
 * Created for each notifyBindFailed call to hold the platform; it calls onBindFailed with that
 * platform on each listener, on the main thread.
 */
package com.bravero.account;

import rx.functions.Action1;

final class BindFailedAction implements Action1 {
    private final int accountType;

    private BindFailedAction(int accountType) {
        this.accountType = accountType;
    }

    public static Action1 of(int accountType) {
        return new BindFailedAction(accountType);
    }

    @Override
    public void call(Object o) {
        ((AccountManager.AccountListener) o).onBindFailed(accountType);
    }
}
