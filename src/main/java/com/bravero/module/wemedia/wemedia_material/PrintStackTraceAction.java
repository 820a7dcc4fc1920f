package com.bravero.module.wemedia.wemedia_material;

import d.c.c_2;

/**
 * Shared stateless callback that prints the stack trace of any received Throwable.
 */
final class PrintStackTraceAction implements c_2 {

    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction(){}

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
