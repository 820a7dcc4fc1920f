/*
 * Prints the stack trace of any error in the notifyLoginFailed listener stream, such as an
 * exception thrown by a listener.
 */
package com.bravero.account;

import rx.functions.Action1;

final class LoginFailedErrorHandler implements Action1 {
    private final static LoginFailedErrorHandler INSTANCE = new LoginFailedErrorHandler();

    private LoginFailedErrorHandler() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
