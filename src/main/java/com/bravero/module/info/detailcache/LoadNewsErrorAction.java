package com.bravero.module.info.detailcache;

final class LoadNewsErrorAction implements d.c.c_2 {
    private static final LoadNewsErrorAction INSTANCE = new LoadNewsErrorAction();

    private LoadNewsErrorAction() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    /**
     * Prints the stack trace and returns normally, so the failure is not rethrown.
     */
    @Override
    public void call(Object x) {
        ((Throwable) x).printStackTrace();
    }
}
