/*
 * Rx callback that prints each received throwable's stack trace, through one shared instance.
 */
package com.bravero.module.info.news_list_ui;

final class ErrorLogAction implements rx.functions.Action1 {
    private static final ErrorLogAction instance = new ErrorLogAction();

    private ErrorLogAction() {}

    public static rx.functions.Action1 getInstance() {return instance;}

    /**
     * The argument must be a Throwable, or the cast throws.
     */
    @Override
    public void call(Object e) {
        ((Throwable)e).printStackTrace();
    }
}
