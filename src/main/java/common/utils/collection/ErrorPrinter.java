package common.utils.collection;

import d.c.c_2;

/**
 * Prints the stack trace and swallows the error. A value that is not a Throwable fails the cast.
 */
final class ErrorPrinter implements c_2 {
    private static final ErrorPrinter instance = new ErrorPrinter();

    private ErrorPrinter(){}

    public static c_2 getInstance(){
        return instance;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
