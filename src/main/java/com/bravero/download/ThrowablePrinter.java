/*
 * Error callback for the slice stream in execute. It only prints, so an error there neither fails
 * the task nor completes the subject.
 */
package com.bravero.download;

import rx.functions.Action1;

final class ThrowablePrinter implements Action1 {

    private static final ThrowablePrinter INSTANCE = new ThrowablePrinter();

    private ThrowablePrinter() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Object o) {
        ((Throwable)o).printStackTrace();
    }
}
