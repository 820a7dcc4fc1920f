/*
 * Error subscriber for ChannelListRepository.loadChannels. It prints the Throwable's stack trace,
 * then runs the optional error action.
 */
package com.bravero.module.info.manager;

final class ChannelListError implements rx.functions.Action1 {

    private final rx.functions.Action0 errorAction;

    private ChannelListError(rx.functions.Action0 errorAction) {
        this.errorAction = errorAction;
    }

    public static rx.functions.Action1 create( rx.functions.Action0 errorAction) {
        return new ChannelListError(errorAction);
    }

    @Override
    public void call(Object o) {
        // The cast relies on RxJava passing a Throwable to the onError slot.
        Throwable e = (Throwable) o;
        e.printStackTrace();
        // A null action is accepted; the trace is still printed.
        if (errorAction != null) {
            errorAction.call();
        }
    }
}
