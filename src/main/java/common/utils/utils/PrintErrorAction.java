package common.utils.utils;

/**
 * Stateless shared instance. The input must be a Throwable or the cast throws.
 */
final class PrintErrorAction implements d.c.c_2 {

    private static final PrintErrorAction INSTANCE = new PrintErrorAction();

    private PrintErrorAction() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object input) {
        ((Throwable) input).printStackTrace();
    }
}
