/*
 * Prints the stack trace of any error in the notifyLogout listener stream, such as an exception
 * thrown by a listener.
 */
package com.bravero.account;

import rx.functions.Action1;

final class LogoutErrorHandler implements Action1 {
    private final static LogoutErrorHandler INSTANCE = new LogoutErrorHandler();

    private LogoutErrorHandler() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
