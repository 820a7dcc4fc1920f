/*
 * Prints the Throwable's stack trace and returns false. checkZipStatus uses it as its last
 * onErrorReturn, so an error reaching that point becomes false.
 */
package com.bravero.module.info.template;

import rx.functions.Func1;

final class ErrorToFalse implements Func1 {
    private static final ErrorToFalse INSTANCE = new ErrorToFalse();

    private ErrorToFalse() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        ((Throwable) o).printStackTrace();
        return false;
    }
}
