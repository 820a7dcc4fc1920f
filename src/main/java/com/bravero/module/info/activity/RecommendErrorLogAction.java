package com.bravero.module.info.activity;

final class RecommendErrorLogAction implements d.c.c_2 {
    private static final RecommendErrorLogAction INSTANCE = new RecommendErrorLogAction();

    private RecommendErrorLogAction() {
    }

    public static d.c.c_2 create() {
        return INSTANCE;
    }

    /**
     * Only prints and rethrows nothing; null input throws NullPointerException.
     */
    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
