/*
 * doOnError step in NewsStreamDataSource.requestPage that prints the error's stack trace; the
 * error still travels on to the subscriber afterwards.
 */
package com.bravero.module.info.datasource;

final class PrintStackTraceAction implements rx.functions.Action1 {

    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Object t) {

        ((Throwable) t).printStackTrace();
    }
}
