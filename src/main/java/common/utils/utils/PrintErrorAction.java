/*
 * Shared Rx error callback that casts its argument to Throwable and prints the stack trace.
 */
package common.utils.utils;

final class PrintErrorAction implements rx.functions.Action1 {

    private static final PrintErrorAction INSTANCE = new PrintErrorAction();

    private PrintErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object input) {
        ((Throwable) input).printStackTrace();
    }
}
