/*
 * Shared, stateless step of notifyShareCancel that calls onShareCancel on each listener it
 * receives, on the main thread.
 */
package com.bravero.account;

import rx.functions.Action1;

final class ShareCancelAction implements Action1 {
    private final static ShareCancelAction INSTANCE = new ShareCancelAction();

    private ShareCancelAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AccountManager.AccountListener listener = (AccountManager.AccountListener) o;

        listener.onShareCancel();
    }
}
