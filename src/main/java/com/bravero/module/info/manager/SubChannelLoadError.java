/*
 * Error subscriber for SubChannelRepository.loadChannels. It prints the failure's stack trace,
 * then runs the caller's error action when one was given.
 */
package com.bravero.module.info.manager;

final class SubChannelLoadError implements rx.functions.Action1 {

    private final rx.functions.Action0 errorAction;

    private SubChannelLoadError(rx.functions.Action0 errorAction) {
        this.errorAction = errorAction;
    }

    public static rx.functions.Action1 create( rx.functions.Action0 errorAction) {
        return new SubChannelLoadError(errorAction);
    }

    @Override
    public void call(Object o) {
        // The cast relies on RxJava passing a Throwable to onError.
        Throwable e = (Throwable) o;
        e.printStackTrace();
        if (errorAction != null) {
            errorAction.call();
        }
    }
}
