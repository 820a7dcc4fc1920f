package com.bravero.module.info.template;

import d.c.o;

final class ErrorToFalse implements o {
    private static final ErrorToFalse INSTANCE = new ErrorToFalse();

    private ErrorToFalse() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        ((Throwable) o).printStackTrace();
        // Prints the stack trace and turns any error into false.
        return false;
    }
}
