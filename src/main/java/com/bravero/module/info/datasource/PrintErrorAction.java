/*
 * Error handler for the image prefetch subscription that only prints the throwable's stack trace.
 * A prefetch failure therefore never reaches the news list stream.
 */
package com.bravero.module.info.datasource;

final class PrintErrorAction implements rx.functions.Action1 {

    private static final PrintErrorAction instance;

    static {
        instance = new PrintErrorAction();
    }

    private PrintErrorAction() {

    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        Throwable e = (Throwable) o;
        e.printStackTrace();
    }
}
