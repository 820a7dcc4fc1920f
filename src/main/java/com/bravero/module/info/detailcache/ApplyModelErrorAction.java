package com.bravero.module.info.detailcache;

final class ApplyModelErrorAction implements d.c.c_2 {
    private static final ApplyModelErrorAction INSTANCE = new ApplyModelErrorAction();

    private ApplyModelErrorAction() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    /**
     * The error is printed and dropped here, and nothing is rethrown or returned.
     */
    @Override
    public void call(Object x) {
        ((Throwable) x).printStackTrace();
    }
}
