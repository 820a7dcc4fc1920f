/*
 * Stateless singleton error handler for Rx subscriptions that prints the given Throwable's stack
 * trace. Any other argument makes the cast throw.
 */
package common.utils.location;

final class ErrorPrintAction implements rx.functions.Action1 {
    private static final ErrorPrintAction INSTANCE = new ErrorPrintAction();

    private ErrorPrintAction() {}

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
