/*
 * Created for each notifyShareSuccess call to hold the platform; it calls onShareSuccess with that
 * platform on each listener it receives, on the main thread.
 */
package com.bravero.account;

import rx.functions.Action1;

final class ShareSuccessAction implements Action1 {
    private final int accountType;

    private ShareSuccessAction(int accountType) {
        this.accountType = accountType;
    }

    public static Action1 of(int accountType) {
        return new ShareSuccessAction(accountType);
    }

    @Override
    public void call(Object o) {
        AccountManager.AccountListener listener = (AccountManager.AccountListener) o;

        listener.onShareSuccess(accountType);
    }
}
