package common.utils.location;

/**
 * Error handler that only prints the stack trace. Nothing is retried or reported.
 */
final class ErrorPrintAction implements d.c.c_2 {
    private static final ErrorPrintAction INSTANCE = new ErrorPrintAction();

    private ErrorPrintAction() {}

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p0) {
        ((Throwable) p0).printStackTrace();
    }
}
