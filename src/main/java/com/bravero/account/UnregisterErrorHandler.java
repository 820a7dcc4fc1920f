/*
 * Prints the stack trace of any error in the notifyUnregistered listener stream, such as an
 * exception thrown by a listener.
 */
package com.bravero.account;

import rx.functions.Action1;

final class UnregisterErrorHandler implements Action1 {
    private final static UnregisterErrorHandler INSTANCE = new UnregisterErrorHandler();

    private UnregisterErrorHandler() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
