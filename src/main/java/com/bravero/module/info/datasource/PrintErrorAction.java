package com.bravero.module.info.datasource;

/**
 * Error handler for detail prefetching. Failures are printed and not propagated.
 */
final class PrintErrorAction implements d.c.c_2 {

    private static final PrintErrorAction instance;

    static {
        instance = new PrintErrorAction();
    }

    private PrintErrorAction() {

    }

    public static d.c.c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        Throwable e = (Throwable) o;
        e.printStackTrace();
    }
}
