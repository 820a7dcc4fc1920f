/*
 * Error callback for the channel fetch: prints the throwable's stack trace, then runs the failure
 * action if one was given.
 */
package com.bravero.module.live.channel;

import rx.functions.Action0;
import rx.functions.Action1;

final class FetchErrorAction implements Action1 {

    private final Action0 errorAction;

    private FetchErrorAction(Action0 errAct) {
        this.errorAction = errAct;
    }

    public static Action1 of(Action0 errAct) {
        return new FetchErrorAction(errAct);
    }

    @Override
    public void call(Object o) {
        // Rx passes a Throwable to the error callback of subscribe, so this cast holds when the
        // action is used there.
        Throwable e = (Throwable) o;
        e.printStackTrace();
        if (errorAction != null) {
            errorAction.call();
        }
    }
}
