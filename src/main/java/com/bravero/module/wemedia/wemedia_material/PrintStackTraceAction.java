/*
 * Singleton Rx error action that casts the emitted value to Throwable and prints its stack trace,
 * doing nothing else.
 */
package com.bravero.module.wemedia.wemedia_material;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {

    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction(){}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
