package com.bravero.module.info.manager;

final class ChannelLoadError implements d.c.c_2 {

    private final d.c.b_2 errorAction;

    private ChannelLoadError(d.c.b_2 errorAction) {
        this.errorAction = errorAction;
    }

    public static d.c.c_2 create( d.c.b_2 errorAction) {
        return new ChannelLoadError(errorAction);
    }

    /**
     * Request failures land here: the throwable is logged, then the error callback runs if one was
     * given.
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
