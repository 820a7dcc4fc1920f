/*
 * Stateless RxJava callback shared through one static instance; it casts the item to Throwable and
 * prints its stack trace, which is how reportDigg's doOnError uses it.
 */
package com.bravero.module.info.newsdetail.comment;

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
