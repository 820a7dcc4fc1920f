/*
 * Created for each notifyShareFailed call to hold the platform; it calls onShareFailed with that
 * platform on each listener, on the main thread.
 */
package com.bravero.account;

import rx.functions.Action1;

final class ShareFailedAction implements Action1 {
    private final int accountType;

    private ShareFailedAction(int accountType) {
        this.accountType = accountType;
    }

    public static Action1 of(int accountType) {
        return new ShareFailedAction(accountType);
    }

    @Override
    public void call(Object o) {
        ((AccountManager.AccountListener) o).onShareFailed(accountType);
    }
}
