/*
 * Prints the stack trace of the error it is given; subscribeViewObjectClick uses it as the onError
 * handler, so its argument is a Throwable.
 */
package common.utils.utils.logbackup;

import rx.functions.Action1;

final class ThrowablePrinter implements Action1 {

    private final static ThrowablePrinter INSTANCE = new ThrowablePrinter();

    private ThrowablePrinter() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {
        ((Throwable) data).printStackTrace();;
    }
}
