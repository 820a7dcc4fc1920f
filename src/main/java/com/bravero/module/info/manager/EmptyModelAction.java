package com.bravero.module.info.manager;

/**
 * Discards every result, whatever its content or errno.
 */
final class EmptyModelAction implements d.c.c_2 {

    private static final EmptyModelAction INSTANCE = new EmptyModelAction();

    private EmptyModelAction() {

    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // ignore
    }
}
