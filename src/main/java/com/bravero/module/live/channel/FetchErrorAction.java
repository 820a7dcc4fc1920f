package com.bravero.module.live.channel;

import d.c.b_2;
import d.c.c_2;

final class FetchErrorAction implements c_2 {

    private final b_2 errorAction;

    private FetchErrorAction(b_2 errAct) {
        this.errorAction = errAct;
    }

    public static c_2 of(b_2 errAct) {
        return new FetchErrorAction(errAct);
    }

    /**
     * Prints the stack trace, then runs the fail action if one was given.
     */
    @Override
    public void call(Object o) {
        Throwable e = (Throwable) o;
        e.printStackTrace();
        if (errorAction != null) {
            errorAction.a();
        }
    }
}
