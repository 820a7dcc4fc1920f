/*
 * Error subscriber for ChannelManager.loadChannels. It prints the Throwable's stack trace, then
 * runs the error action if one was given.
 */
package com.bravero.module.info.manager;

final class ChannelLoadError implements rx.functions.Action1 {

    private final rx.functions.Action0 errorAction;

    private ChannelLoadError(rx.functions.Action0 errorAction) {
        this.errorAction = errorAction;
    }

    public static rx.functions.Action1 create( rx.functions.Action0 errorAction) {
        return new ChannelLoadError(errorAction);
    }

    @Override
    public void call(Object o) {
        // The unchecked cast relies on RxJava passing a Throwable to onError.
        Throwable e = (Throwable) o;
        e.printStackTrace();
        if (errorAction != null) {
            errorAction.call();
        }
    }
}
