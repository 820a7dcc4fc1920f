/*
 * Error subscriber for ChannelListLoader.loadChannels. It prints the Throwable's stack trace, then
 * runs the optional error action so the caller hears of the failure.
 */
package com.bravero.module.info.manager;

final class ErrorLogAction implements rx.functions.Action1 {

    private final rx.functions.Action0 errorAction;

    private ErrorLogAction(rx.functions.Action0 errorAction) {
        this.errorAction = errorAction;
    }

    public static rx.functions.Action1 create(rx.functions.Action0 errorAction) {
        return new ErrorLogAction(errorAction);
    }

    @Override
    public void call(Object o) {
        Throwable e = (Throwable) o;
        e.printStackTrace();
        // A null action is accepted, and then only the trace is printed.
        if (errorAction != null) {
            errorAction.call();
        }
    }
}
