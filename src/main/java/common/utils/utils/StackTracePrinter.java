package common.utils.utils;

import d.c.c_2;

final class StackTracePrinter implements c_2 {

    private StackTracePrinter() {
    }

    private static final StackTracePrinter instance = new StackTracePrinter();

    public static c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwableObj) {
        ((Throwable) throwableObj).printStackTrace();
    }
}
