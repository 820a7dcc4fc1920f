/*
 * Shared stateless Action1 that casts its argument to Throwable and prints its stack trace, usable
 * as a default error callback.
 */
package common.utils.utils;

import rx.functions.Action1;

final class StackTracePrinter implements Action1 {

    private StackTracePrinter() {
    }

    private static final StackTracePrinter instance = new StackTracePrinter();

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwableObj) {
        ((Throwable) throwableObj).printStackTrace();
    }
}
