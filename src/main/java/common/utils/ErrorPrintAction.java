/*
 * Stateless Rx Action1 shared through one static instance; it casts its argument to Throwable and
 * prints the stack trace, so any other argument fails with ClassCastException.
 */
package common.utils;

final class ErrorPrintAction implements rx.functions.Action1 {
    private static final ErrorPrintAction INSTANCE;

    static {
        INSTANCE = new ErrorPrintAction();
    }

    private ErrorPrintAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return ErrorPrintAction.INSTANCE;
    }

    @Override
    public void call(final Object o) {
        ((Throwable)o).printStackTrace();
    }
}
