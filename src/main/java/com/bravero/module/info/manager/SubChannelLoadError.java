package com.bravero.module.info.manager;

final class SubChannelLoadError implements d.c.c_2 {

    private final d.c.b_2 errorAction;

    private SubChannelLoadError(d.c.b_2 errorAction) {
        this.errorAction = errorAction;
    }

    public static d.c.c_2 create( d.c.b_2 errorAction) {
        return new SubChannelLoadError(errorAction);
    }

    /**
     * Logs the throwable, then runs the error callback if one was given.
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
