/*
 * Prints the stack trace of any error in the notifyShareCancel listener stream, such as an
 * exception thrown by a listener.
 */
package com.bravero.account;

import rx.functions.Action1;

final class ShareCancelErrorHandler implements Action1 {
    private final static ShareCancelErrorHandler INSTANCE = new ShareCancelErrorHandler();

    private ShareCancelErrorHandler() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
