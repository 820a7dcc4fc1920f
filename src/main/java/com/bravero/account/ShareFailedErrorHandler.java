/*
 * Prints the stack trace of any error in the notifyShareFailed listener stream, such as an
 * exception thrown by a listener.
 */
package com.bravero.account;

import rx.functions.Action1;

final class ShareFailedErrorHandler implements Action1 {
    private final static ShareFailedErrorHandler INSTANCE = new ShareFailedErrorHandler();

    private ShareFailedErrorHandler() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
